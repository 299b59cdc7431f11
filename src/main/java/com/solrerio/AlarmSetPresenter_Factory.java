/*
 * Builds an AlarmSetPresenter on each get(). It reads the eight providers in constructor order,
 * creates the presenter, then passes it through the members injector, which for
 * AlarmSetPresenter_MembersInjector calls attachView. The view, device id, alarm list and alarm
 * providers match the types that the AlarmSetModule_Provide factories return.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.model.Alarm;

import java.util.List;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AlarmSetPresenter_Factory implements Factory<AlarmSetPresenter> {
  /**
   * Applied after construction, so attachView, which calls view.setPresenter, runs on a presenter
   * whose fields are all set.
   */
  private final MembersInjector<AlarmSetPresenter> alarmSetPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AlarmSetContract.View> viewProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<List<Alarm>> alarmsProvider;

  /**
   * May hand out null; a null alarm tells the presenter to create a new alarm instead of editing
   * one.
   */
  private final Provider<Alarm> alarmProvider;

  private final Provider<UseCaseHandler> useCaseHandlerProvider;

  private final Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider;

  public AlarmSetPresenter_Factory(
      MembersInjector<AlarmSetPresenter> alarmSetPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AlarmSetContract.View> viewProvider,
      Provider<String> deviceIdProvider,
      Provider<List<Alarm>> alarmsProvider,
      Provider<Alarm> alarmProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider is kept and fails with
    // NullPointerException at the first get().
    assert alarmSetPresenterMembersInjector != null;
    this.alarmSetPresenterMembersInjector = alarmSetPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert alarmsProvider != null;
    this.alarmsProvider = alarmsProvider;
    assert alarmProvider != null;
    this.alarmProvider = alarmProvider;
    assert useCaseHandlerProvider != null;
    this.useCaseHandlerProvider = useCaseHandlerProvider;
    assert setAlarmsUseCaseProvider != null;
    this.setAlarmsUseCaseProvider = setAlarmsUseCaseProvider;
  }

  @Override
  public AlarmSetPresenter get() {
    // Nothing is cached, so each call yields a new presenter and reads each provider afresh. A
    // null view, use case handler or SetAlarmsUseCase makes the presenter's constructor throw
    // NullPointerException, and the members injector then does not run.
    return MembersInjectors.injectMembers(
        alarmSetPresenterMembersInjector,
        new AlarmSetPresenter(
            contextProvider.get(),
            analyticsProvider.get(),
            viewProvider.get(),
            deviceIdProvider.get(),
            alarmsProvider.get(),
            alarmProvider.get(),
            useCaseHandlerProvider.get(),
            setAlarmsUseCaseProvider.get()));
  }

  /**
   * Static entry point that takes the same nine arguments as the constructor and only forwards
   * them.
   */
  public static Factory<AlarmSetPresenter> create(
      MembersInjector<AlarmSetPresenter> alarmSetPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AlarmSetContract.View> viewProvider,
      Provider<String> deviceIdProvider,
      Provider<List<Alarm>> alarmsProvider,
      Provider<Alarm> alarmProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider) {
    return new AlarmSetPresenter_Factory(alarmSetPresenterMembersInjector, contextProvider, analyticsProvider, viewProvider, deviceIdProvider, alarmsProvider, alarmProvider, useCaseHandlerProvider, setAlarmsUseCaseProvider);
  }
}
