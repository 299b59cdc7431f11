package com.solrerio;

/**
 * The only injection step is bindView(), which sets the presenter on its view.
 */
public final class LoginPresenterMembersInjector implements dnp<LoginPresenter> {
    public LoginPresenterMembersInjector() {
    }

    @Override
    public void injectMembers(LoginPresenter instance) {
        // Fails fast on null, so a null instance never reaches bindView().
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.bindView();
    }

    public static dnp<LoginPresenter> create() {
        return new LoginPresenterMembersInjector();
    }
}
