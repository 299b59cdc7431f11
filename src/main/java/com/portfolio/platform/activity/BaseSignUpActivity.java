/*
 * Runs the e-mail sign-up form. Each text field is checked when it loses focus, the birthday comes
 * from a date picker, and after each change the subclass updates the create-account button. signUp
 * checks the network and all fields and creates the account; saveProfile then stores names, gender
 * and birthday on the new user. Only when both calls succeed does it open the progress e-mail
 * screen and finish. Every failure goes through onSignUpFailed, which maps the HTTP code to an
 * inline e-mail error or an error screen.
 */
package com.portfolio.platform.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.skagen.connected.R;
import com.solrerio.BaseActivity;
import com.solrerio.Localization;
import com.solrerio.NumberPickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * Sign-up with e-mail: names, e-mail, password, birthday and gender. Each field is checked when
 * it loses focus; "create account" creates the account, stores the profile and goes on to the
 * progress e-mail opt-in.
 */
public abstract class BaseSignUpActivity extends BaseActivity {
    protected ScrollView scrollView;
    protected EditText etFisrtName;
    protected EditText etLastName;
    protected EditText etEmail;
    protected EditText etPassword;
    protected EditText etBirthDay;
    protected TextView tvFirstnameError;
    protected TextView tvLastnameError;
    protected TextView tvEmailError;
    protected TextView tvPasswordError;
    protected TextView tvBirthDayError;
    protected Button genderMale;
    protected Button genderFemale;
    protected Button genderOther;
    protected Button createAccount;
    protected CheckBox cbPolily;
    protected CheckBox cbDataSync;
    protected MFUser.Gender gender;
    /**
     * Field values kept by validateField; signUp and saveProfile use them after validateAll has
     * run.
     */
    protected String firstName;
    protected String lastName;
    protected String email;
    protected String password;
    protected String birthday;
    /**
     * Starts at the current date, so the picker opens on today until a birthday is picked, and it
     * holds the chosen date afterwards.
     */
    protected final Calendar birthdayCalendar = Calendar.getInstance();

    /**
     * Checks one field, shows or clears its error and keeps its value; true when it is valid.
     */
    protected abstract boolean validateField(TextView field);

    public abstract void onGenderClick(View view);

    protected abstract void updateCreateAccountState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        View.OnFocusChangeListener validateOnLeave = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Validation runs only when the user leaves a field, not while typing, so errors
                // appear once the user moves on.
                if (!hasFocus) {
                    validateField((TextView) view);
                    updateCreateAccountState();
                }
            }
        };
        for (EditText field : new EditText[]{etFisrtName, etLastName, etEmail, etPassword}) {
            field.setOnFocusChangeListener(validateOnLeave);
        }
        // Not focusable, so a tap opens the date picker instead of a keyboard, and no focus
        // listener is set on it.
        etBirthDay.setFocusable(false);
        etBirthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickBirthday();
            }
        });
        genderOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGenderClick(view);
            }
        });
        cbPolily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateCreateAccountState();
            }
        });
        createAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signUp();
            }
        });
        updateCreateAccountState();
    }

    private void pickBirthday() {
        // The dialog takes a 1-based month and Calendar a 0-based one: March is Calendar month 2,
        // passed here as 3 and brought back with the minus one below.
        NumberPickerDialog.newDatePicker(this, birthdayCalendar.get(Calendar.MONTH) + 1,
                birthdayCalendar.get(Calendar.DAY_OF_MONTH), birthdayCalendar.get(Calendar.YEAR),
                new NumberPickerDialog.OnPickListener() {
                    @Override
                    public void onPicked(Map<String, Object> data) {
                        // Only year, month and day change; the time of day is left as it was.
                        birthdayCalendar.set((Integer) data.get("year"), (Integer) data.get("month") - 1, (Integer) data.get("day"));
                        // Shown in the device's date format. saveProfile, by contrast, sends
                        // yyyy-MM-dd in Locale.US, so the server gets ASCII digits in a fixed
                        // order.
                        birthday = DateFormat.getDateFormat(BaseSignUpActivity.this).format(birthdayCalendar.getTime());
                        etBirthDay.setText(birthday);
                        validateField(etBirthDay);
                        updateCreateAccountState();
                    }
                }).show();
    }

    /**
     * Whole years from birthday to today.
     */
    public int getAge(Calendar birthday) {
        Calendar today = Calendar.getInstance();
        // The age is the difference in calendar years, less one when today's day of the year is
        // before the birthday's. Born on day 200 and checked on day 150 of a year 24 later gives
        // 24 - 1 = 23.
        int age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < birthday.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    private boolean validateAll() {
        boolean valid = true;
        for (TextView field : new TextView[]{etFisrtName, etLastName, etEmail, etPassword, etBirthDay}) {
            // Uses &= rather than && so every field is validated and shows its error, even after
            // one fails.
            valid &= validateField(field);
        }
        return valid;
    }

    protected void signUp() {
        // The network is checked before validation, so offline the error screen shows without
        // touching the form.
        if (!isNetworkAvailable()) {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            return;
        }
        if (!validateAll()) {
            return;
        }
        // The progress indicator stays up across both server calls; saveProfile or a failure path
        // hides it.
        showProgress();
        MFProfile.getInstance().signUp(this, email, password, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                // onLoggedIn runs as soon as the account exists, before the profile is saved and
                // whatever that save's outcome.
                onLoggedIn();
                saveProfile();
            }

            @Override
            public void onFail(MFResponse response, int httpCode) {
                hideProgress();
                onSignUpFailed(httpCode);
            }
        });
    }

    private void saveProfile() {
        MFUser user = MFUser.getCurrentUser(this);
        if (user == null) {
            hideProgress();
            // Code 0 falls to the default branch and shows the general error screen.
            onSignUpFailed(0);
            return;
        }
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setGender(gender);
        // Fixed pattern and locale, with month and day zero-padded, so day 5 of month 3 ends in
        // -03-05.
        user.setBirthday(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthdayCalendar.getTime()));
        MFProfile.getInstance().updateCurrentUserInSignUp(user, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                hideProgress();
                // Finishing removes the form from the back stack once the account and profile are
                // both saved.
                EmailMyProgressActivity.start(BaseSignUpActivity.this);
                finish();
            }

            @Override
            public void onFail(MFResponse response, int httpCode) {
                hideProgress();
                onSignUpFailed(httpCode);
            }
        });
    }

    /**
     * 409: the e-mail has an account already; 503/504: maintenance; anything else: general error.
     */
    protected void onSignUpFailed(int httpCode) {
        switch (httpCode) {
            case 409:
                tvEmailError.setVisibility(View.VISIBLE);
                tvEmailError.setText(Localization.getLocalizedString(this, R.string.error_email_exists));
                break;
            case 503:
            case 504:
                ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                break;
            default:
                ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL);
                break;
        }
    }
}
