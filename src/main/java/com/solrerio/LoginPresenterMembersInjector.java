/*
 * Finishes a LoginPresenter after construction by calling bindView, which hands the presenter to
 * its view; a null instance throws NullPointerException instead.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
    public LoginPresenterMembersInjector() {
    }

    @Override
    public void injectMembers(LoginPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.bindView();
    }

    public static MembersInjector<LoginPresenter> create() {
        return new LoginPresenterMembersInjector();
    }
}
