/*
 * Edits the signed-in user's profile: names, email display, height, weight, birthday, gender and
 * picture. onCreate loads the current user from MFProfile, binds the views and fills them, and
 * onResume refreshes the unit-formatted height and weight and the action bar. Taps on rows open
 * other screens for a result or open a date picker, and gender taps write straight to the user
 * object. Names and birthday are copied to the user only in validateAndSave, which checks age and
 * names and then starts UserInfoService; it runs on back press and on the action bar home button.
 */
package com.solrerio;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ConfirmDeleteAccountActivity;
import com.portfolio.platform.activity.FitnessOnboarding2Activity;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;
import com.portfolio.platform.activity.setting.SettingChangePasswordActivity;
import com.portfolio.platform.service.UserInfoService;
import com.skagen.connected.R;

import java.util.Calendar;
import java.util.Map;

public class ProfileSettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ProfileSettingActivity.class.getSimpleName();
    protected Calendar calendar;
    protected TextView birthdayErrorText;
    protected TextView birthdayText;
    protected TextView emailText;
    protected Button femaleButton;
    protected EditText firstNameEdit;
    protected TextView heightText;
    /**
     * Read from IS_FROM_SETTING on each resume: true shows a back icon, false shows a close icon.
     */
    protected Boolean isFromSetting = Boolean.valueOf(false);
    protected Button maleButton;
    protected Button otherButton;
    protected ImageView profilePictureView;
    /**
     * Set in onCreate after initViews and before populateViews; updateGenderButtons and
     * updateUnitTexts read it.
     */
    protected Resources resources;
    /**
     * The current user from MFProfile; gender taps and validateAndSave write into this object.
     */
    protected MFUser user;
    protected TextView weightText;
    protected EditText etLastName;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_my_profile));
        setContentView(R.layout.activity_setting_profile);
        setStatusBarColor(getResources().getColor(R.color.color_status_setting));
        // The user is fetched before initViews, which uses it to decide whether to hide the
        // change-password row.
        this.user = MFProfile.getInstance().getCurrentUser();
        initViews();
        // This must come before populateViews, because its updateGenderButtons call reads
        // this.resources.
        this.resources = getResources();
        populateViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance(this).logEvent("Settings_Profile");
        // This also runs after returning from the height or weight screen, because
        // onActivityResult is delivered before onResume, so the formatted values replace the raw
        // numbers written there.
        updateUnitTexts();
        this.isFromSetting = Boolean.valueOf(getIntent().getBooleanExtra("IS_FROM_SETTING", false));
        int actionBarIcon = getActionBarIcon();
        setupActionBar(true, this.resources.getColor(R.color.actionbar_color_background), this.resources.getColor(R.color.actionbar_color_title), -1, actionBarIcon);
    }

    protected int getActionBarIcon() {
        return this.isFromSetting.booleanValue() ? R.drawable.ic_back_actionbar : R.drawable.ic_close_actionbar;
    }

    protected void initViews() {
        this.profilePictureView = (ImageView) findViewById(R.id.iv_profile_pic);
        this.firstNameEdit = (EditText) findViewById(R.id.et_first_name);
        this.etLastName = (EditText) findViewById(R.id.et_last_name);
        this.emailText = (TextView) findViewById(R.id.tv_email);
        this.heightText = (TextView) findViewById(R.id.tv_height);
        this.weightText = (TextView) findViewById(R.id.tv_weight);
        this.birthdayText = (TextView) findViewById(R.id.tv_birthday);
        this.birthdayErrorText = (TextView) findViewById(R.id.tv_birthday_error);
        this.maleButton = (Button) findViewById(R.id.bt_male);
        this.femaleButton = (Button) findViewById(R.id.bt_female);
        this.otherButton = (Button) findViewById(R.id.bt_other);
        // Caps each name at 63 characters as it is typed.
        this.firstNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});
        this.etLastName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});
        // The change-password row is hidden only when the user exists and has a non-null auth type
        // whose isSSO() is true; its click listener is still attached below.
        if (this.user != null && !(this.user.getAuthType() == null || !this.user.getAuthType().isSSO())) {
            findViewById(R.id.rl_change_password).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_delete_account).setOnClickListener(this);
        findViewById(R.id.rl_profile_pic).setOnClickListener(this);
        findViewById(R.id.rl_change_password).setOnClickListener(this);
        findViewById(R.id.rl_height).setOnClickListener(this);
        findViewById(R.id.rl_weight).setOnClickListener(this);
        findViewById(R.id.rl_birthday).setOnClickListener(this);
        this.maleButton.setOnClickListener(this);
        this.femaleButton.setOnClickListener(this);
        this.otherButton.setOnClickListener(this);
    }

    protected void populateViews() {
        // Without a current user the screen closes before any field is filled.
        if (this.user == null) {
            finish();
            return;
        }
        // The calendar starts at the current time, so with no stored birthday the label and picker
        // show today's date.
        this.calendar = Calendar.getInstance();
        this.firstNameEdit.setText(this.user.getFirstName() == null ? "" : this.user.getFirstName());
        this.etLastName.setText(this.user.getLastName() == null ? "" : this.user.getLastName());
        // An empty or null email hides the whole email row; the null check covers layouts without
        // that row.
        if (TextUtils.isEmpty(this.user.getEmail())) {
            View emailRow = findViewById(R.id.rl_email);
            if (emailRow != null) {
                emailRow.setVisibility(View.GONE);
            }
        } else {
            this.emailText.setText(this.user.getEmail());
        }
        String birthday = this.user.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            this.calendar.setTimeInMillis(DateHelper2.parseDateToMillis(birthday));
        }
        this.birthdayText.setText(DateHelper2.formatDate(this.calendar.getTimeInMillis()));
        updateGenderButtons(this.user.getGender());
        loadProfilePicture();
        // The keyboard is requested for the first-name field 100 ms later rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardHelper.showKeyboard(ProfileSettingActivity.this.firstNameEdit, ProfileSettingActivity.this);
            }
        }, 100);
    }

    private void updateUnitTexts() {
        String height;
        // Imperial height is split into a feet and inches pair and filled into a format string;
        // metric height shows the whole centimeter value followed by the cm label.
        if (this.user.getUserUnitsHeight() == MFUser.Unit.IMPERIAL) {
            Pair feetInches = DistanceUnitConverter.centimetersToFeetInches(this.user.getHeightInCentimeters());
            height = this.resources.getString(R.string.setting_units_height_imperial, new Object[]{feetInches.first, feetInches.second});
        } else {
            height = this.user.getHeightInCentimeters() + " " + this.resources.getString(R.string.cm);
        }
        // Weight is rounded to a whole number with Math.round, so 70.6 shows as 71. In imperial,
        // one gram is added to the stored weight before it is converted to pounds.
        String weight = this.user.getUserUnitsWeight() == MFUser.Unit.IMPERIAL ? Math.round(DistanceUnitConverter.gramsToPounds(this.user.getWeightInGrams() + 1)) + " " + this.resources.getString(R.string.lbs) : Math.round(DistanceUnitConverter.gramsToKilograms(this.user.getWeightInGrams())) + " " + this.resources.getString(R.string.kg);
        this.heightText.setText(height);
        this.weightText.setText(weight);
    }

    /**
     * Gives the selected gender button the selected text and background colors and the other two
     * the unselected ones, and RATHER_NOT_SAY leaves all three unselected. The switch reads
     * this.user's gender, and every caller passes that same value.
     */
    protected void updateGenderButtons(MFUser.Gender gender) {
        switch (this.user.getGender()) {
            case MALE:
                this.maleButton.setTextColor(getResources().getColor(R.color.setting_color_text_sex_selected));
                this.femaleButton.setTextColor(getResources().getColor(R.color.setting_color_text_sex_unselect));
                this.otherButton.setTextColor(getResources().getColor(R.color.setting_color_text_sex_unselect));
                this.maleButton.setBackgroundColor(this.resources.getColor(R.color.setting_color_button_sex_selected));
                this.femaleButton.setBackgroundColor(this.resources.getColor(R.color.setting_color_button_sex_unselect));
                this.otherButton.setBackgroundColor(getResources().getColor(R.color.setting_color_button_sex_unselect));
                return;
            case FEMALE:
                this.maleButton.setTextColor(getResources().getColor(R.color.setting_color_text_sex_unselect));
                this.femaleButton.setTextColor(getResources().getColor(R.color.setting_color_text_sex_selected));
                this.otherButton.setTextColor(getResources().getColor(R.color.setting_color_text_sex_unselect));
                this.maleButton.setBackgroundColor(this.resources.getColor(R.color.setting_color_button_sex_unselect));
                this.femaleButton.setBackgroundColor(this.resources.getColor(R.color.setting_color_button_sex_selected));
                this.otherButton.setBackgroundColor(getResources().getColor(R.color.setting_color_button_sex_unselect));
                return;
            case OTHER:
                this.maleButton.setTextColor(getResources().getColor(R.color.setting_color_text_sex_unselect));
                this.femaleButton.setTextColor(getResources().getColor(R.color.setting_color_text_sex_unselect));
                this.otherButton.setTextColor(getResources().getColor(R.color.setting_color_text_sex_selected));
                this.maleButton.setBackgroundColor(this.resources.getColor(R.color.setting_color_button_sex_unselect));
                this.femaleButton.setBackgroundColor(this.resources.getColor(R.color.setting_color_button_sex_unselect));
                this.otherButton.setBackgroundColor(getResources().getColor(R.color.setting_color_button_sex_selected));
                return;
            case RATHER_NOT_SAY:
                this.maleButton.setTextColor(getResources().getColor(R.color.setting_color_text_sex_unselect));
                this.femaleButton.setTextColor(getResources().getColor(R.color.setting_color_text_sex_unselect));
                this.otherButton.setTextColor(getResources().getColor(R.color.setting_color_text_sex_unselect));
                this.maleButton.setBackgroundColor(this.resources.getColor(R.color.setting_color_button_sex_unselect));
                this.femaleButton.setBackgroundColor(this.resources.getColor(R.color.setting_color_button_sex_unselect));
                this.otherButton.setBackgroundColor(this.resources.getColor(R.color.setting_color_button_sex_unselect));
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_profile_pic:
                // When the permission is still needed, the picker is opened later from
                // onRequestPermissionsResult under request 23.
                if (isPermissionRequired()) {
                    requestRequiredPermission();
                    return;
                } else {
                    // 2345 is matched in onActivityResult, which loads the chosen image into the
                    // header.
                    startActivityForResult(ImageHelper.createPickImageIntent(this), 2345);
                    return;
                }
            case R.id.rl_change_password:
                SettingChangePasswordActivity.start(this);
                return;
            case R.id.rl_height:
                // 1001 is matched in onActivityResult; the height screen's save button answers OK.
                startActivityForResult(new Intent(this, FitnessOnboardingSetHeightActivity.class), 1001);
                return;
            case R.id.rl_birthday:
                // The picker's month is 1-based, Calendar.MONTH 0-based. The date is checked and
                // stored on the user by validateAndSave.
                NumberPickerDialog.newDatePicker(this, this.calendar.get(Calendar.MONTH) + 1,
                        this.calendar.get(Calendar.DAY_OF_MONTH), this.calendar.get(Calendar.YEAR),
                        new NumberPickerDialog.OnPickListener() {
                            @Override
                            public void onPicked(Map<String, Object> data) {
                                // Converts the picker's 1-based month back to Calendar's 0-based
                                // one, so month 3, day 15 sets Calendar.MONTH to 2. Only the
                                // calendar and the label change here.
                                calendar.set((Integer) data.get("year"), (Integer) data.get("month") - 1, (Integer) data.get("day"));
                                birthdayText.setText(DateHelper2.formatDate(calendar.getTimeInMillis()));
                            }
                        }).show();
                return;
            case R.id.rl_weight:
                // 1002 is matched in onActivityResult.
                FitnessOnboarding2Activity.startForResult(this, 1002);
                return;
            case R.id.bt_male:
                // Gender is written to the user at once, outside validateAndSave, and the buttons
                // are recolored from it.
                this.user.setGender(MFUser.Gender.MALE);
                updateGenderButtons(this.user.getGender());
                return;
            case R.id.bt_female:
                this.user.setGender(MFUser.Gender.FEMALE);
                updateGenderButtons(this.user.getGender());
                return;
            case R.id.bt_other:
                this.user.setGender(MFUser.Gender.OTHER);
                updateGenderButtons(this.user.getGender());
                return;
            case R.id.tv_delete_account:
                deleteAccount();
                return;
            default:
                return;
        }
    }

    private void deleteAccount() {
        ConfirmDeleteAccountActivity.start(this);
    }

    /**
     * Public handler that takes a View argument and does the same as tapping tv_delete_account.
     */
    public void onClickDeleteAccount(View view) {
        deleteAccount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; canceled results change nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1001:
                    // Writes the raw centimeter number with no unit; updateUnitTexts rewrites it
                    // when onResume follows.
                    this.heightText.setText(String.valueOf(this.user.getHeightInCentimeters()));
                    return;
                case 1002:
                    // Writes raw grams, which updateUnitTexts likewise replaces in onResume.
                    this.weightText.setText(String.valueOf(this.user.getWeightInGrams()));
                    return;
                case 2345:
                    Uri uri = ImageHelper.getImageUri(intent, this);
                    // The header size dimension, truncated to whole pixels, is used for both the
                    // width and the height of the loaded image.
                    int dimension = (int) this.resources.getDimension(R.dimen.setting_header_profile_picture_size);
                    ImageHelper.loadImage(this, this.profilePictureView, uri, dimension, dimension);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The screen closes whether or not validation passes; only a passing check copies the
        // names and birthday and starts UserInfoService.
        if (validateAndSave()) {
            finish();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home item is gated: if validateAndSave fails, this returns false and the screen
        // stays open with the error shown. Other items and a successful save go to the superclass.
        if (menuItem.getItemId() != android.R.id.home || validateAndSave()) {
            return super.onOptionsItemSelected(menuItem);
        }
        return false;
    }

    private boolean validateAndSave() {
        // The age check comes first: with a non-empty birthday label and a computed age under 14,
        // for example 13, only the age error is shown and nothing is saved.
        if (TextUtils.isEmpty(this.birthdayText.getText().toString()) || getAge(this.calendar) >= 14) {
            String firstName = this.firstNameEdit.getText().toString();
            if (TextUtils.isEmpty(firstName)) {
                // All three errors share the birthday error text view.
                Localization.setLocalizedText(this.birthdayErrorText, R.string.error_missing_first_name);
                this.birthdayErrorText.setVisibility(View.VISIBLE);
            } else {
                // The first name is written to the user before the last name is checked, so a
                // missing last name still leaves the new first name on the user without starting
                // UserInfoService.
                this.user.setFirstName(firstName);
                String lastName = this.etLastName.getText().toString();
                if (TextUtils.isEmpty(lastName)) {
                    Localization.setLocalizedText(this.birthdayErrorText, R.string.error_missing_last_name);
                    this.birthdayErrorText.setVisibility(View.VISIBLE);
                } else {
                    this.user.setLastName(lastName);
                    // The birthday comes from the calendar, which holds the parsed stored date,
                    // the picked date or today.
                    this.user.setBirthday(DateHelper.formatDate(this.calendar.getTime()));
                    this.birthdayErrorText.setVisibility(View.GONE);
                    // The service starts only after every field has been copied to the user.
                    UserInfoService.start(this);
                    return true;
                }
            }
            return false;
        }
        Localization.setLocalizedText(this.birthdayErrorText, R.string.error_age_14);
        this.birthdayErrorText.setVisibility(View.VISIBLE);
        return false;
    }

    public int getAge(Calendar calendar) {
        // Age comes from DateHelper.calculateAge applied to the calendar's date.
        return DateHelper.calculateAge(calendar.getTime());
    }

    protected void loadProfilePicture() {
        // The picture source is chosen in order: the local profile picture path, then for Google
        // sign-ins the google_img_url shared preference, then the user's stored profile picture,
        // and last an initials image. With no current user the view is left as it is.
        String picturePath = ImageHelper.getProfilePicturePath();
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null) {
            if (TextUtils.isEmpty(picturePath) && currentUser.getAuthType() == MFUser.AuthType.GOOGLE) {
                picturePath = DataManager.getInstance().getSharedPrefs().getSharedPreferenceString(this, "google_img_url", "");
            }
            String pictureUrl = picturePath;
            if (TextUtils.isEmpty(pictureUrl)) {
                pictureUrl = currentUser.getProfilePicture();
            }
            if (TextUtils.isEmpty(pictureUrl)) {
                showDefaultPicture();
            } else {
                ImageHelper.loadProfilePicture(this, pictureUrl, this.profilePictureView);
            }
        }
    }

    protected void showDefaultPicture() {
        // Draws the current user's initials into the profile picture view using the settings
        // colors, font and default size.
        ImageHelper.buildInitialsPicture(this, SpanFormatter.getCurrentUserInitials(), R.color.setting_picture_name_color, R.dimen.text_size_picture_name_default, R.string.settings_picture_font_name, R.dimen.setting_profile_picture_size_default, R.color.setting_picture_name_color_background, this.profilePictureView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 23:
                // This re-checks isPermissionRequired instead of reading grantResults; if the
                // permission is still required, nothing happens and the picker is not opened.
                if (!isPermissionRequired()) {
                    startActivityForResult(ImageHelper.createPickImageIntent(this), 2345);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
