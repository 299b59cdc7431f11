/*
 * Deletes an account through the user repository and turns the repository's callback into this use
 * case's result. executeUseCase ignores its request values and calls deleteAccount, which hands
 * the stored activity and an anonymous callback to the repository. Success reports a null
 * response, and failure wraps the repository's integer code in a DeleteAccountError for the
 * caller's onError.
 */
package com.solrerio;

import android.support.v4.app.FragmentActivity;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;
import com.google.common.base.Preconditions;

public class DeleteAccountUseCase extends UseCase<UseCase.RequestValues, UseCase.ResponseValue, DeleteAccountUseCase.DeleteAccountError> {
    private final String TAG = DeleteAccountUseCase.class.getSimpleName();
    private UserRepository userRepository;
    private FragmentActivity context;

    public DeleteAccountUseCase(FragmentActivity context, UserRepository userRepository) {
        this.userRepository = userRepository;
        this.context = context;
    }

    @Override
    protected void executeUseCase(UseCase.RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        deleteAccount();
    }

    private void deleteAccount() {
        userRepository.deleteAccount(context, new UserDataSource.DeleteAccountCallback() {
            @Override
            public void deleteAccountSuccess() {
                // The response is null, so callers can only react to success and must not read
                // values from it.
                getUseCaseCallback().onSuccess(null);
            }

            @Override
            public void deleteAccountFailed(int errorCode) {
                getUseCaseCallback().onError(new DeleteAccountError(errorCode));
            }
        });
    }

    /**
     * Carries only the repository's failure code; SettingProfilePresenter passes it straight to
     * its error dialog.
     */
    public static final class DeleteAccountError implements UseCase.ErrorValue {
        private final int mErrorCode;

        public DeleteAccountError(int goal) {
            this.mErrorCode = Preconditions.checkNotNull(goal, "goal cannot be null!");
        }

        public int getErrorCode() {
            return mErrorCode;
        }
    }
}
