package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds the presenter from five providers, each read once per get(), then runs the members
 * injector, which attaches the view.
 */
public final class NotificationsSearchAppPresenter_Factory
    implements dnr<NotificationsSearchAppPresenter> {
  private final dnp<NotificationsSearchAppPresenter> membersInjector;
  private final drs<NotificationsSearchAppContract.View> viewProvider;
  private final drs<String> deviceIdProvider;
  private final drs<UseCaseHandler> useCaseHandlerProvider;
  private final drs<GetInstalledApps> getAppsProvider;
  private final drs<SaveNotificationApps> saveAppsProvider;

  public NotificationsSearchAppPresenter_Factory(
      dnp<NotificationsSearchAppPresenter> membersInjector,
      drs<NotificationsSearchAppContract.View> viewProvider,
      drs<String> deviceIdProvider,
      drs<UseCaseHandler> useCaseHandlerProvider,
      drs<GetInstalledApps> getAppsProvider,
      drs<SaveNotificationApps> saveAppsProvider) {
    // Checked only when assertions are enabled.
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
    // A new presenter is made on every call; nothing here caches it.
    return MembersInjectors.a(
        membersInjector,
        new NotificationsSearchAppPresenter(
            viewProvider.get(),
            deviceIdProvider.get(),
            useCaseHandlerProvider.get(),
            getAppsProvider.get(),
            saveAppsProvider.get()));
  }

  public static dnr<NotificationsSearchAppPresenter> create(
      dnp<NotificationsSearchAppPresenter> membersInjector,
      drs<NotificationsSearchAppContract.View> viewProvider,
      drs<String> deviceIdProvider,
      drs<UseCaseHandler> useCaseHandlerProvider,
      drs<GetInstalledApps> getAppsProvider,
      drs<SaveNotificationApps> saveAppsProvider) {
    return new NotificationsSearchAppPresenter_Factory(
        membersInjector,
        viewProvider,
        deviceIdProvider,
        useCaseHandlerProvider,
        getAppsProvider,
        saveAppsProvider);
  }
}
