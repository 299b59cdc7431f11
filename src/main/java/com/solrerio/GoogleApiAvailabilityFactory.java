package com.solrerio;

/**
 * Provider for the availability checker; it fails at get() time if the module holds null.
 */
public final class GoogleApiAvailabilityFactory implements dnr<aly> {
    private final LoginPresenterModule module;

    @Override
    public aly get() {
        return provideGoogleApiAvailability();
    }

    public GoogleApiAvailabilityFactory(LoginPresenterModule loginPresenterModule) {
        // Runs only when assertions are enabled; otherwise a null module fails later, in get().
        assert loginPresenterModule != null;
        this.module = loginPresenterModule;
    }

    public aly provideGoogleApiAvailability() {
        return dns.i(this.module.getGoogleApiAvailability(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dnr<aly> create(LoginPresenterModule loginPresenterModule) {
        return new GoogleApiAvailabilityFactory(loginPresenterModule);
    }
}
