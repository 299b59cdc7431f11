/*
 * Extends a password-reset screen with an underline and reset button that turn grey and disabled
 * while the email field is empty and blue otherwise, an extra email error marker, and the reset
 * request itself. requestPasswordReset sends the address only when a network is available and
 * shows progress until the callback arrives. On success the header is swapped for an email-sent
 * panel. On failure it either opens the maintenance error screen or shows a localized email error.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrerio.Localization;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.skagen.connected.R;

public class ForgotPasswordActivity extends com.solrerio.ForgotPasswordActivity {
    private RelativeLayout rlHeader;
    private View emailErrorView;
    private View vUnderline;

    @Override
    public void updateResetButtonState() {
        // The underline follows the button exactly: grey with the button disabled, blue with it
        // enabled.
        if (isEmailEmpty()) {
            resetButton.setTextColor(getResources().getColor(R.color.coolGrey));
            resetButton.setEnabled(false);
            vUnderline.setBackgroundColor(getResources().getColor(R.color.coolGrey));
        } else {
            resetButton.setTextColor(getResources().getColor(R.color.cerulean));
            resetButton.setEnabled(true);
            vUnderline.setBackgroundColor(getResources().getColor(R.color.cerulean));
        }
    }

    public static void launch(Context context) {
        // Plain startActivity with no flags, so the context should be an Activity.
        Intent forgotIntent = new Intent(context, ForgotPasswordActivity.class);
        context.startActivity(forgotIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These views stay null until the lookups here, which run after super.onCreate.
        emailErrorView = findViewById(R.id.view_error_email);
        rlHeader = (RelativeLayout) findViewById(R.id.rl_header);
        vUnderline = findViewById(R.id.id_underline);
    }

    @Override
    public void showInvalidEmailError() {
        super.showInvalidEmailError();
        emailErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestPasswordReset() {
        if (!isNetworkAvailable()) {
            // Without a network nothing is sent, and the network error screen opens through the
            // overload that adds FLAG_ACTIVITY_NEW_TASK.
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
        } else {
            showProgress();
            // Sends the email text exactly as typed, without trimming.
            MFProfile.getInstance().sendResetPassword(ForgotPasswordActivity.this, etEmail.getText().toString(),
                    new MFProfile.Callback() {
                        @Override
                        public void onSuccess() {
                            RelativeLayout rlEmailSent = (RelativeLayout) findViewById(R.id.rl_email_sent);
                            rlEmailSent.setVisibility(View.VISIBLE);
                            rlHeader.setVisibility(View.GONE);
                            hideProgress();
                        }

                        @Override
                        public void onFail(MFResponse mfResponse, int what) {
                            // Progress is hidden before branching. 503 and 504 open the
                            // maintenance error screen, while 400 and every other code show the
                            // same missing-email message and error marker.
                            hideProgress();
                            switch (what) {
                                case 400:
                                    tvEmailError.setVisibility(View.VISIBLE);
                                    tvEmailError.setText(Localization.getLocalizedString(ForgotPasswordActivity.this, R.string.activity_forgot_password_error_miss_email));
                                    emailErrorView.setVisibility(View.VISIBLE);
                                    break;
                                case 503:
                                case 504:
                                    ErrorOnboardingActivity.startErrorActivity(ForgotPasswordActivity.this, ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                                    break;
                                default:
                                    tvEmailError.setVisibility(View.VISIBLE);
                                    tvEmailError.setText(Localization.getLocalizedString(ForgotPasswordActivity.this, R.string.activity_forgot_password_error_miss_email));
                                    emailErrorView.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    });
        }
    }
}
