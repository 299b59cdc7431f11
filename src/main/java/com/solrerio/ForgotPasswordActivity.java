/*
 * Lets a user request a password reset by email. The single email field controls whether the reset
 * button is enabled and whether a floating hint shows. Pressing reset, or Done/Next on the
 * keyboard, validates the address first. A valid address is either sent through MFProfile or, when
 * a testing feature is on, used to switch the backend server. Going offline or a server in
 * maintenance opens ErrorOnboardingActivity, other failures show an inline error, and success
 * hides the reset layout. bindViews must run before any listener or updateResetButtonState, since
 * those read the view fields directly.
 */
package com.solrerio;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUserValidation;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.SupportedFeature;
import com.portfolio.platform.util.BackendURLUtils;
import com.skagen.connected.R;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener, DialogFragmentHelper.Callback {

    public EditText etEmail;

    protected ImageView backButton;

    public Button resetButton;

    protected ImageView closeButton;

    protected RelativeLayout resetLayout;

    protected TextView tvHintEmail;

    public TextView tvEmailError;

    /**
     * Fragment tag for the server-switch dialog; onDialogFragmentResult compares against it to
     * decide when to close this screen.
     */
    private static final String SET_UP_SWITCH_SERVER = "SET_UP_SWITCH_SERVER";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // bindViews must follow setContentView because findViewById only finds views once the
        // layout is inflated; onViewsReady runs last so subclasses see bound fields.
        bindViews();
        onViewsReady();
    }

    /**
     * Empty hook for subclasses, called once at the end of onCreate after every view and listener
     * is in place.
     */
    protected void onViewsReady() {
    }

    /**
     * Bind all views
     */
    private void bindViews() {
        etEmail = (EditText) findViewById(R.id.et_email);
        resetButton = (Button) findViewById(R.id.bt_reset);
        backButton = (ImageView) findViewById(R.id.iv_back);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        resetLayout = (RelativeLayout) findViewById(R.id.rl_reset_password);
        tvHintEmail = (TextView) findViewById(R.id.tv_hint_email);
        tvEmailError = (TextView) findViewById(R.id.tv_email_error);
        // The brand is read once here and captured by the text watcher below rather than re-read
        // on each keystroke.
        final FossilBrand currentBrand = PortfolioApp.getInstance().getBrand();
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The floating hint shows only while the field has text, except for one brand,
                // where its visibility is left untouched.
                if (currentBrand != FossilBrand.TB) {
                    if (s.length() > 0) {
                        tvHintEmail.setVisibility(View.VISIBLE);
                    } else {
                        tvHintEmail.setVisibility(View.GONE);
                    }
                }
                updateResetButtonState();
                // Passes true when the field is empty, despite the parameter name; the base hook
                // ignores it.
                onEmailValidityChanged(isEmailEmpty());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    // callOnClick invokes the listener directly without checking isEnabled, so
                    // Done/Next on an empty field still reaches the validation in onClick even
                    // though the button is disabled.
                    resetButton.callOnClick();
                }
                // Returning false leaves the keyboard action unconsumed, so the system's default
                // handling still runs.
                return false;
            }
        });
        backButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    protected void onEmailValidityChanged(Boolean validity) {
    }

    public boolean isEmailEmpty() {
        return TextUtils.isEmpty(etEmail.getText().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status bar colour and button state are reapplied on every resume, so returning with text
        // already entered shows an enabled button.
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_forgot_password));
        updateResetButtonState();
    }

    public void requestPasswordReset() {
        // The offline check comes first, so no progress dialog is shown and no request is made;
        // the error activity opens over this screen, which stays open.
        if (!isNetworkAvailable()) {
            ErrorOnboardingActivity.startErrorActivity(this,
                    ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            return;
        }
        showProgressDialog();
        // The email is re-read from the field rather than passed in, so it is whatever was typed
        // when the request starts.
        MFProfile.getInstance().sendResetPassword(this, etEmail.getText().toString(), new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                // Hiding the reset layout is the only success signal; the screen itself stays
                // open.
                resetLayout.setVisibility(View.GONE);
                hideProgressDialog();
            }

            @Override
            public void onFail(MFResponse response, int statusCode) {
                hideProgressDialog();
                // Example: 503 or 504 opens the maintenance screen, while 400 and every other code
                // show the same missing-email message under the field.
                switch (statusCode) {
                    case 504:
                    case 503:
                        ErrorOnboardingActivity.startErrorActivity(ForgotPasswordActivity.this,
                                ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                        break;
                    case 400:
                        tvEmailError.setVisibility(View.VISIBLE);
                        tvEmailError.setText(Localization.getLocalizedString(PortfolioApp.getInstance(),
                                R.string.activity_forgot_password_error_miss_email));
                        break;
                    default:
                        tvEmailError.setVisibility(View.VISIBLE);
                        tvEmailError.setText(Localization.getLocalizedString(PortfolioApp.getInstance(),
                                R.string.activity_forgot_password_error_miss_email));
                        break;
                }
            }
        });
    }

    public void showInvalidEmailError() {
        tvEmailError.setVisibility(View.VISIBLE);
        tvEmailError.setText(Localization.getLocalizedString(PortfolioApp.getInstance(),
                R.string.activity_forgot_password_error_invalid_email));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.bt_reset: {
                String emailStr = "";
                if (etEmail != null) {
                    emailStr = etEmail.getText().toString();
                }
                // Validation happens here, not in requestPasswordReset, so an address that fails
                // MFUserValidation never reaches the network check or the server.
                if (!MFUserValidation.isEmailValid(emailStr)) {
                    showInvalidEmailError();
                } else {
                    // With the testing feature on, the typed address doubles as a server-switch
                    // command. BackendURLUtils maps it to a type. Types 1 and 2 store that type
                    // under KEY_USING_SWITCH_URL_SETTING, reload the server setting and show a
                    // confirming dialog instead of sending a reset.
                    if (SupportedFeature.isSupportedTestingProduceAppsFeature()) {
                        switch (BackendURLUtils.getSwitchUrlType(emailStr)) {
                            case 1: {
                                AppPreferences.setInt(PortfolioApp.getInstance(),
                                        "KEY_USING_SWITCH_URL_SETTING",
                                        1);
                                PortfolioApp.getInstance().reloadServerSetting();
                                new DialogFragmentHelper.Builder(R.layout.set_up_switch_server_dialog_fragment)
                                        .addClickableView(R.id.ok)
                                        .setText(R.id.tv_content, "You're switching to staging server...")
                                        .show(getSupportFragmentManager(), SET_UP_SWITCH_SERVER);
                                // Returning skips the reset request; the screen closes later, when
                                // the dialog reports back through onDialogFragmentResult.
                                return;
                            }
                            case 2: {
                                AppPreferences.setInt(PortfolioApp.getInstance(),
                                        "KEY_USING_SWITCH_URL_SETTING",
                                        2);
                                PortfolioApp.getInstance().reloadServerSetting();
                                new DialogFragmentHelper.Builder(R.layout.set_up_switch_server_dialog_fragment)
                                        .addClickableView(R.id.ok)
                                        .setText(R.id.tv_content, "You're switching to production server...")
                                        .show(getSupportFragmentManager(), SET_UP_SWITCH_SERVER);
                                return;
                            }
                            // Any other type sends the reset request as normal.
                            default: {
                                requestPasswordReset();
                                break;
                            }
                        }
                    } else {
                        requestPasswordReset();
                    }
                }
                break;
            }
            case R.id.iv_back:
                //Perform same for back and close buttons
            case R.id.iv_close:
                // Back and close share this case through fall-through; both finish without making
                // any request.
                finish();
                break;
        }
    }

    public void updateResetButtonState() {
        // Example: an empty field gives alpha 0.5 and a disabled button, and one typed character
        // restores alpha 1 and enables it. Runs on every keystroke and on every resume.
        if (isEmailEmpty()) {
            resetButton.setAlpha(0.5f);
            resetButton.setEnabled(false);
        } else {
            resetButton.setAlpha(1);
            resetButton.setEnabled(true);
        }
    }

    @Override
    protected void setupComponent() {

    }

    @Override
    public void onDialogFragmentResult(final String tag, int resCode, Intent data) {
        // Any result code from the server-switch dialog finishes this screen; results carrying
        // other tags are ignored.
        if (SET_UP_SWITCH_SERVER.equals(tag)) {
            finish();
        }
    }
}
