package com.portfolio.platform.activity.setting;

import com.solrerio.ChangePasswordErrorActivity;

/**
 * The result screen of a password change (saved, wrong or invalid), as ChangePasswordErrorActivity
 * shows it.
 */
public class ErrorOnboardingChangePasswordActivity extends ChangePasswordErrorActivity {
}
