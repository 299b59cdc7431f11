/*
 * Lets the user change the account password from three fields: current, new and confirmation. Each
 * field's text watcher shows or hides its floating label (skipped for the TB brand) and calls
 * updateSaveButton, which enables saving only while all three fields are non-empty. Pressing save,
 * or Done on the confirmation keyboard, calls changePassword. That method validates locally,
 * checks connectivity, shows progress and sends a ChangePasswordRequest through MFNetwork.
 * PasswordChangeCallback then hides progress and opens a result screen: code 0 on success (then
 * closes this screen), the maintenance error for 503 or 504, and code 1 for any other failure.
 */
package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solrerio.Analytics;
import com.solrerio.BaseActivity;
import com.solrerio.ChangePasswordRequest;
import com.solrerio.Localization;
import com.solrerio.RtlMirrorHelper;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.skagen.connected.R;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

public class SettingChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = SettingChangePasswordActivity.class.getSimpleName();

    private EditText currentPasswordField;
    private EditText newPasswordField;
    private EditText confirmPasswordField;

    private TextView currentPasswordLabel;
    private TextView newPasswordLabel;
    private TextView confirmPasswordLabel;
    private Button saveButton;

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingChangePasswordActivity.class);
        // If this screen is already in the task, the activities above it are cleared instead of a
        // second copy being stacked on top.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_change_password);
        initViews();
        // Must run after initViews, which assigns saveButton; since the fields start empty, the
        // button starts disabled and dimmed.
        updateSaveButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_setting_change_password));
        // Logged on every resume, so returning from the result or error screens logs the event
        // again.
        Analytics.getInstance(this).logEvent("Settings_Password_Change");
    }

    private void initViews() {
        findViewById(R.id.bt_close).setOnClickListener(this);
        saveButton = (Button) findViewById(R.id.bt_save);
        currentPasswordField = (EditText) findViewById(R.id.et_current_password);
        newPasswordField = (EditText) findViewById(R.id.et_new_password);
        confirmPasswordField = (EditText) findViewById(R.id.et_confirm_new_password);
        currentPasswordLabel = (TextView) findViewById(R.id.tv_current_password);
        newPasswordLabel = (TextView) findViewById(R.id.tv_new_password);
        confirmPasswordLabel = (TextView) findViewById(R.id.tv_confirm_new_password);
        // Only the DK brand replaces the hints with upper-cased localized text; other brands keep
        // the layout's hints.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.DK) {
            currentPasswordField.setHint(Localization.getLocalizedString(this, R.string.current_password).toUpperCase());
            newPasswordField.setHint(Localization.getLocalizedString(this, R.string.new_password).toUpperCase());
            confirmPasswordField.setHint(Localization.getLocalizedString(this, R.string.confirm_new_password).toUpperCase());
        }
        saveButton.setOnClickListener(this);
        confirmPasswordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits without checking the save button's state, so an empty new or
                // confirmation field reaches validatePasswords and fails its length or match check
                // there.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    changePassword(currentPasswordField.getText().toString(), newPasswordField.getText().toString(), confirmPasswordField.getText().toString());
                }
                // Returns true for every action id, so the editor consumes non-Done actions as
                // well and nothing else handles them.
                return true;
            }
        });
        currentPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For TB the label visibility is never changed here and stays as the layout sets
                // it; for other brands the label shows only while the field has text.
                if (PortfolioApp.getInstance().getBrand() != FossilBrand.TB) {
                    if (!TextUtils.isEmpty(s))
                        currentPasswordLabel.setVisibility(View.VISIBLE);
                    else
                        currentPasswordLabel.setVisibility(View.GONE);
                }
                // Runs on every keystroke in any of the three fields, keeping the save state in
                // step with the text.
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirmPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PortfolioApp.getInstance().getBrand() != FossilBrand.TB) {
                    if (!TextUtils.isEmpty(s))
                        confirmPasswordLabel.setVisibility(View.VISIBLE);
                    else
                        confirmPasswordLabel.setVisibility(View.GONE);
                }
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        newPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PortfolioApp.getInstance().getBrand() != FossilBrand.TB) {
                    if (!TextUtils.isEmpty(s))
                        newPasswordLabel.setVisibility(View.VISIBLE);
                    else
                        newPasswordLabel.setVisibility(View.GONE);
                }
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Aligns each field's text for right-to-left layouts, after the hints and listeners are in
        // place.
        RtlMirrorHelper.alignEditTextRtl(currentPasswordField, this);
        RtlMirrorHelper.alignEditTextRtl(newPasswordField, this);
        RtlMirrorHelper.alignEditTextRtl(confirmPasswordField, this);
    }

    /**
     * Returns true only when every check passes. Each failure opens the error screen itself, so
     * callers just log and stop. Checks run in order: new password length, then new equals
     * confirmation, then new differs from old. Example: a 7-character new password passes the
     * length check, while a 6-character one fails it. Length and mismatch both show code 1, and reusing the old
     * password shows code 2.
     */
    private boolean validatePasswords(String oldPass, String password, String confirmPassword) {
        int newLength = password.length();
        boolean isValid = false;

        // A new password shorter than 7 characters is rejected
        if (newLength < 7) {
            ErrorOnboardingChangePasswordActivity.start(this, 1);
        } else if (!password.equals(confirmPassword)) {
            ErrorOnboardingChangePasswordActivity.start(this, 1);
        } else if (password.equals(oldPass)) {
            ErrorOnboardingChangePasswordActivity.start(this, 2);
        } else {
            isValid = true;
        }

        return isValid;
    }

    private void changePassword(String oldPass, String password, String confirmPassword) {
        try {
            // Validation runs before the connectivity check, so input errors show their screen
            // even when offline; a failed validation has already opened that screen, so only a log
            // line is written here.
            if (!validatePasswords(oldPass, password, confirmPassword)) {
                MFLogger.e(TAG, "Error inside " + TAG + ".changePassword - ERROR=INPUT_VALUE");

            } else if (!isNetworkAvailable()) {
                ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);

            } else {
                // Progress is shown only on this branch; it is hidden later by the callback or by
                // the catch block.
                showProgress();
                ChangePasswordRequest chPassRequest = new ChangePasswordRequest(this, oldPass, password);

                // The callback holds only a weak reference, so a pending request does not keep a
                // closed screen in memory; if the activity is gone when the reply arrives, the
                // reply is ignored.
                MFNetwork.getInstance(PortfolioApp.getInstance()).execute(chPassRequest, new PasswordChangeCallback(new WeakReference<>(this)));
            }
        } catch (Exception e) {
            // Any exception from building or executing the request is swallowed after hiding
            // progress, so the user stays on the form with no error screen.
            hideProgress();
        }
    }

    /**
     * Only emptiness is checked here; length and match rules are left to validatePasswords.
     * Example: entering "a", "b", "c" enables the button, and pressing it then fails the length
     * check.
     */
    protected void updateSaveButton() {
        if (TextUtils.isEmpty(currentPasswordField.getText().toString())
                || TextUtils.isEmpty(newPasswordField.getText().toString())
                || TextUtils.isEmpty(confirmPasswordField.getText().toString())) {
            saveButton.setEnabled(false);
            // Half alpha dims the button so the disabled state is visible.
            saveButton.setAlpha(0.5f);
        } else {
            saveButton.setEnabled(true);
            saveButton.setAlpha(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                // Reads the current text of all three fields at click time.
                changePassword(currentPasswordField.getText().toString(), newPasswordField.getText().toString(), confirmPasswordField.getText().toString());
                break;
            case R.id.bt_close:
                // Closes without sending anything; the entered text is discarded.
                finish();
                break;
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity and reaches the screen only
     * through activityRef.
     */
    static class PasswordChangeCallback implements MFNetwork.MFServerResultCallback {
        private WeakReference<SettingChangePasswordActivity> activityRef;

        PasswordChangeCallback(WeakReference<SettingChangePasswordActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onSuccess(MFResponse response) {
            if (activityRef.get() != null) {
                MFLogger.d(TAG, "Inside " + TAG + ".changePassword - SUCCESS - code=" + response.getHttpReturnCode());
                activityRef.get().hideProgress();
                // Code 0 is the success result; finishing right after keeps the back button from
                // returning to the filled-in form.
                ErrorOnboardingChangePasswordActivity.start(activityRef.get(), 0);
                activityRef.get().finish();
            }
        }

        @Override
        public void onFail(int errorCode, MFResponse errorResponse) {
            if (activityRef.get() != null) {
                MFLogger.e(TAG, "Error Inside " + TAG + ".changePassword - code=" + errorCode + ", response=" + errorResponse);
                activityRef.get().hideProgress();
                // Only 503 (unavailable) and 504 (gateway timeout) count as server maintenance;
                // every other code shows the same code 1 screen that validatePasswords uses for a
                // short or mismatched password.
                switch (errorCode) {
                    case HttpURLConnection.HTTP_UNAVAILABLE:
                    case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                        ErrorOnboardingActivity.startErrorActivity(activityRef.get(), ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                        break;
                    default:
                        ErrorOnboardingChangePasswordActivity.start(activityRef.get(), 1);
                        break;
                }
            }
        }
    }
}
