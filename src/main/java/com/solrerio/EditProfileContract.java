package com.solrerio;

import com.evlaria.frameworks.profile.MFUser;

public class EditProfileContract {

    /**
     * Despite its name, this extends BaseView and lists the display methods: progress, errors and
     * showing each profile field.
     */
    public interface EditProfilePresenter extends BaseView<EditProfileView> {
        void hideProgress();

        @Override
        boolean isActive();

        void requestPermissions(String[] permissions, int requestCode);

        void setUseMetric(boolean useMetric);

        void showBirthday(String birthday);

        void showBirthdayPicker();

        void showEmail(String email);

        void showError(String message);

        void showFirstName(String firstName);

        void showGender(MFUser.Gender gender);

        /**
         * Height comes as two ints, major and minor parts, whose units follow setUseMetric.
         */
        void showHeight(int major, int minor);

        void showHeightText(String text);

        void showHeightValue(int value);

        void showLastName(String lastName);

        void showProgress();

        void showWeightPicker();

        void showWeightText(String text);

        void showWeightValue(int value);
    }

    /**
     * Despite its name, this extends BasePresenter and holds the user, the setters for edited
     * fields and the height-change actions.
     */
    public interface EditProfileView extends BasePresenter {
        MFUser getUser();

        void setFirstName(String firstName);

        void setGender(MFUser.Gender gender);

        void setHeight(int major, int minor);

        void setLastName(String lastName);

        void showHeightPicker();

        void showLoading();

        void onChangeHeightClick();
    }
}
