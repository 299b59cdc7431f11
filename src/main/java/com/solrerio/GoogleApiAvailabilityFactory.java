/*
 * Supplies the ApiAvailability stored in a LoginPresenterModule; get delegates to
 * provideGoogleApiAvailability, which throws NullPointerException when the module holds null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleApiAvailabilityFactory implements Factory<ApiAvailability> {
    private final LoginPresenterModule module;

    @Override
    public ApiAvailability get() {
        return provideGoogleApiAvailability();
    }

    public GoogleApiAvailabilityFactory(LoginPresenterModule loginPresenterModule) {
        assert loginPresenterModule != null;
        this.module = loginPresenterModule;
    }

    public ApiAvailability provideGoogleApiAvailability() {
        // Returns the module's own instance on every call, so each get yields the same object.
        return Preconditions.checkNotNull(this.module.getGoogleApiAvailability(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiAvailability> create(LoginPresenterModule loginPresenterModule) {
        return new GoogleApiAvailabilityFactory(loginPresenterModule);
    }
}
