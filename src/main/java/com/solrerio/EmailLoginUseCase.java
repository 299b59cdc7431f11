/*
 * Signs a user in with email and password through APIClient.Authenticate.loginWithEmail and
 * reports the result to the use case callback, racing the request against a 30-second timeout.
 * login first resets the shared LoginCriteria singleton and marks login in progress, then posts
 * timeoutRunnable on the handler, then starts the request. A response that arrives within 30 s
 * cancels the timeout, but the timeout does not cancel the request. Failures arrive as
 * EmailLoginError, whose code is passed through or rewritten as traced in onFail.
 */
package com.solrerio;

import android.os.Handler;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.data.LoginCriteria;
import com.portfolio.platform.data.source.remote.APIClient;
import com.google.common.base.Preconditions;

public class EmailLoginUseCase extends UseCase<EmailLoginUseCase.EmailLoginRequest, UseCase.ResponseValue, EmailLoginUseCase.EmailLoginError> {
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this use case, so
     * timeoutRunnable runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Runs only if no result callback has removed it within 30000 ms. It then reports code 600,
     * which LoginPresenter.loginEmail sends to its default general-error case.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            EmailLoginUseCase.this.getUseCaseCallback().onError(new EmailLoginError(600));
        }
    };

    /**
     * The code is the HTTP status passed to onFail, -1 from the 401/404 rewrite, or 600 from the
     * timeout.
     */
    public static final class EmailLoginError implements ErrorValue {
        private int errorCode;

        public EmailLoginError(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return this.errorCode;
        }
    }

    /**
     * Both values are checked non-null at construction, so the request never carries a null email
     * or password; empty strings are accepted.
     */
    public static final class EmailLoginRequest implements RequestValues {
        private final String email;
        private final String password;

        public EmailLoginRequest(String email, String password) {
            this.email = Preconditions.checkNotNull(email, "email cannot be null!");
            this.password = Preconditions.checkNotNull(password, "password cannot be null!");
        }

        public String getEmail() {
            return this.email;
        }

        public String getPassword() {
            return this.password;
        }
    }

    @Override
    protected void executeUseCase(EmailLoginRequest requestValues) {
        login(requestValues);
    }

    /**
     * State is prepared and the timeout armed before the network call starts, so even a callback
     * that fires at once finds a timeout to remove.
     */
    protected void login(EmailLoginRequest requestValues) {
        prepareLogin();
        this.handler.postDelayed(this.timeoutRunnable, 30000);
        APIClient.Authenticate.loginWithEmail(requestValues.getEmail(), requestValues.getPassword(), new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                // Cancelling the timeout first keeps a late code-600 error from following this
                // success.
                EmailLoginUseCase.this.handler.removeCallbacks(EmailLoginUseCase.this.timeoutRunnable);
                EmailLoginUseCase.this.getUseCaseCallback().onSuccess(null);
            }

            @Override
            public void onFail(MFResponse response, int errorCode) {
                EmailLoginUseCase.this.handler.removeCallbacks(EmailLoginUseCase.this.timeoutRunnable);
                // Only 401 and 404 are inspected. They keep their value when the response's
                // internal error code is 4011 and become -1 otherwise. For example, 401 with
                // internal code 4011 stays 401 and shows a credentials error, while 404 with any
                // other internal code becomes -1 and shows a general error. A code such as 503
                // passes through unchanged.
                switch (errorCode) {
                    case 401:
                    case 404:
                        if (response.getInternalErrorCode() != 4011) {
                            errorCode = -1;
                            break;
                        }
                        break;
                }
                EmailLoginUseCase.this.getUseCaseCallback().onError(new EmailLoginError(errorCode));
            }
        });
    }

    /**
     * Clears the shared LoginCriteria singleton and then flags login in progress, before the
     * timeout or request begin.
     */
    private void prepareLogin() {
        LoginCriteria.getInstance().reset();
        LoginCriteria.getInstance().setLoginProgress(true);
    }
}
