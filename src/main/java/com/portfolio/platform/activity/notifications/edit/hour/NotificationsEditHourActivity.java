/*
 * Hosts the hour-notification editing fragment, builds its dependency scope from the launch extras
 * and carries the presenter's in-progress edits across recreation. start packs a device id, a base
 * model and the hour notification into the intent. onCreate attaches or reuses the fragment,
 * injects the presenter through a module built from those extras, and only then restores saved
 * state. saveState and restoreState share six bundle keys, so they must change together.
 */
package com.portfolio.platform.activity.notifications.edit.hour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.solrerio.BaseActivity;
import com.solrerio.HourNotificationPresenter;
import com.solrerio.HourNotificationModule;
import com.solrerio.NotificationEditHourFragment;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.provider.HourNotification;
import com.skagen.connected.R;

import javax.inject.Inject;

/**
 * Screen for editing one hour notification: it hosts NotificationEditHourFragment and keeps the
 * presenter's edits across recreation.
 */
public class NotificationsEditHourActivity extends BaseActivity {

    /**
     * Filled by the inject call at the end of initFragment and null before it, so nothing earlier
     * in onCreate may touch it.
     */
    @Inject
    public HourNotificationPresenter presenter;

    /**
     * initFragment reads all three extras back under these same keys, the base model with
     * getSerializableExtra and the notification with getParcelableExtra.
     */
    public static void start(Context context, String deviceId, BaseModel baseModel, HourNotification data) {
        Intent intent = new Intent(context, NotificationsEditHourActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("EXTRA_BASE_MODEL", baseModel);
        intent.putExtra("EXTRA_HOUR_NOTIFICATION", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Must run before restoreState, because restoreState writes into the presenter that this
        // injection supplies.
        initFragment();

        // Runs only on recreation; a fresh launch keeps whatever the module builds from the intent
        // extras.
        if (savedInstanceState != null)
            restoreState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(ContextCompat.getColor(this, R.color.status_color_activity_notification));
    }



    void initFragment() {
        // Looks for an existing fragment first, so a recreated activity reuses the one the
        // fragment manager restored instead of adding a second one into R.id.content.
        NotificationEditHourFragment fragment = (NotificationEditHourFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = NotificationEditHourFragment.newInstance();
            addFragment(fragment, R.id.content);
        }

        Intent intent = getIntent();
        // Runs on every onCreate, so the module always receives whichever fragment instance is now
        // in the container, whether new or restored.
        PortfolioApp.getInstance().getAppComponent()
                .plus(new HourNotificationModule(fragment,
                        intent.getStringExtra("EXTRA_DEVICE_ID"),
                        (BaseModel) intent.getSerializableExtra("EXTRA_BASE_MODEL"),
                        (HourNotification) intent.getParcelableExtra("EXTRA_HOUR_NOTIFICATION")))
                .inject(this);
    }

    void saveState(Bundle outState) {
        // Every key written here must match the one read in restoreState; the contact is stored as
        // a Serializable and the hour as an int.
        outState.putSerializable("CONTACT_STATE", presenter.getContact());
        outState.putBoolean("USE_EMAIL_STATE", presenter.isUseEmail());
        outState.putBoolean("USE_PHONE_STATE", presenter.isUseCall());
        outState.putBoolean("USE_SMS_STATE", presenter.isUseSms());
        outState.putInt("HOUR_STATE", presenter.getHour());
        outState.putBoolean("IS_VIBRATION_ONLY_STATE", presenter.isVibrationOnly());
    }

    /**
     * A missing key reads back as null, false or 0 by the Bundle defaults, and that value is
     * pushed into the presenter unchanged.
     */
    void restoreState(Bundle outState) {
        presenter.setContact((Contact) outState.getSerializable("CONTACT_STATE"));
        presenter.setUseEmail(outState.getBoolean("USE_EMAIL_STATE"));
        presenter.setUseCall(outState.getBoolean("USE_PHONE_STATE"));
        presenter.setUseSms(outState.getBoolean("USE_SMS_STATE"));
        presenter.setHour(outState.getInt("HOUR_STATE"));
        presenter.setVibrationOnly(outState.getBoolean("IS_VIBRATION_ONLY_STATE"));
    }
}
