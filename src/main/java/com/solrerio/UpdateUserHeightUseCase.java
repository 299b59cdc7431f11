/*
 * Sends a height change to the user repository and reports the outcome through the use case
 * callback with a null response or a null error, dropping the MFUser the repository returns. The
 * request holds a plain int with no range or sign check. SettingProfilePresenter fills it with the
 * entered value in metric or the rounded centimetres in imperial.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;

public class UpdateUserHeightUseCase extends UseCase<UpdateUserHeightUseCase.UpdateUserHeightRequest, UseCase.ResponseValue, UseCase.ErrorValue> {
    private final String TAG = "UpdateUserHeight";
    private final UserRepository userRepository;

    UpdateUserHeightUseCase(UserRepository mSource) {
        this.userRepository = mSource;
    }

    @Override
    protected void executeUseCase(UpdateUserHeightRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        userRepository.updateHeight(requestValues.getHeight(), new UserDataSource.UserCallback() {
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

    public static final class UpdateUserHeightRequest implements UseCase.RequestValues {
        private final int height;

        /**
         * Any int is accepted, including zero or negative values.
         */
        public UpdateUserHeightRequest(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }
}
