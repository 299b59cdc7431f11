/*
 * Hosts the app-search fragment for notifications on one device. onCreate attaches or reuses the
 * fragment in R.id.content, then injects the presenter through a module built from that fragment
 * and the device id extra. onResume sets the notification status-bar colour.
 */
package com.portfolio.platform.activity.notifications.search.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.solrerio.BaseActivity;
import com.solrerio.NotificationsSearchAppPresenter;
import com.solrerio.NotificationsSearchAppModule;
import com.solrerio.NotificationsSearchAppFragment;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

import javax.inject.Inject;

public class NotificationsSearchAppActivity extends BaseActivity {

    /**
     * Set by the inject call at the end of onCreate and null before it.
     */
    @Inject
    public NotificationsSearchAppPresenter presenter;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, NotificationsSearchAppActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Reuses a fragment the manager restored on recreation rather than adding a duplicate to
        // R.id.content.
        NotificationsSearchAppFragment fragment = (NotificationsSearchAppFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = NotificationsSearchAppFragment.newInstance();
            addFragment(fragment, R.id.content);
        }

        // The module gets the fragment now in the container together with the device id taken from
        // the intent.
        PortfolioApp.getInstance().getAppComponent()
                .plus(new NotificationsSearchAppModule(fragment, getIntent().getStringExtra("EXTRA_DEVICE_ID")))
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(ContextCompat.getColor(this, R.color.status_color_activity_notification));
    }
}
