/*
 * Dagger members injector for WeatherService. It keeps one provider for each of five injected
 * fields, and on injectMembers it takes a fresh value from each provider and assigns it to the
 * service's field. Whether the use cases and the handler are shared between services depends on
 * each provider's binding, since get() is called on every injection.
 */
package com.solrerio;

import com.portfolio.platform.service.microapp.WeatherService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WeatherService_MembersInjector implements MembersInjector<WeatherService> {
  private final Provider<WeatherUseCase> weatherUseCaseProvider;

  private final Provider<PlayHandAnimationUseCase> playHandAnimationUseCaseProvider;

  private final Provider<PlayVibrationUseCase> playVibrationUseCaseProvider;

  private final Provider<ReleaseHandControlUseCase> releaseHandControlUseCaseProvider;

  private final Provider<UseCaseHandler> useCaseHandlerProvider;

  public WeatherService_MembersInjector(Provider<WeatherUseCase> weatherUseCaseProvider, Provider<PlayHandAnimationUseCase> playHandAnimationUseCaseProvider, Provider<PlayVibrationUseCase> playVibrationUseCaseProvider, Provider<ReleaseHandControlUseCase> releaseHandControlUseCaseProvider, Provider<UseCaseHandler> useCaseHandlerProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is kept
    // and fails at injection time.
    assert weatherUseCaseProvider != null;
    this.weatherUseCaseProvider = weatherUseCaseProvider;
    assert playHandAnimationUseCaseProvider != null;
    this.playHandAnimationUseCaseProvider = playHandAnimationUseCaseProvider;
    assert playVibrationUseCaseProvider != null;
    this.playVibrationUseCaseProvider = playVibrationUseCaseProvider;
    assert releaseHandControlUseCaseProvider != null;
    this.releaseHandControlUseCaseProvider = releaseHandControlUseCaseProvider;
    assert useCaseHandlerProvider != null;
    this.useCaseHandlerProvider = useCaseHandlerProvider;
  }

  /**
   * Static factory that is equivalent to the constructor, with the arguments in the same order.
   */
  public static MembersInjector<WeatherService> create(Provider<WeatherUseCase> weatherUseCaseProvider, Provider<PlayHandAnimationUseCase> playHandAnimationUseCaseProvider, Provider<PlayVibrationUseCase> playVibrationUseCaseProvider, Provider<ReleaseHandControlUseCase> releaseHandControlUseCaseProvider, Provider<UseCaseHandler> useCaseHandlerProvider) {
    return new WeatherService_MembersInjector(weatherUseCaseProvider, playHandAnimationUseCaseProvider, playVibrationUseCaseProvider, releaseHandControlUseCaseProvider, useCaseHandlerProvider);
  }

  @Override
  public void injectMembers(WeatherService instance) {
    // Throws with a message before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are paired with providers by position, not by name. For example, PlayVibrationUseCase
    // fills weatherStartTask and ReleaseHandControlUseCase fills weatherRefreshTask.
    instance.weatherRequest = weatherUseCaseProvider.get();
    instance.handAnimationTask = playHandAnimationUseCaseProvider.get();
    instance.weatherStartTask = playVibrationUseCaseProvider.get();
    instance.weatherRefreshTask = releaseHandControlUseCaseProvider.get();
    // Assigned last, so if an earlier provider throws, the handler field stays unset.
    instance.useCaseHandler = useCaseHandlerProvider.get();
  }
}
