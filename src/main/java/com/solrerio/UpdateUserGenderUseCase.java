/*
 * Sends a gender change to the user repository and reports the result through the use case
 * callback. The request object rejects a null gender at construction, so
 * SettingProfilePresenter.setGender fails there before the handler runs. In the repository's
 * callback, success is reported with a null response and failure with a null error; the updated
 * MFUser is dropped.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;
import com.google.common.base.Preconditions;

public class UpdateUserGenderUseCase extends UseCase<UpdateUserGenderUseCase.UpdateUserGenderRequest, UseCase.ResponseValue, UseCase.ErrorValue> {
    private final String TAG = "UpdateUserGender";
    private final UserRepository userRepository;

    /**
     * Package-private: only code in this package, such as UpdateUserGenderUseCaseFactory, can call
     * it.
     */
    UpdateUserGenderUseCase(UserRepository mSource) {
        this.userRepository = mSource;
    }

    @Override
    protected void executeUseCase(UpdateUserGenderRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        userRepository.updateGender(requestValues.getGender(), new UserDataSource.UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                MFLogger.d(TAG, "executeUseCase onSuccess");
                getUseCaseCallback().onSuccess(null);
            }

            @Override
            public void onUserError() {
                MFLogger.d(TAG, "executeUseCase onError");
                getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class UpdateUserGenderRequest implements UseCase.RequestValues {
        private final MFUser.Gender gender;

        public UpdateUserGenderRequest(MFUser.Gender gender) {
            this.gender = Preconditions.checkNotNull(gender, "gender cannot be null!");
        }

        public MFUser.Gender getGender() {
            return gender;
        }
    }
}
