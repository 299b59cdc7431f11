/*
 * Declares the single injection entry point for a LoginActivity's dependencies.
 */
package com.solrerio;

import com.portfolio.platform.activity.authenticate.login.LoginActivity;

public interface LoginComponent {
    void inject(LoginActivity loginActivity);
}
