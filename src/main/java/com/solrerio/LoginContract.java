package com.solrerio;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;

/**
 * Pairs the login screen with its presenter; the view receives its presenter through BaseView.
 */
public interface LoginContract {
    interface Presenter extends BasePresenter {
        /**
         * Redeclares stop() from BasePresenter without changing it.
         */
        @Override
        void stop();

        void startGoogleLogin();

        void setLoginButtonEnabled(boolean isEnabled);

        void setSignUpEnabled(boolean isEnabled);

        void saveEmail(String email);

        void savePassword(String password);

        /**
         * Each social sign-in takes the Activity that starts the provider's flow.
         */
        void signInWithGoogle(Activity activity);

        void signInWithFacebook(Activity activity);

        void signInWithWeibo(Activity activity);

        void signInWithWeChat(Activity activity);
    }

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showGoogleLoginStarted();

        void showFacebookLoginStarted();

        void showWeiboLoginStarted();

        void showWeChatLoginStarted();

        void showGoogleLoginSuccess();

        void showFacebookLoginSuccess();

        void showWeiboLoginSuccess();

        void showWeChatLoginSuccess();

        void showLoginError();

        void showSignUpSuccess();

        void showSignUpError();

        /**
         * Fills the form with the given credentials and the remember-me state.
         */
        void showCredentials(String email, String password, boolean rememberMeChecked);

        void setRememberMeChecked(boolean isChecked);

        void showEmailError(String message);

        void showPasswordError(String message);

        /**
         * Receives the ConnectionResult from Google Play services describing the failure.
         */
        void showGooglePlayError(ConnectionResult connectionResult);

        void showErrorCode(int errorCode);
    }
}
