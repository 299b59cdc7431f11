/*
 * Builds EnableNotificationSettings for Dagger. Each get or createInstance call asks the four
 * providers for the app, app filter provider, contact provider and code word provider, in that
 * order. It passes them to the constructor and then runs the members injector on the new object
 * before returning it. Nothing is cached here, so whether callers share one instance depends on
 * the providers and on how the factory is wrapped.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;
import com.solrerio.wearables.fsl.codeword.CodeWordProvider;
import com.solrerio.wearables.fsl.contact.ContactProvider;
import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EnableNotificationUseCaseFactory implements Factory {
    private final Provider<AppFilterProvider> appFilterProviderProvider;
    private final Provider<PortfolioApp> appProvider;
    private final Provider<CodeWordProvider> codeWordProviderProvider;
    private final Provider<ContactProvider> contactProviderProvider;
    private final MembersInjector<EnableNotificationSettings> membersInjector;

    /**
     * Untyped entry point of the Factory interface; it delegates to createInstance.
     */
    @Override
    public Object get() {
        return createInstance();
    }

    /**
     * The asserts run only when Java assertions are enabled; otherwise a null provider is accepted
     * here and fails later, when createInstance calls get on it.
     */
    public EnableNotificationUseCaseFactory(MembersInjector<EnableNotificationSettings> membersInjector, Provider<PortfolioApp> appProvider, Provider<AppFilterProvider> appFilterProviderProvider, Provider<ContactProvider> contactProviderProvider, Provider<CodeWordProvider> codeWordProviderProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert appFilterProviderProvider != null;
        this.appFilterProviderProvider = appFilterProviderProvider;
        assert contactProviderProvider != null;
        this.contactProviderProvider = contactProviderProvider;
        assert codeWordProviderProvider != null;
        this.codeWordProviderProvider = codeWordProviderProvider;
    }

    /**
     * Provider order must match the constructor's parameter order, because these types are
     * distinct but the call is positional.
     */
    public EnableNotificationSettings createInstance() {
        return MembersInjectors.injectMembers(this.membersInjector, new EnableNotificationSettings(this.appProvider.get(), this.appFilterProviderProvider.get(), this.contactProviderProvider.get(), this.codeWordProviderProvider.get()));
    }

    /**
     * Static entry that wires the same five arguments into a new factory.
     */
    public static Factory<EnableNotificationSettings> create(MembersInjector<EnableNotificationSettings> membersInjector, Provider<PortfolioApp> appProvider, Provider<AppFilterProvider> appFilterProviderProvider, Provider<ContactProvider> contactProviderProvider, Provider<CodeWordProvider> codeWordProviderProvider) {
        return new EnableNotificationUseCaseFactory(membersInjector, appProvider, appFilterProviderProvider, contactProviderProvider, codeWordProviderProvider);
    }
}
