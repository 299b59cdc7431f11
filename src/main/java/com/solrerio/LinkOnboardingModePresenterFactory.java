/*
 * Builds a LinkOnboardingModePresenter on each get() call. It pulls one value from each of six
 * providers, passes them to the constructor in a fixed order, and then runs the members injector
 * on the new instance. Nothing is cached, so every call yields a separate presenter and a fresh
 * lookup for each dependency. create() is a static alternative to the constructor with identical
 * arguments.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.model.LinkMode;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LinkOnboardingModePresenterFactory implements Factory<LinkOnboardingModePresenter> {
    private final MembersInjector<LinkOnboardingModePresenter> membersInjector;
    private final Provider<Context> applicationContextProvider;
    private final Provider<Analytics> analyticsHelperProvider;
    private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private final Provider<String> deviceIdProvider;
    private final Provider<LinkMode> linkModeProvider;
    private final Provider<OnboardingModeContract.OnboardingModeViewContract> viewProvider;

    /**
     * The asserts check the providers only when Java assertions are enabled. Otherwise a null
     * provider shows up later as a NullPointerException inside get().
     */
    public LinkOnboardingModePresenterFactory(MembersInjector<LinkOnboardingModePresenter> membersInjector, Provider<Context> applicationContextProvider, Provider<Analytics> analyticsHelperProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<String> deviceIdProvider, Provider<LinkMode> linkModeProvider, Provider<OnboardingModeContract.OnboardingModeViewContract> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert applicationContextProvider != null;
        this.applicationContextProvider = applicationContextProvider;
        assert analyticsHelperProvider != null;
        this.analyticsHelperProvider = analyticsHelperProvider;
        assert sharedPreferencesManagerProvider != null;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        assert deviceIdProvider != null;
        this.deviceIdProvider = deviceIdProvider;
        assert linkModeProvider != null;
        this.linkModeProvider = linkModeProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public LinkOnboardingModePresenter get() {
        // Provider order must match the constructor: context, analytics, preferences, device id,
        // link mode, view. A null value from any of them makes the presenter constructor throw
        // before injection runs. Injection comes last so it works on a fully built presenter.
        return MembersInjectors.injectMembers(this.membersInjector, new LinkOnboardingModePresenter(this.applicationContextProvider.get(), this.analyticsHelperProvider.get(), this.sharedPreferencesManagerProvider.get(), this.deviceIdProvider.get(), this.linkModeProvider.get(), this.viewProvider.get()));
    }

    public static Factory<LinkOnboardingModePresenter> create(MembersInjector<LinkOnboardingModePresenter> membersInjector, Provider<Context> applicationContextProvider, Provider<Analytics> analyticsHelperProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<String> deviceIdProvider, Provider<LinkMode> linkModeProvider, Provider<OnboardingModeContract.OnboardingModeViewContract> viewProvider) {
        return new LinkOnboardingModePresenterFactory(membersInjector, applicationContextProvider, analyticsHelperProvider, sharedPreferencesManagerProvider, deviceIdProvider, linkModeProvider, viewProvider);
    }
}
