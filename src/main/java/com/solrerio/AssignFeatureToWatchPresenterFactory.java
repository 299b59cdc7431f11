/*
 * Builds a new AssignFeatureToWatchPresenter on each get by taking one value from each of eight
 * providers in constructor order. It then passes the result through the members injector, so
 * post-construction setup sees a fully built object. create is a static shortcut to the
 * constructor.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AssignFeatureToWatchPresenterFactory implements Factory<AssignFeatureToWatchPresenter> {
  /**
   * Runs on every presenter after construction, for example AssignFeaturePresenterMembersInjector,
   * whose step calls initView.
   */
  private final MembersInjector<AssignFeatureToWatchPresenter> membersInjector;

  /**
   * Serial and goal id are both Provider<String>, so argument order alone keeps them apart;
   * swapping the two still compiles.
   */
  private final Provider<String> deviceSerialProvider;

  private final Provider<String> goalIdProvider;

  private final Provider<AssignFeatureContract.View> viewProvider;

  private final Provider<UseCaseHandler> useCaseHandlerProvider;

  private final Provider<GetActiveFavoriteMappingSetUseCase> getActiveMappingSetUseCaseProvider;

  private final Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider;

  private final Provider<AlarmSettingManager> alarmManagerProvider;

  private final Provider<SecondTimezoneManager> secondTimezoneManagerProvider;

  /**
   * The asserts run only when assertions are enabled (-ea); otherwise a null provider is stored
   * and fails later, in get.
   */
  public AssignFeatureToWatchPresenterFactory(
      MembersInjector<AssignFeatureToWatchPresenter> membersInjector,
      Provider<String> deviceSerialProvider,
      Provider<String> goalIdProvider,
      Provider<AssignFeatureContract.View> viewProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<GetActiveFavoriteMappingSetUseCase> getActiveMappingSetUseCaseProvider,
      Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider,
      Provider<AlarmSettingManager> alarmManagerProvider,
      Provider<SecondTimezoneManager> secondTimezoneManagerProvider) {    assert membersInjector != null;
    this.membersInjector = membersInjector;    assert deviceSerialProvider != null;
    this.deviceSerialProvider = deviceSerialProvider;    assert goalIdProvider != null;
    this.goalIdProvider = goalIdProvider;    assert viewProvider != null;
    this.viewProvider = viewProvider;    assert useCaseHandlerProvider != null;
    this.useCaseHandlerProvider = useCaseHandlerProvider;    assert getActiveMappingSetUseCaseProvider != null;
    this.getActiveMappingSetUseCaseProvider = getActiveMappingSetUseCaseProvider;    assert setFeatureSlimUseCaseProvider != null;
    this.setFeatureSlimUseCaseProvider = setFeatureSlimUseCaseProvider;    assert alarmManagerProvider != null;
    this.alarmManagerProvider = alarmManagerProvider;    assert secondTimezoneManagerProvider != null;
    this.secondTimezoneManagerProvider = secondTimezoneManagerProvider;  }

  @Override
  public AssignFeatureToWatchPresenter get() {
    // A null serial, goal id, view, handler, use case or manager from any provider makes the
    // presenter constructor throw NullPointerException before injection runs.
    return MembersInjectors.injectMembers(membersInjector, new AssignFeatureToWatchPresenter(deviceSerialProvider.get(), goalIdProvider.get(), viewProvider.get(), useCaseHandlerProvider.get(), getActiveMappingSetUseCaseProvider.get(), setFeatureSlimUseCaseProvider.get(), alarmManagerProvider.get(), secondTimezoneManagerProvider.get()));
  }

  /**
   * Same as the constructor, offered so callers can build the factory through a static method.
   */
  public static Factory<AssignFeatureToWatchPresenter> create(
      MembersInjector<AssignFeatureToWatchPresenter> membersInjector,
      Provider<String> deviceSerialProvider,
      Provider<String> goalIdProvider,
      Provider<AssignFeatureContract.View> viewProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<GetActiveFavoriteMappingSetUseCase> getActiveMappingSetUseCaseProvider,
      Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider,
      Provider<AlarmSettingManager> alarmManagerProvider,
      Provider<SecondTimezoneManager> secondTimezoneManagerProvider) {    return new AssignFeatureToWatchPresenterFactory(membersInjector, deviceSerialProvider, goalIdProvider, viewProvider, useCaseHandlerProvider, getActiveMappingSetUseCaseProvider, setFeatureSlimUseCaseProvider, alarmManagerProvider, secondTimezoneManagerProvider);
  }
}
