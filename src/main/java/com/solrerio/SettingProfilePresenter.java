/*
 * Drives the profile settings screen. start loads the user through GetUserUseCase, keeps it in
 * user, and formats name, gender, height, weight, picture, birthday and email for the view. Each
 * edit then runs its own use case through the UseCaseHandler and, on success, redraws just that
 * field. The view receives this presenter from attachView, which the members injector calls right
 * after construction. Name and height edits and the height picker do nothing until a load has
 * succeeded. deleteAccount chains into logout, and the progress indicator stays up until logout
 * ends or either step fails.
 */
package com.solrerio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Pair;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.google.common.base.Preconditions;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SettingProfilePresenter implements EditProfileContract.EditProfileView {
    private static final String TAG = "SettingProfilePresenter";
    private final Context mApplicationContext;
    private final UseCaseHandler useCaseHandler;
    private final DeleteAccountUseCase deleteAccountUseCase;
    private final GetUserUseCase getUserUseCase;
    private final UpdateUserFirstNameUseCase updateFirstNameUseCase;
    private final UpdateUserLastNameUseCase updateLastNameUseCase;
    private final UpdateUserGenderUseCase updateGenderUseCase;
    private final UpdateUserHeightUseCase updateHeightUseCase;
    private final LogoutUseCase logoutUseCase;
    /**
     * Screen object that receives every show, picker, permission and navigation call from this
     * presenter.
     */
    private final EditProfileContract.EditProfilePresenter view;
    /**
     * Null until the first GetUserUseCase success. setFirstName, setLastName, setHeight and
     * onChangeHeightClick return early while it is null.
     */
    private MFUser user;

    public SettingProfilePresenter(EditProfileContract.EditProfilePresenter view, Context context,
                                   UseCaseHandler useCaseHandler, DeleteAccountUseCase deleteAccountUseCase,
                                   GetUserUseCase getUserUseCase, UpdateUserFirstNameUseCase updateFirstNameUseCase,
                                   UpdateUserLastNameUseCase updateLastNameUseCase, UpdateUserGenderUseCase updateGenderUseCase,
                                   UpdateUserHeightUseCase updateHeightUseCase, LogoutUseCase logoutUseCase) {
        // Each dependency is checked here, so a missing one throws NullPointerException with its
        // message while the presenter is built, not later inside a callback.
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.mApplicationContext = Preconditions.checkNotNull(context, "applicationContext cannot be null!");
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.deleteAccountUseCase = Preconditions.checkNotNull(deleteAccountUseCase, "deleteAccount cannot be null!");
        this.getUserUseCase = Preconditions.checkNotNull(getUserUseCase, "getUser cannot be null!");
        this.updateFirstNameUseCase = Preconditions.checkNotNull(updateFirstNameUseCase, "userUpdateFirstName cannot be null!");
        this.updateLastNameUseCase = Preconditions.checkNotNull(updateLastNameUseCase, "userUpdateLastName cannot be null!");
        this.updateGenderUseCase = Preconditions.checkNotNull(updateGenderUseCase, "userUpdateGender cannot be null!");
        this.updateHeightUseCase = Preconditions.checkNotNull(updateHeightUseCase, "userUpdateHeight cannot be null!");
        this.logoutUseCase = Preconditions.checkNotNull(logoutUseCase, "logout cannot be null!");
    }

    /**
     * Hands this presenter to the view; SettingProfilePresenterMembersInjector calls it right
     * after the factory constructs the presenter.
     */
    public void attachView() {
        view.setPresenter(this);
    }

    /**
     * Hides the change-password option when the user's auth type reports SSO; a null auth type or
     * any non-SSO type shows it.
     */
    public void updateSsoOption(final MFUser userId) {
        if (userId.getAuthType() != null && userId.getAuthType().isSSO()) {
            // disable condition
            view.showChangePassword(false);
        } else {
            // enable condition
            view.showChangePassword(true);
        }
    }

    @Override
    public void start() {
        // No request values are passed. Calling start again reloads the user, and a successful
        // reload redraws every field.
        useCaseHandler.execute(getUserUseCase, null, new UseCase.UseCaseCallback<GetUserUseCase.GetUserResponse, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetUserUseCase.GetUserResponse mUser) {
                // Stored first, so from here on the null guards in the edit methods and getUser
                // see the loaded user.
                user = mUser.getUser();
                view.showFirstName(user.getFirstName());
                view.showLastName(user.getLastName());
                view.showGender(user.getGender());
                updateSsoOption(user);
                String heightText = "";
                // Height text in the user's height unit; setHeight's success callback writes the
                // same field.
                if (user.getUserUnitsHeight() == MFUser.Unit.IMPERIAL) {
                    // The pair's first value fills the first placeholder of the imperial string
                    // and the second value fills the next, the same order setHeight uses for feet
                    // and inches.
                    Pair<Integer, Integer> bf = DistanceUnitConverter.centimetersToFeetInches(user.getHeightInCentimeters());
                    heightText = mApplicationContext.getResources().getString(R.string.setting_units_height_imperial, bf.first.toString(), bf.second.toString());
                } else {
                    // Metric text is the whole centimetre value, a space and the cm string; for
                    // example, 175 becomes "175 " followed by that string.
                    heightText = user.getHeightInCentimeters() + " " + mApplicationContext.getResources().getString(R.string.cm);
                }
                view.showHeight(heightText);

                String weightText = "";
                // The weight unit is read separately from the height unit, so the two fields can
                // show different systems.
                if (user.getUserUnitsWeight() == MFUser.Unit.IMPERIAL) {
                    weightText = Math.round(DistanceUnitConverter.gramsToPounds(user.getWeightInGrams() + 1)) + " " + mApplicationContext.getResources().getString(R.string.lbs);
                } else {
                    weightText = Math.round(DistanceUnitConverter.gramsToKilograms(user.getWeightInGrams())) + " " + mApplicationContext.getResources().getString(R.string.kg);
                }
                view.showWeight(weightText);
                // Picture source in priority order: the local path from ImageHelper; if that is
                // empty and the auth type is GOOGLE, the google_img_url shared preference,
                // defaulting to an empty string; if still empty, the picture stored on the user.
                String profilePicture = ImageHelper.getProfilePicturePath();
                if (user != null) {
                    if (TextUtils.isEmpty(profilePicture) && user.getAuthType() == MFUser.AuthType.GOOGLE) {
                        profilePicture = DataManager.getInstance().getSharedPrefs().getSharedPreferenceString(SettingProfilePresenter.this.mApplicationContext, "google_img_url", "");
                    }
                    if (TextUtils.isEmpty(profilePicture)) {
                        profilePicture = user.getProfilePicture();
                    }
                    view.buildProfilePicture(profilePicture);
                }
                String birthdayDateOfUser = user.getBirthday();
                // Calendar.getInstance starts at the current time, so an empty or null birthday
                // displays today's date.
                Calendar calendar = Calendar.getInstance();
                if (!TextUtils.isEmpty(birthdayDateOfUser)) {
                    calendar.setTimeInMillis(DateHelper2.parseDateToMillis(birthdayDateOfUser));
                }
                view.showBirthday(DateHelper2.formatDate(calendar.getTimeInMillis()));
                view.showEmail(user.getEmail());
            }

            // A failed load changes nothing: user keeps its previous value, which is null if no
            // load has succeeded, so the guarded edits stay inactive.
            @Override
            public void onError(UseCase.ErrorValue errorValue) {

            }
        });
    }

    @Override
    public void stop() {

    }

    @Override
    public void onProfilePictureClick() {
        // The picker opens only when camera and storage-write permission are both granted; if
        // either is missing, only the missing ones are requested.
        if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            view.pickProfilePicture();
        } else {
            requestMissingPermissions();
        }
    }

    /**
     * Collects only the permissions not yet granted. With camera granted and storage not, the
     * array holds just WRITE_EXTERNAL_STORAGE. It goes to the view with request code 23, and
     * nothing is requested when both are granted.
     */
    public void requestMissingPermissions() {
        List<String> providedPermissions = new ArrayList<>();
        if (!hasPermission(Manifest.permission.CAMERA)) {
            providedPermissions.add(Manifest.permission.CAMERA);
        }
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            providedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!providedPermissions.isEmpty()) {
            String[] permissions = providedPermissions.toArray(new String[providedPermissions.size()]);
            view.requestPermissions(permissions, 23);
        }
    }

    /**
     * Sends an update only when the name differs from the stored value. The user reads the stored
     * profile, which the update changes, so a second edit compares against the name last saved.
     */
    @Override
    public void setFirstName(final String firstName) {
        if (user == null) {
            MFLogger.d(TAG, "updateFirstName() - mUser is null");
            return;
        }
        if (user != null) {
            // A null firstName throws NullPointerException at this equals call, before anything is
            // sent.
            if (!firstName.equals(user.getFirstName())) {
                MFLogger.d(TAG, "updateFirstName - firstName: " + firstName);
                UpdateUserFirstNameUseCase.UpdateUserFirstNameRequest userFirstNameRequest = new UpdateUserFirstNameUseCase.UpdateUserFirstNameRequest(firstName);
                useCaseHandler.execute(updateFirstNameUseCase, userFirstNameRequest, new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(UseCase.ResponseValue response) {
                        MFLogger.d(TAG, "updateFirstName - onSuccess");
                        // Redraws only while the view reports active, so a result arriving after
                        // the screen has gone is dropped; on error the old name stays shown and
                        // the user is not told.
                        if (view.isActive()) {
                            view.showFirstName(firstName);
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                        MFLogger.d(TAG, "updateFirstName - onError");
                    }
                });
            }
        }
    }

    /**
     * Same as setFirstName. A successful update shows the new last name.
     */
    @Override
    public void setLastName(final String lastName) {
        if (user == null) {
            MFLogger.d(TAG, "updateLastName() - mUser is null");
            return;
        }
        if (user != null) {
            // As in setFirstName, a null lastName throws NullPointerException here, before any
            // request is built.
            if (!lastName.equals(user.getLastName())) {
                MFLogger.d(TAG, "updateLastName - lastName: " + lastName);
                UpdateUserLastNameUseCase.UpdateUserLastNameRequest userLastNameRequest = new UpdateUserLastNameUseCase.UpdateUserLastNameRequest(lastName);
                useCaseHandler.execute(updateLastNameUseCase, userLastNameRequest, new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(UseCase.ResponseValue response) {
                        MFLogger.d(TAG, "updateLastName - onSuccess");
                        if (view.isActive()) {
                            view.showLastName(lastName);
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                        MFLogger.d(TAG, "updateLastName - onError");
                    }
                });
            }
        }
    }

    /**
     * Unlike the name edits, there is no user guard and no equality check, so every call sends an
     * update, even for the current gender. A null gender throws in UpdateUserGenderRequest before
     * the handler is called.
     */
    @Override
    public void setGender(final MFUser.Gender gender) {
        MFLogger.d(TAG, "updateGender - gender: " + gender);
        UpdateUserGenderUseCase.UpdateUserGenderRequest userGenderRequest = new UpdateUserGenderUseCase.UpdateUserGenderRequest(gender);
        useCaseHandler.execute(updateGenderUseCase, userGenderRequest, new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                MFLogger.d(TAG, "updateGender - onSuccess");
                // Redrawn without an isActive check, unlike the name edits.
                view.showGender(gender);
            }

            @Override
            public void onError(UseCase.ErrorValue errorResponse) {
                MFLogger.d(TAG, "updateGender - onSuccess");
            }
        });
    }

    /**
     * height is centimetres when the user's height unit is metric, or feet with inch as inches
     * when it is imperial; inch is ignored in metric. The value sent is height as given in metric
     * and the converted centimetres in imperial. Returns early with no loaded user.
     */
    @Override
    public void setHeight(int height, int inch) {
        if (user == null) {
            MFLogger.d(TAG, "updateHeight() - mUser is null");
            return;
        }
        String heightText = "";
        if (user.getUserUnitsHeight() == MFUser.Unit.IMPERIAL) {
            // feet and inches to centimeters, rounded half up
            int mTotalHeightInCentimeters = (int) ((height * 12 + inch) * 2.54f * 10);
            // Worked example: 5 ft 10 in is 70 inches, and 70 × 2.54 × 10 gives 1778 tenths. The
            // last digit, 8, is at least 5, so the result is 177 + 1 = 178 cm.
            int lastedValue = mTotalHeightInCentimeters % 10;
            mTotalHeightInCentimeters = lastedValue >= 5 ? mTotalHeightInCentimeters / 10 + 1 : mTotalHeightInCentimeters / 10;
            // The shown text uses the entered feet and inches, not the rounded centimetres.
            heightText = mApplicationContext.getResources().getString(R.string.setting_units_height_imperial, String.valueOf(height), String.valueOf(inch));
            // height now holds centimetres, and that is what the log and the request carry.
            height = mTotalHeightInCentimeters;
        } else {
            heightText = height + " " + mApplicationContext.getResources().getString(R.string.cm);
        }
        MFLogger.d(TAG, "updateHeight - height: " + height);
        // A final copy is needed because heightText is reassigned above, so the anonymous callback
        // cannot capture it directly.
        final String finalHeightText = heightText;
        UpdateUserHeightUseCase.UpdateUserHeightRequest updateUserHeightRequest = new UpdateUserHeightUseCase.UpdateUserHeightRequest(height);
        useCaseHandler.execute(updateHeightUseCase, updateUserHeightRequest, new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                MFLogger.d(TAG, "updateHeight - onSuccess");
                // Only the on-screen text changes here; the user field is not reassigned.
                view.showHeight(finalHeightText);
            }

            @Override
            public void onError(UseCase.ErrorValue errorResponse) {
                MFLogger.d(TAG, "updateHeight - onSuccess");
            }
        });
    }

    /**
     * Shows progress before the delete. Success does not hide it but passes straight to logout,
     * whose callbacks hide it; failure hides it and shows the error dialog with the repository's
     * code.
     */
    @Override
    public void deleteAccount() {
        view.showProgress();
        useCaseHandler.execute(deleteAccountUseCase, null, new UseCase.UseCaseCallback<UseCase.ResponseValue, DeleteAccountUseCase.DeleteAccountError>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                logout();
            }

            @Override
            public void onError(DeleteAccountUseCase.DeleteAccountError errorResponse) {
                view.hideProgress();
                view.showErrorDialog(errorResponse.getErrorCode());
            }
        });
    }

    /**
     * Runs only after a successful delete. On logout failure the progress hides but the welcome
     * screen does not open, so the screen stays as it is.
     */
    private void logout() {
        useCaseHandler.execute(logoutUseCase, null, new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                view.hideProgress();
                view.openWelcomeScreen();
            }

            @Override
            public void onError(UseCase.ErrorValue errorResponse) {
                view.hideProgress();
            }
        });
    }

    /**
     * Checks against the context passed to the constructor; any result other than
     * PERMISSION_GRANTED counts as missing.
     */
    private boolean hasPermission(String permission) {
        int permissionCameraUser = ActivityCompat.checkSelfPermission(mApplicationContext, permission);
        if (PackageManager.PERMISSION_GRANTED == permissionCameraUser) {
            return true;
        }
        return false;
    }

    /**
     * Seeds the picker with the stored height in the user's height unit, converting centimetres to
     * a feet-and-inches pair for imperial users; returns early with no loaded user.
     */
    @Override
    public void onChangeHeightClick() {
        if (user == null) {
            MFLogger.d(TAG, "onChangeHeightClick() - mUser is null");
            return;
        }
        int heightOfUser = user.getHeightInCentimeters();
        if (user.getUserUnitsHeight() == MFUser.Unit.IMPERIAL) {
            Pair<Integer, Integer> imperialHeight = DistanceUnitConverter.centimetersToFeetInches(heightOfUser);
            view.showImperialHeightPicker((Integer) imperialHeight.first, (Integer) imperialHeight.second);
        } else {
            view.showMetricHeightPicker(heightOfUser);
        }
    }

    /**
     * Returns the same object the presenter reads, not a copy.
     */
    @Override
    public MFUser getUser() {
        return user;
    }
}
