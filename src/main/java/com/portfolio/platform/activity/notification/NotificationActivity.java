/*
 * Shows the notification settings screen for the gesture passed by start(). onCreate adds a
 * NotificationFragment only when none was restored, checks that the notification listener is
 * enabled, then injects notificationPresenter through a NotificationModule built for the active
 * device serial. Pressing back either asks the fragment to show a warning or finishes with
 * RESULT_OK.
 */
package com.portfolio.platform.activity.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.BaseActivity;
import com.solrerio.DashboardPreferences;
import com.solrerio.NotificationListenerUtils;
import com.solrerio.NotificationModule;
import com.solrerio.NotificationPresenter;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.ui.notification.NotificationFragment;
import com.skagen.connected.R;

public class NotificationActivity extends BaseActivity {
    public NotificationPresenter notificationPresenter;

    private NotificationFragment notificationFragment;

    /**
     * The gesture travels as its int value. FLAG_ACTIVITY_FORWARD_RESULT makes any result this
     * activity sets go to whatever was waiting for a result from the calling activity.
     */
    public static void start(Activity context, Gesture gesture) {
        Intent starter = new Intent(context, NotificationActivity.class);
        starter.putExtra("key_gesture", gesture.getValue());
        starter.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        notificationFragment = (NotificationFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (notificationFragment == null) {
            // A missing "key_gesture" extra falls back to the value of Gesture.NONE.
            notificationFragment = NotificationFragment.newInstance(getIntent().getIntExtra("key_gesture", Gesture.NONE.getValue()));
            addFragment(notificationFragment, R.id.content);
        }
        // When the listener is off, this starts the error screen but does not end onCreate, so
        // injection still runs afterwards.
        checkNotificationListenerEnabled();
        PortfolioApp.getInstance().getApplicationComponent().plus(new NotificationModule(this, notificationFragment, PortfolioApp.getInstance().getActiveDeviceSerial())).inject(this);
    }

    private void checkNotificationListenerEnabled() {
        if (!NotificationListenerUtils.isNotificationListenerEnabled(this)) {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_NOTIFICATION_LISTENER_NOT_ENABLED);
        }
    }

    @Override
    public void onBackPressed() {
        DashboardPreferences pref = DashboardPreferences.getInstance();
        // Back is intercepted only while the "do not show again" preference is false and
        // notifications have changed. For example, false plus changed shows the warning and skips
        // super.onBackPressed(), so the activity stays open. Any other combination returns
        // RESULT_OK and closes.
        boolean isValid = !pref.getBoolean("DO_NOT_SHOW_NOTIFICATION_WARNING_AGAIN", false);
        if (isValid && pref.isChangedNotifications()) {
            notificationFragment.showWarning();
        } else {
            setResult(RESULT_OK, new Intent());
            super.onBackPressed();
        }
    }
}
