/*
 * Builds a HybridMapPresenter each time get() is called. It pulls one value from each of the six
 * providers, passes them to the presenter's constructor in a fixed order, and hands the new object
 * to the members injector before returning it. The factory keeps only the providers and the
 * injector and no instance of its own, so whether two presenters share a view or a use case
 * depends entirely on those providers. create() is the static entry point and feeds the same seven
 * arguments to the constructor.
 */
package com.solrerio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class HybridMapPresenter_Factory implements Factory<HybridMapPresenter> {
  private final MembersInjector<HybridMapPresenter> hybridMapPresenterMembersInjector;

  private final Provider<String> deviceIdProvider;

  private final Provider<DeviceMapContract.View> viewProvider;

  private final Provider<UseCaseHandler> useCaseHandlerProvider;

  private final Provider<GetLastLocationUseCase> getLastLocationUseCaseProvider;

  private final Provider<GetDeviceLocationUseCase> getDeviceLocationUseCaseProvider;

  private final Provider<GetAddressUseCase> getAddressUseCaseProvider;

  public HybridMapPresenter_Factory(
      MembersInjector<HybridMapPresenter> hybridMapPresenterMembersInjector,
      Provider<String> deviceIdProvider,
      Provider<DeviceMapContract.View> viewProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<GetLastLocationUseCase> getLastLocationUseCaseProvider,
      Provider<GetDeviceLocationUseCase> getDeviceLocationUseCaseProvider,
      Provider<GetAddressUseCase> getAddressUseCaseProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, with a NullPointerException inside get().
    assert hybridMapPresenterMembersInjector != null;
    this.hybridMapPresenterMembersInjector = hybridMapPresenterMembersInjector;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert useCaseHandlerProvider != null;
    this.useCaseHandlerProvider = useCaseHandlerProvider;
    assert getLastLocationUseCaseProvider != null;
    this.getLastLocationUseCaseProvider = getLastLocationUseCaseProvider;
    assert getDeviceLocationUseCaseProvider != null;
    this.getDeviceLocationUseCaseProvider = getDeviceLocationUseCaseProvider;
    assert getAddressUseCaseProvider != null;
    this.getAddressUseCaseProvider = getAddressUseCaseProvider;
  }

  @Override
  public HybridMapPresenter get() {
    // The argument order must match HybridMapPresenter's constructor parameters. injectMembers
    // runs the injector on the new instance and returns it, so with
    // HybridMapPresenter_MembersInjector, attachView() is called only after every constructor
    // argument has been set.
    return MembersInjectors.injectMembers(hybridMapPresenterMembersInjector, new HybridMapPresenter(deviceIdProvider.get(), viewProvider.get(), useCaseHandlerProvider.get(), getLastLocationUseCaseProvider.get(), getDeviceLocationUseCaseProvider.get(), getAddressUseCaseProvider.get()));
  }

  public static Factory<HybridMapPresenter> create(
      MembersInjector<HybridMapPresenter> hybridMapPresenterMembersInjector,
      Provider<String> deviceIdProvider,
      Provider<DeviceMapContract.View> viewProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<GetLastLocationUseCase> getLastLocationUseCaseProvider,
      Provider<GetDeviceLocationUseCase> getDeviceLocationUseCaseProvider,
      Provider<GetAddressUseCase> getAddressUseCaseProvider) {
    return new HybridMapPresenter_Factory(hybridMapPresenterMembersInjector, deviceIdProvider, viewProvider, useCaseHandlerProvider, getLastLocationUseCaseProvider, getDeviceLocationUseCaseProvider, getAddressUseCaseProvider);
  }
}
