/*
 * Builds a LoginPresenter for Dagger. It holds one Provider for each LoginPresenter constructor
 * argument. Each get call reads every provider once, constructs a new presenter with those values
 * in constructor order, and runs the members injector on it before returning it. With
 * LoginPresenterMembersInjector as the injector, that last step binds the presenter to its view.
 * create is a static wrapper around the constructor.
 */
package com.solrerio;

import android.content.Context;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
    /**
     * Applied to each new presenter after construction, before get returns it.
     */
    private final MembersInjector<LoginPresenter> membersInjector;
    /**
     * Each Provider is read only in get; whether repeated reads return new or shared objects
     * depends on that provider.
     */
    private final Provider<LoginContract.View> viewProvider;
    private final Provider<PortfolioApp> portfolioAppProvider;
    private final Provider<Context> contextProvider;
    private final Provider<EmailLoginUseCase> emailLoginUseCaseProvider;
    private final Provider<SocialLoginUseCase> thirdPartyLoginUseCaseProvider;
    private final Provider<DataSyncUseCase> fetchFossilDeviceDataUseCaseProvider;
    private final Provider<LoadDevicesUseCase> fetchUserDevicesUseCaseProvider;
    private final Provider<GetUserUseCase> onboardingUseCaseProvider;
    private final Provider<UseCaseHandler> useCaseHandlerProvider;
    private final Provider<DashboardPreferences> sharePreferencesUtilsProvider;
    private final Provider<ApiAvailability> googleApiAvailabilityProvider;

    /**
     * The assert statements run only when assertions are enabled. Otherwise a null provider is
     * kept, and get fails with NullPointerException when it reads it.
     */
    public LoginPresenterFactory(MembersInjector<LoginPresenter> membersInjector, Provider<LoginContract.View> viewProvider, Provider<PortfolioApp> portfolioAppProvider, Provider<Context> contextProvider, Provider<EmailLoginUseCase> emailLoginUseCaseProvider, Provider<SocialLoginUseCase> thirdPartyLoginUseCaseProvider, Provider<DataSyncUseCase> fetchFossilDeviceDataUseCaseProvider, Provider<LoadDevicesUseCase> fetchUserDevicesUseCaseProvider, Provider<GetUserUseCase> onboardingUseCaseProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<DashboardPreferences> sharePreferencesUtilsProvider, Provider<ApiAvailability> googleApiAvailabilityProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert portfolioAppProvider != null;
        this.portfolioAppProvider = portfolioAppProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert emailLoginUseCaseProvider != null;
        this.emailLoginUseCaseProvider = emailLoginUseCaseProvider;
        assert thirdPartyLoginUseCaseProvider != null;
        this.thirdPartyLoginUseCaseProvider = thirdPartyLoginUseCaseProvider;
        assert fetchFossilDeviceDataUseCaseProvider != null;
        this.fetchFossilDeviceDataUseCaseProvider = fetchFossilDeviceDataUseCaseProvider;
        assert fetchUserDevicesUseCaseProvider != null;
        this.fetchUserDevicesUseCaseProvider = fetchUserDevicesUseCaseProvider;
        assert onboardingUseCaseProvider != null;
        this.onboardingUseCaseProvider = onboardingUseCaseProvider;
        assert useCaseHandlerProvider != null;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        assert sharePreferencesUtilsProvider != null;
        this.sharePreferencesUtilsProvider = sharePreferencesUtilsProvider;
        assert googleApiAvailabilityProvider != null;
        this.googleApiAvailabilityProvider = googleApiAvailabilityProvider;
    }

    @Override
    public LoginPresenter get() {
        // The arguments follow the LoginPresenter constructor order, so the data-sync provider
        // comes before the device-load provider. A null value from a provider whose argument the
        // constructor checks makes construction throw, while the user, device and data use cases
        // are accepted even when null.
        return MembersInjectors.injectMembers(this.membersInjector, new LoginPresenter(this.viewProvider.get(), this.portfolioAppProvider.get(), this.contextProvider.get(), this.emailLoginUseCaseProvider.get(), this.thirdPartyLoginUseCaseProvider.get(), this.fetchFossilDeviceDataUseCaseProvider.get(), this.fetchUserDevicesUseCaseProvider.get(), this.onboardingUseCaseProvider.get(), this.useCaseHandlerProvider.get(), this.sharePreferencesUtilsProvider.get(), this.googleApiAvailabilityProvider.get()));
    }

    /**
     * Equivalent to calling the constructor directly, including its assert checks.
     */
    public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector, Provider<LoginContract.View> viewProvider, Provider<PortfolioApp> portfolioAppProvider, Provider<Context> contextProvider, Provider<EmailLoginUseCase> emailLoginUseCaseProvider, Provider<SocialLoginUseCase> thirdPartyLoginUseCaseProvider, Provider<DataSyncUseCase> fetchFossilDeviceDataUseCaseProvider, Provider<LoadDevicesUseCase> fetchUserDevicesUseCaseProvider, Provider<GetUserUseCase> onboardingUseCaseProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<DashboardPreferences> sharePreferencesUtilsProvider, Provider<ApiAvailability> googleApiAvailabilityProvider) {
        return new LoginPresenterFactory(membersInjector, viewProvider, portfolioAppProvider, contextProvider, emailLoginUseCaseProvider, thirdPartyLoginUseCaseProvider, fetchFossilDeviceDataUseCaseProvider, fetchUserDevicesUseCaseProvider, onboardingUseCaseProvider, useCaseHandlerProvider, sharePreferencesUtilsProvider, googleApiAvailabilityProvider);
    }
}
