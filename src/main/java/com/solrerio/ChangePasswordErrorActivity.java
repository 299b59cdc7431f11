/*
 * Shows the outcome of a password change as a full-screen message whose title, body text and
 * background color depend on an integer state passed in the launching Intent under ERROR_STATE.
 * onCreate reads that state, binds the views, then applies the state in updateViewsByState. The
 * continue button only closes the screen.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.portfolio.platform.activity.setting.ErrorOnboardingChangePasswordActivity;
import com.skagen.connected.R;

public class ChangePasswordErrorActivity extends BaseActivity {
    protected Button continueButton;
    protected int errorState;
    protected TextView contentText;
    protected TextView titleText;

    /**
     * Puts the state under ERROR_STATE and launches ErrorOnboardingChangePasswordActivity from the
     * given context.
     */
    public static void start(Context context, int i) {
        Intent intent = new Intent(context, ErrorOnboardingChangePasswordActivity.class);
        intent.putExtra("ERROR_STATE", i);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_error_onboarding_change_password);
        // With no extras, or no ERROR_STATE key, errorState stays 0 and the success text and
        // colors are shown.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.errorState = extras.getInt("ERROR_STATE");
        }
        // The views must be bound before updateViewsByState writes into them.
        initViews();
        updateViewsByState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each return to the foreground, so the status bar color is reapplied and the
        // analytics event is logged every time.
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_error_onboarding_change_password));
        Analytics.getInstance(this).logEvent("Settings_Password_Error");
    }

    private void initViews() {
        this.continueButton = (Button) findViewById(R.id.bt_continue);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        this.contentText = (TextView) findViewById(R.id.tv_content);
        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePasswordErrorActivity.this.finish();
            }
        });
    }

    protected void updateViewsByState() {
        switch (this.errorState) {
            case 0:
                Localization.setLocalizedText(this.titleText, R.string.saving_password_complete);
                Localization.setLocalizedText(this.contentText, R.string.setting_change_password_success_content);
                findViewById(R.id.container).setBackgroundColor(getResources().getColor(R.color.setting_change_password_color_bg_success));
                return;
            case 1:
                Localization.setLocalizedText(this.titleText, R.string.saving_password_error);
                Localization.setLocalizedText(this.contentText, R.string.setting_change_password_error_wrong_content);
                findViewById(R.id.container).setBackgroundColor(getResources().getColor(R.color.setting_change_password_color_bg_error_wrong));
                return;
            case 2:
                Localization.setLocalizedText(this.titleText, R.string.saving_password_error);
                Localization.setLocalizedText(this.contentText, R.string.setting_change_password_error_invalid_content);
                findViewById(R.id.container).setBackgroundColor(getResources().getColor(R.color.setting_change_password_color_bg_error_invalid));
                // Only state 2 relabels the continue button, and the button still just finishes
                // the activity.
                Localization.setLocalizedText(this.continueButton, R.string.try_again);
                return;
            // Any other state leaves the layout's own text and colors.
            default:
                return;
        }
    }
}
