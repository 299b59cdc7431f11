/*
 * Defines the login screen's presenter and view pair. The view forwards email and password edits
 * and the chosen sign-in route (email, Google, Facebook, Weibo or WeChat) to the presenter. The
 * presenter answers with loading, field, error and navigation calls on the view.
 */
package com.solrerio;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;

public interface LoginContract {
    interface Presenter extends BasePresenter {
        /**
         * Redeclares stop from BasePresenter with the same signature.
         */
        @Override
        void stop();

        void loginEmail();

        void updateEmailPasswordError(boolean isError);

        void updateEmailError(boolean isError);

        void saveEmail(String email);

        void savePassword(String password);

        /**
         * Each social sign-in method takes the Activity, which the presenter needs in order to
         * start that provider's flow.
         */
        void signInWithGoogle(Activity activity);

        void signInWithFacebook(Activity activity);

        void signInWithWeibo(Activity activity);

        void signInWithWeChat(Activity activity);
    }

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        /**
         * These four are the navigation targets after a login; the presenter decides which one is
         * shown.
         */
        void showDashboard();

        void showPairingOnboarding();

        void showSetupUnit();

        void showSetupUserInfo();

        void showEmailError();

        void showEmailPasswordError();

        void showNetworkError();

        void showServerError();

        void showGeneralError();

        void showConnectionError();

        void showSocialLoginButtons();

        /**
         * Opens the firmware update of the given watch, with a retry.
         */
        void showUpdateFirmware(String serial, String deviceModel, boolean isRetry);

        void enableLogin(boolean isEnabled);

        void showEmail(String email);

        void showPassword(String password);

        /**
         * Passes a Google Play services ConnectionResult to the view as it is.
         */
        void showSSOResult(ConnectionResult connectionResult);

        void showGooglePlayServiceError(int errorCode);
    }
}
