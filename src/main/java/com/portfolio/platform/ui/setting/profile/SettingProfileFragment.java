/*
 * Shows and edits the current user's profile: name, gender, height, weight, birthday, email and
 * picture. The presenter given to setPresenter pushes values in through the show* methods. User
 * input goes back to the presenter through click and focus handlers that ButterKnife binds. Height
 * is chosen in number-picker dialogs, and account deletion is confirmed in a dialog; both return
 * through onDialogFragmentResult, matched by the tag passed when each dialog was shown. Weight
 * editing and picture picking run in other activities and come back through onActivityResult by
 * request code, and setPresenter must run before onResume, which calls presenter.start().
 */
package com.portfolio.platform.ui.setting.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.solrerio.BaseActivity;
import com.solrerio.BaseFragment;
import com.solrerio.DialogFragmentHelper;
import com.solrerio.EditProfileContract;
import com.solrerio.ErrorDialogHelper;
import com.solrerio.ImageHelper;
import com.solrerio.KeyboardHelper;
import com.solrerio.Localization;
import pub.devrel.easypermissions.EasyPermissions;
import com.solrerio.SpanFormatter;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.FitnessOnboarding2Activity;
import com.portfolio.platform.activity.WelcomeScreenActivity;
import com.portfolio.platform.activity.setting.SettingChangePasswordActivity;
import com.portfolio.platform.activity.setting.profile.domain.model.HeightFormatter;
import com.portfolio.platform.view.FlexibleEditText;
import com.skagen.connected.R;

import java.util.HashMap;

