/*
 * Dagger factory for NotificationsSearchAppPresenter. get() takes the view, device id, use case
 * handler, GetInstalledApps and SaveNotificationApps from their providers in that order and builds
 * a new presenter. It then runs the members injector, which registers the presenter with its view.
 * create() is a static shortcut to the constructor.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NotificationsSearchAppPresenter_Factory
    implements Factory<NotificationsSearchAppPresenter> {
  private final MembersInjector<NotificationsSearchAppPresenter> membersInjector;
  private final Provider<NotificationsSearchAppContract.View> viewProvider;
  private final Provider<String> deviceIdProvider;
  private final Provider<UseCaseHandler> useCaseHandlerProvider;
  private final Provider<GetInstalledApps> getAppsProvider;
  private final Provider<SaveNotificationApps> saveAppsProvider;

  public NotificationsSearchAppPresenter_Factory(
      MembersInjector<NotificationsSearchAppPresenter> membersInjector,
      Provider<NotificationsSearchAppContract.View> viewProvider,
      Provider<String> deviceIdProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<GetInstalledApps> getAppsProvider,
      Provider<SaveNotificationApps> saveAppsProvider) {
    // When assertions are disabled, a null provider passes this check and fails only when get()
    // dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert useCaseHandlerProvider != null;
    this.useCaseHandlerProvider = useCaseHandlerProvider;
    assert getAppsProvider != null;
    this.getAppsProvider = getAppsProvider;
    assert saveAppsProvider != null;
    this.saveAppsProvider = saveAppsProvider;
  }

  @Override
  public NotificationsSearchAppPresenter get() {
    // Every call asks each provider again, so whether the handler and use cases are shared depends
    // on how those providers are scoped.
    return MembersInjectors.injectMembers(
        membersInjector,
        new NotificationsSearchAppPresenter(
            viewProvider.get(),
            deviceIdProvider.get(),
            useCaseHandlerProvider.get(),
            getAppsProvider.get(),
            saveAppsProvider.get()));
  }

  public static Factory<NotificationsSearchAppPresenter> create(
      MembersInjector<NotificationsSearchAppPresenter> membersInjector,
      Provider<NotificationsSearchAppContract.View> viewProvider,
      Provider<String> deviceIdProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<GetInstalledApps> getAppsProvider,
      Provider<SaveNotificationApps> saveAppsProvider) {
    return new NotificationsSearchAppPresenter_Factory(
        membersInjector,
        viewProvider,
        deviceIdProvider,
        useCaseHandlerProvider,
        getAppsProvider,
        saveAppsProvider);
  }
}
