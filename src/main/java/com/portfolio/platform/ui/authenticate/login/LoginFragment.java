/*
 * Runs the email-and-password login screen and passes each user action to a
 * LoginContract.Presenter, which answers through the LoginContract.View callbacks implemented
 * here. The presenter is injected by setPresenter, started in onResume and stopped in onPause. Two
 * text watchers push every edit of the email and password fields into the presenter and clear the
 * matching error views. The presenter's answers show error views or dialogs, enable the login
 * button, refill the fields, or start the next activity and finish the host. Which social login
 * buttons appear depends on the device locale.
 */
package com.portfolio.platform.ui.authenticate.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrerio.BaseFragment;
import com.solrerio.DebugLog;
import com.solrerio.ErrorDialogHelper;
import com.solrerio.LoginContract;
import com.solrerio.Localization;
import com.solrerio.ApiAvailability;
import com.google.android.gms.common.ConnectionResult;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.ForgotPasswordActivity;
import com.portfolio.platform.activity.PairingOnboardingActivity;
import com.portfolio.platform.activity.SetupUnitsActivity;
import com.portfolio.platform.activity.SetupUserInfoActivity;
import com.portfolio.platform.activity.UpdateFirmwareActivity;
import com.skagen.connected.R;

import java.util.Locale;

public class LoginFragment extends BaseFragment implements LoginContract.View {

