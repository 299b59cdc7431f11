/*
 * Shows a reminder screen about app notifications that closes when its OK button is tapped.
 * ButterKnife.bind must run after setContentView so btn_ok can be found, and before bindViews,
 * which uses btnOk.
 */
package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrerio.Analytics;
import com.solrerio.BaseActivity;
import com.evlaria.frameworks.common.enums.Gesture;
import com.skagen.connected.R;

public class AppNotificationRemindActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_notification_remind);
        ButterKnife.bind(this);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_contact_email_remind));
        Analytics.getInstance(this).logEvent("Notification_Remind");
    }

    private void bindViews() {
        this.btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Builds the intent the same way as AppActivity.start: the gesture goes in as an int under
     * key_gesture, and setFlags replaces any existing flags with the given value.
     */
    public static void start(Activity from, Gesture gesture) {
        Intent intent = new Intent(from, AppNotificationRemindActivity.class);
        intent.putExtra("key_gesture", gesture.getValue());
        intent.setFlags(33554432);
        from.startActivity(intent);
    }
}
