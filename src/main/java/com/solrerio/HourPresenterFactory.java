/*
 * Assembles a NotificationPresenter from twelve providers and a members injector. Each get()
 * resolves every provider once and passes the values to the presenter's constructor in a fixed
 * order. It then hands the new object to the members injector, so two calls build two separate
 * presenters. Whether the dependencies themselves are shared across presenters depends on the
 * providers, not on this class, which caches nothing.
 */
package com.solrerio;

import android.app.Activity;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HourPresenterFactory
    implements Factory<NotificationPresenter> {
  /**
   * Runs on the finished presenter after its constructor returns and before get() hands it out.
   */
  private final MembersInjector<NotificationPresenter> membersInjector;

  /**
   * Every Provider field from here down is read only in newPresenter, with exactly one get() per
   * field per call.
   */
  private final Provider<NotificationContract.View> view;

  private final Provider<String> deviceId;

  private final Provider<Activity> activity;

  private final Provider<UseCaseHandler> useCaseHandler;

  private final Provider<HourNotificationsLoader> hourNotificationsLoader;

  private final Provider<EnableNotificationSettings> enableNotificationSettings;

  private final Provider<PlayHandsUseCase> playHandsUseCase;

  private final Provider<SaveContactUseCase> saveContactUseCase;

  private final Provider<SaveAppFilterUseCase> saveAppFilterUseCase;

  private final Provider<DeleteHourNotificationUseCase> deleteHourNotificationUseCase;

  private final Provider<MicroAppTags> microAppTags;

  private final Provider<GetHandAnglesUseCase> getHandAnglesUseCase;

  public HourPresenterFactory(
      MembersInjector<NotificationPresenter> membersInjector,
      Provider<NotificationContract.View> view,
      Provider<String> deviceId,
      Provider<Activity> activity,
      Provider<UseCaseHandler> useCaseHandler,
      Provider<HourNotificationsLoader> hourNotificationsLoader,
      Provider<EnableNotificationSettings> enableNotificationSettings,
      Provider<PlayHandsUseCase> playHandsUseCase,
      Provider<SaveContactUseCase> saveContactUseCase,
      Provider<SaveAppFilterUseCase> saveAppFilterUseCase,
      Provider<DeleteHourNotificationUseCase> deleteHourNotificationUseCase,
      Provider<MicroAppTags> microAppTags,
      Provider<GetHandAnglesUseCase> getHandAnglesUseCase) {
    // These null checks run only with Java assertions enabled; without them a null provider fails
    // as a NullPointerException once newPresenter calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert view != null;
    this.view = view;
    assert deviceId != null;
    this.deviceId = deviceId;
    assert activity != null;
    this.activity = activity;
    assert useCaseHandler != null;
    this.useCaseHandler = useCaseHandler;
    assert hourNotificationsLoader != null;
    this.hourNotificationsLoader = hourNotificationsLoader;
    assert enableNotificationSettings != null;
    this.enableNotificationSettings = enableNotificationSettings;
    assert playHandsUseCase != null;
    this.playHandsUseCase = playHandsUseCase;
    assert saveContactUseCase != null;
    this.saveContactUseCase = saveContactUseCase;
    assert saveAppFilterUseCase != null;
    this.saveAppFilterUseCase = saveAppFilterUseCase;
    assert deleteHourNotificationUseCase != null;
    this.deleteHourNotificationUseCase = deleteHourNotificationUseCase;
    assert microAppTags != null;
    this.microAppTags = microAppTags;
    assert getHandAnglesUseCase != null;
    this.getHandAnglesUseCase = getHandAnglesUseCase;
  }

  @Override
  public NotificationPresenter get() {
    return newPresenter();
  }

  public NotificationPresenter newPresenter() {
    // Arguments go in by position, so this order has to follow the NotificationPresenter
    // constructor's parameter list exactly. The providers are called left to right, from view
    // through getHandAnglesUseCase, all before the members injector runs.
    return MembersInjectors.injectMembers(membersInjector, new NotificationPresenter(view.get(),
        deviceId.get(),
        activity.get(),
        useCaseHandler.get(),
        hourNotificationsLoader.get(),
        enableNotificationSettings.get(),
        playHandsUseCase.get(),
        saveContactUseCase.get(),
        saveAppFilterUseCase.get(),
        deleteHourNotificationUseCase.get(),
        microAppTags.get(),
        getHandAnglesUseCase.get()));
  }

  /**
   * Static creation path that takes the same thirteen arguments as the constructor, in the same
   * order, and adds no logic of its own.
   */
  public static Factory<NotificationPresenter> create(
      MembersInjector<NotificationPresenter> membersInjector,
      Provider<NotificationContract.View> view,
      Provider<String> deviceId,
      Provider<Activity> activity,
      Provider<UseCaseHandler> useCaseHandler,
      Provider<HourNotificationsLoader> hourNotificationsLoader,
      Provider<EnableNotificationSettings> enableNotificationSettings,
      Provider<PlayHandsUseCase> playHandsUseCase,
      Provider<SaveContactUseCase> saveContactUseCase,
      Provider<SaveAppFilterUseCase> saveAppFilterUseCase,
      Provider<DeleteHourNotificationUseCase> deleteHourNotificationUseCase,
      Provider<MicroAppTags> microAppTags,
      Provider<GetHandAnglesUseCase> getHandAnglesUseCase) {
    return new HourPresenterFactory(membersInjector, view, deviceId, activity, useCaseHandler, hourNotificationsLoader, enableNotificationSettings, playHandsUseCase, saveContactUseCase, saveAppFilterUseCase, deleteHourNotificationUseCase, microAppTags, getHandAnglesUseCase);
  }
}
