/*
 * Collects a signed-in user's first and last name, birthday, gender and policy consent during
 * onboarding, then sends them to the profile service before moving to the email-progress screen.
 * onCreate restores the birthday, inflates the layout, binds the views and only then loads the
 * current user into them, so bindViews must run before loadUserInfo. Every edit, gender tap, date
 * pick or policy toggle re-runs updateContinueState, which enables Continue only when all required
 * inputs pass. The shared state is the MFUser taken from MFProfile and birthdayCalendar, which
 * fillUserData copies into the user just before the update call.
 */
package com.portfolio.platform.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.solrerio.Analytics;
import com.solrerio.ApiUrlUtils;
import com.solrerio.BaseActivity;
import com.solrerio.DateHelper;
import com.solrerio.Localization;
import com.solrerio.NumberPickerDialog;
import com.solrerio.RtlMirrorHelper;
import com.solrerio.ServerUrls;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.skagen.connected.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * Also acts as the click listener for the gender buttons, the birthday field and Continue, and as
 * the editor-action listener for the name and birthday fields.
 */
public class BaseSetupUserInfoActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private static final String TAG = BaseSetupUserInfoActivity.class.getSimpleName();

    protected EditText etFirstName;
    protected EditText etLastName;
    protected EditText etBirthday;
    protected EditText etEmail;
    protected Button btnMale;
    protected Button btnFemale;
    protected Button btnOther;
    protected Button btnContinue;

    protected TextView tvFirstNameError;
    protected TextView tvLastNameError;
    protected TextView tvBirthdayError;
    protected TextView tvGenderError;
    protected CheckBox cbPolily;
    protected CheckBox cbDataSync;
    protected TextView tvPolicy;

    /**
     * The profile being edited; gender taps write into it straight away, while names, birthday,
     * units and default body values are copied in only by fillUserData.
     */
    protected MFUser user;
    /**
     * The one source of the chosen birthday for age checks and the upload; it starts at the
     * current time until a date is picked or restored, and the birthday text field only shows a
     * formatted copy of it.
     */
    protected final Calendar birthdayCalendar = Calendar.getInstance();
    /**
     * Locale.US keeps the uploaded birthday in ASCII digits whatever the device language, e.g. 5
     * March 1990 becomes "1990-03-05".
     */
    private final SimpleDateFormat birthdayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the picked birthday saved by either onSaveInstanceState overload under the same
        // key, so a rotation keeps the age check working.
        if (savedInstanceState != null) {
            birthdayCalendar.setTimeInMillis(savedInstanceState.getLong("KEY_BIRTH_DAY_IN_MILLISECONDS"));
        }
        setContentView(R.layout.activity_setup_user_info);
        bindViews();
        loadUserInfo();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both save overloads write the same key, so the restore in onCreate works whichever one
        // the system calls.
        outState.putLong("KEY_BIRTH_DAY_IN_MILLISECONDS", birthdayCalendar.getTimeInMillis());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        savedInstanceState.putLong("KEY_BIRTH_DAY_IN_MILLISECONDS", birthdayCalendar.getTimeInMillis());
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }

    @Override
    protected void setupComponent() {
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onResume() {
        super.onResume();
        // The policy text and the Continue state are rebuilt on every resume, not only at
        // creation.
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_setup_user_info));
        tvPolicy.setText(Html.fromHtml(getPolicyText()));
        updateContinueState();
    }

    protected void bindViews() {
        etFirstName = (EditText) findViewById(R.id.et_first_name);
        etLastName = (EditText) findViewById(R.id.et_last_name);
        // setFilters replaces any filters declared in the layout, so names are capped at 63
        // characters here.
        etFirstName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});
        etLastName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});
        etEmail = (EditText) findViewById(R.id.et_email);
        etBirthday = (EditText) findViewById(R.id.et_birthday);
        etFirstName.setOnEditorActionListener(this);
        etLastName.setOnEditorActionListener(this);
        etBirthday.setOnEditorActionListener(this);
        // The birthday field opens the date picker on click instead of relying on typed text.
        etBirthday.setOnClickListener(this);

        tvFirstNameError = (TextView) findViewById(R.id.tv_first_name_error);
        tvLastNameError = (TextView) findViewById(R.id.tv_last_name_error);
        tvBirthdayError = (TextView) findViewById(R.id.tv_birthday_error);
        tvGenderError = (TextView) findViewById(R.id.tv_gender_error);
        cbPolily = (CheckBox) findViewById(R.id.cb_policy);
        cbDataSync = (CheckBox) findViewById(R.id.cb_data_sync);
        tvPolicy = (TextView) findViewById(R.id.tv_policy);

        btnMale = (Button) findViewById(R.id.bt_male);
        btnMale.setOnClickListener(this);
        btnFemale = (Button) findViewById(R.id.bt_female);
        btnFemale.setOnClickListener(this);
        btnOther = (Button) findViewById(R.id.bt_other);
        btnOther.setOnClickListener(this);
        btnContinue = (Button) findViewById(R.id.bt_continue);
        btnContinue.setOnClickListener(this);
        RtlMirrorHelper.alignEditTextRtl(etFirstName, BaseSetupUserInfoActivity.this);
        RtlMirrorHelper.alignEditTextRtl(etLastName, BaseSetupUserInfoActivity.this);
        RtlMirrorHelper.alignEditTextRtl(etEmail, BaseSetupUserInfoActivity.this);
        RtlMirrorHelper.alignEditTextRtl(etBirthday, BaseSetupUserInfoActivity.this);
    }

    /**
     * Left empty so the back key cannot leave this setup step.
     */
    @Override
    public void onBackPressed() {
    }

    protected void loadUserInfo() {
        user = MFProfile.getInstance().getCurrentUser();
        // Without a signed-in user there is nothing to edit, so the screen closes itself.
        if (user == null) {
            finish();
        } else {
            etFirstName.setText(user.getFirstName());
            etLastName.setText(user.getLastName());

            // An account without an email hides the field; the email is shown but never written
            // back to the user.
            if (TextUtils.isEmpty(user.getEmail())) {
                etEmail.setVisibility(View.GONE);
            } else {
                etEmail.setText(user.getEmail());
            }
            // Highlights the button matching the stored gender; any other value, such as
            // RATHER_NOT_SAY, leaves every button unhighlighted and keeps Continue disabled.
            if (user.getGender() == MFUser.Gender.MALE) {
                selectGender(0);
                user.setGender(MFUser.Gender.MALE);
            } else if (user.getGender() == MFUser.Gender.FEMALE) {
                selectGender(1);
                user.setGender(MFUser.Gender.FEMALE);
            } else if (user.getGender() == MFUser.Gender.OTHER) {
                selectGender(2);
                user.setGender(MFUser.Gender.OTHER);
            }
            // LinkMovementMethod makes the anchors produced by getPolicyText clickable.
            tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
            tvPolicy.setText(Html.fromHtml(getPolicyText()));
            cbPolily.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateContinueState();
                }
            });
            // The box is checked before its listener is attached, so this initial state sends no
            // analytics change; only later user toggles do.
            cbDataSync.setChecked(true);
            cbDataSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Analytics.getInstance(getApplicationContext()).setDataSyncEnabled(isChecked);
                }
            });
            updateContinueState();
        }
    }

    private String getPolicyText() {
        // Builds locale-specific terms and privacy URLs and swaps them for the placeholder strings
        // inside the localized policy text, which callers then parse as HTML.
        String termUrl = String.format(Locale.US, ServerUrls.TERMS_URL_FORMAT, ApiUrlUtils.getLocaleCode(this), "");
        String privacyUrl = String.format(Locale.US, ServerUrls.PRIVACY_URL_FORMAT, ApiUrlUtils.getLocaleCode(this), "");
        String termReplacement = PortfolioApp.getInstance().getString(R.string.term_of_use_url_placeholder);
        String privacyReplacement = PortfolioApp.getInstance().getString(R.string.privacy_policy_url_placeholder);
        return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.policy).toString()
                .replace(termReplacement, termUrl)
                .replace(privacyReplacement, privacyUrl);
    }

    /**
     * Continue stays disabled if any one condition fails: a blank first name, last name or
     * birthday text, gender RATHER_NOT_SAY, an age below 14 or an unchecked policy box. For
     * example, with both names filled, FEMALE chosen, the policy checked and a birthday giving age
     * 13, the button stays off.
     */
    protected void updateContinueState() {
        if (TextUtils.isEmpty(etFirstName.getText().toString().trim()) || TextUtils.isEmpty(etLastName.getText().toString().trim()) ||
                TextUtils.isEmpty(etBirthday.getText().toString().trim()) || user.getGender() == MFUser.Gender.RATHER_NOT_SAY || getAge(birthdayCalendar) < 14 || !cbPolily.isChecked()) {
            setContinueEnabled(false);
        } else {
            setContinueEnabled(true);
        }
    }

    /**
     * Besides enabling or disabling the button, dims it to half opacity when disabled.
     */
    protected void setContinueEnabled(final Boolean isEnable) {
        if (isEnable) {
            btnContinue.setEnabled(true);
            btnContinue.setAlpha(1.0f);
        } else {
            btnContinue.setEnabled(false);
            btnContinue.setAlpha(.5f);
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, so an error further down keeps
     * whatever visibility it had before. Gender and policy consent are not checked here; they are
     * enforced only through the Continue button state.
     */
    protected boolean validateInputs() {
        boolean isValid = false;
        if (etFirstName.getText().toString().trim().length() == 0) {
            tvFirstNameError.setVisibility(View.VISIBLE);
        } else {
            tvFirstNameError.setVisibility(View.GONE);
            if (etLastName.getText().toString().trim().length() == 0) {
                tvLastNameError.setVisibility(View.VISIBLE);
            } else {
                tvLastNameError.setVisibility(View.GONE);
                if (etBirthday.getText().toString().trim().length() == 0) {
                    tvBirthdayError.setVisibility(View.VISIBLE);
                } else if (getAge(birthdayCalendar) < 14) {
                    tvBirthdayError.setVisibility(View.VISIBLE);
                } else {
                    tvBirthdayError.setVisibility(View.GONE);
                    updateContinueState();
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    /**
     * Delegates to DateHelper.getAgeInYears with the calendar's current instant; both validation
     * paths compare its result against 14.
     */
    public int getAge(Calendar birthday) {
        return DateHelper.getAgeInYears(birthday.getTime());
    }

    @SuppressWarnings("deprecation")
    protected void selectGender(int gender) {
        switch (gender) {
            case 0: //male
                btnMale.setBackgroundColor(getResources().getColor(R.color.deactive));
                btnFemale.setBackgroundColor(getResources().getColor(R.color.white));
                btnOther.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 1: //female
                btnMale.setBackgroundColor(getResources().getColor(R.color.white));
                btnFemale.setBackgroundColor(getResources().getColor(R.color.deactive));
                btnOther.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 2: //other
                btnMale.setBackgroundColor(getResources().getColor(R.color.white));
                btnFemale.setBackgroundColor(getResources().getColor(R.color.white));
                btnOther.setBackgroundColor(getResources().getColor(R.color.deactive));
            // Case 2 runs on into default, which only breaks.
            default:
                break;
        }
    }

    protected void fillUserData() {
        // Default height and weight; units follow the device's country
        int height = 170;
        int weight = 68039;
        user.setHeightInCentimeters(height);
        user.setWeightInGrams(weight);
        final Locale locale = Locale.getDefault();
        boolean bImperial = false;
        try {
            // Only the USA and MMR ISO3 country codes select imperial units; everything else is
            // metric.
            if (locale.getISO3Country().equalsIgnoreCase("usa") || locale.getISO3Country().equalsIgnoreCase("mmr")) {
                bImperial = true;
            }
        } catch (Exception e) {
            MFLogger.d(TAG, "Inside " + TAG + ".updateUser - exception = " + e);
        }
        if (bImperial) {
            user.setUserUnitsHeight(MFUser.Unit.IMPERIAL);
            user.setUserUnitsWeight(MFUser.Unit.IMPERIAL);
            user.setUserUnitsDistance(MFUser.Unit.IMPERIAL);
        } else {
            user.setUserUnitsHeight(MFUser.Unit.METRIC);
            user.setUserUnitsWeight(MFUser.Unit.METRIC);
            user.setUserUnitsDistance(MFUser.Unit.METRIC);
        }
        user.setFirstName(etFirstName.getText().toString());
        user.setLastName(etLastName.getText().toString());
        // Uploads the calendar value, not the localized text shown in the birthday field.
        String birthday = birthdayFormat.format(birthdayCalendar.getTime());
        user.setBirthday(birthday);
        user.setFitnessOnboarding(false);
    }

    protected void goToEmailMyProgress() {
        // Finishing right after the start removes this screen from the back stack.
        EmailMyProgressActivity.start(this);
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the editor action while input is invalid, keeping the user on
        // the field; valid input returns false so the default action proceeds.
        return !validateInputs();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_continue:
                // The network check comes first, so an offline tap opens the network error screen
                // without validating or changing the user.
                if (!isNetworkAvailable()) {
                    ErrorOnboardingActivity.startErrorActivity(BaseSetupUserInfoActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                    return;
                }
                if (validateInputs()) {
                    fillUserData();
                    // fillUserData must run first so the update sends the names, birthday and
                    // default values; success moves on, failure opens an error screen.
                    MFProfile.getInstance().updateCurrentUserInSignUp(user, new MFProfile.Callback() {
                        @Override
                        public void onSuccess() {
                            hideLoading();
                            goToEmailMyProgress();
                        }

                        @Override
                        public void onFail(MFResponse response, int httpCode) {
                            hideLoading();
                            switch (httpCode) {
                                // Both 503 and 504 are shown as server maintenance; every other
                                // failure code gets the general error.
                                case 503:
                                case 504:
                                    ErrorOnboardingActivity.startErrorActivity(BaseSetupUserInfoActivity.this, ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                                    break;
                                default:
                                    ErrorOnboardingActivity.startErrorActivity(BaseSetupUserInfoActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL);
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.bt_male:
                selectGender(0);
                user.setGender(MFUser.Gender.MALE);
                updateContinueState();
                break;
            case R.id.bt_female:
                selectGender(1);
                user.setGender(MFUser.Gender.FEMALE);
                updateContinueState();
                break;
            case R.id.bt_other:
                selectGender(2);
                user.setGender(MFUser.Gender.OTHER);
                updateContinueState();
                break;
            case R.id.et_birthday:
                // Calendar months are zero-based, so the picker gets MONTH + 1: a March birthday,
                // stored as 2, shows as 3.
                NumberPickerDialog dialog = NumberPickerDialog.newDatePicker(this,
                        birthdayCalendar.get(Calendar.MONTH) + 1,
                        birthdayCalendar.get(Calendar.DAY_OF_MONTH),
                        birthdayCalendar.get(Calendar.YEAR),
                        new NumberPickerDialog.OnPickListener() {
                            @Override
                            public void onPicked(Map<String, Object> data) {
                                // The picker returns its values in a map under "month", "day" and
                                // "year"; the month is shifted back by one before it is stored.
                                int month = (Integer) data.get("month");
                                int day = (Integer) data.get("day");
                                int year = (Integer) data.get("year");

                                birthdayCalendar.set(Calendar.YEAR, year);
                                birthdayCalendar.set(Calendar.MONTH, month - 1);
                                birthdayCalendar.set(Calendar.DAY_OF_MONTH, day);

                                // The field shows the date in the device's own date format, while
                                // the upload uses birthdayFormat.
                                final String birthdayString = DateFormat.getDateFormat(BaseSetupUserInfoActivity.this)
                                        .format(birthdayCalendar.getTime());
                                etBirthday.setText(birthdayString);

                                // Refreshes the button and then the error labels, so an under-14
                                // date immediately shows the birthday error.
                                updateContinueState();
                                validateInputs();
                            }
                        });
                // Only the KATESPADE brand gets custom save and cancel colors on the picker.
                if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.KATESPADE) {
                    dialog.setSaveBackgroundResId(R.color.background_color_save_button);
                    dialog.setCancelBackgroundResId(R.color.background_color_cancel_button);
                }
                dialog.show();
                break;
        }
    }
}
