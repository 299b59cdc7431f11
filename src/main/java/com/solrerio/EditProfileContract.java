/*
 * Declares the two interfaces of the profile-editing screen. EditProfilePresenter extends BaseView
 * of EditProfileView and declares output calls: progress, permission requests, pickers, field
 * display, the welcome screen and error dialogs. EditProfileView extends BasePresenter and
 * declares calls that read the user, set field values, and react to picture, height and
 * account-deletion actions.
 */
package com.solrerio;

import com.evlaria.frameworks.profile.MFUser;

public class EditProfileContract {

    public interface EditProfilePresenter extends BaseView<EditProfileView> {
        void hideProgress();

        boolean isActive();

        void requestPermissions(String[] permissions, int requestCode);

        void showChangePassword(boolean show);

        void showBirthday(String birthday);

        void pickProfilePicture();

        void showEmail(String email);

        void buildProfilePicture(String urlProfilePicture);

        void showFirstName(String firstName);

        void showGender(MFUser.Gender gender);

        /**
         * Height comes as feet and inches.
         */
        void showImperialHeightPicker(int feet, int inches);

        void showHeight(String text);

        /**
         * The metric counterpart of showImperialHeightPicker takes a single centimetre value.
         */
        void showMetricHeightPicker(int centimeters);

        void showLastName(String lastName);

        void showProgress();

        void openWelcomeScreen();

        void showWeight(String text);

        void showErrorDialog(int errorCode);
    }

    public interface EditProfileView extends BasePresenter {
        MFUser getUser();

        void setFirstName(String firstName);

        void setGender(MFUser.Gender gender);

        void setHeight(int major, int minor);

        void setLastName(String lastName);

        void onProfilePictureClick();

        void deleteAccount();

        void onChangeHeightClick();
    }
}
