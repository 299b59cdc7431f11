/*
 * Wires the application's dependency graph with Dagger and hands out shared services and
 * injectors. ApplicationComponentBuilder collects the modules, build() runs the private
 * constructor, and initialize2 stores every application-level Provider and MembersInjector in a
 * field. The AppComponent methods then do one of three things: inject an existing object, return a
 * shared instance, or create a nested component for one activity or fragment. Each nested
 * component is an inner class that reads the outer providers through
 * DaggerApplicationComponent.this and adds its own unscoped providers built from its module.
 * Factories capture a provider field's current value, so the order of assignments in every
 * initialize method follows the dependencies.
 */
package com.solrerio;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;
import com.solrerio.wearables.fsl.codeword.CodeWordProvider;
import com.solrerio.wearables.fsl.location.LocationProvider;
import com.solrerio.wearables.fsl.contact.ContactProvider;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.NotificationActivity;
import com.portfolio.platform.activity.alarm.main.AlarmMainActivity;
import com.portfolio.platform.activity.alarm.set.AlarmSetActivity;
import com.portfolio.platform.activity.assign.AssignFeatureToWatchActivity;
import com.portfolio.platform.activity.authenticate.login.LoginActivity;
import com.portfolio.platform.activity.device.detail.locate.DeviceLocateActivity;
import com.portfolio.platform.activity.device.detail.locate.map.DeviceMapActivity;
import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import com.portfolio.platform.activity.goal.celebration.GoalCelebrationActivity;
import com.portfolio.platform.activity.goal.detail.GoalDetailActivity;
import com.portfolio.platform.activity.goal.edit.GoalEditActivity;
import com.portfolio.platform.activity.link.LinkActivity;
import com.portfolio.platform.activity.link.LinkOnboardingModeActivity;
import com.portfolio.platform.activity.linkslim.add.AddFavoriteSlimActivity;
import com.portfolio.platform.activity.linkslim.edit.LinkSlimEditFavoriteSetupActivity;
import com.portfolio.platform.activity.linkslim.onboarding.LinkSlimOnboardingActivity;
import com.portfolio.platform.activity.linkslim.select.SelectFeatureSlimActivity;
import com.portfolio.platform.activity.microapp.commute.CommuteActivity;
import com.portfolio.platform.activity.microapp.weather.WeatherActivity;
import com.portfolio.platform.activity.notification.hour.NotificationHourActivity;
import com.portfolio.platform.activity.notifications.edit.color.NotificationsEditColorActivity;
import com.portfolio.platform.activity.notifications.edit.hour.NotificationsEditHourActivity;
import com.portfolio.platform.activity.notifications.main.NotificationsMainActivity;
import com.portfolio.platform.activity.notifications.search.app.NotificationsSearchAppActivity;
import com.portfolio.platform.activity.notifications.search.contact.NotificationsSearchContactActivity;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightContract;
import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneAddActivity;
import com.portfolio.platform.activity.setting.profile.SettingProfileActivity;
import com.portfolio.platform.data.source.AlarmsDataSource;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.AlarmsRepositoryModule;
import com.portfolio.platform.data.source.AlarmsRepositoryModule_ProvideAlarmLocalDataSourceFactory;
import com.portfolio.platform.data.source.AlarmsRepositoryModule_ProvideAlarmRemoteDataSourceFactory;
import com.portfolio.platform.data.source.AlarmsRepositoryModule_ProvideAlarmsSettingLocalDataSourceFactory;
import com.portfolio.platform.data.source.AlarmsRepositoryModule_ProvideAlarmsSettingRemoteDataSourceFactory;
import com.portfolio.platform.data.source.AlarmsRepository_Factory;
import com.portfolio.platform.data.source.AlarmsSettingDataSource;
import com.portfolio.platform.data.source.AlarmsSettingRepository;
import com.portfolio.platform.data.source.AlarmsSettingRepository_Factory;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;
import com.portfolio.platform.data.source.GoalsRepositoryModule;
import com.portfolio.platform.data.source.GoalsRepositoryModule_ProvideGoalTrackingEventLocalDataSourceFactory;
import com.portfolio.platform.data.source.GoalsRepositoryModule_ProvideGoalsLocalDataSourceFactory;
import com.portfolio.platform.data.source.GoalsRepositoryModule_ProvideGoalsRemoteDataSourceFactory;
import com.portfolio.platform.data.source.GoalsRepository_Factory;
import com.portfolio.platform.data.source.HandAnglesDataSource;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.data.source.HandAnglesRepositoryModule;
import com.portfolio.platform.data.source.HandAnglesRepositoryModule_ProvideHandAnglesLocalDataSourceFactory;
import com.portfolio.platform.data.source.HandAnglesRepositoryModule_ProvideHandAnglesRemoteDataSourceFactory;
import com.portfolio.platform.data.source.HandAnglesRepository_Factory;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingSetRepositoryModule;
import com.portfolio.platform.data.source.MappingSetRepositoryModule_ProvideMappingSetLocalDataSourceFactory;
import com.portfolio.platform.data.source.MappingSetRepositoryModule_ProvideMappingSetRemoteDataSourceFactory;
import com.portfolio.platform.data.source.MappingSetRepository_Factory;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.data.source.MappingsRepositoryModule;
import com.portfolio.platform.data.source.MappingsRepositoryModule_ProvideMappingsLocalDataSourceFactory;
import com.portfolio.platform.data.source.MappingsRepositoryModule_ProvideMappingsRemoteDataSourceFactory;
import com.portfolio.platform.data.source.MappingsRepository_Factory;
import com.portfolio.platform.data.source.SecondTimezonesDataSource;
import com.portfolio.platform.data.source.SecondTimezonesRepository;
import com.portfolio.platform.data.source.SecondTimezonesRepositoryModule;
import com.portfolio.platform.data.source.SecondTimezonesRepositoryModule_ProvideSecondTimezonesLocalDataSourceFactory;
import com.portfolio.platform.data.source.SecondTimezonesRepositoryModule_ProvideSecondTimezonesRemoteDataSourceFactory;
import com.portfolio.platform.data.source.SecondTimezonesRepository_Factory;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.UserRepositoryModule;
import com.portfolio.platform.data.source.UserRepositoryModule_ProvideUserLocalDataSourceFactory;
import com.portfolio.platform.data.source.UserRepositoryModule_ProvideUserRemoteDataSourceFactory;
import com.portfolio.platform.data.source.UserRepository_Factory;
import com.portfolio.platform.data.source.local.GoalTrackingEventLocalDataSource;
import com.portfolio.platform.fragment.goal.DayViewHistoryFragment;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.provider.HourNotification;
import com.portfolio.platform.receiver.UpgradeReceiver;
import com.portfolio.platform.service.PortfolioNotificationListenerService;
import com.portfolio.platform.service.microapp.CommuteTimeService;
import com.portfolio.platform.service.microapp.WeatherService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements AppComponent {
  /**
   * Scoped PortfolioApp. LoadDeviceManager, CommuteTimeService,
   * PortfolioNotificationListenerService, the weather and notification-filter use cases and
   * several presenters all take it, so each holds the one instance created on the first get().
   */
  private Provider<PortfolioApp> portfolioApp;

  /**
   * Scoped Context. Four remote data sources (mappings, mapping sets, goals and second time zones)
   * take it when built. Nested components also pass it to use cases such as GetRingtonesUseCase,
   * GetInstalledApps, GetContacts and SaveContacts.
   */
  private Provider<Context> context;

  /**
   * The remote and local mapping sources share the MappingsDataSource type and are told apart only
   * by which module method fills each field. MappingsRepository_Factory receives them remote
   * first, then local.
   */
  private Provider<MappingsDataSource> mappingsRemoteDataSource;

  private Provider<MappingsDataSource> mappingsLocalDataSource;

  /**
   * One pin-object source feeds five repositories: mappings, mapping sets, alarm settings, alarms
   * and second time zones. Because it is wrapped in DoubleCheck, all five get the same instance.
   */
  private Provider<PinObjectDataSource> pinObjectDataSource;

  /**
   * Also passed into MappingSetRepository, LoadDeviceManager, UpgradeReceiver, LogoutUseCase and
   * the goal and link mapping use cases. Each of them works on the same MappingsRepository that
   * getMappingsRepository() returns.
   */
  private Provider<MappingsRepository> mappingsRepositoryProvider;

  private Provider<MappingSetDataSource> mappingSetRemoteDataSource;

  private Provider<MappingSetDataSource> mappingSetLocalDataSource;

  /**
   * The mapping-set repository wrapped by the favorite, feature-link and active-mapping use cases
   * in the nested components. It is also injected into both fragment injectors and
   * LoadDeviceManager.
   */
  private Provider<MappingSetRepository> mappingSetRepository;

  /**
   * Only LoadDeviceManager's injector reads this provider; no getter and no nested component uses
   * it.
   */
  private Provider<DeviceMappingStore> deviceMappingStore;

  private Provider<HandAnglesDataSource> handAnglesRemoteDataSource;

  private Provider<HandAnglesDataSource> handAnglesLocalDataSource;

  /**
   * LoadDeviceManager, PortfolioNotificationListenerService, LinkMappingTransfer and
   * getHandAnglesUseCase all receive this provider, so they reach the same HandAnglesRepository
   * instance.
   */
  private Provider<HandAnglesRepository> handAnglesRepository;

  /**
   * Scoped UseCaseHandler. The one instance goes to the LoadDeviceManager, NotificationActivity,
   * WeatherService, CommuteTimeService and LinkMappingTransfer injectors. It also goes to the
   * presenters of every nested component except LinkOnboardingModeComponent,
   * FitnessOnboardingSetHeightComponent and LinkSlimOnboardingComponent.
   */
  private Provider<UseCaseHandler> userRepositoryUtil;

  private Provider<AlarmsDataSource> alarmRemoteDataSource;

  private Provider<AlarmsDataSource> alarmLocalDataSource;

  private Provider<AlarmsSettingDataSource> alarmsSettingLocalDataSource;

  private Provider<AlarmsSettingDataSource> alarmsSettingRemoteDataSource;

  /**
   * Only AlarmsRepository_Factory reads this provider. No getter or nested component reaches the
   * settings repository directly.
   */
  private Provider<AlarmsSettingRepository> alarmsSettingRepositoryProvider;

  /**
   * Scoped SharedPreferencesManager, returned by alarmsUtil(). AlarmsRepository, UpgradeReceiver
   * and the link-onboarding, link, goal-add and goal-edit presenters all receive this same
   * instance.
   */
  private Provider<SharedPreferencesManager> alarmsUtil;

  /**
   * Built from both alarm sources, the settings repository, the pin-object source and alarmsUtil.
   * It is shared by LoadDeviceManager, UpgradeReceiver, getAlarmsRepository() and the alarm use
   * cases in AlarmSetComponent and AlarmMainComponent.
   */
  private Provider<AlarmsRepository> alarmsRepository;

  /**
   * Each MembersInjector field is built once in initialize2 and reused for every inject call of
   * its type. All injected objects of one type therefore read from the same providers and receive
   * the same scoped instances.
   */
  private MembersInjector<LoadDeviceManager> loadDeviceManagerMembersInjector;

  private MembersInjector<UpgradeReceiver> upgradeReceiverMembersInjector;

  private MembersInjector<MappingSetFragment> mappingSetFragmentMembersInjector;

  private MembersInjector<DayViewHistoryFragment> dayViewHistoryFragmentMembersInjector;

  /**
   * Unscoped: every get() yields a new GetHandAnglesUseCase over the shared HandAnglesRepository.
   * NotificationActivity's injector, NotificationComponent and NotificationHourComponent all draw
   * from this one provider.
   */
  private Provider<GetHandAnglesUseCase> getHandAnglesUseCase;

  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

  private MembersInjector<ButtonService> buttonServiceMembersInjector;

  /**
   * Unscoped WeatherUseCase built on PortfolioApp. WeatherService's injector and
   * WeatherComponent's presenter each get their own instance from it.
   */
  private Provider<WeatherUseCase> weatherUseCase;

  /**
   * Scoped LocalBroadcastManager. The hand-control, vibration, alarm, mapping and feature-link use
   * cases across this component and its nested components all receive this one instance.
   */
  private Provider<LocalBroadcastManager> localBroadcastManager;

  /**
   * PlayHandAnimationUseCase provider; WeatherService's injector is its only reader.
   */
  private Provider<PlayHandAnimationUseCase> locationSource;

  private Provider<PlayVibrationUseCase> playVibrationUseCase;

  private Provider<ReleaseHandControlUseCase> releaseHandControlUseCase;

  private MembersInjector<WeatherService> weatherServiceMembersInjector;

  /**
   * Unscoped GetDurationUseCase with no dependencies. CommuteTimeService's injector and
   * CommuteComponent's presenter share the provider but not the instances.
   */
  private Provider<GetDurationUseCase> getDurationUseCase;

  private Provider<RequestHandControlUseCase> requestHandControlUseCase;

  private MembersInjector<CommuteTimeService> commuteTimeServiceMembersInjector;

  private MembersInjector<PortfolioNotificationListenerService>
      portfolioNotificationListenerServiceMembersInjector;

  /**
   * Scoped DashboardPreferences, passed only to the NotificationHourComponent and LoginComponent
   * presenters.
   */
  private Provider<DashboardPreferences> getDashboardPreferencesProvider;

  /**
   * Scoped ContactGroupManager, returned by getSomeUtil(). The get, save and remove contact-group
   * use cases in the edit-hour and edit-color components wrap this instance.
   */
  private Provider<ContactGroupManager> contactGroupManager;

  /**
   * Scoped LocationProvider, returned by getSomeRepositoryUtil() and wrapped by
   * GetDeviceLocationUseCase in DeviceMapComponent.
   */
  private Provider<LocationProvider> someRepositoryUtil;

  private Provider<UserDataSource> userLocalDataSource;

  private Provider<UserDataSource> userRemoteDataSource;

  /**
   * Scoped UserRepository over a local and a remote source. SettingProfileComponent and
   * LoginComponent build their user, account and logout use cases on it.
   */
  private Provider<UserRepository> userRepository;

  private Provider<GoalsDataSource> goalsRemoteDataSource;

  private Provider<GoalsDataSource> goalsLocalDataSource;

  /**
   * Scoped GoalsRepository, returned by getGoalsRepository(). The goal use cases in the
   * celebration, detail, edit, add, select-feature, link-slim, device-settings and link components
   * share it.
   */
  private Provider<GoalsRepository> goalsRepository;

  /**
   * The app filter, contact and code-word providers are scoped. Their only reader is the
   * EnableNotificationSettings factory assigned in initialize2.
   */
  private Provider<AppFilterProvider> appFilterProvider;

  private Provider<ContactProvider> contactProvider;

  private Provider<CodeWordProvider> codeWordProvider;

  private Provider<EnableNotificationSettings> enableNotificationSettingsProvider;

  private MembersInjector<LinkMappingTransfer> linkMappingSyncMembersInjector;

  /**
   * Scoped Analytics. Presenters in the link-onboarding, notifications-main, select-feature,
   * link-slim screen, alarm set, alarm main, device-locate, goal-add and link components take it.
   */
  private Provider<Analytics> getAppHelperProvider;

  /**
   * Scoped UserManager, used only in the ButtonMappingPresenter, ButtonMappingPresenter2 and
   * LinkPresenter wiring.
   */
  private Provider<UserManager> getUserManagerProvider;

  /**
   * Scoped local source of goal tracking events. Every GoalTrackingUseCase in the goal components
   * pairs it with the shared GoalsRepository.
   */
  private Provider<GoalTrackingEventLocalDataSource> goalTrackingEventLocalDataSourceProvider;

  /**
   * This is the one use case at this level that is wrapped in DoubleCheck. Every
   * NotificationHourComponent therefore shares a single GetHourNotificationUseCase for the life of
   * this component.
   */
  private Provider<GetHourNotificationUseCase> getHourNotificationUseCase;

  /**
   * The alarm-setting and second-timezone managers are scoped, and AssignFeatureToWatchComponent
   * is their only reader.
   */
  private Provider<AlarmSettingManager> getAlarmSettingManagerProvider;

  private Provider<SecondTimezoneManager> getSecondTimezoneManagerProvider;

  /**
   * Scoped source read by SaveContacts in the contact-search component and by
   * HourNotificationsLoader in NotificationComponent. Both screens therefore work against one
   * instance.
   */
  private Provider<HourNotificationDataSource> hourNotificationDataSource;

  /**
   * Scoped MFNetwork; the second-timezones remote data source is its only consumer.
   */
  private Provider<MFNetwork> mfNetworkProvider;

  private Provider<SecondTimezonesDataSource> secondTimezonesRemoteDataSource;

  /**
   * Feeds only the second-timezones local source. That is the one local source here built from an
   * ApplicationModule binding as well as its own module.
   */
  private Provider<SecondTimezoneDataSource> secondTimezoneDataSource;

  private Provider<SecondTimezonesDataSource> secondTimezonesLocalDataSource;

  /**
   * The last binding wired. Only GetActiveSecondTimezoneUseCase in SelectFeatureSlimComponent and
   * LinkSlimScreenComponent reads it.
   */
  private Provider<SecondTimezonesRepository> secondTimezonesRepository;

  /**
   * Private, so instances come only from ApplicationComponentBuilder.build(). By the time this
   * runs, build() has filled in or rejected every module field.
   */
  private DaggerApplicationComponent(ApplicationComponentBuilder builder) {
    // Java assertions are off unless enabled for the runtime, so in a normal run this check does
    // nothing. The non-null builder is guaranteed by build(), which passes this.
    assert builder != null;
    // All wiring is done when this returns, so every inject, getter and factory method may be
    // called. The scoped objects themselves are still created lazily, on the first get().
    initialize2(builder);
  }

  /**
   * Each call yields an independent builder; modules set on one builder do not carry over to
   * another.
   */
  public static ApplicationComponentBuilder builder() {
    return new ApplicationComponentBuilder();
  }

  /**
   * Builds the whole application graph in one pass. Bindings wrapped in DoubleCheck.provider are
   * created once on first get() and then shared for the life of this component. Bindings left
   * unwrapped, such as the use cases and PlayHandAnimationUseCase, return a fresh instance on every get().
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final ApplicationComponentBuilder builder) {
    // The first read of builder.appModule. build() throws when that module is unset, so it is
    // non-null here, and the same module instance backs every ApplicationModule binding below.
    this.portfolioApp = DoubleCheck.provider(ApplicationModule_ProvidePortfolioAppFactory.create(builder.appModule));
    this.context = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.appModule));
    // Depends on the context field set just above. The factory receives the field's current value,
    // so moving this line higher would hand it null. The same rule fixes the order of every
    // assignment below.
    this.mappingsRemoteDataSource = DoubleCheck.provider(MappingsRepositoryModule_ProvideMappingsRemoteDataSourceFactory.create(builder.mappingsRepositoryModule, context));
    // The local mapping source needs only its module, so unlike the remote one it does not wait on
    // context.
    this.mappingsLocalDataSource = DoubleCheck.provider(MappingsRepositoryModule_ProvideMappingsLocalDataSourceFactory.create(builder.mappingsRepositoryModule));
    this.pinObjectDataSource = DoubleCheck.provider(ApplicationModule_ProvidePinObjectDataSourceFactory.create(builder.appModule));
    // Example: the first getMappingsRepository() call creates the remote, local and pin-object
    // sources through their DoubleCheck wrappers, then the repository. A second call returns the
    // stored repository without running any factory.
    this.mappingsRepositoryProvider = DoubleCheck.provider(MappingsRepository_Factory.create(mappingsRemoteDataSource, mappingsLocalDataSource, pinObjectDataSource));
    this.mappingSetRemoteDataSource = DoubleCheck.provider(MappingSetRepositoryModule_ProvideMappingSetRemoteDataSourceFactory.create(builder.mappingSetRepositoryModule, context));
    this.mappingSetLocalDataSource = DoubleCheck.provider(MappingSetRepositoryModule_ProvideMappingSetLocalDataSourceFactory.create(builder.mappingSetRepositoryModule));
    // Takes mappingsRepositoryProvider, so MappingSetRepository and any direct
    // getMappingsRepository() caller end up with the same MappingsRepository.
    this.mappingSetRepository = DoubleCheck.provider(MappingSetRepository_Factory.create(mappingSetRemoteDataSource, mappingSetLocalDataSource, mappingsRepositoryProvider, pinObjectDataSource));
    this.deviceMappingStore = DoubleCheck.provider(ApplicationModule_ProvideDeviceMappingStoreFactory.create(builder.appModule));
    this.handAnglesRemoteDataSource = DoubleCheck.provider(HandAnglesRepositoryModule_ProvideHandAnglesRemoteDataSourceFactory.create(builder.handAnglesRepositoryModule));
    this.handAnglesLocalDataSource = DoubleCheck.provider(HandAnglesRepositoryModule_ProvideHandAnglesLocalDataSourceFactory.create(builder.handAnglesRepositoryModule));
    // The hand-angle repository takes its remote source first and its local source second, the
    // reverse of the UserRepository_Factory argument order further down.
    this.handAnglesRepository = DoubleCheck.provider(HandAnglesRepository_Factory.create(handAnglesRemoteDataSource, handAnglesLocalDataSource));
    // The UseCaseHandler must be assigned before the LoadDeviceManager, NotificationActivity and
    // service injectors that capture it.
    this.userRepositoryUtil = DoubleCheck.provider(ApplicationModule_ProvideUserRepositoryUtilFactory.create(builder.appModule));
    // The four alarm sources come from alarmsRepositoryModule. build() throws when that module is
    // unset, because it has no default.
    this.alarmRemoteDataSource = DoubleCheck.provider(AlarmsRepositoryModule_ProvideAlarmRemoteDataSourceFactory.create(builder.alarmsRepositoryModule));
    this.alarmLocalDataSource = DoubleCheck.provider(AlarmsRepositoryModule_ProvideAlarmLocalDataSourceFactory.create(builder.alarmsRepositoryModule));
    this.alarmsSettingLocalDataSource = DoubleCheck.provider(AlarmsRepositoryModule_ProvideAlarmsSettingLocalDataSourceFactory.create(builder.alarmsRepositoryModule));
    this.alarmsSettingRemoteDataSource = DoubleCheck.provider(AlarmsRepositoryModule_ProvideAlarmsSettingRemoteDataSourceFactory.create(builder.alarmsRepositoryModule));
    // The settings sources go in local first, then remote, while AlarmsRepository_Factory below
    // takes its own sources remote first.
    this.alarmsSettingRepositoryProvider = DoubleCheck.provider(AlarmsSettingRepository_Factory.create(alarmsSettingLocalDataSource, alarmsSettingRemoteDataSource, pinObjectDataSource));
    this.alarmsUtil = DoubleCheck.provider(ApplicationModule_ProvideAlarmsUtilFactory.create(builder.appModule));
    // Captures alarmsSettingRepositoryProvider and alarmsUtil, so both lines above must run before
    // this one.
    this.alarmsRepository = DoubleCheck.provider(AlarmsRepository_Factory.create(alarmRemoteDataSource, alarmLocalDataSource, alarmsSettingRepositoryProvider, pinObjectDataSource, alarmsUtil));
    // Captures seven providers. The four repositories among them are the same scoped instances
    // that the getters return.
    this.loadDeviceManagerMembersInjector = LoadDeviceManagerInjector.create(portfolioApp, mappingsRepositoryProvider, mappingSetRepository, deviceMappingStore, handAnglesRepository, userRepositoryUtil, alarmsRepository);
    // UpgradeReceiver gets the alarms, mapping-set and mappings repositories plus Context and the
    // preferences manager, all scoped.
    this.upgradeReceiverMembersInjector = UpgradeReceiver_MembersInjector.create(alarmsRepository, mappingSetRepository, mappingsRepositoryProvider, context, alarmsUtil);
    // Both fragment injectors take only the mapping-set repository.
    this.mappingSetFragmentMembersInjector = MappingSetFragment_MembersInjector.create(mappingSetRepository);
    this.dayViewHistoryFragmentMembersInjector = DayViewHistoryFragment_MembersInjector.create(mappingSetRepository);
    // With MembersInjectors.noOp() as the first argument, the built use case gets no field
    // injection after construction. Use cases throughout follow that pattern, while
    // GoalTrackingUseCase_Factory is created without an injector at all.
    this.getHandAnglesUseCase = GetHandAnglesUseCaseFactory.create(MembersInjectors.noOp(), handAnglesRepository);
    // The fully qualified injector belongs to the imported NotificationActivity.
    // NotificationComponent injects a different class of the same simple name from the
    // notification sub-package.
    this.notificationActivityMembersInjector = com.portfolio.platform.activity.NotificationActivity_MembersInjector.create(userRepositoryUtil, getHandAnglesUseCase);
    // ButtonService has no injected members (it reaches PortfolioApp statically), so its injector
    // changes nothing.
    this.buttonServiceMembersInjector = MembersInjectors.<ButtonService>noOp();
    // Unscoped, so WeatherService and WeatherComponent each get a separate WeatherUseCase over the
    // same PortfolioApp.
    this.weatherUseCase = WeatherUseCaseFactory.create(MembersInjectors.noOp(), portfolioApp);
    // Scoped, and assigned before the hand and vibration use-case factories that capture it.
    this.localBroadcastManager = DoubleCheck.provider(ApplicationModule_ProvideLocalBroadcastManagerFactory.create(builder.appModule));
    // Unscoped: WeatherService gets a new PlayHandAnimationUseCase for each injection, while the broadcast
    // manager behind it stays shared.
    this.locationSource = PlayHandAnimationUseCase_Factory.create(MembersInjectors.noOp(), localBroadcastManager);
    // The vibration and hand-release use cases are unscoped as well; both wrap the shared
    // broadcast manager.
    this.playVibrationUseCase = PlayVibrationUseCaseFactory.create(MembersInjectors.noOp(), localBroadcastManager);
    this.releaseHandControlUseCase = ReleaseHandControlUseCaseFactory.create(MembersInjectors.noOp(), localBroadcastManager);
    // Assigned only after all five providers it captures exist.
    this.weatherServiceMembersInjector = WeatherService_MembersInjector.create(weatherUseCase, locationSource, playVibrationUseCase, releaseHandControlUseCase, userRepositoryUtil);
    // GetDurationUseCase needs nothing beyond the no-op injector.
    this.getDurationUseCase = GetDurationUseCaseFactory.create(MembersInjectors.noOp());
    // The request and release use cases for hand control both wrap the same broadcast manager, and
    // CommuteTimeService receives both.
    this.requestHandControlUseCase = RequestHandControlUseCaseFactory.create(MembersInjectors.noOp(), localBroadcastManager);
    // releaseHandControlUseCase is the same unscoped provider WeatherService uses, so each service
    // gets its own instance rather than a shared one.
    this.commuteTimeServiceMembersInjector = CommuteTimeService_MembersInjector.create(userRepositoryUtil, localBroadcastManager, getDurationUseCase, portfolioApp, releaseHandControlUseCase, requestHandControlUseCase);
    // The listener service gets only PortfolioApp and the hand-angle repository, both scoped.
    this.portfolioNotificationListenerServiceMembersInjector = PortfolioNotificationListenerService_MembersInjector.create(portfolioApp, handAnglesRepository);
    // The bindings from here on are not used by LoadDeviceManager or the services. They serve the
    // getters, LinkMappingTransfer and the nested components.
    this.getDashboardPreferencesProvider = DoubleCheck.provider(ApplicationModule_GetDashboardPreferencesFactory.create(builder.appModule));
    this.contactGroupManager = DoubleCheck.provider(ApplicationModule_ProvideContactGroupManagerFactory.create(builder.appModule));
    this.someRepositoryUtil = DoubleCheck.provider(ApplicationModule_ProvideSomeRepositoryUtilFactory.create(builder.appModule));
    // UserRepositoryModule has no default in build(), so this line relies on
    // userRepositoryModule(...) having been called.
    this.userLocalDataSource = DoubleCheck.provider(UserRepositoryModule_ProvideUserLocalDataSourceFactory.create(builder.userRepositoryModule));
    this.userRemoteDataSource = DoubleCheck.provider(UserRepositoryModule_ProvideUserRemoteDataSourceFactory.create(builder.userRepositoryModule));
    // Local source first, then remote.
    this.userRepository = DoubleCheck.provider(UserRepository_Factory.create(userLocalDataSource, userRemoteDataSource));
    // The goals remote source takes Context; the local one does not.
    this.goalsRemoteDataSource = DoubleCheck.provider(GoalsRepositoryModule_ProvideGoalsRemoteDataSourceFactory.create(builder.goalsRepositoryModule, context));
    this.goalsLocalDataSource = DoubleCheck.provider(GoalsRepositoryModule_ProvideGoalsLocalDataSourceFactory.create(builder.goalsRepositoryModule));
    this.goalsRepository = DoubleCheck.provider(GoalsRepository_Factory.create(goalsRemoteDataSource, goalsLocalDataSource));
    this.appFilterProvider = DoubleCheck.provider(ApplicationModule_AppFilterProviderFactory.create(builder.appModule));
    this.contactProvider = DoubleCheck.provider(ApplicationModule_ContactProviderFactory.create(builder.appModule));
    this.codeWordProvider = DoubleCheck.provider(ApplicationModule_CodeWordProviderFactory.create(builder.appModule));
    // Unscoped. Each get() builds a new EnableNotificationSettings from the four singletons passed
    // here. LinkMappingTransfer, NotificationsMainComponent and NotificationComponent each receive a
    // separate instance over the same providers.
    this.enableNotificationSettingsProvider = EnableNotificationUseCaseFactory.create(MembersInjectors.noOp(), portfolioApp, appFilterProvider, contactProvider, codeWordProvider);
    // LinkMappingTransfer's injector captures enableNotificationSettingsProvider, so that provider
    // must be assigned first.
    this.linkMappingSyncMembersInjector = LinkMappingSyncMembersInjector.create(userRepositoryUtil, handAnglesRepository, mappingSetRepository, enableNotificationSettingsProvider);
    // Analytics, UserManager and the goal-event source come after every consumer in initialize2.
    // They are read only by the nested components, whose initialize runs later.
    this.getAppHelperProvider = DoubleCheck.provider(ApplicationModule_GetAppHelperFactory.create(builder.appModule));
    this.getUserManagerProvider = DoubleCheck.provider(ApplicationModule_GetUserManagerFactory.create(builder.appModule));
    this.goalTrackingEventLocalDataSourceProvider = DoubleCheck.provider(GoalsRepositoryModule_ProvideGoalTrackingEventLocalDataSourceFactory.create(builder.goalsRepositoryModule));
    // DoubleCheck makes this use case a single instance for the whole component. Its factory needs
    // nothing beyond the no-op injector.
    this.getHourNotificationUseCase = DoubleCheck.provider(GetHourNotificationUseCaseFactory.create(MembersInjectors.noOp()));
    // Both managers are scoped, and only AssignFeatureToWatchComponent reads them.
    this.getAlarmSettingManagerProvider = DoubleCheck.provider(ApplicationModule_GetAlarmSettingManagerFactory.create(builder.appModule));
    this.getSecondTimezoneManagerProvider = DoubleCheck.provider(ApplicationModule_GetSecondTimezoneManagerFactory.create(builder.appModule));
    this.hourNotificationDataSource = DoubleCheck.provider(ApplicationModule_ProvideHourNotificationDataSourceFactory.create(builder.appModule));
    // MFNetwork must be assigned before the second-timezone remote source that captures it.
    this.mfNetworkProvider = DoubleCheck.provider(ApplicationModule_ProvideMfNetworkFactory.create(builder.appModule));
    // Takes Context and MFNetwork in addition to its module.
    this.secondTimezonesRemoteDataSource = DoubleCheck.provider(SecondTimezonesRepositoryModule_ProvideSecondTimezonesRemoteDataSourceFactory.create(builder.secondTimezonesRepositoryModule, context, mfNetworkProvider));
    this.secondTimezoneDataSource = DoubleCheck.provider(ApplicationModule_ProvideSecondTimezoneDataSourceFactory.create(builder.appModule));
    // The local second-timezone source wraps secondTimezoneDataSource, assigned on the line above.
    this.secondTimezonesLocalDataSource = DoubleCheck.provider(SecondTimezonesRepositoryModule_ProvideSecondTimezonesLocalDataSourceFactory.create(builder.secondTimezonesRepositoryModule, secondTimezoneDataSource));
    // Combines the remote and local sources with the shared pin-object source. Nothing in
    // initialize2 consumes it; only nested components do.
    this.secondTimezonesRepository = DoubleCheck.provider(SecondTimezonesRepository_Factory.create(secondTimezonesRemoteDataSource, secondTimezonesLocalDataSource, pinObjectDataSource));
  }

  @Override
  public void inject(LoadDeviceManager loadDeviceManager) {
    // Delegates to the injector built once in initialize2, so every LoadDeviceManager injected
    // here receives the same scoped repositories and PortfolioApp.
    loadDeviceManagerMembersInjector.injectMembers(loadDeviceManager);
  }

  /**
   * BaseDeviceDetailActivity has no injected members in this graph, so a no-op injector is used and the
   * call changes nothing.
   */
  @Override
  public void inject(BaseDeviceDetailActivity syncFailureActivity) {
    MembersInjectors.<BaseDeviceDetailActivity>noOp().injectMembers(syncFailureActivity);
  }

  @Override
  public void inject(UpgradeReceiver upgradeReceiver) {
    // Same delegation. An UpgradeReceiver gets the repositories that getAlarmsRepository(),
    // getMappingSetRepository() and getMappingsRepository() also return.
    upgradeReceiverMembersInjector.injectMembers(upgradeReceiver);
  }

  @Override
  public void inject(SecondTimeZoneAddActivity secondTimeZoneAddActivity) {
    // Creates a no-op injector on each call, so the activity is left unchanged, as with
    // BaseDeviceDetailActivity and BootReceiver.
    MembersInjectors.<SecondTimeZoneAddActivity>noOp().injectMembers(secondTimeZoneAddActivity);
  }

  @Override
  public void injectMappingSetFragment(MappingSetFragment mappingSetFragment) {
    // Mapping-set fragments receive the shared MappingSetRepository.
    mappingSetFragmentMembersInjector.injectMembers(mappingSetFragment);
  }

  @Override
  public void injectDayViewHistoryFragment(DayViewHistoryFragment dayViewHistoryFragment) {
    // Uses its own injector even though it takes the same single dependency as the mapping-set
    // fragment's.
    dayViewHistoryFragmentMembersInjector.injectMembers(dayViewHistoryFragment);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    // Injects the imported NotificationActivity with providers for the UseCaseHandler and the
    // unscoped GetHandAnglesUseCase.
    notificationActivityMembersInjector.injectMembers(notificationActivity);
  }

  @Override
  public void inject(ButtonService buttonService) {
    buttonServiceMembersInjector.injectMembers(buttonService);
  }

  @Override
  public void inject(BootReceiver bootReceiver) {
    // A no-op, like the two activity cases; a BootReceiver receives nothing from this component.
    MembersInjectors.<BootReceiver>noOp().injectMembers(bootReceiver);
  }

  @Override
  public void inject(WeatherService weatherService) {
    // The WeatherService injector holds the weather, hand-animation, vibration, hand-release and
    // UseCaseHandler providers.
    weatherServiceMembersInjector.injectMembers(weatherService);
  }

  @Override
  public void inject(CommuteTimeService commuteTimeService) {
    // CommuteTimeService gets six providers, among them both hand-control use cases and the shared
    // broadcast manager.
    commuteTimeServiceMembersInjector.injectMembers(commuteTimeService);
  }

  @Override
  public void inject(PortfolioNotificationListenerService portfolioNotificationListenerService) {
    // Supplies only PortfolioApp and the hand-angle repository.
    portfolioNotificationListenerServiceMembersInjector.injectMembers(portfolioNotificationListenerService);
  }

  /**
   * Returns the shared SharedPreferencesManager instance, created on the first call.
   */
  @Override
  public SharedPreferencesManager alarmsUtil() {
    return alarmsUtil.get();
  }

  @Override
  public UseCaseHandler getUserRepositoryUtil() {
    // The same UseCaseHandler instance that the nested presenters receive.
    return userRepositoryUtil.get();
  }

  @Override
  public ContactGroupManager getSomeUtil() {
    // Returns the ContactGroupManager that the edit-hour and edit-color contact use cases wrap.
    return contactGroupManager.get();
  }

  @Override
  public LocationProvider getSomeRepositoryUtil() {
    // Returns the LocationProvider that DeviceMapComponent's location use case wraps.
    return someRepositoryUtil.get();
  }

  @Override
  public MappingsRepository getMappingsRepository() {
    // The same instance embedded in MappingSetRepository, SettingProfileComponent's logout use
    // case and the mapping use cases.
    return mappingsRepositoryProvider.get();
  }

  @Override
  public MappingSetRepository getMappingSetRepository() {
    // Shared with the two fragment injectors, LoadDeviceManager and every favorite and
    // feature-link use case.
    return mappingSetRepository.get();
  }

  @Override
  public UserRepository getUserRepository() {
    // The same instance the profile and login use cases are built on.
    return userRepository.get();
  }

  @Override
  public AlarmsRepository getAlarmsRepository() {
    // The first call builds AlarmsRepository from its providers. The alarm use cases in
    // AlarmSetComponent and AlarmMainComponent use this same instance.
    return alarmsRepository.get();
  }

  @Override
  public GoalsRepository getGoalsRepository() {
    // Shared with the goal use cases of the nested components.
    return goalsRepository.get();
  }

  @Override
  public void inject(LinkMappingTransfer linkMappingSync) {
    // LinkMappingTransfer gets the UseCaseHandler, the hand-angle and mapping-set repositories and
    // the unscoped EnableNotificationSettings provider.
    linkMappingSyncMembersInjector.injectMembers(linkMappingSync);
  }

  @Override
  public LinkActivityInjector plus(LinkModule linkModule) {
    // Every call builds a new LinkComponent and runs its initialize. Nothing is cached here, so a
    // caller that needs the same component again must keep the one returned.
    return new LinkComponent(linkModule);
  }

  @Override
  public MappingView mappingModule(ButtonMappingModule mappingModule) {
    // Returns DeviceSettingsComponent under the MappingView interface.
    return new DeviceSettingsComponent(mappingModule);
  }

  @Override
  public GoalAddActivityInjector goalAddComponent(GoalAddDetailModule goalAddDetailModule) {
    // Same pattern: a fresh nested component per call, bound to the module passed in.
    return new GoalAddComponent(goalAddDetailModule);
  }

  @Override
  public GoalEditActivityComponent goalEditComponent(GoalTrackingParams goalEditModule) {
    // GoalTrackingParams serves as the module type for the goal-edit component.
    return new GoalEditComponent(goalEditModule);
  }

  @Override
  public com.solrerio.LoginComponent loginComponent(LoginPresenterModule loginPresenterModule) {
    // The nested LoginComponent hides the package-level interface of the same name, so the return
    // type is fully qualified. The two notifications-search factories and the link-slim onboarding
    // factory do the same.
    return new LoginComponent(loginPresenterModule);
  }

  @Override
  public GoalDetailActivityInjector goalDetailComponent(GoalDetailModule goalDetailModule) {
    return new GoalDetailComponent(goalDetailModule);
  }

  @Override
  public SettingProfileActivityInjector plus(
      SettingProfileModule settingProfileModule) {
    return new SettingProfileComponent(settingProfileModule);
  }

  /**
   * Both modules are required. The device id comes from DeviceIdProvider and the view from
   * DeviceLocateModule.
   */
  @Override
  public DeviceLocateActivityInjector deviceLocateComponent(DeviceIdProvider deviceIdFactoryModule,
      DeviceLocateModule deviceLocateModule) {
    return new DeviceLocateComponent(deviceIdFactoryModule, deviceLocateModule);
  }

  /**
   * The same DeviceIdProvider type also feeds DeviceLocateComponent. The two components are
   * independent, each built from the module instance it is passed.
   */
  @Override
  public DeviceMapActivityComponent deviceMapComponent(DeviceIdProvider deviceIdFactoryModule,
      DeviceMapModule deviceMapModule) {
    return new DeviceMapComponent(deviceIdFactoryModule, deviceMapModule);
  }

  @Override
  public AlarmMainActivityInjector alarmMainActivityInjector(AlarmMainModule alarmMainModule) {
    // AlarmMainComponent and AlarmSetComponent each take their own module. Both build
    // SetAlarmsUseCase from the same broadcast manager and alarms repository.
    return new AlarmMainComponent(alarmMainModule);
  }

  @Override
  public AlarmSetActivityInjector alarmSetActivityInjector(AlarmSetModule alarmSetModule) {
    return new AlarmSetComponent(alarmSetModule);
  }

  @Override
  public com.solrerio.LinkSlimOnboardingComponent plus(OnboardingViewModule onboardingViewModule) {
    return new LinkSlimOnboardingComponent(onboardingViewModule);
  }

  @Override
  public FitnessOnboardingSetHeightInjector plus(
      FitnessOnboardingSetHeightModule fitnessOnboardingSetHeightModule) {
    return new FitnessOnboardingSetHeightComponent(fitnessOnboardingSetHeightModule);
  }

  @Override
  public NotificationHourActivityComponent plus(NotificationHourModule notificationHourModule) {
    return new NotificationHourComponent(notificationHourModule);
  }

  @Override
  public AssignFeatureComponent plus(AssignFeatureModule assignFeatureModule) {
    // AssignFeatureToWatchComponent implements the AssignFeatureComponent interface, so the class
    // created differs in name from the declared return type.
    return new AssignFeatureToWatchComponent(assignFeatureModule);
  }

  @Override
  public NotificationActivityInjector plus(NotificationModule notificationActivityModule) {
    // This yields NotificationComponent, which injects the notification sub-package activity, not
    // the class handled by inject(NotificationActivity).
    return new NotificationComponent(notificationActivityModule);
  }

  @Override
  public LinkSlimScreenInjector plus(DeviceIdModule linkSlimModule,
      MappingSetViewModule linkSlimFavoritesModule, ButtonMappingPresenterModule selectFeatureSlimModule,
      ViewModule linkSlimEditFavoriteSetupModule, OnboardingViewModule onboardingViewModule) {
    // The LinkSlimScreenComponent constructor checks all five modules for null, in the order
    // listed, before any wiring.
    return new LinkSlimScreenComponent(linkSlimModule, linkSlimFavoritesModule, selectFeatureSlimModule,
        linkSlimEditFavoriteSetupModule, onboardingViewModule);
  }

  @Override
  public AddFavoriteSlimActivityInjector plus(DeviceIdModule linkSlimModule,
      AddFavoriteSlimModule addFavoriteSlimModule) {
    // DeviceIdModule also feeds the select-feature, favorite-setup and link-slim screen factories.
    // Each component reads the device id only from the instance passed to it.
    return new AddFavoriteSlimComponent(linkSlimModule, addFavoriteSlimModule);
  }

  @Override
  public SetupActivityInjector plus(DeviceIdModule linkSlimModule,
      ViewModule linkSlimEditFavoriteSetupModule) {
    return new LinkSlimEditFavoriteSetupComponent(linkSlimModule, linkSlimEditFavoriteSetupModule);
  }

  @Override
  public SelectFeatureSlimActivityInjector plus(DeviceIdModule linkSlimModule,
      ButtonMappingPresenterModule selectFeatureSlimModule) {
    return new SelectFeatureSlimComponent(linkSlimModule, selectFeatureSlimModule);
  }

  @Override
  public WeatherActivityInjector plus(GestureRequest weatherSettingModule) {
    // WeatherComponent is built from a GestureRequest, which supplies its view, device id and
    // gesture.
    return new WeatherComponent(weatherSettingModule);
  }

  @Override
  public CommuteActivityInjector plus(CommuteTimeModule commuteTimeModule) {
    return new CommuteComponent(commuteTimeModule);
  }

  @Override
  public GoalCelebrationActivityInjector goalCelebrationComponent(GoalCelebrationModule goalCelebrationModule) {
    return new GoalCelebrationComponent(goalCelebrationModule);
  }

  @Override
  public NotificationsMainActivityInjector plus(NotificationsModule notificationsMainModule) {
    return new NotificationsMainComponent(notificationsMainModule);
  }

  @Override
  public com.solrerio.NotificationsSearchContactComponent plus(ContactsModule contactsModule) {
    return new NotificationsSearchContactComponent(contactsModule);
  }

  @Override
  public com.solrerio.NotificationsSearchAppComponent plus(NotificationsSearchAppModule notificationsSearchAppModule) {
    return new NotificationsSearchAppComponent(notificationsSearchAppModule);
  }

  @Override
  public NotificationsEditColorActivityInjector plus(NotificationsEditColorModule notificationsEditColorModule) {
    return new NotificationsEditColorComponent(notificationsEditColorModule);
  }

  @Override
  public NotificationsEditHourActivityInjector plus(HourNotificationModule hourNotificationModule) {
    // An HourNotificationModule leads to NotificationsEditHourComponent, not to
    // NotificationHourComponent.
    return new NotificationsEditHourComponent(hourNotificationModule);
  }

  @Override
  public LinkOnboardingModeActivityInjector plus(LinkOnboardingModule linkOnboardingModule) {
    return new LinkOnboardingModeComponent(linkOnboardingModule);
  }

  /**
   * Builds the graph for LinkOnboardingModeActivity. The device id, link mode and view come from
   * the module; Context, Analytics and SharedPreferencesManager come from the enclosing
   * component's scoped providers.
   */
  final class LinkOnboardingModeComponent implements LinkOnboardingModeActivityInjector {
    private Provider<OnboardingModeContract.OnboardingModeViewContract> view;

    private Provider<String> deviceId;

    private MembersInjector<LinkOnboardingModePresenter> linkOnboardingPresenterMembersInjector;

    private Provider<LinkMode> linkMode;

    private Provider<LinkOnboardingModePresenter> linkOnboardingPresenterProvider;

    private MembersInjector<LinkOnboardingModeActivity> linkOnboardingModeActivityMembersInjector;

    private final LinkOnboardingModule linkOnboardingModule;

    private LinkOnboardingModeComponent(LinkOnboardingModule linkOnboardingModule) {
      // Preconditions.checkNotNull throws before initialize runs, so the module-backed factories
      // never see a null module. Every nested component's constructor follows this order.
      this.linkOnboardingModule = Preconditions.checkNotNull(linkOnboardingModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The presenter's members injector has no dependencies.
      this.linkOnboardingPresenterMembersInjector = LinkOnboardingPresenterMembersInjector.create();
      this.deviceId = LinkOnboardingDeviceIdFactory.create(linkOnboardingModule);
      this.linkMode = LinkOnboardingLinkModeFactory.create(linkOnboardingModule);
      this.view = LinkOnboardingViewFactory.create(linkOnboardingModule);
      // Unscoped presenter provider: each get() builds a new LinkOnboardingModePresenter. Parent
      // fields are reached through DaggerApplicationComponent.this, which works because this inner
      // class is tied to one application component.
      this.linkOnboardingPresenterProvider = LinkOnboardingModePresenterFactory.create(linkOnboardingPresenterMembersInjector, DaggerApplicationComponent.this.context, DaggerApplicationComponent.this.getAppHelperProvider, DaggerApplicationComponent.this.alarmsUtil, deviceId, linkMode, view);
      // The activity injector captures the presenter provider, so it must come after it.
      this.linkOnboardingModeActivityMembersInjector = LinkOnboardingModeActivityMembersInjector.create(linkOnboardingPresenterProvider);
    }

    @Override
    public void inject(LinkOnboardingModeActivity linkOnboardingModeActivity) {
      // Injects the activity with a presenter drawn from the unscoped provider.
      linkOnboardingModeActivityMembersInjector.injectMembers(linkOnboardingModeActivity);
    }
  }

  /**
   * Builds the graph for NotificationsEditHourActivity. The view, device id, BaseModel and
   * HourNotification come from the module, and seven unscoped use cases plus the parent's
   * UseCaseHandler go into the presenter.
   */
  final class NotificationsEditHourComponent implements NotificationsEditHourActivityInjector {
    private MembersInjector<HourNotificationPresenter> presenterMembersInjector;

    private Provider<HourNotificationContract.View> view;

    private Provider<String> deviceId;

    private Provider<BaseModel> baseModel;

    private Provider<HourNotification> hourNotification;

    private Provider<GetContactGroupUseCase2> getContactUseCaseProvider;

    private Provider<SyncStatusChecker> playHourUseCaseProvider;

    private Provider<SimplePlayVibrationUseCase> playVibrationUseCaseProvider;

    private Provider<RemoveAppFilterUseCase> removeAppUseCaseProvider;

    private Provider<RemoveContactGroupUseCase2> removeContactUseCaseProvider;

    private Provider<SaveHourNotificationUseCase> saveHourNotificationUseCaseProvider;

    private Provider<SaveContactUseCase2> saveContactUseCaseProvider;

    private Provider<HourNotificationPresenter> presenterProvider;

    private MembersInjector<NotificationsEditHourActivity> notificationsEditHourActivityMembersInjector;

    private final HourNotificationModule hourNotificationModule;

    private NotificationsEditHourComponent(HourNotificationModule hourNotificationModule) {
      this.hourNotificationModule = Preconditions.checkNotNull(hourNotificationModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.presenterMembersInjector = HourNotificationPresenter_MembersInjector.create();
      // None of the four module values is wrapped in DoubleCheck, so this component adds no
      // caching over the module.
      this.view = HourNotificationModule_ProvideViewFactory.create(hourNotificationModule);
      this.deviceId = HourNotificationModule_ProvideDeviceIdFactory.create(hourNotificationModule);
      this.baseModel = HourNotificationModule_ProvideBaseModelFactory.create(hourNotificationModule);
      this.hourNotification = HourNotificationModule_ProvideHourNotificationFactory.create(hourNotificationModule);
      this.getContactUseCaseProvider = GetContactGroupUseCaseFactory2.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contactGroupManager);
      // SyncStatusChecker takes only the no-op injector.
      this.playHourUseCaseProvider = SyncStatusChecker_Factory.create(MembersInjectors.noOp());
      this.playVibrationUseCaseProvider = SimplePlayVibrationUseCaseFactory.create(MembersInjectors.noOp());
      // RemoveAppFilterUseCase and SaveHourNotificationUseCase take nothing beyond the no-op
      // injector.
      this.removeAppUseCaseProvider = RemoveAppFilterUseCaseFactory.create(MembersInjectors.noOp());
      this.removeContactUseCaseProvider = RemoveContactGroupUseCaseFactory2.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contactGroupManager);
      this.saveHourNotificationUseCaseProvider = SaveHourNotificationUseCaseFactory.create(MembersInjectors.noOp());
      // The contact use cases wrap the ContactGroupManager singleton, so their changes are
      // seen by every other screen that reads the contact groups.
      this.saveContactUseCaseProvider = SaveContactUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contactGroupManager);
      // Thirteen arguments in the factory's declared order: the module values first, then the
      // parent's UseCaseHandler, then the seven local use cases.
      this.presenterProvider = HourNotificationPresenter_Factory.create(presenterMembersInjector, view, deviceId, baseModel, hourNotification, DaggerApplicationComponent.this.userRepositoryUtil, getContactUseCaseProvider, playHourUseCaseProvider, playVibrationUseCaseProvider, removeAppUseCaseProvider, removeContactUseCaseProvider, saveHourNotificationUseCaseProvider, saveContactUseCaseProvider);
      this.notificationsEditHourActivityMembersInjector = NotificationsEditHourActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(NotificationsEditHourActivity notificationsEditHourActivity) {
      notificationsEditHourActivityMembersInjector.injectMembers(notificationsEditHourActivity);
    }
  }

  /**
   * Builds the graph for NotificationsEditColorActivity. It matches the edit-hour wiring but has
   * no HourNotification, SyncStatusChecker or hour-save use case, and adds SaveAppFilterUseCase2.
   */
  final class NotificationsEditColorComponent implements NotificationsEditColorActivityInjector {
    private MembersInjector<NotificationsEditColorPresenter> notificationsEditColorPresenterMembersInjector;

    private Provider<NotificationsEditColorContract.View> view;

    private Provider<String> deviceId;

    private Provider<BaseModel> baseModel;

    private Provider<GetContactGroupUseCase2> getContactGroupUseCaseProvider;

    private Provider<SimplePlayVibrationUseCase> playVibrationUseCaseProvider;

    private Provider<SaveAppFilterUseCase2> saveAppFilterUseCaseProvider;

    private Provider<SaveContactUseCase2> saveContactUseCaseProvider;

    private Provider<RemoveAppFilterUseCase> removeAppFilterUseCaseProvider;

    private Provider<RemoveContactGroupUseCase2> removeContactGroupUseCaseProvider;

    private Provider<NotificationsEditColorPresenter> notificationsEditColorPresenterProvider;

    private MembersInjector<NotificationsEditColorActivity> notificationsEditColorActivityMembersInjector;

    private final NotificationsEditColorModule notificationsEditColorModule;

    private NotificationsEditColorComponent(NotificationsEditColorModule notificationsEditColorModule) {
      this.notificationsEditColorModule = Preconditions.checkNotNull(notificationsEditColorModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.notificationsEditColorPresenterMembersInjector = NotificationsEditColorPresenterMembersInjector.create();
      this.view = NotificationsEditColorModuleViewFactory.create(notificationsEditColorModule);
      this.deviceId = NotificationsEditColorModuleDeviceIdFactory.create(notificationsEditColorModule);
      this.baseModel = NotificationsEditColorModuleBaseModelFactory.create(notificationsEditColorModule);
      // The contact use cases here wrap the same ContactGroupManager as in
      // NotificationsEditHourComponent.
      this.getContactGroupUseCaseProvider = GetContactGroupUseCaseFactory2.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contactGroupManager);
      this.playVibrationUseCaseProvider = SimplePlayVibrationUseCaseFactory.create(MembersInjectors.noOp());
      this.saveAppFilterUseCaseProvider = SaveAppFilterUseCaseFactory2.create(MembersInjectors.noOp());
      this.saveContactUseCaseProvider = SaveContactUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contactGroupManager);
      this.removeAppFilterUseCaseProvider = RemoveAppFilterUseCaseFactory.create(MembersInjectors.noOp());
      this.removeContactGroupUseCaseProvider = RemoveContactGroupUseCaseFactory2.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contactGroupManager);
      // Eleven arguments in the factory's order, with the UseCaseHandler after the three module
      // values.
      this.notificationsEditColorPresenterProvider = NotificationsEditColorPresenterFactory.create(notificationsEditColorPresenterMembersInjector, view, deviceId, baseModel, DaggerApplicationComponent.this.userRepositoryUtil, getContactGroupUseCaseProvider, playVibrationUseCaseProvider, saveAppFilterUseCaseProvider, saveContactUseCaseProvider, removeAppFilterUseCaseProvider, removeContactGroupUseCaseProvider);
      this.notificationsEditColorActivityMembersInjector = NotificationsEditColorActivityMembersInjector.create(notificationsEditColorPresenterProvider);
    }

    @Override
    public void inject(NotificationsEditColorActivity notificationsEditColorActivity) {
      notificationsEditColorActivityMembersInjector.injectMembers(notificationsEditColorActivity);
    }
  }

  /**
   * The nested class takes the simple name of the package-level interface it implements, so that
   * interface must be written fully qualified.
   */
  final class NotificationsSearchAppComponent implements com.solrerio.NotificationsSearchAppComponent {
    private Provider<String> deviceId;

    private MembersInjector<NotificationsSearchAppPresenter> notificationsSearchAppPresenterMembersInjector;

    private Provider<NotificationsSearchAppContract.View> view;

    private Provider<GetInstalledApps> getAppsUseCaseProvider;

    private Provider<SaveNotificationApps> saveAppFiltersUseCaseProvider;

    private Provider<NotificationsSearchAppPresenter> notificationsSearchAppPresenterProvider;

    private MembersInjector<NotificationsSearchAppActivity> notificationsSearchAppActivityMembersInjector;

    private final NotificationsSearchAppModule notificationsSearchAppModule;

    private NotificationsSearchAppComponent(NotificationsSearchAppModule notificationsSearchAppModule) {
      this.notificationsSearchAppModule = Preconditions.checkNotNull(notificationsSearchAppModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.notificationsSearchAppPresenterMembersInjector = NotificationsSearchAppPresenter_MembersInjector.create();
      this.view = NotificationsSearchAppModule_ProvideViewFactory.create(notificationsSearchAppModule);
      this.deviceId = NotificationsSearchAppModule_ProvideDeviceIdFactory.create(notificationsSearchAppModule);
      // The installed-app lookup is built on the parent's Context.
      this.getAppsUseCaseProvider = GetInstalledApps_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.context);
      this.saveAppFiltersUseCaseProvider = SaveNotificationApps_Factory.create(MembersInjectors.noOp());
      // Six arguments: the injector, view, device id, UseCaseHandler and the two app use cases.
      this.notificationsSearchAppPresenterProvider = NotificationsSearchAppPresenter_Factory.create(notificationsSearchAppPresenterMembersInjector, view, deviceId, DaggerApplicationComponent.this.userRepositoryUtil, getAppsUseCaseProvider, saveAppFiltersUseCaseProvider);
      this.notificationsSearchAppActivityMembersInjector = NotificationsSearchAppActivity_MembersInjector.create(notificationsSearchAppPresenterProvider);
    }

    @Override
    public void inject(NotificationsSearchAppActivity notificationsSearchAppActivity) {
      notificationsSearchAppActivityMembersInjector.injectMembers(notificationsSearchAppActivity);
    }
  }

  /**
   * Builds the graph for NotificationsSearchContactActivity. The module supplies the view, a
   * device-id String and a Boolean.
   */
  final class NotificationsSearchContactComponent implements com.solrerio.NotificationsSearchContactComponent {
    private Provider<String> serialNumberProvider;

    private MembersInjector<WatchContactsPresenter> presenterMembersInjector;

    private Provider<NotificationsSearchContactContract.View> getViewProvider;

    private Provider<Boolean> getEmailOptionProvider;

    private Provider<GetContacts> getPhoneContactsUseCaseProvider;

    private Provider<SaveContacts> saveContactNotificationsUseCaseProvider;

    private Provider<WatchContactsPresenter> presenterProvider;

    private MembersInjector<NotificationsSearchContactActivity> notificationsSearchContactActivityMembersInjector;

    private final ContactsModule contactsModule;

    private NotificationsSearchContactComponent(ContactsModule contactsModule) {
      this.contactsModule = Preconditions.checkNotNull(contactsModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.presenterMembersInjector = ContactsPresenterMembersInjector.create();
      this.getViewProvider = ContactsModuleViewFactory.create(contactsModule);
      this.serialNumberProvider = ContactsModuleDeviceIdFactory.create(contactsModule);
      // The Boolean comes from the module's first-time factory and reaches the presenter third,
      // after the view and device id.
      this.getEmailOptionProvider = ContactsModuleFirstTimeFactory.create(contactsModule);
      this.getPhoneContactsUseCaseProvider = GetContactsFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.context);
      // SaveContacts shares hourNotificationDataSource with NotificationComponent's loader.
      this.saveContactNotificationsUseCaseProvider = SaveContactsFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.context, DaggerApplicationComponent.this.hourNotificationDataSource);
      // Seven arguments: the module's three values come right after the injector, then the
      // UseCaseHandler.
      this.presenterProvider = ContactsPresenterFactory.create(presenterMembersInjector, getViewProvider, serialNumberProvider, getEmailOptionProvider, DaggerApplicationComponent.this.userRepositoryUtil, getPhoneContactsUseCaseProvider, saveContactNotificationsUseCaseProvider);
      this.notificationsSearchContactActivityMembersInjector = NotificationsSearchContactActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(NotificationsSearchContactActivity notificationsSearchContactActivity) {
      notificationsSearchContactActivityMembersInjector.injectMembers(notificationsSearchContactActivity);
    }
  }

  /**
   * Builds the graph for NotificationsMainActivity. The module's view and device id are combined
   * with the parent's PortfolioApp, Analytics, UseCaseHandler and EnableNotificationSettings
   * providers.
   */
  final class NotificationsMainComponent implements NotificationsMainActivityInjector {
    private Provider<String> deviceId;

    private MembersInjector<NotificationsMainPresenter> notificationsMainPresenterMembersInjector;

    private Provider<NotificationsContract.NotificationsView> view;

    private Provider<GetNotificationFilters> getAppNotificationsUseCaseProvider;

    private Provider<NotificationsMainPresenter> notificationsMainPresenterProvider;

    private MembersInjector<NotificationsMainActivity> notificationsMainActivityMembersInjector;

    private final NotificationsModule notificationsMainModule;

    private NotificationsMainComponent(NotificationsModule notificationsMainModule) {
      this.notificationsMainModule = Preconditions.checkNotNull(notificationsMainModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.notificationsMainPresenterMembersInjector = NotificationsMainPresenterMembersInjector.create();
      this.view = NotificationsModuleViewFactory.create(notificationsMainModule);
      this.deviceId = NotificationsModuleDeviceIdFactory.create(notificationsMainModule);
      // GetNotificationFilters is built on PortfolioApp.
      this.getAppNotificationsUseCaseProvider = GetNotificationFiltersFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.portfolioApp);
      // Eight arguments; PortfolioApp reaches the presenter both directly and through the filters
      // use case.
      this.notificationsMainPresenterProvider = NotificationsMainPresenterFactory.create(notificationsMainPresenterMembersInjector, view, deviceId, DaggerApplicationComponent.this.portfolioApp, DaggerApplicationComponent.this.getAppHelperProvider, DaggerApplicationComponent.this.userRepositoryUtil, getAppNotificationsUseCaseProvider, DaggerApplicationComponent.this.enableNotificationSettingsProvider);
      this.notificationsMainActivityMembersInjector = NotificationsMainActivityMembersInjector.create(notificationsMainPresenterProvider);
    }

    @Override
    public void inject(NotificationsMainActivity notificationsMainActivity) {
      notificationsMainActivityMembersInjector.injectMembers(notificationsMainActivity);
    }
  }

  /**
   * Builds the graph for GoalCelebrationActivity. The goal use cases run on the shared
   * GoalsRepository and the favorite lookup on the shared MappingSetRepository.
   */
  final class GoalCelebrationComponent implements GoalCelebrationActivityInjector {
    private Provider<String> sharedPreferencesProvider;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private MembersInjector<GoalCelebrationPresenter> presenterMembersInjector;

    private Provider<GoalCelebrationContract.View> getViewProvider;

    private Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;

    private Provider<GoalTrackingUseCase> goalTrackingUseCaseProvider;

    private Provider<EndGoalUseCase> endGoalUseCaseProvider;

    private Provider<GoalCelebrationPresenter> presenterProvider;

    private MembersInjector<GoalCelebrationActivity> goalCelebrationActivityMembersInjector;

    private final GoalCelebrationModule goalCelebrationModule;

    private GoalCelebrationComponent(GoalCelebrationModule goalCelebrationModule) {
      this.goalCelebrationModule = Preconditions.checkNotNull(goalCelebrationModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.presenterMembersInjector = GoalCelebrationPresenterMembersInjector.create();
      this.getViewProvider = GoalCelebrationModuleProvideViewFactory.create(goalCelebrationModule);
      // A String from the module's device-id factory; it is the presenter's fourth argument, after
      // the view.
      this.sharedPreferencesProvider = GoalCelebrationModuleProvideDeviceIdFactory.create(goalCelebrationModule);
      this.getActiveGoalUseCaseProvider = GetActiveGoalUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      // GoalTrackingUseCase_Factory takes no members injector, only the event source and
      // GoalsRepository. It must precede EndGoalUseCase, which captures it.
      this.goalTrackingUseCaseProvider = GoalTrackingUseCase_Factory.create(DaggerApplicationComponent.this.goalTrackingEventLocalDataSourceProvider, DaggerApplicationComponent.this.goalsRepository);
      this.endGoalUseCaseProvider = EndGoalUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository, goalTrackingUseCaseProvider);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      // Eight arguments; PortfolioApp comes before the view here.
      this.presenterProvider = GoalCelebrationPresenterFactory.create(presenterMembersInjector, DaggerApplicationComponent.this.portfolioApp, getViewProvider, sharedPreferencesProvider, getActiveGoalUseCaseProvider, endGoalUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, DaggerApplicationComponent.this.userRepositoryUtil);
      this.goalCelebrationActivityMembersInjector = GoalCelebrationActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(GoalCelebrationActivity goalCelebrationActivity) {
      goalCelebrationActivityMembersInjector.injectMembers(goalCelebrationActivity);
    }
  }

  /**
   * Builds the graph for CommuteActivity; the module supplies the view, the serial and the
   * gesture.
   */
  final class CommuteComponent implements CommuteActivityInjector {
    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private Provider<Gesture> getGestureProvider;

    private MembersInjector<CommuteTimePresenter> commuteTimePresenterMembersInjector;

    private Provider<CommuteTimeContract.View> getViewProvider;

    private Provider<String> serialProvider;

    private Provider<CommuteTimePresenter> commuteTimePresenterProvider;

    private MembersInjector<CommuteActivity> commuteActivityMembersInjector;

    private final CommuteTimeModule commuteTimeModule;

    private CommuteComponent(CommuteTimeModule commuteTimeModule) {
      this.commuteTimeModule = Preconditions.checkNotNull(commuteTimeModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.commuteTimePresenterMembersInjector = CommuteTimePresenterMembersInjector.create();
      this.getViewProvider = CommuteTimeModuleProvideViewFactory.create(commuteTimeModule);
      this.serialProvider = CommuteTimeModuleProvideSerialFactory.create(commuteTimeModule);
      this.getGestureProvider = CommuteTimeModuleProvideGestureFactory.create(commuteTimeModule);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      // SetFeatureLinkUseCase pairs the mapping-set repository with the broadcast manager. The
      // same wiring recurs in the weather, select-feature, link-slim, assign-feature, goal and
      // device-settings components.
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      // getDurationUseCase is the parent's unscoped provider, also used by CommuteTimeService.
      this.commuteTimePresenterProvider = CommuteTimePresenterFactory.create(commuteTimePresenterMembersInjector, getViewProvider, serialProvider, getGestureProvider, getActiveFavoriteMappingSetUseCaseProvider, DaggerApplicationComponent.this.getDurationUseCase, setFeatureLinkUseCaseProvider, DaggerApplicationComponent.this.userRepositoryUtil);
      this.commuteActivityMembersInjector = CommuteActivityMembersInjector.create(commuteTimePresenterProvider);
    }

    @Override
    public void inject(CommuteActivity commuteActivity) {
      commuteActivityMembersInjector.injectMembers(commuteActivity);
    }
  }

  /**
   * Builds the graph for WeatherActivity from a GestureRequest module.
   */
  final class WeatherComponent implements WeatherActivityInjector {
    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private Provider<Gesture> gestureProvider;

    private Provider<String> deviceIdProvider;

    private Provider<GetPlaceLatLngUseCase> weatherSettingPresenterGetPlaceLatLngUseCaseProvider;

    private Provider<MicroAppTags> stopMovingHandsUseCaseProvider;

    private MembersInjector<WeatherSettingPresenter> weatherSettingPresenterMembersInjector;

    private Provider<WeatherContract.View> viewProvider;

    private Provider<ReverseGeocodeUseCase> weatherSettingPresenterReverseGeocodeUseCaseProvider;

    private Provider<WeatherSettingPresenter> weatherSettingPresenterProvider;

    private MembersInjector<WeatherActivity> weatherActivityMembersInjector;

    private final GestureRequest weatherSettingModule;

    private WeatherComponent(GestureRequest weatherSettingModule) {
      this.weatherSettingModule = Preconditions.checkNotNull(weatherSettingModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.weatherSettingPresenterMembersInjector = WeatherSettingPresenterMembersInjector.create();
      // PresenterFactory creates the view provider from the module.
      this.viewProvider = PresenterFactory.create(weatherSettingModule);
      this.deviceIdProvider = DeviceIdFactory.create(weatherSettingModule);
      this.gestureProvider = GestureFactory.create(weatherSettingModule);
      // MicroAppTags, built on the broadcast manager, is the presenter's fifth argument.
      this.stopMovingHandsUseCaseProvider = MicroAppTags_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      // The reverse-geocode and place-lookup use cases both wrap PortfolioApp.
      this.weatherSettingPresenterReverseGeocodeUseCaseProvider = ReverseGeocodeUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.portfolioApp);
      this.weatherSettingPresenterGetPlaceLatLngUseCaseProvider = GetPlaceLatLngUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.portfolioApp);
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      // Eleven arguments; the parent's unscoped weatherUseCase sits between MicroAppTags and the
      // favorite lookup.
      this.weatherSettingPresenterProvider = WeatherSettingPresenterFactory.create(weatherSettingPresenterMembersInjector, viewProvider, deviceIdProvider, gestureProvider, stopMovingHandsUseCaseProvider, DaggerApplicationComponent.this.weatherUseCase, getActiveFavoriteMappingSetUseCaseProvider, weatherSettingPresenterReverseGeocodeUseCaseProvider, weatherSettingPresenterGetPlaceLatLngUseCaseProvider, setFeatureLinkUseCaseProvider, DaggerApplicationComponent.this.userRepositoryUtil);
      this.weatherActivityMembersInjector = WeatherActivityMembersInjector.create(weatherSettingPresenterProvider);
    }

    @Override
    public void inject(WeatherActivity weatherActivity) {
      weatherActivityMembersInjector.injectMembers(weatherActivity);
    }
  }

  /**
   * Per-screen graph for SelectFeatureSlimActivity. The device id comes from DeviceIdModule, while
   * the view and mapping come from ButtonMappingPresenterModule.
   */
  final class SelectFeatureSlimComponent implements SelectFeatureSlimActivityInjector {
    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<SelectFeatureContract.View> viewProvider;

    private Provider<String> deviceIdProvider;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private Provider<GetActiveGoalUseCase> getGoalsUseCaseProvider;

    private Provider<Mapping> mappingProvider;

    private Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider;

    private MembersInjector<ButtonMappingPresenter> buttonMappingPresenterMembersInjector;

    private Provider<GetActiveSecondTimezoneUseCase> getSecondTimezonesUseCaseProvider;

    private Provider<ButtonMappingPresenter> buttonMappingPresenterProvider;

    private MembersInjector<SelectFeatureSlimActivity> selectFeatureSlimActivityMembersInjector;

    private final DeviceIdModule linkSlimModule;

    private final ButtonMappingPresenterModule selectFeatureSlimModule;

    private SelectFeatureSlimComponent(DeviceIdModule linkSlimModule, ButtonMappingPresenterModule selectFeatureSlimModule) {
      // Modules are checked in declaration order, so a null DeviceIdModule throws before
      // ButtonMappingPresenterModule is examined.
      this.linkSlimModule = Preconditions.checkNotNull(linkSlimModule);
      this.selectFeatureSlimModule = Preconditions.checkNotNull(selectFeatureSlimModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.buttonMappingPresenterMembersInjector = ButtonMappingPresenter_MembersInjector.create();
      this.viewProvider = ButtonMappingPresenterModule_GetViewFactory.create(selectFeatureSlimModule);
      this.mappingProvider = ButtonMappingPresenterModule_GetMappingFactory.create(selectFeatureSlimModule);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      // Only this component and LinkSlimScreenComponent read secondTimezonesRepository.
      this.getSecondTimezonesUseCaseProvider = GetActiveSecondTimezoneUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.secondTimezonesRepository);
      this.getRingtonesUseCaseProvider = GetRingtonesUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.context);
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.getGoalsUseCaseProvider = GetActiveGoalUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      // The device id is the last input assigned, but it still comes before the presenter that
      // captures it.
      this.deviceIdProvider = DeviceIdModule_ProvideDeviceIdFactory.create(linkSlimModule);
      // Twelve arguments; deviceId comes near the end, after the UseCaseHandler and before
      // Analytics.
      this.buttonMappingPresenterProvider = ButtonMappingPresenter_Factory.create(buttonMappingPresenterMembersInjector, viewProvider, mappingProvider, getActiveFavoriteMappingSetUseCaseProvider, getSecondTimezonesUseCaseProvider, getRingtonesUseCaseProvider, DaggerApplicationComponent.this.getUserManagerProvider, setFeatureLinkUseCaseProvider, getGoalsUseCaseProvider, DaggerApplicationComponent.this.userRepositoryUtil, deviceIdProvider, DaggerApplicationComponent.this.getAppHelperProvider);
      this.selectFeatureSlimActivityMembersInjector = SelectFeatureSlimActivity_MembersInjector.create(buttonMappingPresenterProvider);
    }

    @Override
    public void inject(SelectFeatureSlimActivity selectFeatureSlimActivity) {
      selectFeatureSlimActivityMembersInjector.injectMembers(selectFeatureSlimActivity);
    }
  }

  /**
   * Builds the graph for LinkSlimEditFavoriteSetupActivity. Its presenter is
   * LinkSlimFavoritePresenter, which LinkSlimScreenComponent also builds.
   */
  final class LinkSlimEditFavoriteSetupComponent implements SetupActivityInjector {
    private Provider<FavoriteSetupContract.View> view;

    private Provider<String> deviceId;

    private MembersInjector<LinkSlimFavoritePresenter> linkSlimFavoritePresenterMembersInjector;

    private Provider<LocalMappingSetByIdUseCase> getMappingSetUseCaseProvider;

    private Provider<SetLinkMappingUseCase> setActiveMappingSetUseCaseProvider;

    private Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider;

    private Provider<AllMappingSetsUseCase> getAllMappingSetsUseCaseProvider;

    private Provider<LinkSlimFavoritePresenter> linkSlimFavoritePresenterProvider;

    private MembersInjector<LinkSlimEditFavoriteSetupActivity> linkSlimEditFavoriteSetupActivityMembersInjector;

    private final DeviceIdModule linkSlimModule;

    private final ViewModule linkSlimEditFavoriteSetupModule;

    private LinkSlimEditFavoriteSetupComponent(DeviceIdModule linkSlimModule,
        ViewModule linkSlimEditFavoriteSetupModule) {
      this.linkSlimModule = Preconditions.checkNotNull(linkSlimModule);
      this.linkSlimEditFavoriteSetupModule = Preconditions.checkNotNull(linkSlimEditFavoriteSetupModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.linkSlimFavoritePresenterMembersInjector = FavoriteSetupPresenterMembersInjector.create();
      this.view = ProvideSetupViewFactory.create(linkSlimEditFavoriteSetupModule);
      this.deviceId = DeviceIdModule_ProvideDeviceIdFactory.create(linkSlimModule);
      // All four use cases work on the shared MappingSetRepository singleton.
      this.getMappingSetUseCaseProvider = LocalMappingSetByIdUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.setActiveMappingSetUseCaseProvider = SetLinkMappingUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.deleteMappingSetUseCaseProvider = DeleteMappingSetUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.getAllMappingSetsUseCaseProvider = AllMappingSetsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      // Note the argument order: userRepositoryUtil comes before the view here, unlike most
      // presenters in this file. LinkSlimScreenComponent follows the same order.
      this.linkSlimFavoritePresenterProvider = FavoriteSetupPresenterFactory.create(linkSlimFavoritePresenterMembersInjector, DaggerApplicationComponent.this.userRepositoryUtil, view, deviceId, getMappingSetUseCaseProvider, setActiveMappingSetUseCaseProvider, deleteMappingSetUseCaseProvider, getAllMappingSetsUseCaseProvider);
      // The injector captures only the presenter provider.
      this.linkSlimEditFavoriteSetupActivityMembersInjector = SetupActivityMembersInjector.create(linkSlimFavoritePresenterProvider);
    }

    @Override
    public void inject(LinkSlimEditFavoriteSetupActivity linkSlimEditFavoriteSetupActivity) {
      linkSlimEditFavoriteSetupActivityMembersInjector.injectMembers(linkSlimEditFavoriteSetupActivity);
    }
  }

  /**
   * Builds the graph for AddFavoriteSlimActivity; the favorite mapping set comes from
   * AddFavoriteSlimModule.
   */
  final class AddFavoriteSlimComponent implements AddFavoriteSlimActivityInjector {
    private MembersInjector<AddFavoriteSlimPresenter> addFavoritePresenterMembersInjector;

    private Provider<AddFavoriteSlimContract.View> view;

    private Provider<String> deviceId;

    private Provider<FavoriteMappingSet> favoriteMappingSet;

    private Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider;

    private Provider<AddOrUpdateMappingSetUseCase> addOrUpdateMappingSetUseCaseProvider;

    private Provider<SetLinkMappingUseCase> setActiveMappingSetUseCaseProvider;

    private Provider<AddFavoriteSlimPresenter> addFavoritePresenterProvider;

    private MembersInjector<AddFavoriteSlimActivity> addFavoriteSlimActivityMembersInjector;

    private final DeviceIdModule linkSlimModule;

    private final AddFavoriteSlimModule addFavoriteSlimModule;

    private AddFavoriteSlimComponent(DeviceIdModule linkSlimModule,
        AddFavoriteSlimModule addFavoriteSlimModule) {
      this.linkSlimModule = Preconditions.checkNotNull(linkSlimModule);
      this.addFavoriteSlimModule = Preconditions.checkNotNull(addFavoriteSlimModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.addFavoritePresenterMembersInjector = FavoriteSetPresenterMembersInjector.create();
      this.view = AddFavoriteSlimModule_ProvideViewFactory.create(addFavoriteSlimModule);
      this.deviceId = DeviceIdModule_ProvideDeviceIdFactory.create(linkSlimModule);
      // The FavoriteMappingSet is supplied by the module and is the presenter's fourth argument.
      this.favoriteMappingSet = AddFavoriteSlimModule_ProvideMappingSetFactory.create(addFavoriteSlimModule);
      this.deleteMappingSetUseCaseProvider = DeleteMappingSetUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      // Add-or-update and delete act on the shared MappingSetRepository; the activation use case
      // also takes the broadcast manager.
      this.addOrUpdateMappingSetUseCaseProvider = AddOrUpdateMappingSetUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.setActiveMappingSetUseCaseProvider = SetLinkMappingUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      // Eight arguments, with the UseCaseHandler last.
      this.addFavoritePresenterProvider = FavoriteSetPresenterFactory.create(addFavoritePresenterMembersInjector, view, deviceId, favoriteMappingSet, deleteMappingSetUseCaseProvider, addOrUpdateMappingSetUseCaseProvider, setActiveMappingSetUseCaseProvider, DaggerApplicationComponent.this.userRepositoryUtil);
      this.addFavoriteSlimActivityMembersInjector = AddFavoriteSlimActivity_MembersInjector.create(addFavoritePresenterProvider);
    }

    @Override
    public void inject(AddFavoriteSlimActivity addFavoriteSlimActivity) {
      addFavoriteSlimActivityMembersInjector.injectMembers(addFavoriteSlimActivity);
    }
  }

  /**
   * Builds four presenters for one LinkSlimContainerFragment. Use cases created once in initialize, such as
   * activate, save and delete favorite, are passed to more than one presenter. Being unscoped,
   * they still produce separate instances per presenter.
   */
  final class LinkSlimScreenComponent implements LinkSlimScreenInjector {
    private MembersInjector<OnboardingPresenter> onboardingPresenterMembersInjector;

    private Provider<OnboardingContract.OnboardingView> onboardingView;

    private Provider<OnboardingPresenter> onboardingPresenterProvider;

    private MembersInjector<LinkSlimMappingPresenter> mappingPresenterMembersInjector;

    private Provider<FavoriteSetContract.View> mappingView;

    private Provider<AllMappingSetsUseCase> allMappingSetsUseCaseProvider;

    private Provider<ApplyActiveMappingSetUseCase> applyActiveMappingSetUseCaseProvider;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private Provider<LocalFeatureMappingSetsUseCase> localFeatureMappingSetsUseCaseProvider;

    private Provider<SetLinkMappingUseCase> setLinkMappingUseCaseProvider;

    private Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider;

    private Provider<DefaultMappingSetUseCase> defaultMappingSetUseCaseProvider;

    /**
     * The MFUser provider comes from MappingSetViewModule through UserFactory.
     */
    private Provider<MFUser> user;

    private Provider<LinkSlimMappingPresenter> mappingPresenterProvider;

    private MembersInjector<ButtonMappingPresenter> buttonMappingPresenterMembersInjector;

    private Provider<SelectFeatureContract.View> selectFeatureView;

    private Provider<Mapping> mapping;

    private Provider<GetActiveSecondTimezoneUseCase> getActiveSecondTimezoneUseCaseProvider;

    private Provider<GetRingtonesUseCase> ringtonesUseCaseProvider;

    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<GetActiveGoalUseCase> activeGoalUseCaseProvider;

    private Provider<String> deviceId;

    private Provider<ButtonMappingPresenter> buttonMappingPresenterProvider;

    private MembersInjector<LinkSlimFavoritePresenter> linkSlimFavoritePresenterMembersInjector;

    private Provider<FavoriteSetupContract.View> editFavoriteView;

    private Provider<LocalMappingSetByIdUseCase> localMappingSetByIdUseCaseProvider;

    private Provider<LinkSlimFavoritePresenter> linkSlimFavoritePresenterProvider;

    private MembersInjector<LinkSlimContainerFragment> linkSlimScreenMembersInjector;

    private final DeviceIdModule linkSlimModule;

    private final MappingSetViewModule linkSlimFavoritesModule;

    private final ButtonMappingPresenterModule selectFeatureSlimModule;

    private final ViewModule linkSlimEditFavoriteSetupModule;

    private final OnboardingViewModule onboardingViewModule;

    private LinkSlimScreenComponent(DeviceIdModule linkSlimModule, MappingSetViewModule linkSlimFavoritesModule,
        ButtonMappingPresenterModule selectFeatureSlimModule, ViewModule linkSlimEditFavoriteSetupModule,
        OnboardingViewModule onboardingViewModule) {
      this.linkSlimModule = Preconditions.checkNotNull(linkSlimModule);
      this.linkSlimFavoritesModule = Preconditions.checkNotNull(linkSlimFavoritesModule);
      this.selectFeatureSlimModule = Preconditions.checkNotNull(selectFeatureSlimModule);
      this.linkSlimEditFavoriteSetupModule = Preconditions.checkNotNull(linkSlimEditFavoriteSetupModule);
      this.onboardingViewModule = Preconditions.checkNotNull(onboardingViewModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.onboardingPresenterMembersInjector = OnboardingPresenterMembersInjector.create();
      this.onboardingView = OnboardingViewFactory.create(onboardingViewModule);
      // The onboarding presenter needs only the view.
      this.onboardingPresenterProvider = OnboardingPresenterFactory.create(onboardingPresenterMembersInjector, onboardingView);
      this.mappingPresenterMembersInjector = LinkSlimMappingPresenter_MembersInjector.create();
      this.mappingView = ViewFactory.create(linkSlimFavoritesModule);
      // The use cases below all work on the shared MappingSetRepository singleton.
      this.allMappingSetsUseCaseProvider = AllMappingSetsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      // The apply and set-link use cases also take the broadcast manager; the others take only the
      // repository.
      this.applyActiveMappingSetUseCaseProvider = ApplyActiveMappingSetUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.localFeatureMappingSetsUseCaseProvider = LocalFeatureMappingSetsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.setLinkMappingUseCaseProvider = SetLinkMappingUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.deleteMappingSetUseCaseProvider = DeleteMappingSetUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.defaultMappingSetUseCaseProvider = DefaultMappingSetUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.user = UserFactory.create(linkSlimFavoritesModule);
      // Twelve arguments, including the module's MFUser and the parent's Analytics.
      this.mappingPresenterProvider = LinkSlimMappingPresenter_Factory.create(mappingPresenterMembersInjector, mappingView, DaggerApplicationComponent.this.userRepositoryUtil, allMappingSetsUseCaseProvider, applyActiveMappingSetUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, localFeatureMappingSetsUseCaseProvider, setLinkMappingUseCaseProvider, deleteMappingSetUseCaseProvider, defaultMappingSetUseCaseProvider, user, DaggerApplicationComponent.this.getAppHelperProvider);
      this.buttonMappingPresenterMembersInjector = ButtonMappingPresenter_MembersInjector.create();
      this.selectFeatureView = ButtonMappingPresenterModule_GetViewFactory.create(selectFeatureSlimModule);
      this.mapping = ButtonMappingPresenterModule_GetMappingFactory.create(selectFeatureSlimModule);
      this.getActiveSecondTimezoneUseCaseProvider = GetActiveSecondTimezoneUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.secondTimezonesRepository);
      this.ringtonesUseCaseProvider = GetRingtonesUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.context);
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.activeGoalUseCaseProvider = GetActiveGoalUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      // deviceId is first set here, so both presenters that use it must stay below this line.
      this.deviceId = DeviceIdModule_ProvideDeviceIdFactory.create(linkSlimModule);
      // The same wiring as in SelectFeatureSlimComponent; changes to ButtonMappingPresenter's
      // dependencies must be made in both places.
      this.buttonMappingPresenterProvider = ButtonMappingPresenter_Factory.create(buttonMappingPresenterMembersInjector, selectFeatureView, mapping, getActiveFavoriteMappingSetUseCaseProvider, getActiveSecondTimezoneUseCaseProvider, ringtonesUseCaseProvider, DaggerApplicationComponent.this.getUserManagerProvider, setFeatureLinkUseCaseProvider, activeGoalUseCaseProvider, DaggerApplicationComponent.this.userRepositoryUtil, deviceId, DaggerApplicationComponent.this.getAppHelperProvider);
      this.linkSlimFavoritePresenterMembersInjector = FavoriteSetupPresenterMembersInjector.create();
      this.editFavoriteView = ProvideSetupViewFactory.create(linkSlimEditFavoriteSetupModule);
      this.localMappingSetByIdUseCaseProvider = LocalMappingSetByIdUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      // The same wiring as in LinkSlimEditFavoriteSetupComponent.
      this.linkSlimFavoritePresenterProvider = FavoriteSetupPresenterFactory.create(linkSlimFavoritePresenterMembersInjector, DaggerApplicationComponent.this.userRepositoryUtil, editFavoriteView, deviceId, localMappingSetByIdUseCaseProvider, setLinkMappingUseCaseProvider, deleteMappingSetUseCaseProvider, allMappingSetsUseCaseProvider);
      // The container fragment's injector takes the four presenter providers in this order:
      // onboarding, mapping, feature-select, favorite-setup.
      this.linkSlimScreenMembersInjector = LinkSlimContainerFragment_MembersInjector.create(onboardingPresenterProvider, mappingPresenterProvider, buttonMappingPresenterProvider, linkSlimFavoritePresenterProvider);
    }

    @Override
    public void inject(LinkSlimContainerFragment linkSlimScreen) {
      linkSlimScreenMembersInjector.injectMembers(linkSlimScreen);
    }
  }

  /**
   * Builds the graph for the NotificationActivity in the notification sub-package. Its module
   * supplies the view, a serial String, an Activity and an AppFilterManager.
   */
  final class NotificationComponent implements NotificationActivityInjector {
    /**
     * Fully qualified, because the imported NotificationActivity is a different class.
     */
    private MembersInjector<com.portfolio.platform.activity.notification.NotificationActivity> notificationActivityMembersInjector;

    private MembersInjector<NotificationPresenter> notificationPresenterMembersInjector;

    private Provider<NotificationContract.View> view;

    private Provider<String> serialProvider;

    private Provider<Activity> activity;

    private Provider<HourNotificationsLoader> hourNotificationsLoaderProvider;

    private Provider<PlayHandsUseCase> playHandsUseCaseProvider;

    private Provider<SaveContactUseCase> saveContactUseCaseProvider;

    private Provider<AppFilterManager> appFilterManager;

    private Provider<SaveAppFilterUseCase> saveAppFilterUseCaseProvider;

    private Provider<DeleteHourNotificationUseCase> deleteHourNotificationUseCaseProvider;

    private Provider<MicroAppTags> playVibrationUseCaseProvider;

    private Provider<NotificationPresenter> notificationPresenterProvider;

    private final NotificationModule module;

    private NotificationComponent(NotificationModule module) {
      this.module = Preconditions.checkNotNull(module);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.notificationPresenterMembersInjector = NotificationPresenter_MembersInjector.create();
      this.view = NotificationModule_ProvideViewFactory.create(module);
      this.serialProvider = NotificationModule_ProvideDeviceIdFactory.create(module);
      this.activity = NotificationModule_ProvideActivityFactory.create(module);
      // The hour notifications are read through the application-wide hourNotificationDataSource.
      this.hourNotificationsLoaderProvider = HourNotificationsLoaderFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.hourNotificationDataSource);
      // PlayHandsUseCase takes nothing beyond the no-op injector.
      this.playHandsUseCaseProvider = PlayHandsUseCaseFactory.create(MembersInjectors.noOp());
      // This SaveContactUseCase takes no dependencies, unlike SaveContactUseCase2 in the edit
      // screens, which wraps ContactGroupManager.
      this.saveContactUseCaseProvider = SaveContactUseCaseFactory.create(MembersInjectors.noOp());
      // The app filter use case depends on the module's AppFilterManager, so that line comes first.
      this.appFilterManager = NotificationModule_ProvideSchedulerFactory.create(module);
      this.saveAppFilterUseCaseProvider = SaveAppFilterUseCaseFactory.create(MembersInjectors.noOp(), appFilterManager);
      // The delete and vibration use cases both wrap the shared broadcast manager.
      this.deleteHourNotificationUseCaseProvider = DeleteHourNotificationUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager);
      this.playVibrationUseCaseProvider = MicroAppTags_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager);
      // Thirteen arguments; the last two are the vibration use case and the parent's unscoped
      // GetHandAnglesUseCase.
      this.notificationPresenterProvider = HourPresenterFactory.create(notificationPresenterMembersInjector, view, serialProvider, activity, DaggerApplicationComponent.this.userRepositoryUtil, hourNotificationsLoaderProvider, DaggerApplicationComponent.this.enableNotificationSettingsProvider, playHandsUseCaseProvider, saveContactUseCaseProvider, saveAppFilterUseCaseProvider, deleteHourNotificationUseCaseProvider, playVibrationUseCaseProvider, DaggerApplicationComponent.this.getHandAnglesUseCase);
      this.notificationActivityMembersInjector = NotificationActivity_MembersInjector.create(notificationPresenterProvider);
    }

    @Override
    public void inject(com.portfolio.platform.activity.notification.NotificationActivity notificationActivity) {
      notificationActivityMembersInjector.injectMembers(notificationActivity);
    }
  }

  /**
   * Builds the graph for AssignFeatureToWatchActivity; the module supplies the device id, a
   * feature String and the view.
   */
  final class AssignFeatureToWatchComponent implements AssignFeatureComponent {
    private MembersInjector<AssignFeatureToWatchPresenter> assignFeaturePresenterMembersInjector;

    private Provider<String> deviceId;

    private Provider<String> feature;

    private Provider<AssignFeatureContract.View> viewProvider;

    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<AssignFeatureToWatchPresenter> assignFeaturePresenterProvider;

    private MembersInjector<AssignFeatureToWatchActivity> assignFeatureToWatchActivityMembersInjector;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private final AssignFeatureModule assignFeatureModule;

    private AssignFeatureToWatchComponent(AssignFeatureModule assignFeatureModule) {
      this.assignFeatureModule = Preconditions.checkNotNull(assignFeatureModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.assignFeaturePresenterMembersInjector = AssignFeaturePresenterMembersInjector.create();
      // deviceId and feature are both Provider<String>, so swapping their lines or their arguments
      // still compiles and passes each value in the other's place.
      this.deviceId = DeviceSerialFactory.create(assignFeatureModule);
      this.feature = GoalIdFactory.create(assignFeatureModule);
      this.viewProvider = AssignFeatureViewFactory.create(assignFeatureModule);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      // Nine arguments. This presenter is the only consumer of the parent's alarm-setting and
      // second-timezone managers.
      this.assignFeaturePresenterProvider = AssignFeatureToWatchPresenterFactory.create(assignFeaturePresenterMembersInjector, deviceId, feature, viewProvider, DaggerApplicationComponent.this.userRepositoryUtil, getActiveFavoriteMappingSetUseCaseProvider, setFeatureLinkUseCaseProvider, DaggerApplicationComponent.this.getAlarmSettingManagerProvider, DaggerApplicationComponent.this.getSecondTimezoneManagerProvider);
      this.assignFeatureToWatchActivityMembersInjector = AssignFeatureToWatchActivityMembersInjector.create(assignFeaturePresenterProvider);
    }

    @Override
    public void inject(AssignFeatureToWatchActivity assignFeatureToWatchActivity) {
      assignFeatureToWatchActivityMembersInjector.injectMembers(assignFeatureToWatchActivity);
    }
  }

  /**
   * Builds the graph for NotificationHourActivity. Its presenter draws on local use cases and on
   * scoped parent bindings.
   */
  final class NotificationHourComponent implements NotificationHourActivityComponent {
    private MembersInjector<NotificationHourPresenter> notificationHourPresenterMembersInjector;

    private Provider<NotificationHourContract.View> view;

    private Provider<BaseModel> baseModel;

    private Provider<String> deviceId;

    private Provider<PlayHandsNotificationUseCase> playHandsNotificationUseCaseProvider;

    private Provider<MicroAppTags> playVibrationUseCaseProvider;

    private Provider<GetContactGroupUseCase> getContactGroupUseCaseProvider;

    private Provider<SaveContactUseCase> saveContactUseCaseProvider;

    private Provider<RemoveContactGroupUseCase> removeContactGroupUseCaseProvider;

    private Provider<DeleteHourNotificationUseCase> deleteHourNotificationUseCaseProvider;

    private Provider<GetHandAnglesSettingUseCase> getHandAnglesSettingUseCaseProvider;

    private Provider<PlayHandsUseCase> playHandsUseCaseProvider;

    private Provider<Activity> activity;

    private Provider<NotificationHourPresenter> notificationHourPresenterProvider;

    private MembersInjector<NotificationHourActivity> notificationHourActivityMembersInjector;

    private final NotificationHourModule notificationHourModule;

    private NotificationHourComponent(NotificationHourModule notificationHourModule) {
      this.notificationHourModule = Preconditions.checkNotNull(notificationHourModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.notificationHourPresenterMembersInjector = NotificationHourPresenter_MembersInjector.create();
      this.view = NotificationHourModule_ProvideViewFactory.create(notificationHourModule);
      this.baseModel = BaseModelFactory.create(notificationHourModule);
      this.deviceId = NotificationHourModule_ProvideDeviceIdFactory.create(notificationHourModule);
      // The hand-notification, vibration and delete use cases wrap the shared broadcast manager.
      this.playHandsNotificationUseCaseProvider = PlayHandsNotificationUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager);
      this.playVibrationUseCaseProvider = MicroAppTags_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager);
      // The contact-group and hand-angle-setting use cases here take no dependencies, unlike the
      // ContactGroupManager-backed versions in the edit screens.
      this.getContactGroupUseCaseProvider = GetContactGroupUseCaseFactory.create(MembersInjectors.noOp());
      this.saveContactUseCaseProvider = SaveContactUseCaseFactory.create(MembersInjectors.noOp());
      this.removeContactGroupUseCaseProvider = RemoveContactGroupUseCaseFactory.create(MembersInjectors.noOp());
      this.deleteHourNotificationUseCaseProvider = DeleteHourNotificationUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager);
      this.getHandAnglesSettingUseCaseProvider = GetHandAnglesSettingUseCaseFactory.create(MembersInjectors.noOp());
      this.playHandsUseCaseProvider = PlayHandsUseCaseFactory.create(MembersInjectors.noOp());
      // The Activity value is read last among the inputs, but before the presenter that captures
      // it.
      this.activity = ActivityFactory.create(notificationHourModule);
      // Mixes screen-level use cases with parent-level ones: the dashboard preferences and
      // getHourNotificationUseCase, which are scoped and shared, and getHandAnglesUseCase, which
      // is unscoped.
      this.notificationHourPresenterProvider = NotificationHourPresenter_Factory.create(notificationHourPresenterMembersInjector, view, baseModel, deviceId, DaggerApplicationComponent.this.userRepositoryUtil, DaggerApplicationComponent.this.getDashboardPreferencesProvider, DaggerApplicationComponent.this.getHourNotificationUseCase, playHandsNotificationUseCaseProvider, playVibrationUseCaseProvider, getContactGroupUseCaseProvider, saveContactUseCaseProvider, removeContactGroupUseCaseProvider, deleteHourNotificationUseCaseProvider,
          DaggerApplicationComponent.this.getHandAnglesUseCase, getHandAnglesSettingUseCaseProvider, playHandsUseCaseProvider, activity);
      // Seventeen presenter inputs are captured behind this single injector.
      this.notificationHourActivityMembersInjector = NotificationHourActivityMembersInjector.create(notificationHourPresenterProvider);
    }

    @Override
    public void inject(NotificationHourActivity notificationHourActivity) {
      notificationHourActivityMembersInjector.injectMembers(notificationHourActivity);
    }
  }

  /**
   * Builds the graph for FitnessOnboardingSetHeightActivity; it uses no parent binding at all.
   */
  final class FitnessOnboardingSetHeightComponent implements FitnessOnboardingSetHeightInjector {
    private MembersInjector<FitnessOnboardingSetHeightActivity> fitnessOnboardingSetHeightActivityMembersInjector;
    private MembersInjector<FitnessOnboardingSetHeightPresenter> fitnessOnboardingSetHeightPresenterMembersInjector;
    private Provider<FitnessOnboardingSetHeightContract.SetHeightPresenter> view;
    private Provider<String> deviceId;
    private Provider<String> origin;
    private Provider<FitnessOnboardingSetHeightPresenter> fitnessOnboardingSetHeightPresenterProvider;
    private final FitnessOnboardingSetHeightModule fitnessOnboardingSetHeightModule;

    private FitnessOnboardingSetHeightComponent(FitnessOnboardingSetHeightModule fitnessOnboardingSetHeightModule) {
      this.fitnessOnboardingSetHeightModule = Preconditions.checkNotNull(fitnessOnboardingSetHeightModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.fitnessOnboardingSetHeightPresenterMembersInjector = FitnessOnboardingSetHeightPresenter_MembersInjector.create();
      this.view = FitnessOnboardingSetHeightViewFactory.create(fitnessOnboardingSetHeightModule);
      // Both values are Provider<String>, so their order in the presenter call decides which one
      // the presenter reads as which.
      this.deviceId = FitnessOnboardingSetHeightFirstValueFactory.create(fitnessOnboardingSetHeightModule);
      this.origin = FitnessOnboardingSetHeightSecondValueFactory.create(fitnessOnboardingSetHeightModule);
      // Four arguments: the injector, the view and the two module Strings.
      this.fitnessOnboardingSetHeightPresenterProvider = FitnessOnboardingSetHeightPresenter_Factory.create(fitnessOnboardingSetHeightPresenterMembersInjector, view, deviceId, origin);
      this.fitnessOnboardingSetHeightActivityMembersInjector = FitnessOnboardingSetHeightMembersInjector.create(fitnessOnboardingSetHeightPresenterProvider);
    }

    @Override
    public void inject(FitnessOnboardingSetHeightActivity fitnessOnboardingSetHeightActivity) {
      fitnessOnboardingSetHeightActivityMembersInjector.injectMembers(fitnessOnboardingSetHeightActivity);
    }
  }

  /**
   * Builds the graph for LinkSlimOnboardingActivity. It repeats the onboarding-presenter wiring of
   * LinkSlimScreenComponent's first presenter and uses no parent binding.
   */
  final class LinkSlimOnboardingComponent implements com.solrerio.LinkSlimOnboardingComponent {
    private Provider<OnboardingContract.OnboardingView> view;

    private MembersInjector<OnboardingPresenter> linkOnboardingPresenterMembersInjector;

    private Provider<OnboardingPresenter> linkOnboardingPresenterProvider;

    private MembersInjector<LinkSlimOnboardingActivity> linkSlimOnboardingActivityMembersInjector;

    private final OnboardingViewModule onboardingViewModule;

    private LinkSlimOnboardingComponent(OnboardingViewModule onboardingViewModule) {
      this.onboardingViewModule = Preconditions.checkNotNull(onboardingViewModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.linkOnboardingPresenterMembersInjector = OnboardingPresenterMembersInjector.create();
      this.view = OnboardingViewFactory.create(onboardingViewModule);
      this.linkOnboardingPresenterProvider = OnboardingPresenterFactory.create(linkOnboardingPresenterMembersInjector, view);
      this.linkSlimOnboardingActivityMembersInjector = LinkSlimOnboardingActivityMembersInjector.create(linkOnboardingPresenterProvider);
    }

    @Override
    public void inject(LinkSlimOnboardingActivity linkSlimOnboardingActivity) {
      linkSlimOnboardingActivityMembersInjector.injectMembers(linkSlimOnboardingActivity);
    }
  }

  /**
   * Builds the graph for AlarmSetActivity; the module supplies the view, device id, a list of
   * alarms and a single Alarm.
   */
  final class AlarmSetComponent implements AlarmSetActivityInjector {
    private MembersInjector<AlarmSetPresenter> alarmSetPresenterMembersInjector;
    private Provider<AlarmSetContract.View> view;
    private Provider<List<Alarm>> alarms;
    private Provider<Alarm> alarm;
    private Provider<AlarmSetPresenter> alarmSetPresenterProvider;
    private MembersInjector<AlarmSetActivity> alarmSetActivityMembersInjector;
    private Provider<String> deviceId;
    private Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider;
    private final AlarmSetModule alarmSetModule;

    private AlarmSetComponent(AlarmSetModule alarmSetModule) {
      this.alarmSetModule = Preconditions.checkNotNull(alarmSetModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.alarmSetPresenterMembersInjector = AlarmSetPresenter_MembersInjector.create();
      this.view = AlarmSetModule_ProvideViewFactory.create(alarmSetModule);
      this.deviceId = AlarmSetModule_ProvideDeviceIdFactory.create(alarmSetModule);
      this.alarms = AlarmSetModule_ProvideAlarmsFactory.create(alarmSetModule);
      this.alarm = AlarmSetModule_ProvideAlarmFactory.create(alarmSetModule);
      // AlarmPresenterFactory builds SetAlarmsUseCase over the broadcast manager and the shared
      // AlarmsRepository; AlarmMainComponent wires it the same way.
      this.setAlarmsUseCaseProvider = AlarmPresenterFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager, DaggerApplicationComponent.this.alarmsRepository);
      // Nine arguments; the list provider comes before the single-alarm provider.
      this.alarmSetPresenterProvider = AlarmSetPresenter_Factory.create(alarmSetPresenterMembersInjector, DaggerApplicationComponent.this.context, DaggerApplicationComponent.this.getAppHelperProvider, view, deviceId, alarms, alarm, DaggerApplicationComponent.this.userRepositoryUtil, setAlarmsUseCaseProvider);
      this.alarmSetActivityMembersInjector = AlarmSetActivity_MembersInjector.create(alarmSetPresenterProvider);
    }

    @Override
    public void inject(AlarmSetActivity alarmSetActivity) {
      alarmSetActivityMembersInjector.injectMembers(alarmSetActivity);
    }
  }

  /**
   * Builds the graph for AlarmMainActivity, with get, set and delete alarm use cases on the shared
   * AlarmsRepository.
   */
  final class AlarmMainComponent implements AlarmMainActivityInjector {
    private Provider<AlarmMainPresenter> alarmMainPresenterProvider;

    private MembersInjector<AlarmMainActivity> alarmMainActivityMembersInjector;

    private Provider<String> deviceId;

    private MembersInjector<AlarmMainPresenter> alarmMainPresenterMembersInjector;

    private Provider<AlarmMainContract.View> view;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private Provider<GetAlarmsUseCase> getAlarmsUseCaseProvider;

    private Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider;

    private Provider<DeleteAlarmUseCase> deleteAlarmUseCaseProvider;

    private Provider<Gesture> gesture;

    private final AlarmMainModule alarmMainModule;

    private AlarmMainComponent(AlarmMainModule alarmMainModule) {
      this.alarmMainModule = Preconditions.checkNotNull(alarmMainModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.alarmMainPresenterMembersInjector = AlarmMainPresenter_MembersInjector.create();
      this.view = AlarmMainModule_ProvideViewFactory.create(alarmMainModule);
      this.deviceId = AlarmMainModule_ProvideDeviceIdFactory.create(alarmMainModule);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.getAlarmsUseCaseProvider = GetAlarmsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.alarmsRepository);
      this.setAlarmsUseCaseProvider = AlarmPresenterFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager, DaggerApplicationComponent.this.alarmsRepository);
      // Set and delete both take the broadcast manager before the repository; get takes only the
      // repository.
      this.deleteAlarmUseCaseProvider = DeleteAlarmUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager, DaggerApplicationComponent.this.alarmsRepository);
      // The gesture is read after the use cases, but before the presenter that needs it.
      this.gesture = AlarmMainModule_ProvideGestureFactory.create(alarmMainModule);
      // Eleven arguments, with the gesture last.
      this.alarmMainPresenterProvider = AlarmMainPresenter_Factory.create(alarmMainPresenterMembersInjector, DaggerApplicationComponent.this.context, DaggerApplicationComponent.this.getAppHelperProvider, view, deviceId, DaggerApplicationComponent.this.userRepositoryUtil, getActiveFavoriteMappingSetUseCaseProvider, getAlarmsUseCaseProvider, setAlarmsUseCaseProvider, deleteAlarmUseCaseProvider, gesture);
      this.alarmMainActivityMembersInjector = AlarmMainActivity_MembersInjector.create(alarmMainPresenterProvider);
    }

    @Override
    public void inject(AlarmMainActivity alarmMainActivity) {
      alarmMainActivityMembersInjector.injectMembers(alarmMainActivity);
    }
  }

  /**
   * Builds the graph for DeviceMapActivity; the device id comes from DeviceIdProvider and the view
   * from DeviceMapModule.
   */
  final class DeviceMapComponent implements DeviceMapActivityComponent {
    private Provider<String> deviceId;
    private MembersInjector<HybridMapPresenter> hybridMapPresenterMembersInjector;
    private Provider<DeviceMapContract.View> view;
    private Provider<GetLastLocationUseCase> getLastLocationUseCaseProvider;
    private Provider<GetDeviceLocationUseCase> getDeviceLocationUseCaseProvider;
    private Provider<GetAddressUseCase> getAddressUseCaseProvider;
    private Provider<HybridMapPresenter> hybridMapPresenterProvider;
    private MembersInjector<DeviceMapActivity> deviceMapActivityMembersInjector;
    private final DeviceIdProvider deviceIdFactoryModule;
    private final DeviceMapModule deviceMapModule;

    private DeviceMapComponent(DeviceIdProvider deviceIdFactoryModule,
                                       DeviceMapModule deviceMapModule) {
      this.deviceIdFactoryModule = Preconditions.checkNotNull(deviceIdFactoryModule);
      this.deviceMapModule = Preconditions.checkNotNull(deviceMapModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.hybridMapPresenterMembersInjector = HybridMapPresenter_MembersInjector.create();
      this.deviceId = DeviceIdProvider_ProvideDeviceIdFactory.create(deviceIdFactoryModule);
      this.view = DeviceMapModule_ProvideViewFactory.create(deviceMapModule);
      // The last-location and address use cases take only the no-op injector.
      this.getLastLocationUseCaseProvider = GetLastLocationUseCase_Factory.create(MembersInjectors.noOp());
      this.getDeviceLocationUseCaseProvider = GetDeviceLocationUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.someRepositoryUtil);
      this.getAddressUseCaseProvider = GetAddressUseCase_Factory.create(MembersInjectors.noOp());
      // Seven arguments; the device id comes before the view here.
      this.hybridMapPresenterProvider = HybridMapPresenter_Factory.create(hybridMapPresenterMembersInjector, deviceId, view, DaggerApplicationComponent.this.userRepositoryUtil, getLastLocationUseCaseProvider, getDeviceLocationUseCaseProvider, getAddressUseCaseProvider);
      this.deviceMapActivityMembersInjector =
          DeviceMapActivity_MembersInjector.create(hybridMapPresenterProvider);
    }

    @Override
    public void inject(DeviceMapActivity deviceMapActivity) {
      deviceMapActivityMembersInjector.injectMembers(deviceMapActivity);
    }
  }

  /**
   * Builds the graph for DeviceLocateActivity from a DeviceIdProvider and a DeviceLocateModule.
   */
  final class DeviceLocateComponent implements DeviceLocateActivityInjector {
    private Provider<String> deviceId;

    private MembersInjector<DeviceLocatePresenter> deviceLocatePresenterMembersInjector;

    private Provider<DeviceLocateContract.View> view;

    private Provider<LocateDeviceUseCase> locateDeviceUseCaseProvider;

    private Provider<DeviceLocatePresenter> deviceLocatePresenterProvider;

    private MembersInjector<DeviceLocateActivity> deviceLocateActivityMembersInjector;

    private final DeviceIdProvider deviceIdFactoryModule;

    private final DeviceLocateModule deviceLocateModule;

    private DeviceLocateComponent(DeviceIdProvider deviceIdFactoryModule,
        DeviceLocateModule deviceLocateModule) {
      this.deviceIdFactoryModule = Preconditions.checkNotNull(deviceIdFactoryModule);
      this.deviceLocateModule = Preconditions.checkNotNull(deviceLocateModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.deviceLocatePresenterMembersInjector = DeviceLocatePresenter_MembersInjector.create();
      this.deviceId = DeviceIdProvider_ProvideDeviceIdFactory.create(deviceIdFactoryModule);
      this.view = DeviceLocateModule_ProvideViewFactory.create(deviceLocateModule);
      // MembersInjectingBroadcastPresenterFactory creates LocateDeviceUseCase over the shared
      // broadcast manager.
      this.locateDeviceUseCaseProvider = MembersInjectingBroadcastPresenterFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager);
      // Six arguments, with Analytics ahead of the device id and view.
      this.deviceLocatePresenterProvider = DeviceLocatePresenter_Factory.create(deviceLocatePresenterMembersInjector, DaggerApplicationComponent.this.getAppHelperProvider, deviceId, view, DaggerApplicationComponent.this.userRepositoryUtil, locateDeviceUseCaseProvider);
      this.deviceLocateActivityMembersInjector = DeviceLocateActivityMembersInjector.create(deviceLocatePresenterProvider);
    }

    @Override
    public void inject(DeviceLocateActivity deviceLocateActivity) {
      deviceLocateActivityMembersInjector.injectMembers(deviceLocateActivity);
    }
  }

  /**
   * Builds the graph for SettingProfileActivity. The module supplies the view contract and a
   * FragmentActivity, and every user use case wraps the shared UserRepository.
   */
  final class SettingProfileComponent implements SettingProfileActivityInjector {
    private Provider<GetUserUseCase> getCurrentUserUseCaseProvider;

    private Provider<UpdateUserGenderUseCase> saveUserUseCaseProvider;

    private Provider<UpdateUserHeightUseCase> syncUserUseCaseProvider;

    private Provider<LogoutUseCase> logoutUseCaseProvider;

    private Provider<SettingProfilePresenter> settingProfilePresenterProvider;

    private MembersInjector<SettingProfileActivity> settingProfileActivityMembersInjector;

    private MembersInjector<SettingProfilePresenter> settingProfilePresenterMembersInjector;

    private Provider<EditProfileContract.EditProfilePresenter> viewProvider;

    private Provider<FragmentActivity> dyProvider;

    private Provider<DeleteAccountUseCase> updateProfilePhotoUseCaseProvider;

    private Provider<UpdateUserFirstNameUseCase> updateUserUseCaseProvider;

    private Provider<UpdateUserLastNameUseCase> getUserUseCaseProvider;

    private final SettingProfileModule settingProfileModule;

    private SettingProfileComponent(SettingProfileModule settingProfileModule) {
      this.settingProfileModule = Preconditions.checkNotNull(settingProfileModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.settingProfilePresenterMembersInjector = SettingProfilePresenterMembersInjector.create();
      this.viewProvider = SettingProfileModuleViewFactory.create(settingProfileModule);
      // The FragmentActivity must be assigned before the account-deletion and logout use cases
      // that capture it.
      this.dyProvider = SettingProfileModuleContextFactory.create(settingProfileModule);
      // DeleteAccountUseCase takes the FragmentActivity and the UserRepository.
      this.updateProfilePhotoUseCaseProvider = DeleteAccountUseCaseFactory.create(MembersInjectors.noOp(), dyProvider, DaggerApplicationComponent.this.userRepository);
      this.getCurrentUserUseCaseProvider = GetUserUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userRepository);
      this.updateUserUseCaseProvider = UpdateUserFirstNameUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userRepository);
      this.getUserUseCaseProvider = UserRepositoryUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userRepository);
      this.saveUserUseCaseProvider = UpdateUserGenderUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userRepository);
      this.syncUserUseCaseProvider = UpdateUserHeightUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userRepository);
      // Logout takes the module's FragmentActivity value, the user repository and the mappings repository.
      this.logoutUseCaseProvider = LogoutUseCaseFactory.create(MembersInjectors.noOp(), dyProvider, DaggerApplicationComponent.this.userRepository, DaggerApplicationComponent.this.mappingsRepositoryProvider);
      // Eleven arguments; the six user use cases sit between the UseCaseHandler and logout.
      this.settingProfilePresenterProvider = SettingProfilePresenterFactory.create(settingProfilePresenterMembersInjector, viewProvider, DaggerApplicationComponent.this.context, DaggerApplicationComponent.this.userRepositoryUtil, updateProfilePhotoUseCaseProvider, getCurrentUserUseCaseProvider, updateUserUseCaseProvider, getUserUseCaseProvider, saveUserUseCaseProvider, syncUserUseCaseProvider, logoutUseCaseProvider);
      this.settingProfileActivityMembersInjector = SettingProfileActivityMembersInjector.create(settingProfilePresenterProvider);
    }

    @Override
    public void inject(SettingProfileActivity settingProfileActivity) {
      settingProfileActivityMembersInjector.injectMembers(settingProfileActivity);
    }
  }

  /**
   * Builds the graph for GoalDetailActivity. Goal use cases run on GoalsRepository, mapping use
   * cases on MappingsRepository and feature-link ones on MappingSetRepository.
   */
  final class GoalDetailComponent implements GoalDetailActivityInjector {
    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<String> deviceId;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

    private Provider<ResumeGoalUseCase> getGoalUseCaseProvider;

    private Provider<SetMappingsUseCase> setMappingsUseCaseProvider;

    private Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;

    private Provider<GoalTrackingUseCase> goalTrackingUseCaseProvider;

    private Provider<EndGoalUseCase> endGoalUseCaseProvider;

    private MembersInjector<GoalDetailPresenter> goalDetailPresenterMembersInjector;

    private Provider<GoalDetailContract.View> getViewProvider;

    private Provider<Long> goalId;

    private Provider<DeleteGoalUseCase> deleteGoalUseCaseProvider;

    private Provider<GetGoalUseCase2> getGoalProgressUseCaseProvider;

    private Provider<GoalDetailPresenter> goalDetailPresenterProvider;

    private MembersInjector<GoalDetailActivity> goalDetailActivityMembersInjector;

    private final GoalDetailModule goalDetailModule;

    private GoalDetailComponent(GoalDetailModule goalDetailModule) {
      this.goalDetailModule = Preconditions.checkNotNull(goalDetailModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.goalDetailPresenterMembersInjector = GoalDetailPresenterMembersInjector.create();
      this.getViewProvider = GoalDetailModuleProvideViewFactory.create(goalDetailModule);
      // The goal id and device id both come from the module and reach the presenter in that order,
      // right after the view.
      this.goalId = GoalDetailModuleProvideGoalIdFactory.create(goalDetailModule);
      this.deviceId = GoalDetailModuleProvideDeviceIdFactory.create(goalDetailModule);
      this.getGoalUseCaseProvider = ResumeGoalUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.deleteGoalUseCaseProvider = DeleteGoalUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.getGoalProgressUseCaseProvider = GetGoalUseCase2_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.getMappingsUseCaseProvider = GetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider);
      this.setMappingsUseCaseProvider = SetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider, DaggerApplicationComponent.this.localBroadcastManager);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.getActiveGoalUseCaseProvider = GetActiveGoalUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.goalTrackingUseCaseProvider = GoalTrackingUseCase_Factory.create(DaggerApplicationComponent.this.goalTrackingEventLocalDataSourceProvider, DaggerApplicationComponent.this.goalsRepository);
      // EndGoalUseCase captures the tracking use case from the line above.
      this.endGoalUseCaseProvider = EndGoalUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository, goalTrackingUseCaseProvider);
      // Fourteen arguments, with EndGoalUseCase last.
      this.goalDetailPresenterProvider = GoalDetailPresenterFactory.create(goalDetailPresenterMembersInjector, getViewProvider, goalId, deviceId, DaggerApplicationComponent.this.userRepositoryUtil, getGoalUseCaseProvider, deleteGoalUseCaseProvider, getGoalProgressUseCaseProvider, getMappingsUseCaseProvider, setMappingsUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, setFeatureLinkUseCaseProvider, getActiveGoalUseCaseProvider, endGoalUseCaseProvider);
      this.goalDetailActivityMembersInjector = GoalDetailActivityMembersInjector.create(goalDetailPresenterProvider);
    }

    @Override
    public void inject(GoalDetailActivity goalDetailActivity) {
      goalDetailActivityMembersInjector.injectMembers(goalDetailActivity);
    }
  }

  /**
   * Builds the graph for LoginActivity.
   */
  final class LoginComponent implements com.solrerio.LoginComponent {
    private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

    private Provider<LoginContract.View> viewProvider;

    private Provider<EmailLoginUseCase> loginEmailUseCaseProvider;

    private Provider<SocialLoginUseCase> resetPasswordUseCaseProvider;

    private Provider<DataSyncUseCase> loginSocialUseCaseProvider;

    private Provider<LoadDevicesUseCase> signUpUseCaseProvider;

    private Provider<GetUserUseCase> getCurrentUserUseCaseProvider;

    private Provider<ApiAvailability> alyProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private final LoginPresenterModule loginPresenterModule;

    private LoginComponent(LoginPresenterModule loginPresenterModule) {
      this.loginPresenterModule = Preconditions.checkNotNull(loginPresenterModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.loginPresenterMembersInjector = LoginPresenterMembersInjector.create();
      this.viewProvider = LoginViewFactory.create(loginPresenterModule);
      // The email-login, social-login and data-sync use cases take nothing beyond the no-op
      // injector.
      this.loginEmailUseCaseProvider = EmailLoginUseCaseFactory.create(MembersInjectors.noOp());
      this.resetPasswordUseCaseProvider = SocialLoginUseCaseFactory.create(MembersInjectors.noOp());
      this.loginSocialUseCaseProvider = DataSyncUseCaseFactory.create(MembersInjectors.noOp());
      // LoadDevicesUseCase and GetUserUseCase both wrap the shared UserRepository.
      this.signUpUseCaseProvider = LoadDevicesUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userRepository);
      this.getCurrentUserUseCaseProvider = GetUserUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userRepository);
      // ApiAvailability comes from the module and is the presenter's last argument.
      this.alyProvider = GoogleApiAvailabilityFactory.create(loginPresenterModule);
      // Twelve arguments; PortfolioApp and Context both come from the parent.
      this.loginPresenterProvider = LoginPresenterFactory.create(loginPresenterMembersInjector, viewProvider, DaggerApplicationComponent.this.portfolioApp, DaggerApplicationComponent.this.context, loginEmailUseCaseProvider, resetPasswordUseCaseProvider, loginSocialUseCaseProvider, signUpUseCaseProvider, getCurrentUserUseCaseProvider, DaggerApplicationComponent.this.userRepositoryUtil, DaggerApplicationComponent.this.getDashboardPreferencesProvider,
          alyProvider);
      this.loginActivityMembersInjector = LoginActivityMembersInjector.create(loginPresenterProvider);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      loginActivityMembersInjector.injectMembers(loginActivity);
    }
  }

  /**
   * Builds the graph for GoalEditActivity from a GoalTrackingParams module that supplies the view,
   * user id, device id and goal id.
   */
  final class GoalEditComponent implements GoalEditActivityComponent {
    private MembersInjector<GoalTrackingPresenter> goalEditPresenterMembersInjector;

    private Provider<GoalEditContract.GoalEditContractView> getViewProvider;

    private Provider<String> userId;

    private Provider<String> deviceId;

    private Provider<Long> goalId;

    private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

    private Provider<GetGoalUseCase2> getGoalUseCaseProvider;

    private Provider<PutGoalUseCase> putGoalUseCaseProvider;

    private Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

    private Provider<GoalTrackingUseCase> goalTrackingUseCaseProvider;

    private Provider<EndGoalUseCase> endGoalUseCaseProvider;

    private Provider<ClearMappingsUseCase> clearMappingsUseCaseProvider;

    private Provider<SetMappingsUseCase> setMappingsUseCaseProvider;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<GoalTrackingPresenter> goalEditPresenterProvider;

    private MembersInjector<GoalEditActivity> goalEditActivityMembersInjector;

    private final GoalTrackingParams goalEditModule;

    private GoalEditComponent(GoalTrackingParams goalEditModule) {
      this.goalEditModule = Preconditions.checkNotNull(goalEditModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.goalEditPresenterMembersInjector = GoalTrackingPresenter_MembersInjector.create();
      this.getViewProvider = GoalTrackingParams_ProvideViewFactory.create(goalEditModule);
      // userId and deviceId are both Provider<String>, and the presenter receives them in that
      // order, so swapping them still compiles and crosses the values.
      this.userId = GoalTrackingParams_ProvideUserIdFactory.create(goalEditModule);
      this.deviceId = GoalTrackingParams_ProvideDeviceIdFactory.create(goalEditModule);
      this.goalId = GoalTrackingParams_ProvideGoalIdFactory.create(goalEditModule);
      this.getMappingsUseCaseProvider = GetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider);
      // The goal use cases all work on the shared GoalsRepository singleton.
      this.getGoalUseCaseProvider = GetGoalUseCase2_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.putGoalUseCaseProvider = PutGoalUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      // UpdateGoalUseCase comes from GoalsPresenterFactory over GoalsRepository.
      this.updateGoalUseCaseProvider = GoalsPresenterFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.goalTrackingUseCaseProvider = GoalTrackingUseCase_Factory.create(DaggerApplicationComponent.this.goalTrackingEventLocalDataSourceProvider, DaggerApplicationComponent.this.goalsRepository);
      this.endGoalUseCaseProvider = EndGoalUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository, goalTrackingUseCaseProvider);
      // Clear-mappings and set-mappings use the shared MappingsRepository and broadcast manager.
      this.clearMappingsUseCaseProvider = ClearMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider, DaggerApplicationComponent.this.localBroadcastManager);
      this.setMappingsUseCaseProvider = SetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider, DaggerApplicationComponent.this.localBroadcastManager);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      // Sixteen arguments; alarmsUtil and the UseCaseHandler follow the goal id.
      this.goalEditPresenterProvider = GoalTrackingPresenter_Factory.create(goalEditPresenterMembersInjector, getViewProvider, userId, deviceId, goalId, DaggerApplicationComponent.this.alarmsUtil, DaggerApplicationComponent.this.userRepositoryUtil, getMappingsUseCaseProvider, getGoalUseCaseProvider, putGoalUseCaseProvider, updateGoalUseCaseProvider, endGoalUseCaseProvider, clearMappingsUseCaseProvider, setMappingsUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, setFeatureLinkUseCaseProvider);
      this.goalEditActivityMembersInjector = GoalEditActivityMembersInjector.create(goalEditPresenterProvider);
    }

    @Override
    public void inject(GoalEditActivity goalEditActivity) {
      goalEditActivityMembersInjector.injectMembers(goalEditActivity);
    }
  }

  /**
   * Builds the graph for GoalAddActivity.
   */
  final class GoalAddComponent implements GoalAddActivityInjector {
    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<String> deviceId;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private MembersInjector<GoalAddDetailPresenter> goalAddPresenterMembersInjector;

    private Provider<GoalAddContract.View> getViewProvider;

    private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

    private Provider<GetGoalUseCase> addGoalUseCaseProvider;

    private Provider<PutGoalUseCase> saveGoalUseCaseProvider;

    private Provider<ResumeGoalUseCase> getGoalUseCaseProvider;

    private Provider<SetMappingsUseCase> setMappingsUseCaseProvider;

    private Provider<GoalAddDetailPresenter> goalAddPresenterProvider;

    private MembersInjector<GoalAddActivity> goalAddActivityMembersInjector;

    private final GoalAddDetailModule goalAddDetailModule;

    private GoalAddComponent(GoalAddDetailModule goalAddDetailModule) {
      this.goalAddDetailModule = Preconditions.checkNotNull(goalAddDetailModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.goalAddPresenterMembersInjector = GoalAddDetailPresenter_MembersInjector.create();
      this.getViewProvider = GoalAddDetailModule_ProvideViewFactory.create(goalAddDetailModule);
      this.deviceId = GoalAddDetailModule_ProvideDeviceIdFactory.create(goalAddDetailModule);
      this.getMappingsUseCaseProvider = GetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider);
      // GetGoalUseCase, PutGoalUseCase and ResumeGoalUseCase all wrap the shared GoalsRepository.
      this.addGoalUseCaseProvider = GetGoalUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.saveGoalUseCaseProvider = PutGoalUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.getGoalUseCaseProvider = ResumeGoalUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.setMappingsUseCaseProvider = SetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider, DaggerApplicationComponent.this.localBroadcastManager);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      // Thirteen arguments, with Analytics and alarmsUtil ahead of the UseCaseHandler.
      this.goalAddPresenterProvider = GoalAddDetailPresenter_Factory.create(goalAddPresenterMembersInjector, getViewProvider, deviceId, DaggerApplicationComponent.this.getAppHelperProvider, DaggerApplicationComponent.this.alarmsUtil, DaggerApplicationComponent.this.userRepositoryUtil, getMappingsUseCaseProvider, addGoalUseCaseProvider, saveGoalUseCaseProvider, getGoalUseCaseProvider, setMappingsUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, setFeatureLinkUseCaseProvider);
      this.goalAddActivityMembersInjector = GoalAddActivityMembersInjector.create(goalAddPresenterProvider);
    }

    @Override
    public void inject(GoalAddActivity goalAddActivity) {
      goalAddActivityMembersInjector.injectMembers(goalAddActivity);
    }
  }

  /**
   * The class name does not match the interface it implements: this component serves MappingView
   * and injects MappingActivity.
   */
  final class DeviceSettingsComponent implements MappingView {
    private MembersInjector<ButtonMappingPresenter2> mappingPresenterMembersInjector;

    private Provider<ButtonMappingContract.View> getViewProvider;

    private Provider<Mapping> mapping;

    private Provider<String> deviceId;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<GetActiveGoalUseCase2> getActiveGoalUseCaseProvider;

    private Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider;

    private Provider<ButtonMappingPresenter2> mappingPresenterProvider;

    private MembersInjector<MappingActivity> mappingFragmentMembersInjector;

    private final ButtonMappingModule mappingModule;

    private DeviceSettingsComponent(ButtonMappingModule mappingModule) {
      this.mappingModule = Preconditions.checkNotNull(mappingModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // ButtonMappingPresenter2 is a different presenter from the ButtonMappingPresenter of the
      // select-feature and link-slim components, with its own injector and factory.
      this.mappingPresenterMembersInjector = ButtonMappingPresenter_MembersInjector2.create();
      this.getViewProvider = ButtonMappingModule_ProvideViewFactory.create(mappingModule);
      this.mapping = ButtonMappingModule_ProvideMappingFactory.create(mappingModule);
      this.deviceId = ButtonMappingModule_ProvideDeviceIdFactory.create(mappingModule);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      // GetActiveGoalUseCase2 comes from a second factory, separate from the GetActiveGoalUseCase
      // used by the other components.
      this.getActiveGoalUseCaseProvider = GetActiveGoalUseCaseFactory2.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.getRingtonesUseCaseProvider = GetRingtonesUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.context);
      // Eleven arguments; unlike ButtonMappingPresenter, this one also takes PortfolioApp.
      this.mappingPresenterProvider = ButtonMappingPresenter_Factory2.create(mappingPresenterMembersInjector, getViewProvider, mapping, deviceId, DaggerApplicationComponent.this.portfolioApp, DaggerApplicationComponent.this.userRepositoryUtil, getActiveFavoriteMappingSetUseCaseProvider, setFeatureLinkUseCaseProvider, getActiveGoalUseCaseProvider, getRingtonesUseCaseProvider, DaggerApplicationComponent.this.getUserManagerProvider);
      this.mappingFragmentMembersInjector = MappingActivityMembersInjector.create(mappingPresenterProvider);
    }

    @Override
    public void inject(MappingActivity mappingFragment) {
      mappingFragmentMembersInjector.injectMembers(mappingFragment);
    }
  }

  /**
   * Builds the graph for LinkActivity: mapping, ringtone and active-goal use cases, plus the user
   * id, device id and view from LinkModule.
   */
  final class LinkComponent implements LinkActivityInjector {
    private MembersInjector<LinkPresenter> linkPresenterMembersInjector;

    private Provider<String> userId;

    private Provider<String> deviceId;

    private Provider<LinkContract.LinkViewContract> view;

    private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

    private Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider;

    private Provider<SetMappingsUseCase> setMappingsUseCaseProvider;

    private Provider<ClearMappingsUseCase> clearMappingsUseCaseProvider;

    private Provider<SetMappingUseCase> setMappingUseCaseProvider;

    private Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;

    private Provider<LinkPresenter> linkPresenterProvider;

    private MembersInjector<LinkActivity> linkActivityMembersInjector;

    private final LinkModule linkModule;

    private LinkComponent(LinkModule linkModule) {
      this.linkModule = Preconditions.checkNotNull(linkModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.linkPresenterMembersInjector = LinkPresenterMembersInjector.create();
      this.userId = LinkUserIdFactory.create(linkModule);
      this.deviceId = LinkDeviceIdFactory.create(linkModule);
      this.view = LinkViewFactory.create(linkModule);
      // The mapping use cases all work on the shared MappingsRepository singleton.
      this.getMappingsUseCaseProvider = GetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider);
      this.getRingtonesUseCaseProvider = GetRingtonesUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.context);
      this.setMappingsUseCaseProvider = SetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider, DaggerApplicationComponent.this.localBroadcastManager);
      this.clearMappingsUseCaseProvider = ClearMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider, DaggerApplicationComponent.this.localBroadcastManager);
      // SetMappingUseCase takes only the repository, while set-mappings and clear-mappings also
      // take the broadcast manager.
      this.setMappingUseCaseProvider = SetMappingUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider);
      this.getActiveGoalUseCaseProvider = GetActiveGoalUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      // userId and deviceId are both String providers, so the argument order decides which value
      // each parameter receives.
      this.linkPresenterProvider = LinkPresenterFactory.create(linkPresenterMembersInjector, DaggerApplicationComponent.this.context, DaggerApplicationComponent.this.getAppHelperProvider, DaggerApplicationComponent.this.alarmsUtil, DaggerApplicationComponent.this.getUserManagerProvider, DaggerApplicationComponent.this.userRepositoryUtil, userId, deviceId, view,
          getMappingsUseCaseProvider, getRingtonesUseCaseProvider, setMappingsUseCaseProvider, clearMappingsUseCaseProvider, setMappingUseCaseProvider, getActiveGoalUseCaseProvider);
      this.linkActivityMembersInjector = LinkActivityMembersInjector.create(linkPresenterProvider);
    }

    @Override
    public void inject(LinkActivity linkActivity) {
      linkActivityMembersInjector.injectMembers(linkActivity);
    }
  }

  /**
   * Collects the module instances for build(). Only three modules have setters, so the other five
   * are always default-constructed.
   */
  public static final class ApplicationComponentBuilder {
    /**
     * Required; build() throws when it is unset.
     */
    private ApplicationModule appModule;

    /**
     * This field and the mapping-set, hand-angles, goals and second-timezones modules have no
     * setter, so build() always fills them with new instances.
     */
    private MappingsRepositoryModule mappingsRepositoryModule;

    private MappingSetRepositoryModule mappingSetRepositoryModule;

    private HandAnglesRepositoryModule handAnglesRepositoryModule;

    private AlarmsRepositoryModule alarmsRepositoryModule;

    private UserRepositoryModule userRepositoryModule;

    private GoalsRepositoryModule goalsRepositoryModule;

    private SecondTimezonesRepositoryModule secondTimezonesRepositoryModule;

    /**
     * Private; a builder is obtained only through DaggerApplicationComponent.builder().
     */
    private ApplicationComponentBuilder() {}

    /**
     * The checks run in field order. With both appModule and alarmsRepositoryModule unset, only
     * ApplicationModule is named, because the first check already throws.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are stored on the builder itself, so the component reads them through the same
      // fields as explicitly set modules.
      if (mappingsRepositoryModule == null) {
        mappingsRepositoryModule = new MappingsRepositoryModule();
      }
      if (mappingSetRepositoryModule == null) {
        mappingSetRepositoryModule = new MappingSetRepositoryModule();
      }
      if (handAnglesRepositoryModule == null) {
        handAnglesRepositoryModule = new HandAnglesRepositoryModule();
      }
      // The alarms and user modules have no default and must be set through their setters.
      if (alarmsRepositoryModule == null) {
        throw new IllegalStateException(AlarmsRepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (userRepositoryModule == null) {
        throw new IllegalStateException(UserRepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (goalsRepositoryModule == null) {
        goalsRepositoryModule = new GoalsRepositoryModule();
      }
      if (secondTimezonesRepositoryModule == null) {
        secondTimezonesRepositoryModule = new SecondTimezonesRepositoryModule();
      }
      // The constructor reads the module fields directly. Calling build() twice on one builder
      // yields two independent components over the same module instances.
      return new DaggerApplicationComponent(this);
    }

    /**
     * checkNotNull rejects null at once, and a later call replaces the earlier module. Returns
     * this so calls can be chained.
     */
    public ApplicationComponentBuilder applicationModule(ApplicationModule applicationModule) {
      this.appModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Same null check and chaining as applicationModule.
     */
    public ApplicationComponentBuilder alarmsRepositoryModule(AlarmsRepositoryModule module) {
      this.alarmsRepositoryModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Required like the alarms module; nothing else supplies a UserRepositoryModule.
     */
    public ApplicationComponentBuilder userRepositoryModule(UserRepositoryModule module) {
      this.userRepositoryModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
