/*
 * Runs a social sign-in chosen by an integer type and reports back through the use-case callback.
 * login resets LoginCriteria and marks login in progress. It then hands the request's activity to
 * the APIClient.Authenticate method for that type, with this use case as the completion callback.
 * onCompletion and onCompletionWithError turn the outcome into a LoginResponse or a LoginError.
 * Both use the stored ssoType to decide whether the Google login manager is torn down.
 */
package com.solrerio;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFLoginGoogleManager;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.data.LoginCriteria;
import com.portfolio.platform.data.source.remote.APIClient;
import com.google.common.base.Preconditions;

public class SocialLoginUseCase extends UseCase implements MFProfile.SocialLoginCallback {
    private static final String TAG = SocialLoginUseCase.class.getSimpleName();
    /**
     * Starts at -1 and holds the type of the most recent login call; the completion callbacks read
     * it.
     */
    private int ssoType = -1;

    public static final class LoginError implements UseCase.ErrorValue {
        private ConnectionResult error;

        public LoginError(ConnectionResult error) {
            this.error = error;
        }

        public ConnectionResult getError() {
            return this.error;
        }
    }

    public static final class LoginRequest implements UseCase.RequestValues {
        private Activity activity;
        private int ssoType;

        public LoginRequest(Activity activity, int ssoType) {
            this.ssoType = Preconditions.checkNotNull(Integer.valueOf(ssoType), "ssoType cannot be null!").intValue();
            this.activity = activity;
        }

        public int getSsoType() {
            return this.ssoType;
        }

        public Activity getActivity() {
            return this.activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }
    }

    public static final class LoginResponse implements UseCase.ResponseValue {
        private MFProfile.SocialLoginCallback.Result result;

        public LoginResponse(MFProfile.SocialLoginCallback.Result result) {
            this.result = result;
        }

        public MFProfile.SocialLoginCallback.Result getResult() {
            return this.result;
        }
    }

    @Override
    protected void executeUseCase(UseCase.RequestValues request) {
        // The request must be a LoginRequest; any other RequestValues fails with
        // ClassCastException here.
        login((LoginRequest) request);
    }

    protected void login(LoginRequest request) {
        MFLogger.d(TAG, "executeUseCase()");
        setupLoginCriteria();
        // Types other than 101 to 104 start no login and report nothing to the callback, yet
        // ssoType is still recorded below.
        switch (request.getSsoType()) {
            case 101:
                MFLogger.d(TAG, "executeUseCase() - loginWithFacebook");
                APIClient.Authenticate.loginWithFacebook(request.getActivity(), this);
                break;
            case 102:
                // Type 102 needs a FragmentActivity. With a plain Activity it fails at once with a
                // LoginError built from a fixed ConnectionResult code, and no login starts.
                if (request.getActivity() instanceof FragmentActivity) {
                    MFLogger.d(TAG, "executeUseCase() - loginWithGoogle");
                    APIClient.Authenticate.loginWithGoogle((FragmentActivity) request.getActivity(), this);
                    break;
                }
                getUseCaseCallback().onError(new LoginError(new ConnectionResult(10)));
                break;
            case 103:
                MFLogger.d(TAG, "executeUseCase() - loginWithWeibo");
                APIClient.Authenticate.loginWithWeibo(request.getActivity(), this);
                break;
            case 104:
                MFLogger.d(TAG, "executeUseCase() - loginWithWechat");
                APIClient.Authenticate.loginWithWechat(request.getActivity(), this);
                break;
        }
        // Set only after the login call returns, so the completion callbacks rely on the result
        // arriving after this line.
        this.ssoType = request.getSsoType();
    }

    @Override
    public void onCompletion(MFProfile.SocialLoginCallback.Result result) {
        MFLogger.d(TAG, "onCompletion()");
        ((LoginRequest) getRequestValues()).setActivity(null);
        getUseCaseCallback().onSuccess(new LoginResponse(result));
        // Only the type 102 flow tears down the Google login manager, and it does so after the
        // listener has been told.
        if (this.ssoType == 102) {
            MFLoginGoogleManager.onDestroy();
        }
    }

    @Override
    public void onCompletionWithError(MFProfile.SocialLoginCallback.Result result, ConnectionResult error) {
        MFLogger.d(TAG, "onCompletionWithError()");
        ((LoginRequest) getRequestValues()).setActivity(null);
        // The ConnectionResult from the login library is wrapped unchanged, so listeners see the
        // same error object.
        getUseCaseCallback().onError(new LoginError(error));
        if (this.ssoType == 102) {
            MFLoginGoogleManager.onDestroy();
        }
    }

    private void setupLoginCriteria() {
        MFLogger.d(TAG, "setupLoginCriteria()");
        LoginCriteria.getInstance().reset();
        LoginCriteria.getInstance().setLoginProgress(true);
    }
}
