/*
 * Sign-up form that adds floating hints, per-field error markers and a gender picker to the base
 * sign-up activity. onCreate registers this activity as the text watcher of all five inputs,
 * preselects female and looks up the error markers. validateField checks one field, stores its
 * value in the shared base fields and shows or hides that field's error text and marker.
 * updateCreateAccountState enables the create-account button from those stored values, the
 * cbPolily checkbox and the age, not from the text views directly.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrerio.Localization;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.MFUserValidation;
import com.skagen.connected.R;

public class SignUpActivity extends BaseSignUpActivity implements TextWatcher {
	View errorFirstName, errorLastName, errorBirthday, errorPassword, errorEmail;
	/**
	 * SignUpActivity_ViewBinding assigns these fields directly from another class, so they cannot
	 * be private.
	 */
	@BindView(R.id.id_underline)
	View viewUnderline;
	@BindView(R.id.tv_hint_firstname)
	TextView tvHintFirstname;
	@BindView(R.id.tv_hint_lastname)
	TextView tvHintLastname;
	@BindView(R.id.tv_hint_email)
	TextView tvHintEmail;
	@BindView(R.id.tv_hint_password)
	TextView tvHintPassword;
	@BindView(R.id.tv_hint_birthday)
	TextView tvHintBirthday;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// One watcher serves all five inputs, and onTextChanged recomputes every hint whichever
		// field changed.
		etLastName.addTextChangedListener(this);
		etFisrtName.addTextChangedListener(this);
		etEmail.addTextChangedListener(this);
		etPassword.addTextChangedListener(this);
		etBirthDay.addTextChangedListener(this);


		genderMale.setBackgroundResource(R.drawable.bg_button_sex);
		genderMale.setTextColor(getResources().getColor(R.color.coolGrey));
		// Female starts in the pressed style, matching the gender value set below, so the display
		// and the stored gender agree from the start.
		genderFemale.setBackgroundResource(R.drawable.bg_button_sex_press);
        genderFemale.setTextColor(getResources().getColor(R.color.deepSeaBlue));
		genderOther.setBackgroundResource(R.drawable.bg_button_sex);
		genderOther.setTextColor(getResources().getColor(R.color.coolGrey));

		gender = MFUser.Gender.FEMALE;

		// These lookups need the layout that super.onCreate has set up.
		errorFirstName = findViewById(R.id.view_error_first_name);
		errorLastName = findViewById(R.id.view_error_last_name);
		errorEmail = findViewById(R.id.view_error_email);
		errorPassword = findViewById(R.id.view_error_password);
		errorBirthday = findViewById(R.id.view_error_birthday);

		cbDataSync.setChecked(true);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, SignUpActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected boolean validateField(TextView v) {
		// Only the branch that matches v can set validated, so any other view returns false.
		boolean validated = false;
		if (v == etFisrtName) {
			// The trimmed value is stored even when empty, which keeps updateCreateAccountState
			// disabled until a name is entered.
			this.firstName = this.etFisrtName.getText().toString().trim();
			if (this.firstName.length() == 0) {
				this.tvFirstnameError.setVisibility(View.VISIBLE);
				this.tvFirstnameError.setText(Localization.getLocalizedString(this, R.string.error_missing_first_name));
				errorFirstName.setVisibility(View.VISIBLE);
			} else {
				this.tvFirstnameError.setVisibility(View.GONE);
				errorFirstName.setVisibility(View.GONE);
				validated = true;
			}
		} else if (v == this.etLastName) {
			this.lastName = this.etLastName.getText().toString().trim();
			if (this.lastName.length() == 0) {
				this.tvLastnameError.setVisibility(View.VISIBLE);
				this.tvLastnameError.setText(Localization.getLocalizedString(this, R.string.error_missing_last_name));
				errorLastName.setVisibility(View.VISIBLE);
			} else {
				this.tvLastnameError.setVisibility(View.GONE);
				errorLastName.setVisibility(View.GONE);
				validated = true;
			}
		} else if (v == this.etEmail) {
			// The stored email is lowercased and trimmed, while isEmailValid receives the text as
			// typed.
			this.email = this.etEmail.getText().toString().toLowerCase().trim();
			if (!MFUserValidation.isEmailValid(this.etEmail.getText().toString())) {
				this.tvEmailError.setVisibility(View.VISIBLE);
				this.tvEmailError.setText(Localization.getLocalizedString(this, R.string.error_invalid_email));
				errorEmail.setVisibility(View.VISIBLE);
			} else {
				this.tvEmailError.setVisibility(View.GONE);
				errorEmail.setVisibility(View.GONE);
				validated = true;
			}
		} else if (v == this.etBirthDay) {
			// The age comes from birthdayCalendar, not the field text; an age of 13 fails, scrolls
			// the form to its bottom and shows the age error.
			if (getAge(this.birthdayCalendar) < 14) {
				scrollView.fullScroll(View.FOCUS_DOWN);
				this.tvBirthDayError.setVisibility(View.VISIBLE);
				this.tvBirthDayError.setText(Localization.getLocalizedString(this, R.string.error_age_13));
				errorBirthday.setVisibility(View.VISIBLE);
			} else {
				this.tvBirthDayError.setVisibility(View.GONE);
				errorBirthday.setVisibility(View.GONE);
				validated = true;
			}
		} else if (v == this.etPassword) {
			// The password is trimmed before isPasswordValid checks it, so leading and trailing
			// spaces neither count toward the rules nor get stored.
			this.password = this.etPassword.getText().toString().trim();
			if (!MFUserValidation.isPasswordValid(this.password)) {
				this.tvPasswordError.setVisibility(View.VISIBLE);
				this.tvPasswordError.setText(Localization.getLocalizedString(this, R.string.password_instruction));
				errorPassword.setVisibility(View.VISIBLE);
			} else {
				this.tvPasswordError.setVisibility(View.GONE);
				errorPassword.setVisibility(View.GONE);
				validated = true;
			}
		}
		return validated;
	}

	@Override
	@OnClick({R.id.bt_sign_up_male, R.id.bt_sign_up_female})
	public void onGenderClick(View v) {
		// Each branch presses one button, resets the other two to grey and sets gender to match,
		// and updateCreateAccountState runs after every click, including an unmatched id.
		switch (v.getId()) {
			case R.id.bt_sign_up_male:

				genderMale.setBackgroundResource(R.drawable.bg_button_sex_press);
				genderMale.setTextColor(getResources().getColor(R.color.deepSeaBlue));
				genderFemale.setBackgroundResource(R.drawable.bg_button_sex);
				genderFemale.setTextColor(getResources().getColor(R.color.coolGrey));
				genderOther.setBackgroundResource(R.drawable.bg_button_sex);
				genderOther.setTextColor(getResources().getColor(R.color.coolGrey));
				gender = MFUser.Gender.MALE;
				break;
			case R.id.bt_sign_up_female:
				genderMale.setBackgroundResource(R.drawable.bg_button_sex);
				genderMale.setTextColor(getResources().getColor(R.color.coolGrey));
				genderFemale.setBackgroundResource(R.drawable.bg_button_sex_press);
				genderFemale.setTextColor(getResources().getColor(R.color.deepSeaBlue));
				genderOther.setBackgroundResource(R.drawable.bg_button_sex);
				genderOther.setTextColor(getResources().getColor(R.color.coolGrey));
				gender = MFUser.Gender.FEMALE;
				break;
			case R.id.bt_sign_up_other:
				genderMale.setBackgroundResource(R.drawable.bg_button_sex);
				genderMale.setTextColor(getResources().getColor(R.color.coolGrey));
				genderFemale.setBackgroundResource(R.drawable.bg_button_sex);
				genderFemale.setTextColor(getResources().getColor(R.color.coolGrey));
				genderOther.setBackgroundResource(R.drawable.bg_button_sex_press);
				genderOther.setTextColor(getResources().getColor(R.color.deepSeaBlue));
				gender = MFUser.Gender.OTHER;
				break;

			default:
				break;
		}
		updateCreateAccountState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each hint is shown only while its field has text; for example, typing one character into
		// email shows tvHintEmail, and clearing the field hides it again.
		if (TextUtils.isEmpty(etLastName.getText().toString())) {
			tvHintLastname.setVisibility(View.GONE);
		} else {
			tvHintLastname.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(etFisrtName.getText().toString())) {
			tvHintFirstname.setVisibility(View.GONE);
		} else {
			tvHintFirstname.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(etBirthDay.getText().toString())) {
			tvHintBirthday.setVisibility(View.GONE);
		} else {
			tvHintBirthday.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(etPassword.getText().toString())) {
			tvHintPassword.setVisibility(View.GONE);
		} else {
			tvHintPassword.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(etEmail.getText().toString())) {
			tvHintEmail.setVisibility(View.GONE);
		} else {
			tvHintEmail.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	protected void updateCreateAccountState() {
		// All five stored values must be non-empty, cbPolily must be checked and the age must be
		// at least 14; an age of 13 keeps the button grey and disabled even when every field is
		// filled.
		if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)
				&& !TextUtils.isEmpty(password) && !TextUtils.isEmpty(email)
				&& !TextUtils.isEmpty(birthday)
				&& cbPolily.isChecked() && getAge(birthdayCalendar) >= 14) {

			createAccount.setEnabled(true);
			createAccount.setTextColor(getResources().getColor(R.color.cerulean));
			viewUnderline.setBackgroundColor(getResources().getColor(R.color.cerulean));
		} else {
			createAccount.setEnabled(false);
			createAccount.setTextColor(getResources().getColor(R.color.coolGrey));
			viewUnderline.setBackgroundColor(getResources().getColor(R.color.coolGrey));
		}
	}
}
