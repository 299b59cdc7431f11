package com.solrerio;

import android.content.Context;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;

/**
 * Builds a new LoginPresenter on each get() from its providers, then runs the members injector.
 */
public final class LoginPresenterFactory implements dnr<LoginPresenter> {
    private final dnp<LoginPresenter> membersInjector;
    private final drs<LoginContract.View2> viewProvider;
    private final drs<PortfolioApp> portfolioAppProvider;
    private final drs<Context> contextProvider;
    private final drs<EmailLoginUseCase> emailLoginUseCaseProvider;
    private final drs<SocialLoginUseCase> thirdPartyLoginUseCaseProvider;
    private final drs<DataSyncUseCase> fetchFossilDeviceDataUseCaseProvider;
    private final drs<LoadDevicesUseCase> fetchUserDevicesUseCaseProvider;
    private final drs<GetUserUseCase> onboardingUseCaseProvider;
    private final drs<UseCaseHandler> useCaseHandlerProvider;
    private final drs<DashboardPreferences> sharePreferencesUtilsProvider;
    private final drs<aly> googleApiAvailabilityProvider;

    public LoginPresenterFactory(dnp<LoginPresenter> membersInjector, drs<LoginContract.View2> viewProvider, drs<PortfolioApp> portfolioAppProvider, drs<Context> contextProvider, drs<EmailLoginUseCase> emailLoginUseCaseProvider, drs<SocialLoginUseCase> thirdPartyLoginUseCaseProvider, drs<DataSyncUseCase> fetchFossilDeviceDataUseCaseProvider, drs<LoadDevicesUseCase> fetchUserDevicesUseCaseProvider, drs<GetUserUseCase> onboardingUseCaseProvider, drs<UseCaseHandler> useCaseHandlerProvider, drs<DashboardPreferences> sharePreferencesUtilsProvider, drs<aly> googleApiAvailabilityProvider) {
        // These checks run only when assertions are enabled; with them off, a null provider fails
        // at get().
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
        // Argument order must match the LoginPresenter constructor. Several parameters share
        // types, so a swap would still compile. The injector runs after construction, which binds
        // the presenter to its view.
        return MembersInjectors.injectMembers(this.membersInjector, new LoginPresenter(this.viewProvider.get(), this.portfolioAppProvider.get(), this.contextProvider.get(), this.emailLoginUseCaseProvider.get(), this.thirdPartyLoginUseCaseProvider.get(), this.fetchFossilDeviceDataUseCaseProvider.get(), this.fetchUserDevicesUseCaseProvider.get(), this.onboardingUseCaseProvider.get(), this.useCaseHandlerProvider.get(), this.sharePreferencesUtilsProvider.get(), this.googleApiAvailabilityProvider.get()));
    }

    /**
     * Static entry point; builds the same factory as the constructor.
     */
    public static dnr<LoginPresenter> create(dnp<LoginPresenter> membersInjector, drs<LoginContract.View2> viewProvider, drs<PortfolioApp> portfolioAppProvider, drs<Context> contextProvider, drs<EmailLoginUseCase> emailLoginUseCaseProvider, drs<SocialLoginUseCase> thirdPartyLoginUseCaseProvider, drs<DataSyncUseCase> fetchFossilDeviceDataUseCaseProvider, drs<LoadDevicesUseCase> fetchUserDevicesUseCaseProvider, drs<GetUserUseCase> onboardingUseCaseProvider, drs<UseCaseHandler> useCaseHandlerProvider, drs<DashboardPreferences> sharePreferencesUtilsProvider, drs<aly> googleApiAvailabilityProvider) {
        return new LoginPresenterFactory(membersInjector, viewProvider, portfolioAppProvider, contextProvider, emailLoginUseCaseProvider, thirdPartyLoginUseCaseProvider, fetchFossilDeviceDataUseCaseProvider, fetchUserDevicesUseCaseProvider, onboardingUseCaseProvider, useCaseHandlerProvider, sharePreferencesUtilsProvider, googleApiAvailabilityProvider);
    }
}
