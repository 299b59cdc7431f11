/*
 * Supplies the LoginContract.View stored in a LoginPresenterModule; get delegates to provideView,
 * which throws NullPointerException if the module holds null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginViewFactory implements Factory<LoginContract.View> {
    private final LoginPresenterModule module;

    @Override
    public LoginContract.View get() {
        return provideView();
    }

    public LoginViewFactory(LoginPresenterModule loginPresenterModule) {
        assert loginPresenterModule != null;
        this.module = loginPresenterModule;
    }

    public LoginContract.View provideView() {
        // The module keeps a single view, so every get returns the same view object.
        return Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginContract.View> create(LoginPresenterModule loginPresenterModule) {
        return new LoginViewFactory(loginPresenterModule);
    }
}
