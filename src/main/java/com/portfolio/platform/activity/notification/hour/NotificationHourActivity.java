/*
 * Opens an hour-notification editor. onCreate adds a NotificationHourFragment if none was
 * restored, then pulls the active device id, a BaseModel and a HourNotification from the extras.
 * It passes these, with the fragment, to a NotificationHourModule that injects
 * notificationHourPresenter. Permission answers for request codes 1000 and 1001 are forwarded to
 * that presenter as granted flags.
 */
package com.portfolio.platform.activity.notification.hour;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.solrerio.BaseActivity;
import com.solrerio.NotificationHourModule;
import com.solrerio.NotificationHourPresenter;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.provider.HourNotification;
import com.portfolio.platform.ui.notification.NotificationHourFragment;
import com.skagen.connected.R;

public class NotificationHourActivity extends BaseActivity {
    public static final String TAG = NotificationHourActivity.class.getSimpleName();

    public NotificationHourPresenter notificationHourPresenter;
    private NotificationHourFragment notificationHourFragment;

    /**
     * Starts the activity with the given extras.
     *
     * @param context Context from which to start the activity
     * @param bundle Extras passed to the activity
     */
    public static void start(Context context, Bundle bundle) {
        // The bundle becomes the extras that onCreate reads, so it should hold
        // "ACTIVE_DEVICE_ID_EXTRA", "BASE_MODEL" and "HOUR_NOTIFICATION".
        Intent intent = new Intent(context, NotificationHourActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        notificationHourFragment = (NotificationHourFragment) getSupportFragmentManager().findFragmentById(R.id.content);

        if (notificationHourFragment == null) {
            notificationHourFragment = NotificationHourFragment.newInstance();
            addFragment(notificationHourFragment, R.id.content);
        }

        // getExtras() is dereferenced directly, so the intent needs extras. A missing device id
        // becomes "" rather than null.
        String activeDeviceId = getIntent().getExtras().getString("ACTIVE_DEVICE_ID_EXTRA", "");
        // getSerializableExtra and getParcelableExtra return null when the key is absent, and
        // those nulls reach the module unchanged.
        BaseModel baseModel = (BaseModel) getIntent().getSerializableExtra("BASE_MODEL");
        HourNotification hourNotification = getIntent().getParcelableExtra("HOUR_NOTIFICATION");

        NotificationHourModule module = new NotificationHourModule(this, notificationHourFragment, baseModel,
                hourNotification, activeDeviceId);

        PortfolioApp.getInstance().getApplicationComponent().plus(module).inject(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. A denial, or any request code other than 1000 or
        // 1001, leaves the presenter untouched, so these flags are only ever set to true here.
        if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1000:
                    notificationHourPresenter.setFirstPermissionGranted(true);
                    break;
                case 1001:
                    notificationHourPresenter.setSecondPermissionGranted(true);
                    break;
            }

        }
    }
}