    /**
     * These fields are package-private because LoginFragment_ViewBinding assigns them directly.
     * They stay null until ButterKnife.bind runs in onViewCreated, and they are null again after
     * unbind.
     */
    @BindView(R.id.left_button)
    ImageView mBack;
    @BindView(R.id.login)
    Button mLogin;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.email)
    EditText mEmail;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.emailHint)
    View mEmailHint;
    @BindView(R.id.passwordHint)
    View mPasswordHint;
    @BindView(R.id.emailError)
    View mEmailError;
    @BindView(R.id.emailErrorLine)
    View mEmailErrorLine;
    @BindView(R.id.emailPasswordError)
    View mEmailPasswordError;
    @BindView(R.id.emailPasswordErrorLine)
    View mEmailPasswordErrorLine;
    @BindView(R.id.bt_facebook_login)
    View mBtnFacebookLogin;
    @BindView(R.id.bt_google_login)
    View mBtnGoogleLogin;
    @BindView(R.id.bt_weibo_login)
    View mBtnWeiboLogin;
    @BindView(R.id.bt_wechat_login)
    View mBtnWechatLogin;

    private static final String TAG = LoginFragment.class.getSimpleName();
    /**
     * Set only through setPresenter, which rejects null. The watchers, the lifecycle methods and
     * the click handlers all dereference it, so it must be set before onResume or the first text
     * change.
     */
    private LoginContract.Presenter presenter;

    /**
     * Attaches an empty argument Bundle, and nothing in this class reads arguments.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MFLogger.d(TAG, "onCreateView R.layout.login_fragment");
        // attachToRoot is false, so the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.login_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the lines below, which use the bound fields and would otherwise
        // find them null.
        ButterKnife.bind(this, view);
        // The localized title is uppercased with toUpperCase(), which follows the default locale.
        mTitle.setText(Localization.getLocalizedString(getContext(), R.string.log_in).toUpperCase());
        mBack.setImageResource(R.drawable.ic_back);
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including text set programmatically by showEmail. The
                // presenter's saved email always tracks the field.
                String text = s.toString();
                presenter.saveEmail(text);
                // The small label above the field shows only while the field holds text. For
                // example, typing "a" shows it and deleting that character hides it again.
                mEmailHint.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                // The email error is cleared both in the presenter's state and on screen, so the
                // error from the last attempt disappears as soon as the user edits the field.
                presenter.updateEmailError(false);
                mEmailError.setVisibility(View.GONE);
                mEmailErrorLine.setVisibility(View.GONE);
            }
        });
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Like the email watcher, this also fires when showPassword sets the text, so the
                // presenter gets back the password it just supplied.
                String text = s.toString();
                presenter.savePassword(text);
                mPasswordHint.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                // A password edit clears only the combined email-and-password error. It leaves the
                // email-only error as it is.
                presenter.updateEmailPasswordError(false);
                mEmailPasswordError.setVisibility(View.GONE);
                mEmailPasswordErrorLine.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MFLogger.d(TAG, "onResume");
        // start runs on every resume, so it repeats each time the fragment returns to the
        // foreground. It is paired with stop in onPause.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        MFLogger.d(TAG, "onPause");
        presenter.stop();
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        MFLogger.d(TAG, "setPresenter");
        // checkNotNull throws NullPointerException for a null presenter, so this assignment never
        // stores null.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showGooglePlayServiceError(int errorCode) {
        MFLogger.d(TAG, "showGooglePlayServiceError - errorCode: " + errorCode);
        if (getActivity() != null) {
            // Does nothing when the fragment is detached or when no dialog is returned for the
            // code. The last argument, 0, is the request code given to the dialog.
            Dialog errorDialog = ApiAvailability.getInstance().getErrorDialog(getActivity(),
                    errorCode, 0);
            if (errorDialog != null) {
                errorDialog.show();
            }
        }
    }

    @Override
    public void showSSOResult(ConnectionResult connectionResult) {
        MFLogger.d(TAG, "showSSOResult");
        // Resolution is skipped when the fragment is detached or the host activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                // The outcome of the resolution arrives in the host activity's onActivityResult
                // with request code 922, not in this fragment. A failed send falls back to the
                // general error dialog.
                connectionResult.startResolutionForResult(getActivity(), 922);
            } catch (IntentSender.SendIntentException intentSender) {
                DebugLog.e(TAG, "Intent sender exception");
                showGeneralError();
            }
        }
    }

    @Override
    public void showDashboard() {
        MFLogger.d(TAG, "showDashboard");
        // Each navigation method starts the next screen and then finishes the host, so pressing
        // back does not return to login. When the fragment is detached, nothing happens.
        Activity activity = getActivity();
        if (activity != null) {
            DashboardActivity.startWithoutTab(activity);
            activity.finish();
        }
    }

    @Override
    public void showUpdateFirmware(String serial, String deviceModel, boolean isRetry) {
        MFLogger.d(TAG, "showUpdateFirmware - deviceSerial: "
                + serial + " - deviceModel: " + deviceModel + " - resetRetry: " + isRetry);
        Activity activity = getActivity();
        if (activity != null) {
            UpdateFirmwareActivity.startWithRetry(getActivity(), serial, deviceModel, isRetry);
            activity.finish();
        }
    }

    @Override
    public void showPairingOnboarding() {
        MFLogger.d(TAG, "showPairingOnboarding");
        Activity activity = getActivity();
        if (activity != null) {
            PairingOnboardingActivity.start(getActivity());
            activity.finish();
        }
    }

    @Override
    public void showSetupUnit() {
        MFLogger.d(TAG, "showSetupUnit");
        Activity activity = getActivity();
        if (activity != null) {
            SetupUnitsActivity.start(getActivity(), true);
            activity.finish();
        }
    }

    @Override
    public void showSetupUserInfo() {
        MFLogger.d(TAG, "showSetupUserInfo");
        Activity activity = getActivity();
        if (activity != null) {
            SetupUserInfoActivity.start(getActivity(), true);
            activity.finish();
        }
    }

    @Override
    public void enableLogin(boolean isEnabled) {
        MFLogger.d(TAG, "enableLogin - isEnable: " + isEnabled);
        mLogin.setEnabled(isEnabled);
        // A disabled button is drawn at half opacity: enableLogin(false) gives alpha 0.5 and
        // enableLogin(true) restores 1.0.
        mLogin.setAlpha(isEnabled ? 1.0f : 0.5f);
    }

    @Override
    public void showEmailError() {
        MFLogger.d(TAG, "showEmailError");
        // Stays visible until the next edit of the email field, whose watcher hides it.
        mEmailError.setVisibility(View.VISIBLE);
        mEmailErrorLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmailPasswordError() {
        MFLogger.d(TAG, "showEmailPasswordError");
        // Hidden again by the next password edit, but not by an email edit.
        mEmailPasswordError.setVisibility(View.VISIBLE);
        mEmailPasswordErrorLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        MFLogger.d(TAG, "showNetworkError");
        // Each error dialog is shown through ErrorDialogHelper with this fragment as its host.
        ErrorDialogHelper.showNetworkError(this);
    }

    @Override
    public void showServerError() {
        MFLogger.d(TAG, "showServerError");
        ErrorDialogHelper.showServerError(this);
    }

    @Override
    public void showGeneralError() {
        MFLogger.d(TAG, "showGeneralError");
        ErrorDialogHelper.showGeneralError(this);
    }

    @Override
    public void showConnectionError() {
        MFLogger.d(TAG, "showConnectionError");
        ErrorDialogHelper.showConnectionError(this);
    }

    @Override
    public void showEmail(String email) {
        MFLogger.d(TAG, "showEmail - email: " + email);
        // Setting the text triggers the email watcher, which saves the email back into the
        // presenter and clears any email error.
        mEmail.setText(email);
    }

    @Override
    public void showPassword(String password) {
        MFLogger.d(TAG, "showPassword");
        mPassword.setText(password);
    }

    @Override
    public void showSocialLoginButtons() {
        // Builds a key from language and country, such as en_US. Only an exact case-insensitive
        // match of zh_CN takes the first branch, so zh_TW falls to the else branch, and so does a
        // bare zh, which gives "zh_".
        String language = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        //If Chinese, show weibo and wechat
        if (language.equalsIgnoreCase("zh_CN")) {
            // show weibo and wechat
            mBtnWeiboLogin.setVisibility(View.VISIBLE);
            mBtnWechatLogin.setVisibility(View.VISIBLE);
            // Exactly one pair of social buttons is visible at a time: Weibo and WeChat here,
            // Facebook and Google otherwise.
            mBtnFacebookLogin.setVisibility(View.GONE);
            mBtnGoogleLogin.setVisibility(View.GONE);
        } else {
            mBtnWeiboLogin.setVisibility(View.GONE);
            mBtnWechatLogin.setVisibility(View.GONE);
            mBtnFacebookLogin.setVisibility(View.VISIBLE);
            mBtnGoogleLogin.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.left_button)
    public void onBackPress() {
        MFLogger.d(TAG, "onBackPress");
        // Finishes the host activity directly rather than popping a back stack.
        getActivity().finish();
    }

    @OnClick(R.id.login)
    public void onLoginEmailClick() {
        MFLogger.d(TAG, "onLoginEmailClick");
        // Reads nothing from the fields, because the text watchers have already saved the email
        // and password into the presenter.
        presenter.loginEmail();
    }

    @OnClick(R.id.forgotPassword)
    public void onForgotPasswordClick() {
        MFLogger.d(TAG, "onForgotPasswordClick");
        // Opens the forgot-password screen without finishing the host, so pressing back returns
        // here.
        ForgotPasswordActivity.launch(getActivity());
    }

    @OnClick(R.id.bt_facebook_login)
    public void onLoginFacebookClick() {
        MFLogger.d(TAG, "onLoginFacebookClick");
        // Each social button hands the host activity to the presenter, and this fragment does no
        // sign-in work itself.
        presenter.signInWithFacebook(getActivity());
    }

    @OnClick(R.id.bt_google_login)
    public void onLoginGoogleClick() {
        MFLogger.d(TAG, "onLoginGoogleClick");
        presenter.signInWithGoogle(getActivity());
    }

    @OnClick(R.id.bt_weibo_login)
    public void onLoginWeiboClick() {
        MFLogger.d(TAG, "onLoginWeiboClick");
        presenter.signInWithWeibo(getActivity());
    }

    @OnClick(R.id.bt_wechat_login)
    public void onLoginWechatClick() {
        MFLogger.d(TAG, "onLoginWechatClick");
        presenter.signInWithWeChat(getActivity());
    }
}