public class SettingProfileFragment extends BaseFragment implements EditProfileContract.EditProfilePresenter, DialogFragmentHelper.Callback, EasyPermissions.PermissionCallbacks {
    public static final String TAG = SettingProfileFragment.class.getSimpleName();
    /**
     * Read from the IS_FROM_SETTING argument in onCreateView and false when there are no
     * arguments; it only chooses the left button's icon, since both icons finish the activity.
     */
    private boolean isFromSetting;
    @BindView(R.id.tv_birthday)
    protected TextView mBirthdayTv;
    @BindView(R.id.rl_email)
    protected RelativeLayout mEmailRl;
    @BindView(R.id.tv_email)
    protected TextView mEmailTv;
    @BindView(R.id.tv_birthday_error)
    protected TextView mErrorInfoTv;
    @BindView(R.id.bt_female)
    protected Button mFemaleBtn;
    @BindView(R.id.et_first_name)
    protected FlexibleEditText mFirstNameEt;
    @BindView(R.id.tv_height)
    protected TextView mHeightTv;
    @BindView(R.id.et_last_name)
    protected EditText mLastNameEt;
    @BindView(R.id.left_button)
    protected ImageView mLeftBtn;
    @BindView(R.id.bt_male)
    protected Button mMaleBtn;
    @BindView(R.id.bt_other)
    protected Button mOtherBtn;
    @BindView(R.id.iv_profile_pic)
    protected ImageView mProfilePicIv;
    @BindView(com.skagen.connected.R.id.title)
    protected TextView mTitleTv;
    @BindView(R.id.tv_weight)
    protected TextView mWeightTv;
    /**
     * Set only by setPresenter; the handlers and onResume dereference it with no null check, so it
     * must be set before the first resume or user action.
     */
    private EditProfileContract.EditProfileView presenter;
    @BindView(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy; the binding throws
     * if unbind is called a second time.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        MFLogger.d(TAG, "onCreateView - R.layout.setting_profile_fragment");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = layoutInflater.inflate(R.layout.setting_profile_fragment, container, false);
        // Binding has to happen here, before onViewCreated writes to mTitleTv and mLeftBtn.
        this.unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            this.isFromSetting = getArguments().getBoolean("IS_FROM_SETTING", false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MFLogger.d(TAG, "onViewCreated");
        this.mTitleTv.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_my_profile));
        // Back arrow when opened from settings, close icon otherwise; onClickBackButton finishes
        // the activity either way.
        this.mLeftBtn.setImageResource(this.isFromSetting ? R.drawable.ic_back_actionbar : R.drawable.ic_close_actionbar);
    }

    @Override
    public void onResume() {
        super.onResume();
        MFLogger.d(TAG, "onResume");
        // Called on every resume, not only the first, so the presenter can refresh the fields each
        // time the screen comes back to the front.
        this.presenter.start();
        // The Handler uses the calling thread's looper, so the keyboard is hidden 100 ms after
        // resume instead of immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardHelper.hideKeyboard(SettingProfileFragment.this.mFirstNameEt, SettingProfileFragment.this.getActivity());
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MFLogger.d(TAG, "onDestroy");
        this.unbinder.unbind();
    }

    /**
     * On API 23 and above the color is resolved against the activity's theme with
     * Resources.getColor(id, theme); below that ContextCompat.getColor is used. Both paths need
     * the fragment to be attached.
     */
    private int getThemeColor(int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return getActivity().getResources().getColor(id, getActivity().getTheme());
        }
        return ContextCompat.getColor(getContext(), id);
    }

    @Override
    public void buildProfilePicture(String urlProfilePicture) {
        MFLogger.d(TAG, "buildProfilePicture - urlProfilePicture: " + urlProfilePicture);
        // A null or empty URL falls back to an initials avatar drawn into the same ImageView;
        // otherwise the picture is loaded from the URL.
        if (TextUtils.isEmpty(urlProfilePicture)) {
            ImageHelper.buildInitialsPicture(getActivity(), SpanFormatter.getCurrentUserInitials(), R.color.setting_picture_name_color, R.dimen.text_size_picture_name_default, R.string.settings_picture_font_name, R.dimen.setting_profile_picture_size_default, R.color.setting_picture_name_color_background, this.mProfilePicIv);
        } else {
            ImageHelper.loadProfilePicture(getActivity(), urlProfilePicture, this.mProfilePicIv);
        }
    }

    @Override
    public void setPresenter(EditProfileContract.EditProfileView presenter) {
        MFLogger.d(TAG, "setPresenter");
        this.presenter = presenter;
    }

    @OnClick({R.id.rl_profile_pic})
    public void onProfilePictureClick() {
        MFLogger.d(TAG, "onProfilePictureClick");
        this.presenter.onProfilePictureClick();
    }

    @OnClick({R.id.rl_change_password})
    public void onChangePasswordLayoutClick() {
        MFLogger.d(TAG, "onChangePasswordLayoutClick");
        // Goes straight to the password screen without involving the presenter.
        SettingChangePasswordActivity.start(getActivity());
    }

    @OnClick({R.id.rl_height})
    public void onChangeHeightClick() {
        MFLogger.d(TAG, "onChangeHeightClick");
        this.presenter.onChangeHeightClick();
    }

    @OnClick({R.id.rl_weight})
    public void onChangeWeightClick() {
        MFLogger.d(TAG, "onChangeWeightClick");
        // Request code 1002 pairs with the onActivityResult branch that refreshes mWeightTv when
        // this activity returns RESULT_OK.
        FitnessOnboarding2Activity.startForResult(getActivity(), 1002);
    }

    @OnClick({R.id.bt_male})
    public void onMaleButtonClick() {
        MFLogger.d(TAG, "onMaleButtonClick");
        // The button only reports the choice; the highlight changes when the presenter calls
        // showGender back.
        this.presenter.setGender(MFUser.Gender.MALE);
    }

    @OnClick({R.id.bt_female})
    public void onFemaleButtonClick() {
        MFLogger.d(TAG, "onFemaleButtonClick");
        this.presenter.setGender(MFUser.Gender.FEMALE);
    }

    @OnClick({R.id.bt_other})
    public void onOtherButtonClick() {
        MFLogger.d(TAG, "onOtherButtonClick");
        this.presenter.setGender(MFUser.Gender.OTHER);
    }

    @OnClick({R.id.tv_delete_account})
    public void onDeleteAccountClick() {
        MFLogger.d(TAG, "onDeleteAccountClick");
        // The "ACCOUNT_DELETE" tag must match the case in onDialogFragmentResult. Both buttons
        // report back there, but only btn_yes leads to deletion.
        new DialogFragmentHelper.Builder(R.layout.delete_account_dialog_fragment).addClickableView(R.id.btn_not_now).addClickableView(R.id.btn_yes).show(getChildFragmentManager(), "ACCOUNT_DELETE");
    }

    @OnFocusChange({R.id.et_first_name})
    public void onFirstNameFocusChange(boolean hasFocus) {
        // The name reaches the presenter only when the field loses focus, not on each keystroke.
        if (!hasFocus) {
            MFLogger.d(TAG, "onFirstNameFocusChange false");
            this.presenter.setFirstName(this.mFirstNameEt.getText().toString());
        }
    }

    @OnFocusChange({R.id.et_last_name})
    public void onLastNameFocusChange(boolean hasFocus) {
        if (!hasFocus) {
            MFLogger.d(TAG, "onLastNameFocusChange false");
            this.presenter.setLastName(this.mLastNameEt.getText().toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        // Any request code other than 23 is ignored. For 23, the picker opens only if both
        // permissions are held after the prompt; if either is missing, nothing more happens.
        if (requestCode != 23) {
            return;
        }
        // Picking a profile picture needs camera and storage access
        String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            pickProfilePicture();
        }
    }

    @Override
    public void pickProfilePicture() {
        // Request code 2345 pairs with the onActivityResult branch that loads the picked image
        // into mProfilePicIv.
        startActivityForResult(ImageHelper.createPickImageIntent(getActivity()), 2345);
    }

    @Override
    public void showFirstName(String firstName) {
        MFLogger.d(TAG, "showFirstName - firstName: " + firstName);
        this.mFirstNameEt.setText(firstName);
    }

    @Override
    public void showLastName(String lastName) {
        MFLogger.d(TAG, "showLastName - lastName: " + lastName);
        this.mLastNameEt.setText(lastName);
    }

    @Override
    public void showGender(MFUser.Gender gender) {
        MFLogger.d(TAG, "showGender - gender: " + gender);
        // gender must not be null, because a switch on a null enum throws NullPointerException.
        // Each case sets all three buttons, so the result never depends on the previous highlight.
        // For example, FEMALE gives only mFemaleBtn the selected color and bg_button_sex_press.
        // RATHER_NOT_SAY leaves all three unselected.
        switch (gender) {
            case MALE:
                this.mMaleBtn.setTextColor(getThemeColor(R.color.setting_color_text_sex_selected));
                this.mFemaleBtn.setTextColor(getThemeColor(R.color.setting_color_text_sex_unselect));
                this.mOtherBtn.setTextColor(getThemeColor(R.color.setting_color_text_sex_unselect));
                this.mMaleBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_sex_press));
                this.mFemaleBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_sex));
                this.mOtherBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_sex));
                break;
            case FEMALE:
                this.mMaleBtn.setTextColor(getThemeColor(R.color.setting_color_text_sex_unselect));
                this.mFemaleBtn.setTextColor(getThemeColor(R.color.setting_color_text_sex_selected));
                this.mOtherBtn.setTextColor(getThemeColor(R.color.setting_color_text_sex_unselect));
                this.mMaleBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_sex));
                this.mFemaleBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_sex_press));
                this.mOtherBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_sex));
                break;
            case OTHER:
                this.mMaleBtn.setTextColor(getThemeColor(R.color.setting_color_text_sex_unselect));
                this.mFemaleBtn.setTextColor(getThemeColor(R.color.setting_color_text_sex_unselect));
                this.mOtherBtn.setTextColor(getThemeColor(R.color.setting_color_text_sex_selected));
                this.mMaleBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_sex));
                this.mFemaleBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_sex));
                this.mOtherBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_sex_press));
                break;
            case RATHER_NOT_SAY:
                this.mMaleBtn.setTextColor(getThemeColor(R.color.setting_color_text_sex_unselect));
                this.mFemaleBtn.setTextColor(getThemeColor(R.color.setting_color_text_sex_unselect));
                this.mOtherBtn.setTextColor(getThemeColor(R.color.setting_color_text_sex_unselect));
                this.mMaleBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_sex));
                this.mFemaleBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_sex));
                this.mOtherBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_sex));
                break;
            default:
                break;
        }
    }

    @Override
    public void showHeight(String heightText) {
        MFLogger.d(TAG, "showHeight - heightStr: " + heightText);
        this.mHeightTv.setText(heightText);
    }

    @Override
    public void showWeight(String weightText) {
        MFLogger.d(TAG, "showWeight - weightStr: " + weightText);
        this.mWeightTv.setText(weightText);
    }

    @Override
    public void showBirthday(String birthday) {
        MFLogger.d(TAG, "showBirthday - birthday: " + birthday);
        this.mBirthdayTv.setText(birthday);
    }

    @Override
    public void showEmail(String email) {
        MFLogger.d(TAG, "showEmail - email: " + email);
        // Null or empty removes the whole email row (8 is View.GONE); otherwise only the text is
        // set and the row's visibility is left as it is.
        if (TextUtils.isEmpty(email)) {
            this.mEmailRl.setVisibility(8);
        } else {
            this.mEmailTv.setText(email);
        }
    }

    @Override
    public void showErrorDialog(int errorCode) {
        MFLogger.d(TAG, "showErrorDialog - errorCode: " + errorCode);
        // 404 shows no dialog, 503 and 504 show the server error, 601 shows the connection error
        // and any other code shows the general error; for example, 500 gives the general error.
        if (errorCode != 404) {
            if (errorCode == 503 || errorCode == 504) {
                ErrorDialogHelper.showServerError(this);
                return;
            }
            switch (errorCode) {
                case 601:
                    ErrorDialogHelper.showConnectionError(this);
                    return;
                default:
                    ErrorDialogHelper.showGeneralError(this);
                    return;
            }
        }
    }

    @Override
    public void onDialogFragmentResult(String tag, int clickedViewId, Intent intent) {
        // Both height pickers use the "PROFILE_SETTING_HEIGHT" tag, so one case handles metric and
        // imperial results.
        switch (tag) {
            case "PROFILE_SETTING_HEIGHT":
                // Only the Save button (right_button) applies a value; Cancel changes nothing.
                if (clickedViewId == R.id.right_button) {
                    // The result map is keyed by picker view ID, and the intent must carry it with
                    // an entry for number_picker_one.
                    HashMap hashMap = (HashMap) intent.getSerializableExtra("EXTRA_NUMBER_PICKER_RESULTS");
                    int major = (Integer) hashMap.get(R.id.number_picker_one);
                    // The metric dialog has no second picker, so minor defaults to 0. Metric 175
                    // becomes setHeight(175, 0), and imperial 5 ft 9 in becomes setHeight(5, 9).
                    int minor = hashMap.containsKey(R.id.number_picker_two) ? (Integer) hashMap.get(R.id.number_picker_two) : 0;
                    MFLogger.d(TAG, "onDialogFragmentResult PROFILE_SETTING_HEIGHT - R.id.right_button - value1: " + major + " - value2: " + minor);
                    this.presenter.setHeight(major, minor);
                }
                break;
            case "ACCOUNT_DELETE":
                if (clickedViewId == R.id.btn_yes) {
                    MFLogger.d(TAG, "onDialogFragmentResult ACCOUNT_DELETE - R.id.btn_yes");
                    this.presenter.deleteAccount();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void openWelcomeScreen() {
        WelcomeScreenActivity.start(getActivity());
    }

    @Override
    public void showImperialHeightPicker(int feet, int inches) {
        // Feet range from 1 to 8 and inches from 0 to 11, preselected to the given values, and
        // each picker gets its own HeightFormatter. Save returns (feet, inches) under
        // "PROFILE_SETTING_HEIGHT".
        new DialogFragmentHelper.Builder(R.layout.setting_profile_height_imperial_dialog_fragment).addClickableView(R.id.left_button).addClickableView(R.id.right_button).setText(R.id.left_button, Localization.getLocalizedString(getActivity(), R.string.cancel)).setText(R.id.right_button, Localization.getLocalizedString(getActivity(), R.string.save)).setText(com.skagen.connected.R.id.title, Localization.getLocalizedString(getActivity(), R.string.set_your_height)).setText(R.id.unit, Localization.getLocalizedString(getActivity(), R.string.feet)).setNumberPicker(R.id.number_picker_one, 1, 8, feet, new HeightFormatter(0)).setNumberPicker(R.id.number_picker_two, 0, 11, inches, new HeightFormatter(1)).show(getChildFragmentManager(), "PROFILE_SETTING_HEIGHT");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; cancelled results change nothing.
        if (resultCode == -1) {
            // 1001 puts the user's height in centimeters into mHeightTv and 1002 puts the weight
            // in grams into mWeightTv, both as bare numbers. 2345 loads the picked image, and
            // other codes are ignored.
            if (requestCode != 1001) {
                if (requestCode == 1002) {
                    this.mWeightTv.setText(String.valueOf(this.presenter.getUser().getWeightInGrams()));
                } else if (requestCode == 2345) {
                    Uri uri = ImageHelper.getImageUri(intent, getActivity());
                    // getDimension returns pixels as a float, truncated here and used for both
                    // width and height, so the image is loaded square.
                    int dimension = (int) getActivity().getResources().getDimension(R.dimen.setting_header_profile_picture_size);
                    // The host activity must be a BaseActivity, or this cast throws
                    // ClassCastException.
                    ImageHelper.loadImage((BaseActivity) getActivity(), this.mProfilePicIv, uri, dimension, dimension);
                }
            } else {
                this.mHeightTv.setText(String.valueOf(this.presenter.getUser().getHeightInCentimeters()));
            }
        }
    }

    @Override
    public void showMetricHeightPicker(int centimeters) {
        // One picker from 1 to 300 cm with no formatter; with no second picker,
        // onDialogFragmentResult passes 0 as the minor value.
        new DialogFragmentHelper.Builder(R.layout.setting_profile_height_metric_dialog_fragment).addClickableView(R.id.left_button).addClickableView(R.id.right_button).setText(R.id.left_button, Localization.getLocalizedString(getActivity(), R.string.cancel)).setText(R.id.right_button, Localization.getLocalizedString(getActivity(), R.string.save)).setText(com.skagen.connected.R.id.title, Localization.getLocalizedString(getActivity(), R.string.set_your_height)).setText(R.id.unit, Localization.getLocalizedString(getActivity(), R.string.centimeter)).setNumberPicker(R.id.number_picker_one, 1, 300, centimeters, null).show(getChildFragmentManager(), "PROFILE_SETTING_HEIGHT");
    }

    @Override
    public void showChangePassword(boolean show) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.rlChangePassword.setVisibility(show ? 0 : 8);
    }

    @OnClick({R.id.left_button})
    public void onClickBackButton() {
        // Ends the whole host activity instead of popping only this fragment.
        getActivity().finish();
    }
}
