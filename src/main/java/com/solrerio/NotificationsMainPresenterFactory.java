/*
 * Dagger factory that builds a new NotificationsMainPresenter on each get or createInstance call.
 * It asks seven providers for the view, device id, app, analytics helper, use case handler and the
 * two use cases, then passes them to the constructor in that order. The members injector runs
 * last; NotificationsMainPresenterMembersInjector uses this step to call attachView, so the view
 * gets its presenter only after construction finishes.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NotificationsMainPresenterFactory implements Factory {
    private final Provider<Analytics> analyticsHelperProvider;
    private final Provider<PortfolioApp> appProvider;
    private final Provider<String> deviceIdProvider;
    private final Provider<EnableNotificationSettings> enableNotificationUseCaseProvider;
    private final Provider<GetNotificationFilters> getNotificationsUseCaseProvider;
    private final MembersInjector<NotificationsMainPresenter> membersInjector;
    private final Provider<UseCaseHandler> useCaseHandlerProvider;
    private final Provider<NotificationsContract.NotificationsView> viewProvider;

    /**
     * Untyped Factory entry point; it delegates to createInstance.
     */
    @Override
    public Object get() {
        return createInstance();
    }

    /**
     * The asserts run only with Java assertions enabled; otherwise a null provider fails later,
     * when createInstance calls it.
     */
    public NotificationsMainPresenterFactory(MembersInjector<NotificationsMainPresenter> membersInjector, Provider<NotificationsContract.NotificationsView> viewProvider, Provider<String> deviceIdProvider, Provider<PortfolioApp> appProvider, Provider<Analytics> analyticsHelperProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetNotificationFilters> getNotificationsUseCaseProvider, Provider<EnableNotificationSettings> enableNotificationUseCaseProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert deviceIdProvider != null;
        this.deviceIdProvider = deviceIdProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert analyticsHelperProvider != null;
        this.analyticsHelperProvider = analyticsHelperProvider;
        assert useCaseHandlerProvider != null;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        assert getNotificationsUseCaseProvider != null;
        this.getNotificationsUseCaseProvider = getNotificationsUseCaseProvider;
        assert enableNotificationUseCaseProvider != null;
        this.enableNotificationUseCaseProvider = enableNotificationUseCaseProvider;
    }

    /**
     * Argument order must follow the constructor's parameters, because the call is positional. The
     * presenter's own null checks then reject any provider that returned null.
     */
    public NotificationsMainPresenter createInstance() {
        return MembersInjectors.injectMembers(this.membersInjector, new NotificationsMainPresenter(this.viewProvider.get(), this.deviceIdProvider.get(), this.appProvider.get(), this.analyticsHelperProvider.get(), this.useCaseHandlerProvider.get(), this.getNotificationsUseCaseProvider.get(), this.enableNotificationUseCaseProvider.get()));
    }

    /**
     * Static entry that builds the factory from the same eight arguments.
     */
    public static Factory<NotificationsMainPresenter> create(MembersInjector<NotificationsMainPresenter> membersInjector, Provider<NotificationsContract.NotificationsView> viewProvider, Provider<String> deviceIdProvider, Provider<PortfolioApp> appProvider, Provider<Analytics> analyticsHelperProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetNotificationFilters> getNotificationsUseCaseProvider, Provider<EnableNotificationSettings> enableNotificationUseCaseProvider) {
        return new NotificationsMainPresenterFactory(membersInjector, viewProvider, deviceIdProvider, appProvider, analyticsHelperProvider, useCaseHandlerProvider, getNotificationsUseCaseProvider, enableNotificationUseCaseProvider);
    }
}
