/*
 * Builds an AlarmMainPresenter on each get(). It asks each of ten providers for a value in
 * constructor order, creates the presenter with those values, then hands the presenter to the
 * members injector before returning it. The create() method takes the same eleven arguments as the
 * constructor and only forwards them. Because the members injector runs after construction, its
 * step (for AlarmMainPresenter_MembersInjector, calling attachView) always sees a fully built
 * presenter.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Gesture;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AlarmMainPresenter_Factory implements Factory<AlarmMainPresenter> {
  /**
   * Runs on each new presenter after its constructor returns. AlarmMainPresenter_MembersInjector
   * calls attachView here, so the presenter registers with its view only once all its fields are
   * set.
   */
  private final MembersInjector<AlarmMainPresenter> alarmMainPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AlarmMainContract.View> viewProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<UseCaseHandler> useCaseHandlerProvider;

  private final Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

  private final Provider<GetAlarmsUseCase> getAlarmsUseCaseProvider;

  private final Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider;

  private final Provider<DeleteAlarmUseCase> deleteAlarmUseCaseProvider;

  /**
   * The Gesture is read once per presenter, at construction, and passed as the last constructor
   * argument.
   */
  private final Provider<Gesture> gestureProvider;

  public AlarmMainPresenter_Factory(
      MembersInjector<AlarmMainPresenter> alarmMainPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AlarmMainContract.View> viewProvider,
      Provider<String> deviceIdProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider,
      Provider<GetAlarmsUseCase> getAlarmsUseCaseProvider,
      Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider,
      Provider<DeleteAlarmUseCase> deleteAlarmUseCaseProvider,
      Provider<Gesture> gestureProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored as
    // is and fails with NullPointerException at the first get(), not here.
    assert alarmMainPresenterMembersInjector != null;
    this.alarmMainPresenterMembersInjector = alarmMainPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert useCaseHandlerProvider != null;
    this.useCaseHandlerProvider = useCaseHandlerProvider;
    assert getActiveFavoriteMappingSetUseCaseProvider != null;
    this.getActiveFavoriteMappingSetUseCaseProvider = getActiveFavoriteMappingSetUseCaseProvider;
    assert getAlarmsUseCaseProvider != null;
    this.getAlarmsUseCaseProvider = getAlarmsUseCaseProvider;
    assert setAlarmsUseCaseProvider != null;
    this.setAlarmsUseCaseProvider = setAlarmsUseCaseProvider;
    assert deleteAlarmUseCaseProvider != null;
    this.deleteAlarmUseCaseProvider = deleteAlarmUseCaseProvider;
    assert gestureProvider != null;
    this.gestureProvider = gestureProvider;
  }

  @Override
  public AlarmMainPresenter get() {
    // No presenter is cached, so every get() builds a new one and calls every provider again.
    // Whether the context, view or use cases are shared between presenters depends only on what
    // those providers return.
    return MembersInjectors.injectMembers(
        alarmMainPresenterMembersInjector,
        new AlarmMainPresenter(
            contextProvider.get(),
            analyticsProvider.get(),
            viewProvider.get(),
            deviceIdProvider.get(),
            useCaseHandlerProvider.get(),
            getActiveFavoriteMappingSetUseCaseProvider.get(),
            getAlarmsUseCaseProvider.get(),
            setAlarmsUseCaseProvider.get(),
            deleteAlarmUseCaseProvider.get(),
            gestureProvider.get()));
  }

  /**
   * Static entry point with the same arguments as the constructor; it does nothing beyond the
   * constructor's asserts.
   */
  public static Factory<AlarmMainPresenter> create(
      MembersInjector<AlarmMainPresenter> alarmMainPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AlarmMainContract.View> viewProvider,
      Provider<String> deviceIdProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider,
      Provider<GetAlarmsUseCase> getAlarmsUseCaseProvider,
      Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider,
      Provider<DeleteAlarmUseCase> deleteAlarmUseCaseProvider,
      Provider<Gesture> gestureProvider) {
    return new AlarmMainPresenter_Factory(alarmMainPresenterMembersInjector, contextProvider, analyticsProvider, viewProvider, deviceIdProvider, useCaseHandlerProvider, getActiveFavoriteMappingSetUseCaseProvider, getAlarmsUseCaseProvider, setAlarmsUseCaseProvider, deleteAlarmUseCaseProvider, gestureProvider);
  }
}
