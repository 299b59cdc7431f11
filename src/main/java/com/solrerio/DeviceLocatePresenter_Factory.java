/*
 * Supplies DeviceLocatePresenter instances to the dependency graph. Each get call builds a new
 * presenter from the current values of the analytics, device id, view, use-case handler and locate
 * use case providers, then passes it to the members injector, whose injection attaches the
 * presenter to its view. The static create method returns a factory over the same providers.
 */
package com.solrerio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DeviceLocatePresenter_Factory implements Factory<DeviceLocatePresenter> {
  private final MembersInjector<DeviceLocatePresenter> deviceLocatePresenterMembersInjector;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<DeviceLocateContract.View> viewProvider;

  private final Provider<UseCaseHandler> useCaseHandlerProvider;

  private final Provider<LocateDeviceUseCase> locateDeviceUseCaseProvider;

  public DeviceLocatePresenter_Factory(
      MembersInjector<DeviceLocatePresenter> deviceLocatePresenterMembersInjector,
      Provider<Analytics> analyticsProvider,
      Provider<String> deviceIdProvider,
      Provider<DeviceLocateContract.View> viewProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<LocateDeviceUseCase> locateDeviceUseCaseProvider) {
    // Each argument is checked with assert, which only fails when Java assertions are enabled.
    assert deviceLocatePresenterMembersInjector != null;
    this.deviceLocatePresenterMembersInjector = deviceLocatePresenterMembersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert useCaseHandlerProvider != null;
    this.useCaseHandlerProvider = useCaseHandlerProvider;
    assert locateDeviceUseCaseProvider != null;
    this.locateDeviceUseCaseProvider = locateDeviceUseCaseProvider;
  }

  @Override
  public DeviceLocatePresenter get() {
    // Construction comes first and member injection second, so attachView sees a presenter with
    // every dependency already set.
    return MembersInjectors.injectMembers(deviceLocatePresenterMembersInjector, new DeviceLocatePresenter(analyticsProvider.get(), deviceIdProvider.get(), viewProvider.get(), useCaseHandlerProvider.get(), locateDeviceUseCaseProvider.get()));
  }

  public static Factory<DeviceLocatePresenter> create(
      MembersInjector<DeviceLocatePresenter> deviceLocatePresenterMembersInjector,
      Provider<Analytics> analyticsProvider,
      Provider<String> deviceIdProvider,
      Provider<DeviceLocateContract.View> viewProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<LocateDeviceUseCase> locateDeviceUseCaseProvider) {
    return new DeviceLocatePresenter_Factory(deviceLocatePresenterMembersInjector, analyticsProvider, deviceIdProvider, viewProvider, useCaseHandlerProvider, locateDeviceUseCaseProvider);
  }
}
