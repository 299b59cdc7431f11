/*
 * Profile-entry step of setup that restyles the base activity's gender buttons, error display and
 * continue button. The base class provides and binds the shared views; bindViews adds extra error
 * markers and an underline, and onCreate then resets all three gender buttons to the unpressed
 * style and pre-checks data sync. selectGender highlights one button by index, validateInputs
 * checks first name, last name and birthday in turn, and setContinueEnabled colours the continue
 * button and its underline together.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.skagen.connected.R;

public class SetupUserInfoActivity extends BaseSetupUserInfoActivity {

	/**
	 * Markers shown alongside the base class's error text views and bound in bindViews.
	 */
	View errorFirstName, errorLastName, errorBirthday;
	View viewUnderline;

	/**
	 * Launch helper; showBackButton travels as the "SHOW_BACK_BUTTON" boolean extra.
	 */
	public static void start(Context context, boolean showBackButton) {
		Intent intent = new Intent(context, SetupUserInfoActivity.class);
		intent.putExtra("SHOW_BACK_BUTTON", showBackButton);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The buttons and checkbox used below must already exist once super.onCreate returns,
		// because they are restyled right after it.
		super.onCreate(savedInstanceState);

		btnMale.setBackgroundResource(R.drawable.bg_button_sex);
		btnMale.setTextColor(getResources().getColor(R.color.coolGrey));
		btnFemale.setBackgroundResource(R.drawable.bg_button_sex);
		btnFemale.setTextColor(getResources().getColor(R.color.coolGrey));
		btnOther.setBackgroundResource(R.drawable.bg_button_sex);
		btnOther.setTextColor(getResources().getColor(R.color.coolGrey));

		cbDataSync.setChecked(true);
	}

	@Override
	protected void bindViews() {
		// The base views are bound first, then the error markers and underline of this layout.
		super.bindViews();
		errorFirstName = findViewById(R.id.view_error_first_name);
		errorLastName = findViewById(R.id.view_error_last_name);
		errorBirthday = findViewById(R.id.view_error_birthday);
		viewUnderline = findViewById(R.id.view_underline);
	}

	@Override
	protected void loadUserInfo() {
		super.loadUserInfo();
		// When the base class has hidden the email field, its whole row is hidden as well so no
		// empty row remains.
		if (etEmail.getVisibility() == View.GONE || etEmail.getVisibility() == View.INVISIBLE) {
			findViewById(R.id.rl_email).setVisibility(View.GONE);
		}
	}

	@Override
	protected void selectGender(int index) {
		Resources res = this.getResources();
		// Index 0, 1 and 2 map to male, female and other; the chosen button gets the pressed
		// background and deepSeaBlue text, the other two go back to the unpressed grey style, and
		// any other index changes nothing.
		switch (index) {
			case 0:
				btnMale.setBackground(res.getDrawable(R.drawable.bg_button_sex_press));
				btnMale.setTextColor(getResources().getColor(R.color.deepSeaBlue));
				btnFemale.setBackground(res.getDrawable(R.drawable.bg_button_sex));
				btnFemale.setTextColor(getResources().getColor(R.color.coolGrey));
				btnOther.setBackground(res.getDrawable(R.drawable.bg_button_sex));
				btnOther.setTextColor(getResources().getColor(R.color.coolGrey));
				break;
			case 1:
				btnFemale.setBackground(getResources().getDrawable(R.drawable.bg_button_sex_press));
				btnFemale.setTextColor(getResources().getColor(R.color.deepSeaBlue));
				btnMale.setBackground(getResources().getDrawable(R.drawable.bg_button_sex));
				btnMale.setTextColor(getResources().getColor(R.color.coolGrey));
				btnOther.setBackground(res.getDrawable(R.drawable.bg_button_sex));
				btnOther.setTextColor(getResources().getColor(R.color.coolGrey));
				break;
			case 2:
				btnOther.setBackground(getResources().getDrawable(R.drawable.bg_button_sex_press));
				btnOther.setTextColor(getResources().getColor(R.color.deepSeaBlue));
				btnMale.setBackground(getResources().getDrawable(R.drawable.bg_button_sex));
				btnMale.setTextColor(getResources().getColor(R.color.coolGrey));
				btnFemale.setBackground(res.getDrawable(R.drawable.bg_button_sex));
				btnFemale.setTextColor(getResources().getColor(R.color.coolGrey));
				break;
			default:
		}
	}

	@Override
	protected boolean validateInputs() {
		// The fields are checked in order and the check stops at the first failure; for example,
		// an empty first name leaves the last-name and birthday errors as they were.
		boolean valid = false;
		if (etFirstName.getText().toString().trim().length() == 0) {
			tvFirstNameError.setVisibility(View.VISIBLE);
			errorFirstName.setVisibility(View.VISIBLE);
		} else {
			tvFirstNameError.setVisibility(View.GONE);
			errorFirstName.setVisibility(View.GONE);
			if (etLastName.getText().toString().trim().length() == 0) {
				tvLastNameError.setVisibility(View.VISIBLE);
				errorLastName.setVisibility(View.VISIBLE);
			} else {
				tvLastNameError.setVisibility(View.GONE);
				errorLastName.setVisibility(View.GONE);
				if (etBirthday.getText().toString().trim().length() == 0) {
					tvBirthdayError.setVisibility(View.VISIBLE);
				} else if (getAge(birthdayCalendar) < 14) {
					tvBirthdayError.setVisibility(View.VISIBLE);
					errorBirthday.setVisibility(View.VISIBLE);
				} else {
					tvBirthdayError.setVisibility(View.GONE);
					errorBirthday.setVisibility(View.GONE);
					// Only when all three fields pass is the continue state refreshed and true
					// returned.
					updateContinueState();
					return true;
				}
			}
		}
		return valid;
	}

	@Override
	protected void setContinueEnabled(Boolean enabled) {
		// The enabled state, the text colour and the underline colour change together: cerulean
		// when enabled, coolGrey when not.
		if (enabled) {
			btnContinue.setEnabled(true);
			btnContinue.setTextColor(getResources().getColor(R.color.cerulean));
			viewUnderline.setBackgroundColor(getResources().getColor(R.color.cerulean));
		} else {
			btnContinue.setEnabled(false);
			btnContinue.setTextColor(getResources().getColor(R.color.coolGrey));
			viewUnderline.setBackgroundColor(getResources().getColor(R.color.coolGrey));
		}
	}
}
