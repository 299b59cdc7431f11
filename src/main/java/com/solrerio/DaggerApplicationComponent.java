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

/**
 * Root injector for the app. It holds application-wide providers and hands out one child component
 * per screen. Children are inner classes, so they read these provider fields directly and share
 * the same singletons.
 */
public final class DaggerApplicationComponent implements AppComponent {
  private Provider<PortfolioApp> portfolioApp;

  private Provider<Context> context;

  private Provider<MappingsDataSource> mappingsRemoteDataSource;

  private Provider<MappingsDataSource> mappingsLocalDataSource;

  private Provider<PinObjectDataSource> pinObjectDataSource;

  private Provider<MappingsRepository> mappingsRepositoryProvider;

  private Provider<MappingSetDataSource> mappingSetRemoteDataSource;

  private Provider<MappingSetDataSource> mappingSetLocalDataSource;

  private Provider<MappingSetRepository> mappingSetRepository;

  private Provider<DeviceMappingStore> deviceMappingStore;

  private Provider<HandAnglesDataSource> handAnglesRemoteDataSource;

  private Provider<HandAnglesDataSource> handAnglesLocalDataSource;

  private Provider<HandAnglesRepository> handAnglesRepository;

  private Provider<UseCaseHandler> userRepositoryUtil;

  private Provider<AlarmsDataSource> alarmRemoteDataSource;

  private Provider<AlarmsDataSource> alarmLocalDataSource;

  private Provider<AlarmsSettingDataSource> alarmsSettingLocalDataSource;

  private Provider<AlarmsSettingDataSource> alarmsSettingRemoteDataSource;

  private Provider<AlarmsSettingRepository> alarmsSettingRepositoryProvider;

  private Provider<SharedPreferencesManager> alarmsUtil;

  private Provider<AlarmsRepository> alarmsRepository;

  private MembersInjector<LoadDeviceManager> loadDeviceManagerMembersInjector;

  private MembersInjector<UpgradeReceiver> upgradeReceiverMembersInjector;

  private MembersInjector<MappingSetFragment> mappingSetFragmentMembersInjector;

  private MembersInjector<DayViewHistoryFragment> dayViewHistoryFragmentMembersInjector;

  private Provider<GetHandAnglesUseCase> getHandAnglesUseCase;

  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

  private MembersInjector<ButtonService> buttonServiceMembersInjector;

  private Provider<WeatherUseCase> weatherUseCase;

  private Provider<LocalBroadcastManager> localBroadcastManager;

  private Provider<PlayHandAnimationUseCase> locationSource;

  private Provider<PlayVibrationUseCase> playVibrationUseCase;

  private Provider<ReleaseHandControlUseCase> releaseHandControlUseCase;

  private MembersInjector<WeatherService> weatherServiceMembersInjector;

  private Provider<GetDurationUseCase> getDurationUseCase;

  private Provider<RequestHandControlUseCase> requestHandControlUseCase;

  private MembersInjector<CommuteTimeService> commuteTimeServiceMembersInjector;

  private MembersInjector<PortfolioNotificationListenerService>
      portfolioNotificationListenerServiceMembersInjector;

  private Provider<DashboardPreferences> getDashboardPreferencesProvider;

  private Provider<ContactGroupManager> contactGroupManager;

  private Provider<LocationProvider> someRepositoryUtil;

  private Provider<UserDataSource> userLocalDataSource;

  private Provider<UserDataSource> userRemoteDataSource;

  private Provider<UserRepository> userRepository;

  private Provider<GoalsDataSource> goalsRemoteDataSource;

  private Provider<GoalsDataSource> goalsLocalDataSource;

  private Provider<GoalsRepository> goalsRepository;

  private Provider<AppFilterProvider> appFilterProvider;

  private Provider<ContactProvider> contactProvider;

  private Provider<CodeWordProvider> codeWordProvider;

  private Provider<EnableNotificationSettings> enableNotificationSettingsProvider;

  private MembersInjector<LinkMappingTransfer> linkMappingSyncMembersInjector;

  private Provider<Analytics> getAppHelperProvider;

  private Provider<UserManager> getUserManagerProvider;

  private Provider<GoalTrackingEventLocalDataSource> goalTrackingEventLocalDataSourceProvider;

  private Provider<GetHourNotificationUseCase> getHourNotificationUseCase;

  private Provider<AlarmSettingManager> getAlarmSettingManagerProvider;

  private Provider<SecondTimezoneManager> getSecondTimezoneManagerProvider;

  private Provider<HourNotificationDataSource> hourNotificationDataSource;

  private Provider<MFNetwork> mfNetworkProvider;

  private Provider<SecondTimezonesDataSource> secondTimezonesRemoteDataSource;

  private Provider<SecondTimezoneDataSource> secondTimezoneDataSource;

  private Provider<SecondTimezonesDataSource> secondTimezonesLocalDataSource;

  private Provider<SecondTimezonesRepository> secondTimezonesRepository;

  /**
   * Private: instances come only from builder().build(), which has already checked the required
   * modules or filled in defaults. The assert only runs when assertions are enabled.
   */
  private DaggerApplicationComponent(ApplicationComponentBuilder builder) {
    assert builder != null;
    initialize2(builder);
  }

  /**
   * Entry point for building the application graph. Call applicationModule, alarmsRepositoryModule
   * and userRepositoryModule before build().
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
    // Each step must come after every provider it passes on, because the factories hold the
    // provider object itself; a field still null at that point stays null inside the factory and
    // fails only later, on first get(). For example, mappingSetRepository on 258 needs
    // mappingsRepositoryProvider from 255 and pinObjectDataSource from 254 to be set first.
    this.portfolioApp = DoubleCheck.provider(ApplicationModule_ProvidePortfolioAppFactory.create(builder.appModule));
    this.context = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.appModule));
    this.mappingsRemoteDataSource = DoubleCheck.provider(MappingsRepositoryModule_ProvideMappingsRemoteDataSourceFactory.create(builder.mappingsRepositoryModule, context));
    this.mappingsLocalDataSource = DoubleCheck.provider(MappingsRepositoryModule_ProvideMappingsLocalDataSourceFactory.create(builder.mappingsRepositoryModule));
    // pinObjectDataSource is shared by the mappings, mapping set, alarms setting, alarms and
    // second timezone repositories. Because it is a DoubleCheck singleton, all five see the same
    // instance.
    this.pinObjectDataSource = DoubleCheck.provider(ApplicationModule_ProvidePinObjectDataSourceFactory.create(builder.appModule));
    this.mappingsRepositoryProvider = DoubleCheck.provider(MappingsRepository_Factory.create(mappingsRemoteDataSource, mappingsLocalDataSource, pinObjectDataSource));
    this.mappingSetRemoteDataSource = DoubleCheck.provider(MappingSetRepositoryModule_ProvideMappingSetRemoteDataSourceFactory.create(builder.mappingSetRepositoryModule, context));
    this.mappingSetLocalDataSource = DoubleCheck.provider(MappingSetRepositoryModule_ProvideMappingSetLocalDataSourceFactory.create(builder.mappingSetRepositoryModule));
    // The mapping set repository depends on the mappings repository, so 255 must stay ahead of
    // this line.
    this.mappingSetRepository = DoubleCheck.provider(MappingSetRepository_Factory.create(mappingSetRemoteDataSource, mappingSetLocalDataSource, mappingsRepositoryProvider, pinObjectDataSource));
    this.deviceMappingStore = DoubleCheck.provider(ApplicationModule_ProvideDeviceMappingStoreFactory.create(builder.appModule));
    this.handAnglesRemoteDataSource = DoubleCheck.provider(HandAnglesRepositoryModule_ProvideHandAnglesRemoteDataSourceFactory.create(builder.handAnglesRepositoryModule));
    this.handAnglesLocalDataSource = DoubleCheck.provider(HandAnglesRepositoryModule_ProvideHandAnglesLocalDataSourceFactory.create(builder.handAnglesRepositoryModule));
    this.handAnglesRepository = DoubleCheck.provider(HandAnglesRepository_Factory.create(handAnglesRemoteDataSource, handAnglesLocalDataSource));
    this.userRepositoryUtil = DoubleCheck.provider(ApplicationModule_ProvideUserRepositoryUtilFactory.create(builder.appModule));
    this.alarmRemoteDataSource = DoubleCheck.provider(AlarmsRepositoryModule_ProvideAlarmRemoteDataSourceFactory.create(builder.alarmsRepositoryModule));
    this.alarmLocalDataSource = DoubleCheck.provider(AlarmsRepositoryModule_ProvideAlarmLocalDataSourceFactory.create(builder.alarmsRepositoryModule));
    this.alarmsSettingLocalDataSource = DoubleCheck.provider(AlarmsRepositoryModule_ProvideAlarmsSettingLocalDataSourceFactory.create(builder.alarmsRepositoryModule));
    this.alarmsSettingRemoteDataSource = DoubleCheck.provider(AlarmsRepositoryModule_ProvideAlarmsSettingRemoteDataSourceFactory.create(builder.alarmsRepositoryModule));
    // The alarms setting repository is built before alarmsRepository on 270, which takes it as a
    // dependency.
    this.alarmsSettingRepositoryProvider = DoubleCheck.provider(AlarmsSettingRepository_Factory.create(alarmsSettingLocalDataSource, alarmsSettingRemoteDataSource, pinObjectDataSource));
    this.alarmsUtil = DoubleCheck.provider(ApplicationModule_ProvideAlarmsUtilFactory.create(builder.appModule));
    // alarmsRepository uses alarmsUtil from 269 and the alarms setting repository from 268, so
    // both must be assigned above this line.
    this.alarmsRepository = DoubleCheck.provider(AlarmsRepository_Factory.create(alarmRemoteDataSource, alarmLocalDataSource, alarmsSettingRepositoryProvider, pinObjectDataSource, alarmsUtil));
    this.loadDeviceManagerMembersInjector = LoadDeviceManagerInjector.create(portfolioApp, mappingsRepositoryProvider, mappingSetRepository, deviceMappingStore, handAnglesRepository, userRepositoryUtil, alarmsRepository);
    this.upgradeReceiverMembersInjector = UpgradeReceiver_MembersInjector.create(alarmsRepository, mappingSetRepository, mappingsRepositoryProvider, context, alarmsUtil);
    this.mappingSetFragmentMembersInjector = MappingSetFragment_MembersInjector.create(mappingSetRepository);
    this.dayViewHistoryFragmentMembersInjector = DayViewHistoryFragment_MembersInjector.create(mappingSetRepository);
    // Not wrapped in DoubleCheck, so each injection of NotificationActivity, and each presenter in
    // NotificationComponent and NotificationHourComponent, gets its own GetHandAnglesUseCase. The
    // HandAnglesRepository behind them is still the single shared instance.
    this.getHandAnglesUseCase = GetHandAnglesUseCaseFactory.create(MembersInjectors.noOp(), handAnglesRepository);
    this.notificationActivityMembersInjector = NotificationActivity_MembersInjector.create(userRepositoryUtil, getHandAnglesUseCase);
    this.buttonServiceMembersInjector = ButtonService_MembersInjector.create(portfolioApp, handAnglesRepository);
    this.weatherUseCase = WeatherUseCaseFactory.create(MembersInjectors.noOp(), portfolioApp);
    // localBroadcastManager is a singleton. Every use case that takes it (location, vibration,
    // hand control, feature link, alarms, mappings) therefore works through the same instance,
    // which lets components built at different times reach the same receivers.
    this.localBroadcastManager = DoubleCheck.provider(ApplicationModule_ProvideLocalBroadcastManagerFactory.create(builder.appModule));
    // Unscoped: WeatherService gets a new PlayHandAnimationUseCase for each injection, while the broadcast
    // manager behind it stays shared.
    this.locationSource = PlayHandAnimationUseCase_Factory.create(MembersInjectors.noOp(), localBroadcastManager);
    this.playVibrationUseCase = PlayVibrationUseCaseFactory.create(MembersInjectors.noOp(), localBroadcastManager);
    this.releaseHandControlUseCase = ReleaseHandControlUseCaseFactory.create(MembersInjectors.noOp(), localBroadcastManager);
    this.weatherServiceMembersInjector = WeatherService_MembersInjector.create(weatherUseCase, locationSource, playVibrationUseCase, releaseHandControlUseCase, userRepositoryUtil);
    // GetDurationUseCase takes no dependencies and is unscoped. CommuteTimeService on 286 and the
    // presenter in CommuteComponent each get their own instance.
    this.getDurationUseCase = GetDurationUseCaseFactory.create(MembersInjectors.noOp());
    this.requestHandControlUseCase = RequestHandControlUseCaseFactory.create(MembersInjectors.noOp(), localBroadcastManager);
    this.commuteTimeServiceMembersInjector = CommuteTimeService_MembersInjector.create(userRepositoryUtil, localBroadcastManager, getDurationUseCase, portfolioApp, releaseHandControlUseCase, requestHandControlUseCase);
    this.portfolioNotificationListenerServiceMembersInjector = PortfolioNotificationListenerService_MembersInjector.create(portfolioApp, handAnglesRepository);
    this.getDashboardPreferencesProvider = DoubleCheck.provider(ApplicationModule_GetDashboardPreferencesFactory.create(builder.appModule));
    this.contactGroupManager = DoubleCheck.provider(ApplicationModule_ProvideContactGroupManagerFactory.create(builder.appModule));
    this.someRepositoryUtil = DoubleCheck.provider(ApplicationModule_ProvideSomeRepositoryUtilFactory.create(builder.appModule));
    this.userLocalDataSource = DoubleCheck.provider(UserRepositoryModule_ProvideUserLocalDataSourceFactory.create(builder.userRepositoryModule));
    this.userRemoteDataSource = DoubleCheck.provider(UserRepositoryModule_ProvideUserRemoteDataSourceFactory.create(builder.userRepositoryModule));
    this.userRepository = DoubleCheck.provider(UserRepository_Factory.create(userLocalDataSource, userRemoteDataSource));
    this.goalsRemoteDataSource = DoubleCheck.provider(GoalsRepositoryModule_ProvideGoalsRemoteDataSourceFactory.create(builder.goalsRepositoryModule, context));
    this.goalsLocalDataSource = DoubleCheck.provider(GoalsRepositoryModule_ProvideGoalsLocalDataSourceFactory.create(builder.goalsRepositoryModule));
    this.goalsRepository = DoubleCheck.provider(GoalsRepository_Factory.create(goalsRemoteDataSource, goalsLocalDataSource));
    this.appFilterProvider = DoubleCheck.provider(ApplicationModule_AppFilterProviderFactory.create(builder.appModule));
    this.contactProvider = DoubleCheck.provider(ApplicationModule_ContactProviderFactory.create(builder.appModule));
    this.codeWordProvider = DoubleCheck.provider(ApplicationModule_CodeWordProviderFactory.create(builder.appModule));
    // Unscoped. Each get() builds a new EnableNotificationSettings from the four singletons passed
    // here. LinkMappingTransfer, NotificationsMainComponent and NotificationComponent each receive a
    // separate instance over the same providers.
    this.enableNotificationSettingsProvider = EnableNotificationSettings_Factory.create(MembersInjectors.noOp(), portfolioApp, appFilterProvider, contactProvider, codeWordProvider);
    this.linkMappingSyncMembersInjector = LinkMappingSyncMembersInjector.create(userRepositoryUtil, handAnglesRepository, mappingSetRepository, enableNotificationSettingsProvider);
    this.getAppHelperProvider = DoubleCheck.provider(ApplicationModule_GetAppHelperFactory.create(builder.appModule));
    this.getUserManagerProvider = DoubleCheck.provider(ApplicationModule_GetUserManagerFactory.create(builder.appModule));
    this.goalTrackingEventLocalDataSourceProvider = DoubleCheck.provider(GoalsRepositoryModule_ProvideGoalTrackingEventLocalDataSourceFactory.create(builder.goalsRepositoryModule));
    // Unlike the other use cases, this one is wrapped in DoubleCheck, so every
    // NotificationHourComponent presenter shares one GetHourNotificationUseCase.
    this.getHourNotificationUseCase = DoubleCheck.provider(GetHourNotificationUseCaseFactory.create(MembersInjectors.noOp()));
    this.getAlarmSettingManagerProvider = DoubleCheck.provider(ApplicationModule_GetAlarmSettingManagerFactory.create(builder.appModule));
    this.getSecondTimezoneManagerProvider = DoubleCheck.provider(ApplicationModule_GetSecondTimezoneManagerFactory.create(builder.appModule));
    this.hourNotificationDataSource = DoubleCheck.provider(ApplicationModule_ProvideHourNotificationDataSourceFactory.create(builder.appModule));
    this.mfNetworkProvider = DoubleCheck.provider(ApplicationModule_ProvideMfNetworkFactory.create(builder.appModule));
    // The remote second timezone source needs mfNetworkProvider, which is assigned on 309, just
    // above it.
    this.secondTimezonesRemoteDataSource = DoubleCheck.provider(SecondTimezonesRepositoryModule_ProvideSecondTimezonesRemoteDataSourceFactory.create(builder.secondTimezonesRepositoryModule, context, mfNetworkProvider));
    this.secondTimezoneDataSource = DoubleCheck.provider(ApplicationModule_ProvideSecondTimezoneDataSourceFactory.create(builder.appModule));
    // The local second timezone source wraps secondTimezoneDataSource from 311. Keep 311 above
    // this line.
    this.secondTimezonesLocalDataSource = DoubleCheck.provider(SecondTimezonesRepositoryModule_ProvideSecondTimezonesLocalDataSourceFactory.create(builder.secondTimezonesRepositoryModule, secondTimezoneDataSource));
    // This is the last binding. SelectFeatureSlimComponent and LinkSlimScreenComponent read it
    // through GetSecondTimezonesUseCase, so it must exist before either of them is built. That
    // holds because subcomponents are only created after the constructor returns.
    this.secondTimezonesRepository = DoubleCheck.provider(SecondTimezonesRepository_Factory.create(secondTimezonesRemoteDataSource, secondTimezonesLocalDataSource, pinObjectDataSource));
  }

  @Override
  public void inject(LoadDeviceManager loadDeviceManager) {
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
    upgradeReceiverMembersInjector.injectMembers(upgradeReceiver);
  }

  /**
   * SecondTimeZoneAddActivity gets nothing injected here. The call is a no-op.
   */
  @Override
  public void inject(SecondTimeZoneAddActivity secondTimeZoneAddActivity) {
    MembersInjectors.<SecondTimeZoneAddActivity>noOp().injectMembers(secondTimeZoneAddActivity);
  }

  @Override
  public void inject(MappingSetFragment mappingSetFragment) {
    mappingSetFragmentMembersInjector.injectMembers(mappingSetFragment);
  }

  @Override
  public void inject(DayViewHistoryFragment dayViewHistoryFragment) {
    dayViewHistoryFragmentMembersInjector.injectMembers(dayViewHistoryFragment);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    notificationActivityMembersInjector.injectMembers(notificationActivity);
  }

  @Override
  public void inject(ButtonService buttonService) {
    buttonServiceMembersInjector.injectMembers(buttonService);
  }

  /**
   * BootReceiver gets nothing injected here. The call is a no-op.
   */
  @Override
  public void inject(BootReceiver bootReceiver) {
    MembersInjectors.<BootReceiver>noOp().injectMembers(bootReceiver);
  }

  @Override
  public void inject(WeatherService weatherService) {
    weatherServiceMembersInjector.injectMembers(weatherService);
  }

  @Override
  public void inject(CommuteTimeService commuteTimeService) {
    commuteTimeServiceMembersInjector.injectMembers(commuteTimeService);
  }

  @Override
  public void inject(PortfolioNotificationListenerService portfolioNotificationListenerService) {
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
    return userRepositoryUtil.get();
  }

  /**
   * The method name does not match the type: it returns the shared ContactGroupManager singleton.
   */
  @Override
  public ContactGroupManager getSomeUtil() {
    return contactGroupManager.get();
  }

  @Override
  public LocationProvider getSomeRepositoryUtil() {
    return someRepositoryUtil.get();
  }

  @Override
  public MappingsRepository getMappingsRepository() {
    return mappingsRepositoryProvider.get();
  }

  @Override
  public MappingSetRepository getMappingSetRepository() {
    return mappingSetRepository.get();
  }

  @Override
  public UserRepository getUserRepository() {
    return userRepository.get();
  }

  @Override
  public AlarmsRepository getAlarmsRepository() {
    return alarmsRepository.get();
  }

  @Override
  public GoalsRepository getGoalsRepository() {
    return goalsRepository.get();
  }

  @Override
  public void inject(LinkMappingTransfer linkMappingSync) {
    linkMappingSyncMembersInjector.injectMembers(linkMappingSync);
  }

  /**
   * Each call builds a new LinkComponent. Its screen-level providers are not shared with earlier
   * calls, while application singletons are.
   */
  @Override
  public LinkActivityInjector plus(LinkModule linkModule) {
    return new LinkComponent(linkModule);
  }

  @Override
  public MappingView mappingModule(MappingModule mappingModule) {
    return new DeviceSettingsComponent(mappingModule);
  }

  @Override
  public GoalAddActivityInjector goalAddComponent(GoalAddDetailModule goalAddDetailModule) {
    return new GoalAddComponent(goalAddDetailModule);
  }

  @Override
  public GoalEditActivityComponent goalEditComponent(GoalEditModule goalEditModule) {
    return new GoalEditComponent(goalEditModule);
  }

  @Override
  public com.solrerio.LoginComponent loginComponent(LoginPresenterModule loginPresenterModule) {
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
  public AssignFeatureComponent plus(AssignFeatureToWatchPresenterModule assignFeatureModule) {
    return new AssignFeatureToWatchComponent(assignFeatureModule);
  }

  @Override
  public NotificationActivityInjector plus(NotificationModule notificationActivityModule) {
    return new NotificationComponent(notificationActivityModule);
  }

  /**
   * The five modules passed here must be non-null. LinkSlimScreenComponent checks each one with
   * checkNotNull and throws NullPointerException otherwise.
   */
  @Override
  public LinkSlimScreenInjector plus(DeviceIdModule linkSlimModule,
      LinkSlimMainPresenterModule linkSlimFavoritesModule, ButtonMappingPresenterModule selectFeatureSlimModule,
      ViewModule linkSlimEditFavoriteSetupModule, OnboardingViewModule onboardingViewModule) {
    return new LinkSlimScreenComponent(linkSlimModule, linkSlimFavoritesModule, selectFeatureSlimModule,
        linkSlimEditFavoriteSetupModule, onboardingViewModule);
  }

  @Override
  public AddFavoriteSlimActivityInjector plus(DeviceIdModule linkSlimModule,
      AddFavoriteSlimModule addFavoriteSlimModule) {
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
  public NotificationsMainActivityInjector plus(NotificationsMainModule notificationsMainModule) {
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
    return new NotificationsEditHourComponent(hourNotificationModule);
  }

  @Override
  public LinkOnboardingModeActivityInjector plus(LinkOnboardingModule linkOnboardingModule) {
    return new LinkOnboardingModeComponent(linkOnboardingModule);
  }

  /**
   * Per-screen graph for LinkOnboardingModeActivity. Only the activity is injected; the presenter
   * is built through its factory, so each injection creates a new presenter.
   */
  final class LinkOnboardingModeComponent implements LinkOnboardingModeActivityInjector {
    private Provider<LinkOnboardingModeContract.View> view;

    private Provider<String> deviceId;

    private MembersInjector<LinkOnboardingModePresenter> linkOnboardingPresenterMembersInjector;

    private Provider<LinkMode> linkMode;

    private Provider<LinkOnboardingModePresenter> linkOnboardingPresenterProvider;

    private MembersInjector<LinkOnboardingModeActivity> linkOnboardingModeActivityMembersInjector;

    private final LinkOnboardingModule linkOnboardingModule;

    private LinkOnboardingModeComponent(LinkOnboardingModule linkOnboardingModule) {
      this.linkOnboardingModule = Preconditions.checkNotNull(linkOnboardingModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.linkOnboardingPresenterMembersInjector = LinkOnboardingModePresenter_MembersInjector.create();
      this.deviceId = LinkOnboardingModule_ProvideDeviceIdFactory.create(linkOnboardingModule);
      this.linkMode = LinkOnboardingModule_ProvideLinkModeFactory.create(linkOnboardingModule);
      this.view = LinkOnboardingModule_ProvideViewFactory.create(linkOnboardingModule);
      // The presenter receives the parent's context, getAppHelperProvider and alarmsUtil
      // singletons, plus this module's device id, link mode and view.
      this.linkOnboardingPresenterProvider = LinkOnboardingModePresenterFactory.create(linkOnboardingPresenterMembersInjector, DaggerApplicationComponent.this.context, DaggerApplicationComponent.this.getAppHelperProvider, DaggerApplicationComponent.this.alarmsUtil, deviceId, linkMode, view);
      this.linkOnboardingModeActivityMembersInjector = LinkOnboardingModeActivityMembersInjector.create(linkOnboardingPresenterProvider);
    }

    @Override
    public void inject(LinkOnboardingModeActivity linkOnboardingModeActivity) {
      linkOnboardingModeActivityMembersInjector.injectMembers(linkOnboardingModeActivity);
    }
  }

  /**
   * Per-screen graph for NotificationsEditHourActivity. It wires thirteen dependencies into
   * HourNotificationPresenter.
   */
  final class NotificationsEditHourComponent implements NotificationsEditHourActivityInjector {
    private Provider<GetAppFiltersUseCase> getAppFiltersUseCaseProvider;

    private Provider<HourNotification> hourNotification;

    private Provider<String> deviceId;

    private Provider<BaseModel> baseModel;

    private Provider<GetContactGroupsUseCase> getContactGroupsUseCaseProvider;

    private Provider<SaveContactGroupsUseCase> saveContactGroupsUseCaseProvider;

    private Provider<GetContactsUseCase> getContactsUseCaseProvider;

    private MembersInjector<HourNotificationPresenter> presenterMembersInjector;

    private Provider<HourNotificationContract.View> view;

    private Provider<SaveHourNotificationUseCase> saveHourNotificationUseCaseProvider;

    private Provider<RemoveHourNotificationUseCase> removeHourNotificationUseCaseProvider;

    private Provider<HourNotificationPresenter> presenterProvider;

    private MembersInjector<NotificationsEditHourActivity> notificationsEditHourActivityMembersInjector;

    private Provider<RemoveContactGroupsUseCase> removeContactGroupsUseCaseProvider;

    private final HourNotificationModule hourNotificationModule;

    private NotificationsEditHourComponent(HourNotificationModule hourNotificationModule) {
      this.hourNotificationModule = Preconditions.checkNotNull(hourNotificationModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.presenterMembersInjector = HourNotificationPresenter_MembersInjector.create();
      this.view = HourNotificationModule_ProvideViewFactory.create(hourNotificationModule);
      this.deviceId = HourNotificationModule_ProvideDeviceIdFactory.create(hourNotificationModule);
      this.baseModel = HourNotificationModule_ProvideBaseModelFactory.create(hourNotificationModule);
      this.hourNotification = HourNotificationModule_ProvideHourNotificationFactory.create(hourNotificationModule);
      // The get, save and remove contact-group use cases all wrap the same ContactGroupManager
      // singleton, so changes made through one are seen by the others.
      this.getContactGroupsUseCaseProvider = GetContactGroupsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contactGroupManager);
      this.saveHourNotificationUseCaseProvider = SaveHourNotificationUseCaseFactory.create(MembersInjectors.noOp());
      this.getAppFiltersUseCaseProvider = GetAppFiltersUseCase_Factory.create(MembersInjectors.noOp());
      this.getContactsUseCaseProvider = GetContactsUseCase_Factory.create(MembersInjectors.noOp());
      this.saveContactGroupsUseCaseProvider = SaveContactGroupsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contactGroupManager);
      this.removeHourNotificationUseCaseProvider = RemoveHourNotificationUseCase_Factory.create(MembersInjectors.noOp());
      this.removeContactGroupsUseCaseProvider = RemoveContactGroupsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contactGroupManager);
      // HourNotificationPresenter_Factory takes its arguments by position. Reordering them here
      // without changing the factory would hand providers to the wrong parameters wherever the
      // types allow it.
      this.presenterProvider = HourNotificationPresenter_Factory.create(presenterMembersInjector, view, deviceId, baseModel, hourNotification, DaggerApplicationComponent.this.userRepositoryUtil, getContactGroupsUseCaseProvider, saveHourNotificationUseCaseProvider, getAppFiltersUseCaseProvider, getContactsUseCaseProvider, saveContactGroupsUseCaseProvider, removeHourNotificationUseCaseProvider, removeContactGroupsUseCaseProvider);
      this.notificationsEditHourActivityMembersInjector = NotificationsEditHourActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(NotificationsEditHourActivity notificationsEditHourActivity) {
      notificationsEditHourActivityMembersInjector.injectMembers(notificationsEditHourActivity);
    }
  }

  /**
   * Per-screen graph for NotificationsEditColorActivity. It mirrors
   * NotificationsEditHourComponent, without the hour notification bindings.
   */
  final class NotificationsEditColorComponent implements NotificationsEditColorActivityInjector {
    private Provider<GetAppFiltersUseCase> getAppFiltersUseCaseProvider;

    private Provider<String> deviceId;

    private Provider<BaseModel> baseModel;

    private Provider<GetContactGroupsUseCase> getContactGroupsUseCaseProvider;

    private Provider<SaveContactGroupsUseCase> saveContactGroupsUseCaseProvider;

    private MembersInjector<NotificationsEditColorPresenter> notificationsEditColorPresenterMembersInjector;

    private Provider<NotificationsEditColorContract.View> view;

    private Provider<SetNotificationColorUseCase> setNotificationColorUseCaseProvider;

    private Provider<GetContactsUseCase> getContactsUseCaseProvider;

    private Provider<NotificationsEditColorPresenter> notificationsEditColorPresenterProvider;

    private MembersInjector<NotificationsEditColorActivity> notificationsEditColorActivityMembersInjector;

    private Provider<RemoveContactGroupsUseCase> removeContactGroupsUseCaseProvider;

    private final NotificationsEditColorModule notificationsEditColorModule;

    private NotificationsEditColorComponent(NotificationsEditColorModule notificationsEditColorModule) {
      this.notificationsEditColorModule = Preconditions.checkNotNull(notificationsEditColorModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.notificationsEditColorPresenterMembersInjector = NotificationsEditColorPresenterMembersInjector.create();
      this.view = NotificationsEditColorModule_ProvideViewFactory.create(notificationsEditColorModule);
      this.deviceId = NotificationsEditColorModule_ProvideDeviceIdFactory.create(notificationsEditColorModule);
      this.baseModel = NotificationsEditColorModule_ProvideBaseModelFactory.create(notificationsEditColorModule);
      this.getContactGroupsUseCaseProvider = GetContactGroupsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contactGroupManager);
      this.getAppFiltersUseCaseProvider = GetAppFiltersUseCase_Factory.create(MembersInjectors.noOp());
      this.setNotificationColorUseCaseProvider = SetNotificationColorUseCase_Factory.create(MembersInjectors.noOp());
      this.removeContactGroupsUseCaseProvider = RemoveContactGroupsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contactGroupManager);
      this.getContactsUseCaseProvider = GetContactsUseCase_Factory.create(MembersInjectors.noOp());
      this.saveContactGroupsUseCaseProvider = SaveContactGroupsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.contactGroupManager);
      // The argument order differs from the field order in the class; only the factory's parameter
      // order counts.
      this.notificationsEditColorPresenterProvider = NotificationsEditColorPresenterFactory.create(notificationsEditColorPresenterMembersInjector, view, deviceId, baseModel, DaggerApplicationComponent.this.userRepositoryUtil, getContactGroupsUseCaseProvider, getAppFiltersUseCaseProvider, setNotificationColorUseCaseProvider, removeContactGroupsUseCaseProvider, getContactsUseCaseProvider, saveContactGroupsUseCaseProvider);
      this.notificationsEditColorActivityMembersInjector = NotificationsEditColorActivityMembersInjector.create(notificationsEditColorPresenterProvider);
    }

    @Override
    public void inject(NotificationsEditColorActivity notificationsEditColorActivity) {
      notificationsEditColorActivityMembersInjector.injectMembers(notificationsEditColorActivity);
    }
  }

  final class NotificationsSearchAppComponent implements com.solrerio.NotificationsSearchAppComponent {
    private Provider<String> deviceId;

    private MembersInjector<NotificationsSearchAppPresenter> notificationsSearchAppPresenterMembersInjector;

    private Provider<NotificationsSearchAppContract.View> view;

    private Provider<GetAppsUseCase> getAppsUseCaseProvider;

    private Provider<SaveAppFiltersUseCase> saveAppFiltersUseCaseProvider;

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
      this.getAppsUseCaseProvider = GetAppsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.context);
      this.saveAppFiltersUseCaseProvider = SaveAppFiltersUseCase_Factory.create(MembersInjectors.noOp());
      this.notificationsSearchAppPresenterProvider = NotificationsSearchAppPresenter_Factory.create(notificationsSearchAppPresenterMembersInjector, view, deviceId, DaggerApplicationComponent.this.userRepositoryUtil, getAppsUseCaseProvider, saveAppFiltersUseCaseProvider);
      this.notificationsSearchAppActivityMembersInjector = NotificationsSearchAppActivity_MembersInjector.create(notificationsSearchAppPresenterProvider);
    }

    @Override
    public void inject(NotificationsSearchAppActivity notificationsSearchAppActivity) {
      notificationsSearchAppActivityMembersInjector.injectMembers(notificationsSearchAppActivity);
    }
  }

  /**
   * Per-screen graph for NotificationsSearchContactActivity. The module supplies the view, a
   * serial number string and an email option flag.
   */
  final class NotificationsSearchContactComponent implements com.solrerio.NotificationsSearchContactComponent {
    private Provider<String> serialNumberProvider;

    private MembersInjector<NotificationsSearchContactPresenter> presenterMembersInjector;

    private Provider<NotificationsSearchContactContract.View> getViewProvider;

    private Provider<Boolean> getEmailOptionProvider;

    private Provider<GetPhoneContactsUseCase> getPhoneContactsUseCaseProvider;

    private Provider<SaveContactNotificationsUseCase> saveContactNotificationsUseCaseProvider;

    private Provider<NotificationsSearchContactPresenter> presenterProvider;

    private MembersInjector<NotificationsSearchContactActivity> notificationsSearchContactActivityMembersInjector;

    private final ContactsModule contactsModule;

    private NotificationsSearchContactComponent(ContactsModule contactsModule) {
      this.contactsModule = Preconditions.checkNotNull(contactsModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.presenterMembersInjector = NotificationsSearchContactPresenter_MembersInjector.create();
      this.getViewProvider = ContactsModule_ProvideViewFactory.create(contactsModule);
      this.serialNumberProvider = ContactsModule_ProvideSerialNumberFactory.create(contactsModule);
      this.getEmailOptionProvider = ContactsModule_ProvideEmailOptionFactory.create(contactsModule);
      this.getPhoneContactsUseCaseProvider = GetPhoneContactsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.context);
      // The saved contact notifications go through the application-wide
      // hourNotificationDataSource. NotificationComponent reads from that same singleton.
      this.saveContactNotificationsUseCaseProvider = SaveContactNotificationsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.context, DaggerApplicationComponent.this.hourNotificationDataSource);
      this.presenterProvider = NotificationsSearchContactPresenter_Factory.create(presenterMembersInjector, getViewProvider, serialNumberProvider, getEmailOptionProvider, DaggerApplicationComponent.this.userRepositoryUtil, getPhoneContactsUseCaseProvider, saveContactNotificationsUseCaseProvider);
      this.notificationsSearchContactActivityMembersInjector = NotificationsSearchContactActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(NotificationsSearchContactActivity notificationsSearchContactActivity) {
      notificationsSearchContactActivityMembersInjector.injectMembers(notificationsSearchContactActivity);
    }
  }

  final class NotificationsMainComponent implements NotificationsMainActivityInjector {
    private Provider<String> deviceId;

    private MembersInjector<NotificationsMainPresenter> notificationsMainPresenterMembersInjector;

    private Provider<NotificationsMainContract.View> view;

    private Provider<GetAppNotificationsUseCase> getAppNotificationsUseCaseProvider;

    private Provider<NotificationsMainPresenter> notificationsMainPresenterProvider;

    private MembersInjector<NotificationsMainActivity> notificationsMainActivityMembersInjector;

    private final NotificationsMainModule notificationsMainModule;

    private NotificationsMainComponent(NotificationsMainModule notificationsMainModule) {
      this.notificationsMainModule = Preconditions.checkNotNull(notificationsMainModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.notificationsMainPresenterMembersInjector = NotificationsMainPresenterMembersInjector.create();
      this.view = NotificationsMainModule_ProvideViewFactory.create(notificationsMainModule);
      this.deviceId = NotificationsMainModule_ProvideDeviceIdFactory.create(notificationsMainModule);
      this.getAppNotificationsUseCaseProvider = GetAppNotificationsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.portfolioApp);
      this.notificationsMainPresenterProvider = NotificationsMainPresenterFactory.create(notificationsMainPresenterMembersInjector, view, deviceId, DaggerApplicationComponent.this.portfolioApp, DaggerApplicationComponent.this.getAppHelperProvider, DaggerApplicationComponent.this.userRepositoryUtil, getAppNotificationsUseCaseProvider, DaggerApplicationComponent.this.enableNotificationSettingsProvider);
      this.notificationsMainActivityMembersInjector = NotificationsMainActivityMembersInjector.create(notificationsMainPresenterProvider);
    }

    @Override
    public void inject(NotificationsMainActivity notificationsMainActivity) {
      notificationsMainActivityMembersInjector.injectMembers(notificationsMainActivity);
    }
  }

  /**
   * Per-screen graph for GoalCelebrationActivity.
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
      // The field named sharedPreferencesProvider actually holds the module's device id string.
      this.sharedPreferencesProvider = GoalCelebrationModuleProvideDeviceIdFactory.create(goalCelebrationModule);
      this.getActiveGoalUseCaseProvider = GetActiveGoalUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      // GoalTrackingUseCase is built without a MembersInjector argument, unlike the other use
      // cases; its factory takes only the two data providers.
      this.goalTrackingUseCaseProvider = GoalTrackingUseCase_Factory.create(DaggerApplicationComponent.this.goalTrackingEventLocalDataSourceProvider, DaggerApplicationComponent.this.goalsRepository);
      // EndGoalUseCase depends on the GoalTrackingUseCase provider from 880, so that line must
      // come first.
      this.endGoalUseCaseProvider = EndGoalUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository, goalTrackingUseCaseProvider);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.presenterProvider = GoalCelebrationPresenterFactory.create(presenterMembersInjector, DaggerApplicationComponent.this.portfolioApp, getViewProvider, sharedPreferencesProvider, getActiveGoalUseCaseProvider, endGoalUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, DaggerApplicationComponent.this.userRepositoryUtil);
      this.goalCelebrationActivityMembersInjector = GoalCelebrationActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(GoalCelebrationActivity goalCelebrationActivity) {
      goalCelebrationActivityMembersInjector.injectMembers(goalCelebrationActivity);
    }
  }

  /**
   * Per-screen graph for CommuteActivity. The module supplies the view, serial and gesture.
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
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      // Reuses the parent's getDurationUseCase provider, which is unscoped, so this presenter gets
      // its own instance.
      this.commuteTimePresenterProvider = CommuteTimePresenterFactory.create(commuteTimePresenterMembersInjector, getViewProvider, serialProvider, getGestureProvider, getActiveFavoriteMappingSetUseCaseProvider, DaggerApplicationComponent.this.getDurationUseCase, setFeatureLinkUseCaseProvider, DaggerApplicationComponent.this.userRepositoryUtil);
      this.commuteActivityMembersInjector = CommuteActivityMembersInjector.create(commuteTimePresenterProvider);
    }

    @Override
    public void inject(CommuteActivity commuteActivity) {
      commuteActivityMembersInjector.injectMembers(commuteActivity);
    }
  }

  /**
   * Per-screen graph for WeatherActivity.
   */
  final class WeatherComponent implements WeatherActivityInjector {
    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private Provider<Gesture> gestureProvider;

    private Provider<String> deviceIdProvider;

    private Provider<GetPlaceLatLngUseCase> weatherSettingPresenterGetPlaceLatLngUseCaseProvider;

    private Provider<StopMovingHandsUseCase> stopMovingHandsUseCaseProvider;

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
      this.viewProvider = GestureRequest_ProvideViewFactory.create(weatherSettingModule);
      this.deviceIdProvider = GestureRequest_ProvideDeviceIdFactory.create(weatherSettingModule);
      this.gestureProvider = GestureRequest_ProvideGestureFactory.create(weatherSettingModule);
      this.stopMovingHandsUseCaseProvider = StopMovingHandsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.weatherSettingPresenterReverseGeocodeUseCaseProvider = ReverseGeocodeUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.portfolioApp);
      this.weatherSettingPresenterGetPlaceLatLngUseCaseProvider = GetPlaceLatLngUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.portfolioApp);
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      // The parent's weatherUseCase is unscoped. WeatherService and this presenter each get their
      // own WeatherUseCase over the shared PortfolioApp.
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

    private Provider<SelectFeatureSlimContract.View> viewProvider;

    private Provider<String> deviceIdProvider;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private Provider<GetGoalsUseCase> getGoalsUseCaseProvider;

    private Provider<Mapping> mappingProvider;

    private Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider;

    private MembersInjector<ButtonMappingPresenter> buttonMappingPresenterMembersInjector;

    private Provider<GetSecondTimezonesUseCase> getSecondTimezonesUseCaseProvider;

    private Provider<ButtonMappingPresenter> buttonMappingPresenterProvider;

    private MembersInjector<SelectFeatureSlimActivity> selectFeatureSlimActivityMembersInjector;

    private final DeviceIdModule linkSlimModule;

    private final ButtonMappingPresenterModule selectFeatureSlimModule;

    private SelectFeatureSlimComponent(DeviceIdModule linkSlimModule, ButtonMappingPresenterModule selectFeatureSlimModule) {
      this.linkSlimModule = Preconditions.checkNotNull(linkSlimModule);
      this.selectFeatureSlimModule = Preconditions.checkNotNull(selectFeatureSlimModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.buttonMappingPresenterMembersInjector = ButtonMappingPresenter_MembersInjector.create();
      this.viewProvider = ButtonMappingPresenterModule_ProvideViewFactory.create(selectFeatureSlimModule);
      this.mappingProvider = ButtonMappingPresenterModule_ProvideMappingFactory.create(selectFeatureSlimModule);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.getSecondTimezonesUseCaseProvider = GetSecondTimezonesUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.secondTimezonesRepository);
      this.getRingtonesUseCaseProvider = GetRingtonesUseCaseFactory.create(MembersInjectors.noOp());
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.getGoalsUseCaseProvider = GetGoalsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.deviceIdProvider = DeviceIdModule_ProvideDeviceIdFactory.create(linkSlimModule);
      // This wiring is repeated in LinkSlimScreenComponent on 1240. Changes to
      // ButtonMappingPresenter's dependencies must be made in both places.
      this.buttonMappingPresenterProvider = ButtonMappingPresenter_Factory.create(buttonMappingPresenterMembersInjector, viewProvider, mappingProvider, getActiveFavoriteMappingSetUseCaseProvider, getSecondTimezonesUseCaseProvider, getRingtonesUseCaseProvider, DaggerApplicationComponent.this.getUserManagerProvider, setFeatureLinkUseCaseProvider, getGoalsUseCaseProvider, DaggerApplicationComponent.this.userRepositoryUtil, deviceIdProvider, DaggerApplicationComponent.this.getAppHelperProvider);
      this.selectFeatureSlimActivityMembersInjector = SelectFeatureSlimActivity_MembersInjector.create(buttonMappingPresenterProvider);
    }

    @Override
    public void inject(SelectFeatureSlimActivity selectFeatureSlimActivity) {
      selectFeatureSlimActivityMembersInjector.injectMembers(selectFeatureSlimActivity);
    }
  }

  /**
   * Per-screen graph for LinkSlimEditFavoriteSetupActivity.
   */
  final class LinkSlimEditFavoriteSetupComponent implements SetupActivityInjector {
    private Provider<LinkSlimEditFavoriteSetupContract.View> view;

    private Provider<String> deviceId;

    private Provider<SaveFavoriteMappingSetUseCase> saveFavoriteMappingSetUseCaseProvider;

    private Provider<ActivateFavoriteMappingSetUseCase> activateFavoriteMappingSetUseCaseProvider;

    private MembersInjector<LinkSlimFavoritePresenter> linkSlimFavoritePresenterMembersInjector;

    private Provider<GetFavoriteMappingSetsUseCase> getFavoriteMappingSetsUseCaseProvider;

    private Provider<DeleteFavoriteMappingSetUseCase> deleteFavoriteUseCaseProvider;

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
      this.linkSlimFavoritePresenterMembersInjector = LinkSlimFavoritePresenter_MembersInjector.create();
      this.view = ViewModule_ProvideViewFactory.create(linkSlimEditFavoriteSetupModule);
      this.deviceId = DeviceIdModule_ProvideDeviceIdFactory.create(linkSlimModule);
      this.getFavoriteMappingSetsUseCaseProvider = GetFavoriteMappingSetsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.activateFavoriteMappingSetUseCaseProvider = ActivateFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.saveFavoriteMappingSetUseCaseProvider = SaveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.deleteFavoriteUseCaseProvider = DeleteFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      // Note the argument order: userRepositoryUtil comes before the view here, unlike most
      // presenters in this file. LinkSlimScreenComponent on 1244 follows the same order.
      this.linkSlimFavoritePresenterProvider = LinkSlimFavoritePresenter_Factory.create(linkSlimFavoritePresenterMembersInjector, DaggerApplicationComponent.this.userRepositoryUtil, view, deviceId, getFavoriteMappingSetsUseCaseProvider, activateFavoriteMappingSetUseCaseProvider, saveFavoriteMappingSetUseCaseProvider, deleteFavoriteUseCaseProvider);
      this.linkSlimEditFavoriteSetupActivityMembersInjector = LinkSlimEditFavoriteSetupActivity_MembersInjector.create(linkSlimFavoritePresenterProvider);
    }

    @Override
    public void inject(LinkSlimEditFavoriteSetupActivity linkSlimEditFavoriteSetupActivity) {
      linkSlimEditFavoriteSetupActivityMembersInjector.injectMembers(linkSlimEditFavoriteSetupActivity);
    }
  }

  /**
   * Per-screen graph for AddFavoriteSlimActivity. The module provides the FavoriteMappingSet being
   * added.
   */
  final class AddFavoriteSlimComponent implements AddFavoriteSlimActivityInjector {
    private MembersInjector<AddFavoritePresenter> addFavoritePresenterMembersInjector;

    private Provider<AddFavoriteContract.View> view;

    private Provider<String> deviceId;

    private Provider<FavoriteMappingSet> favoriteMappingSet;

    private Provider<SaveFavoriteMappingSetUseCase> saveFavoriteMappingSetUseCaseProvider;

    private Provider<AddFavoriteMappingSetUseCase> addFavoriteMappingSetUseCaseProvider;

    private Provider<ActivateFavoriteMappingSetUseCase> activateFavoriteMappingSetUseCaseProvider;

    private Provider<AddFavoritePresenter> addFavoritePresenterProvider;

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
      this.addFavoritePresenterMembersInjector = AddFavoritePresenter_MembersInjector.create();
      this.view = AddFavoriteSlimModule_ProvideViewFactory.create(addFavoriteSlimModule);
      this.deviceId = DeviceIdModule_ProvideDeviceIdFactory.create(linkSlimModule);
      this.favoriteMappingSet = AddFavoriteSlimModule_ProvideFavoriteMappingSetFactory.create(addFavoriteSlimModule);
      this.saveFavoriteMappingSetUseCaseProvider = SaveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.addFavoriteMappingSetUseCaseProvider = AddFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.activateFavoriteMappingSetUseCaseProvider = ActivateFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.addFavoritePresenterProvider = AddFavoritePresenter_Factory.create(addFavoritePresenterMembersInjector, view, deviceId, favoriteMappingSet, saveFavoriteMappingSetUseCaseProvider, addFavoriteMappingSetUseCaseProvider, activateFavoriteMappingSetUseCaseProvider, DaggerApplicationComponent.this.userRepositoryUtil);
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
    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<LinkSlimOnboardingContract.View> onboardingView;

    private Provider<String> deviceId;

    private Provider<SaveFavoriteMappingSetUseCase> saveFavoriteMappingSetUseCaseProvider;

    private Provider<ActivateFavoriteMappingSetUseCase> activateFavoriteMappingSetUseCaseProvider;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private Provider<GetGoalsUseCase> getGoalsUseCaseProvider;

    private Provider<Mapping> mapping;

    private MembersInjector<LinkSlimFavoritePresenter> linkSlimFavoritePresenterMembersInjector;

    private Provider<GetFavoriteMappingSetsUseCase> getFavoriteMappingSetsUseCaseProvider;

    private Provider<DeleteFavoriteMappingSetUseCase> deleteFavoriteMappingSetUseCaseProvider;

    private Provider<LinkSlimFavoritePresenter> linkSlimFavoritePresenterProvider;

    private MembersInjector<LinkOnboardingPresenter> linkOnboardingPresenterMembersInjector;

    private Provider<LinkOnboardingPresenter> linkOnboardingPresenterProvider;

    private Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider;

    private MembersInjector<LinkSlimFavoritesPresenter> favoritesPresenterMembersInjector;

    private Provider<LinkSlimFavoritesContract.View> favoritesView;

    private Provider<SyncMappingSetUseCase> syncMappingSetUseCaseProvider;

    private Provider<GetMappingSetUseCase> getMappingSetUseCaseProvider;

    private Provider<RenameFavoriteMappingSetUseCase> renameFavoriteMappingSetUseCaseProvider;

    private Provider<MFUser> user;

    private Provider<LinkSlimFavoritesPresenter> favoritesPresenterProvider;

    private MembersInjector<ButtonMappingPresenter> buttonMappingPresenterMembersInjector;

    private Provider<SelectFeatureSlimContract.View> selectFeatureView;

    private Provider<GetSecondTimezonesUseCase> getSecondTimezonesUseCaseProvider;

    private Provider<ButtonMappingPresenter> buttonMappingPresenterProvider;

    private Provider<LinkSlimEditFavoriteSetupContract.View> editFavoriteView;

    private MembersInjector<LinkSlimContainerFragment> linkSlimScreenMembersInjector;

    private final DeviceIdModule linkSlimModule;

    private final LinkSlimMainPresenterModule linkSlimFavoritesModule;

    private final ButtonMappingPresenterModule selectFeatureSlimModule;

    private final ViewModule linkSlimEditFavoriteSetupModule;

    private final OnboardingViewModule onboardingViewModule;

    private LinkSlimScreenComponent(DeviceIdModule linkSlimModule, LinkSlimMainPresenterModule linkSlimFavoritesModule,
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
      this.linkOnboardingPresenterMembersInjector = LinkOnboardingPresenterMembersInjector.create();
      this.onboardingView = OnboardingViewModule_ProvideViewFactory.create(onboardingViewModule);
      // The onboarding presenter needs only the view from OnboardingViewModule.
      this.linkOnboardingPresenterProvider = LinkOnboardingPresenter_Factory.create(linkOnboardingPresenterMembersInjector, onboardingView);
      this.favoritesPresenterMembersInjector = LinkSlimFavoritesPresenter_MembersInjector.create();
      this.favoritesView = LinkSlimMainPresenterModule_ProvideViewFactory.create(linkSlimFavoritesModule);
      this.deleteFavoriteMappingSetUseCaseProvider = DeleteFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.syncMappingSetUseCaseProvider = SyncMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.getMappingSetUseCaseProvider = GetMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.activateFavoriteMappingSetUseCaseProvider = ActivateFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.saveFavoriteMappingSetUseCaseProvider = SaveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.renameFavoriteMappingSetUseCaseProvider = RenameFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.user = LinkSlimMainPresenterModule_ProvideUserFactory.create(linkSlimFavoritesModule);
      // favoritesPresenterProvider needs the use cases from 1223 to 1229 and the user from 1230
      // already assigned.
      this.favoritesPresenterProvider = LinkSlimFavoritesPresenter_Factory.create(favoritesPresenterMembersInjector, favoritesView, DaggerApplicationComponent.this.userRepositoryUtil, deleteFavoriteMappingSetUseCaseProvider, syncMappingSetUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, getMappingSetUseCaseProvider, activateFavoriteMappingSetUseCaseProvider, saveFavoriteMappingSetUseCaseProvider, renameFavoriteMappingSetUseCaseProvider, user, DaggerApplicationComponent.this.getAppHelperProvider);
      this.buttonMappingPresenterMembersInjector = ButtonMappingPresenter_MembersInjector.create();
      this.selectFeatureView = ButtonMappingPresenterModule_ProvideViewFactory.create(selectFeatureSlimModule);
      this.mapping = ButtonMappingPresenterModule_ProvideMappingFactory.create(selectFeatureSlimModule);
      this.getSecondTimezonesUseCaseProvider = GetSecondTimezonesUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.secondTimezonesRepository);
      this.getRingtonesUseCaseProvider = GetRingtonesUseCaseFactory.create(MembersInjectors.noOp());
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.getGoalsUseCaseProvider = GetGoalsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      // deviceId is first set here, so both presenters that use it (1240 and 1244) must stay below
      // this line.
      this.deviceId = DeviceIdModule_ProvideDeviceIdFactory.create(linkSlimModule);
      this.buttonMappingPresenterProvider = ButtonMappingPresenter_Factory.create(buttonMappingPresenterMembersInjector, selectFeatureView, mapping, getActiveFavoriteMappingSetUseCaseProvider, getSecondTimezonesUseCaseProvider, getRingtonesUseCaseProvider, DaggerApplicationComponent.this.getUserManagerProvider, setFeatureLinkUseCaseProvider, getGoalsUseCaseProvider, DaggerApplicationComponent.this.userRepositoryUtil, deviceId, DaggerApplicationComponent.this.getAppHelperProvider);
      this.linkSlimFavoritePresenterMembersInjector = LinkSlimFavoritePresenter_MembersInjector.create();
      this.editFavoriteView = ViewModule_ProvideViewFactory.create(linkSlimEditFavoriteSetupModule);
      this.getFavoriteMappingSetsUseCaseProvider = GetFavoriteMappingSetsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      // This reuses the activate, save and delete favorite providers built for the favorites
      // presenter, so those lines must stay above it.
      this.linkSlimFavoritePresenterProvider = LinkSlimFavoritePresenter_Factory.create(linkSlimFavoritePresenterMembersInjector, DaggerApplicationComponent.this.userRepositoryUtil, editFavoriteView, deviceId, getFavoriteMappingSetsUseCaseProvider, activateFavoriteMappingSetUseCaseProvider, saveFavoriteMappingSetUseCaseProvider, deleteFavoriteMappingSetUseCaseProvider);
      // All four presenter providers must be assigned before this line; a null here fails only
      // when the screen is injected.
      this.linkSlimScreenMembersInjector = LinkSlimContainerFragment_MembersInjector.create(linkOnboardingPresenterProvider, favoritesPresenterProvider, buttonMappingPresenterProvider, linkSlimFavoritePresenterProvider);
    }

    @Override
    public void inject(LinkSlimContainerFragment linkSlimScreen) {
      linkSlimScreenMembersInjector.injectMembers(linkSlimScreen);
    }
  }

  /**
   * Per-screen graph for the NotificationActivity in the notification package, a separate type
   * from the NotificationActivity injected by the parent on 346.
   */
  final class NotificationComponent implements NotificationActivityInjector {
    private MembersInjector<com.portfolio.platform.activity.notification.NotificationActivity> notificationActivityMembersInjector;

    private Provider<String> serialProvider;

    private MembersInjector<NotificationActivityPresenter> notificationActivityPresenterMembersInjector;

    private Provider<NotificationActivityContract.View> view;

    private Provider<Activity> activity;

    private Provider<GetNotificationSettingsUseCase> getNotificationSettingsUseCaseProvider;

    private Provider<GetFavoriteContactsUseCase> getFavoriteContactsUseCaseProvider;

    private Provider<GetContactNotificationsUseCase> getContactNotificationsUseCaseProvider;

    private Provider<PermissionManager> permissionManager;

    private Provider<UpdatePermissionUseCase> updatePermissionUseCaseProvider;

    private Provider<StartMovingHandsUseCase> startMovingHandsUseCaseProvider;

    private Provider<StopMovingHandsUseCase> stopMovingHandsUseCaseProvider;

    private Provider<NotificationActivityPresenter> notificationActivityPresenterProvider;

    private final NotificationModule module;

    private NotificationComponent(NotificationModule module) {
      this.module = Preconditions.checkNotNull(module);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.notificationActivityPresenterMembersInjector = NotificationActivityPresenter_MembersInjector.create();
      this.view = NotificationModule_ProvideViewFactory.create(module);
      this.serialProvider = NotificationModule_ProvideSerialFactory.create(module);
      this.activity = NotificationModule_ProvideActivityFactory.create(module);
      this.getNotificationSettingsUseCaseProvider = GetNotificationSettingsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.hourNotificationDataSource);
      this.getFavoriteContactsUseCaseProvider = GetFavoriteContactsUseCase_Factory.create(MembersInjectors.noOp());
      this.getContactNotificationsUseCaseProvider = GetContactNotificationsUseCase_Factory.create(MembersInjectors.noOp());
      this.permissionManager = NotificationModule_ProvidePermissionManagerFactory.create(module);
      // The update-permission use case depends on the module's PermissionManager from 1297, so
      // 1297 must come first.
      this.updatePermissionUseCaseProvider = UpdatePermissionUseCase_Factory.create(MembersInjectors.noOp(), permissionManager);
      this.startMovingHandsUseCaseProvider = StartMovingHandsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager);
      this.stopMovingHandsUseCaseProvider = StopMovingHandsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager);
      this.notificationActivityPresenterProvider = NotificationActivityPresenter_Factory.create(notificationActivityPresenterMembersInjector, view, serialProvider, activity, DaggerApplicationComponent.this.userRepositoryUtil, getNotificationSettingsUseCaseProvider, DaggerApplicationComponent.this.enableNotificationSettingsProvider, getFavoriteContactsUseCaseProvider, getContactNotificationsUseCaseProvider, updatePermissionUseCaseProvider, startMovingHandsUseCaseProvider, stopMovingHandsUseCaseProvider, DaggerApplicationComponent.this.getHandAnglesUseCase);
      // The injector comes from NotificationMainActivity_MembersInjector, but it is stored and
      // used for the notification package's NotificationActivity.
      this.notificationActivityMembersInjector = NotificationMainActivity_MembersInjector.create(notificationActivityPresenterProvider);
    }

    @Override
    public void inject(com.portfolio.platform.activity.notification.NotificationActivity notificationActivity) {
      notificationActivityMembersInjector.injectMembers(notificationActivity);
    }
  }

  /**
   * Per-screen graph for AssignFeatureToWatchActivity. The module supplies a device id and a
   * feature string, both typed String.
   */
  final class AssignFeatureToWatchComponent implements AssignFeatureComponent {
    private MembersInjector<AssignFeaturePresenter> assignFeaturePresenterMembersInjector;

    private Provider<String> deviceId;

    private Provider<String> feature;

    private Provider<AssignFeatureInterface.View> viewProvider;

    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<AssignFeaturePresenter> assignFeaturePresenterProvider;

    private MembersInjector<AssignFeatureToWatchActivity> assignFeatureToWatchActivityMembersInjector;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private final AssignFeatureToWatchPresenterModule assignFeatureModule;

    private AssignFeatureToWatchComponent(AssignFeatureToWatchPresenterModule assignFeatureModule) {
      this.assignFeatureModule = Preconditions.checkNotNull(assignFeatureModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.assignFeaturePresenterMembersInjector = AssignFeaturePresenterMembersInjector.create();
      this.deviceId = AssignFeatureToWatchPresenterModule_ProvideDeviceIdFactory.create(assignFeatureModule);
      this.feature = AssignFeatureToWatchPresenterModule_ProvideFeatureFactory.create(assignFeatureModule);
      this.viewProvider = AssignFeatureToWatchPresenterModule_ProvideViewFactory.create(assignFeatureModule);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      // Two String providers are passed in order: deviceId first, then feature. The types cannot
      // catch a swap.
      this.assignFeaturePresenterProvider = AssignFeaturePresenter_Factory.create(assignFeaturePresenterMembersInjector, deviceId, feature, viewProvider, DaggerApplicationComponent.this.userRepositoryUtil, getActiveFavoriteMappingSetUseCaseProvider, setFeatureLinkUseCaseProvider, DaggerApplicationComponent.this.getAlarmSettingManagerProvider, DaggerApplicationComponent.this.getSecondTimezoneManagerProvider);
      this.assignFeatureToWatchActivityMembersInjector = AssignFeatureToWatchActivityMembersInjector.create(assignFeaturePresenterProvider);
    }

    @Override
    public void inject(AssignFeatureToWatchActivity assignFeatureToWatchActivity) {
      assignFeatureToWatchActivityMembersInjector.injectMembers(assignFeatureToWatchActivity);
    }
  }

  /**
   * Per-screen graph for NotificationHourActivity. It has the largest presenter factory in this
   * file, with seventeen arguments.
   */
  final class NotificationHourComponent implements NotificationHourActivityComponent {
    private Provider<String> deviceId;

    private MembersInjector<NotificationHourPresenter> notificationHourPresenterMembersInjector;

    private Provider<NotificationHourContract.View> view;

    private Provider<BaseModel> baseModel;

    private Provider<MoveHandsUseCase> moveHandsUseCaseProvider;

    private Provider<LoadNotificationHourUseCase> loadNotificationHourUseCaseProvider;

    private Provider<GetNotificationAppsUseCase> getNotificationAppsUseCaseProvider;

    private Provider<SaveNotificationHourUseCase> saveNotificationHourUseCaseProvider;

    private Provider<NotificationHourPresenter> notificationHourPresenterProvider;

    private MembersInjector<NotificationHourActivity> notificationHourActivityMembersInjector;

    private Provider<Activity> activity;

    private Provider<GetFavoriteContactsUseCase> getFavoriteContactsUseCaseProvider;

    private Provider<GetContactNotificationsUseCase> getContactNotificationsUseCaseProvider;

    private Provider<StartMovingHandsUseCase> startMovingHandsUseCaseProvider;

    private Provider<StopMovingHandsUseCase> stopMovingHandsUseCaseProvider;

    private final NotificationHourModule notificationHourModule;

    private NotificationHourComponent(NotificationHourModule notificationHourModule) {
      this.notificationHourModule = Preconditions.checkNotNull(notificationHourModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.notificationHourPresenterMembersInjector = NotificationHourPresenter_MembersInjector.create();
      this.view = NotificationHourModule_ProvideViewFactory.create(notificationHourModule);
      this.baseModel = NotificationHourModule_ProvideBaseModelFactory.create(notificationHourModule);
      this.deviceId = NotificationHourModule_ProvideDeviceIdFactory.create(notificationHourModule);
      this.moveHandsUseCaseProvider = MoveHandsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager);
      this.stopMovingHandsUseCaseProvider = StopMovingHandsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager);
      this.loadNotificationHourUseCaseProvider = LoadNotificationHourUseCase_Factory.create(MembersInjectors.noOp());
      this.getContactNotificationsUseCaseProvider = GetContactNotificationsUseCase_Factory.create(MembersInjectors.noOp());
      this.getNotificationAppsUseCaseProvider = GetNotificationAppsUseCase_Factory.create(MembersInjectors.noOp());
      this.startMovingHandsUseCaseProvider = StartMovingHandsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager);
      this.saveNotificationHourUseCaseProvider = SaveNotificationHourUseCase_Factory.create(MembersInjectors.noOp());
      this.getFavoriteContactsUseCaseProvider = GetFavoriteContactsUseCase_Factory.create(MembersInjectors.noOp());
      this.activity = NotificationHourModule_ProvideActivityFactory.create(notificationHourModule);
      // Mixes screen-level use cases with two parent-level ones: getHourNotificationUseCase, which
      // is scoped and shared, and getHandAnglesUseCase, which is unscoped.
      this.notificationHourPresenterProvider = NotificationHourPresenter_Factory.create(notificationHourPresenterMembersInjector, view, baseModel, deviceId, DaggerApplicationComponent.this.userRepositoryUtil, DaggerApplicationComponent.this.getDashboardPreferencesProvider, DaggerApplicationComponent.this.getHourNotificationUseCase, moveHandsUseCaseProvider, stopMovingHandsUseCaseProvider, loadNotificationHourUseCaseProvider, getContactNotificationsUseCaseProvider, getNotificationAppsUseCaseProvider, startMovingHandsUseCaseProvider,
          DaggerApplicationComponent.this.getHandAnglesUseCase, saveNotificationHourUseCaseProvider, getFavoriteContactsUseCaseProvider, activity);
      this.notificationHourActivityMembersInjector = NotificationHourActivityMembersInjector.create(notificationHourPresenterProvider);
    }

    @Override
    public void inject(NotificationHourActivity notificationHourActivity) {
      notificationHourActivityMembersInjector.injectMembers(notificationHourActivity);
    }
  }

  /**
   * Per-screen graph for FitnessOnboardingSetHeightActivity. The presenter takes only module
   * values: view, device id and origin.
   */
  final class FitnessOnboardingSetHeightComponent implements FitnessOnboardingSetHeightInjector {
    private MembersInjector<FitnessOnboardingSetHeightActivity> fitnessOnboardingSetHeightActivityMembersInjector;
    private MembersInjector<FitnessOnboardingSetHeightPresenter> fitnessOnboardingSetHeightPresenterMembersInjector;
    private Provider<FitnessOnboardingSetHeightContract.View> view;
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
      this.view = FitnessOnboardingSetHeightModule_ProvideViewFactory.create(fitnessOnboardingSetHeightModule);
      this.deviceId = FitnessOnboardingSetHeightModule_ProvideDeviceIdFactory.create(fitnessOnboardingSetHeightModule);
      this.origin = FitnessOnboardingSetHeightModule_ProvideOriginFactory.create(fitnessOnboardingSetHeightModule);
      // deviceId and origin are both String providers, so the argument order decides which value
      // each parameter receives.
      this.fitnessOnboardingSetHeightPresenterProvider = FitnessOnboardingSetHeightPresenter_Factory.create(fitnessOnboardingSetHeightPresenterMembersInjector, view, deviceId, origin);
      this.fitnessOnboardingSetHeightActivityMembersInjector = FitnessOnboardingSetHeightActivity_MembersInjector.create(fitnessOnboardingSetHeightPresenterProvider);
    }

    @Override
    public void inject(FitnessOnboardingSetHeightActivity fitnessOnboardingSetHeightActivity) {
      fitnessOnboardingSetHeightActivityMembersInjector.injectMembers(fitnessOnboardingSetHeightActivity);
    }
  }

  /**
   * Per-screen graph for LinkSlimOnboardingActivity, built the same way as the onboarding part of
   * LinkSlimScreenComponent.
   */
  final class LinkSlimOnboardingComponent implements com.solrerio.LinkSlimOnboardingComponent {
    private Provider<LinkSlimOnboardingContract.View> view;

    private MembersInjector<LinkOnboardingPresenter> linkOnboardingPresenterMembersInjector;

    private Provider<LinkOnboardingPresenter> linkOnboardingPresenterProvider;

    private MembersInjector<LinkSlimOnboardingActivity> linkSlimOnboardingActivityMembersInjector;

    private final OnboardingViewModule onboardingViewModule;

    private LinkSlimOnboardingComponent(OnboardingViewModule onboardingViewModule) {
      this.onboardingViewModule = Preconditions.checkNotNull(onboardingViewModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.linkOnboardingPresenterMembersInjector = LinkOnboardingPresenterMembersInjector.create();
      this.view = OnboardingViewModule_ProvideViewFactory.create(onboardingViewModule);
      this.linkOnboardingPresenterProvider = LinkOnboardingPresenter_Factory.create(linkOnboardingPresenterMembersInjector, view);
      this.linkSlimOnboardingActivityMembersInjector = LinkSlimOnboardingActivityMembersInjector.create(linkOnboardingPresenterProvider);
    }

    @Override
    public void inject(LinkSlimOnboardingActivity linkSlimOnboardingActivity) {
      linkSlimOnboardingActivityMembersInjector.injectMembers(linkSlimOnboardingActivity);
    }
  }

  /**
   * Per-screen graph for AlarmSetActivity. The module supplies the whole alarm list and the single
   * alarm being edited.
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
      // SetAlarmsUseCase here and in AlarmMainComponent wraps the same alarmsRepository singleton.
      this.setAlarmsUseCaseProvider = SetAlarmsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager, DaggerApplicationComponent.this.alarmsRepository);
      this.alarmSetPresenterProvider = AlarmSetPresenter_Factory.create(alarmSetPresenterMembersInjector, DaggerApplicationComponent.this.context, DaggerApplicationComponent.this.getAppHelperProvider, view, deviceId, alarms, alarm, DaggerApplicationComponent.this.userRepositoryUtil, setAlarmsUseCaseProvider);
      this.alarmSetActivityMembersInjector = AlarmSetActivity_MembersInjector.create(alarmSetPresenterProvider);
    }

    @Override
    public void inject(AlarmSetActivity alarmSetActivity) {
      alarmSetActivityMembersInjector.injectMembers(alarmSetActivity);
    }
  }

  /**
   * Per-screen graph for AlarmMainActivity.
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
      this.setAlarmsUseCaseProvider = SetAlarmsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager, DaggerApplicationComponent.this.alarmsRepository);
      this.deleteAlarmUseCaseProvider = DeleteAlarmUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager, DaggerApplicationComponent.this.alarmsRepository);
      this.gesture = AlarmMainModule_ProvideGestureFactory.create(alarmMainModule);
      this.alarmMainPresenterProvider = AlarmMainPresenter_Factory.create(alarmMainPresenterMembersInjector, DaggerApplicationComponent.this.context, DaggerApplicationComponent.this.getAppHelperProvider, view, deviceId, DaggerApplicationComponent.this.userRepositoryUtil, getActiveFavoriteMappingSetUseCaseProvider, getAlarmsUseCaseProvider, setAlarmsUseCaseProvider, deleteAlarmUseCaseProvider, gesture);
      this.alarmMainActivityMembersInjector = AlarmMainActivity_MembersInjector.create(alarmMainPresenterProvider);
    }

    @Override
    public void inject(AlarmMainActivity alarmMainActivity) {
      alarmMainActivityMembersInjector.injectMembers(alarmMainActivity);
    }
  }

  /**
   * Per-screen graph for DeviceMapActivity.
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
      this.getLastLocationUseCaseProvider = GetLastLocationUseCase_Factory.create(MembersInjectors.noOp());
      // The device location use case reads from the shared someRepositoryUtil singleton.
      this.getDeviceLocationUseCaseProvider = GetDeviceLocationUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.someRepositoryUtil);
      this.getAddressUseCaseProvider = GetAddressUseCase_Factory.create(MembersInjectors.noOp());
      this.hybridMapPresenterProvider = HybridMapPresenter_Factory.create(hybridMapPresenterMembersInjector, DaggerApplicationComponent.this.getAppHelperProvider, DaggerApplicationComponent.this.localBroadcastManager, deviceId, view, DaggerApplicationComponent.this.userRepositoryUtil, getLastLocationUseCaseProvider, getDeviceLocationUseCaseProvider, getAddressUseCaseProvider);
      this.deviceMapActivityMembersInjector =
          DeviceMapActivity_MembersInjector.create(hybridMapPresenterProvider);
    }

    @Override
    public void inject(DeviceMapActivity deviceMapActivity) {
      deviceMapActivityMembersInjector.injectMembers(deviceMapActivity);
    }
  }

  /**
   * Per-screen graph for DeviceLocateActivity.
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
      this.locateDeviceUseCaseProvider = LocateDeviceUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.localBroadcastManager);
      this.deviceLocatePresenterProvider = DeviceLocatePresenter_Factory.create(deviceLocatePresenterMembersInjector, DaggerApplicationComponent.this.context, DaggerApplicationComponent.this.getAppHelperProvider, DaggerApplicationComponent.this.alarmsUtil, deviceId, view, DaggerApplicationComponent.this.userRepositoryUtil, locateDeviceUseCaseProvider);
      this.deviceLocateActivityMembersInjector = DeviceLocateActivityMembersInjector.create(deviceLocatePresenterProvider);
    }

    @Override
    public void inject(DeviceLocateActivity deviceLocateActivity) {
      deviceLocateActivityMembersInjector.injectMembers(deviceLocateActivity);
    }
  }

  /**
   * Per-screen graph for SettingProfileActivity. Every user use case wraps the same userRepository
   * singleton.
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
      this.dyProvider = SettingProfileModuleContextFactory.create(settingProfileModule);
      this.updateProfilePhotoUseCaseProvider = DeleteAccountUseCaseFactory.create(MembersInjectors.noOp(), dyProvider, DaggerApplicationComponent.this.userRepository);
      this.getCurrentUserUseCaseProvider = GetUserUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userRepository);
      this.updateUserUseCaseProvider = UpdateUserFirstNameUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userRepository);
      this.getUserUseCaseProvider = UserRepositoryUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userRepository);
      this.saveUserUseCaseProvider = UpdateUserGenderUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userRepository);
      this.syncUserUseCaseProvider = UpdateUserHeightUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userRepository);
      // Logout takes the module's FragmentActivity value, the user repository and the mappings repository.
      this.logoutUseCaseProvider = LogoutUseCaseFactory.create(MembersInjectors.noOp(), dyProvider, DaggerApplicationComponent.this.userRepository, DaggerApplicationComponent.this.mappingsRepositoryProvider);
      this.settingProfilePresenterProvider = SettingProfilePresenterFactory.create(settingProfilePresenterMembersInjector, viewProvider, DaggerApplicationComponent.this.context, DaggerApplicationComponent.this.userRepositoryUtil, updateProfilePhotoUseCaseProvider, getCurrentUserUseCaseProvider, updateUserUseCaseProvider, getUserUseCaseProvider, saveUserUseCaseProvider, syncUserUseCaseProvider, logoutUseCaseProvider);
      this.settingProfileActivityMembersInjector = SettingProfileActivityMembersInjector.create(settingProfilePresenterProvider);
    }

    @Override
    public void inject(SettingProfileActivity settingProfileActivity) {
      settingProfileActivityMembersInjector.injectMembers(settingProfileActivity);
    }
  }

  /**
   * Per-screen graph for GoalDetailActivity. The goal id comes from the module as a Long.
   */
  final class GoalDetailComponent implements GoalDetailActivityInjector {
    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<String> deviceId;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

    private Provider<GetGoalUseCase> getGoalUseCaseProvider;

    private Provider<SetMappingsUseCase> setMappingsUseCaseProvider;

    private Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;

    private Provider<GoalTrackingUseCase> goalTrackingUseCaseProvider;

    private Provider<EndGoalUseCase> endGoalUseCaseProvider;

    private MembersInjector<GoalDetailPresenter> goalDetailPresenterMembersInjector;

    private Provider<GoalDetailContract.View> getViewProvider;

    private Provider<Long> goalId;

    private Provider<DeleteGoalUseCase> deleteGoalUseCaseProvider;

    private Provider<GetGoalProgressUseCase> getGoalProgressUseCaseProvider;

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
      this.goalId = GoalDetailModuleProvideGoalIdFactory.create(goalDetailModule);
      this.deviceId = GoalDetailModuleProvideDeviceIdFactory.create(goalDetailModule);
      this.getGoalUseCaseProvider = GetGoalUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.deleteGoalUseCaseProvider = DeleteGoalUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.getGoalProgressUseCaseProvider = GetGoalProgressUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.getMappingsUseCaseProvider = GetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider);
      this.setMappingsUseCaseProvider = SetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider, DaggerApplicationComponent.this.localBroadcastManager);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.getActiveGoalUseCaseProvider = GetActiveGoalUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.goalTrackingUseCaseProvider = GoalTrackingUseCase_Factory.create(DaggerApplicationComponent.this.goalTrackingEventLocalDataSourceProvider, DaggerApplicationComponent.this.goalsRepository);
      // EndGoalUseCase needs the GoalTrackingUseCase provider from 1745.
      this.endGoalUseCaseProvider = EndGoalUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository, goalTrackingUseCaseProvider);
      this.goalDetailPresenterProvider = GoalDetailPresenterFactory.create(goalDetailPresenterMembersInjector, getViewProvider, goalId, deviceId, DaggerApplicationComponent.this.userRepositoryUtil, getGoalUseCaseProvider, deleteGoalUseCaseProvider, getGoalProgressUseCaseProvider, getMappingsUseCaseProvider, setMappingsUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, setFeatureLinkUseCaseProvider, getActiveGoalUseCaseProvider, endGoalUseCaseProvider);
      this.goalDetailActivityMembersInjector = GoalDetailActivityMembersInjector.create(goalDetailPresenterProvider);
    }

    @Override
    public void inject(GoalDetailActivity goalDetailActivity) {
      goalDetailActivityMembersInjector.injectMembers(goalDetailActivity);
    }
  }

  /**
   * Per-screen graph for LoginActivity.
   */
  final class LoginComponent implements com.solrerio.LoginComponent {
    private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

    private Provider<LoginContract.View2> viewProvider;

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
      this.loginEmailUseCaseProvider = EmailLoginUseCaseFactory.create(MembersInjectors.noOp());
      this.resetPasswordUseCaseProvider = SocialLoginUseCaseFactory.create(MembersInjectors.noOp());
      this.loginSocialUseCaseProvider = DataSyncUseCaseFactory.create(MembersInjectors.noOp());
      this.signUpUseCaseProvider = LoadDevicesUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userRepository);
      this.getCurrentUserUseCaseProvider = GetUserUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.userRepository);
      this.alyProvider = GoogleApiAvailabilityFactory.create(loginPresenterModule);
      // Both portfolioApp and context come from the parent. Only the view and the aly value come
      // from LoginPresenterModule.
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
   * Per-screen graph for GoalEditActivity.
   */
  final class GoalEditComponent implements GoalEditActivityComponent {
    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<String> deviceId;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

    private Provider<SaveGoalUseCase> saveGoalUseCaseProvider;

    private Provider<SetMappingsUseCase> setMappingsUseCaseProvider;

    private Provider<GoalTrackingUseCase> goalTrackingUseCaseProvider;

    private Provider<EndGoalUseCase> endGoalUseCaseProvider;

    private Provider<GetGoalProgressUseCase> getGoalProgressUseCaseProvider;

    private MembersInjector<GoalEditPresenter> goalEditPresenterMembersInjector;

    private Provider<GoalEditContract.View> getViewProvider;

    private Provider<String> goalName;

    private Provider<Long> goalId;

    private Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

    private Provider<ResetMappingsUseCase> resetMappingsUseCaseProvider;

    private Provider<GoalEditPresenter> goalEditPresenterProvider;

    private MembersInjector<GoalEditActivity> goalEditActivityMembersInjector;

    private final GoalEditModule goalEditModule;

    private GoalEditComponent(GoalEditModule goalEditModule) {
      this.goalEditModule = Preconditions.checkNotNull(goalEditModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.goalEditPresenterMembersInjector = GoalEditPresenter_MembersInjector.create();
      this.getViewProvider = GoalEditModule_ProvideViewFactory.create(goalEditModule);
      // goalName and deviceId are both String providers. GoalEditPresenter_Factory on 1865
      // receives them by position.
      this.goalName = GoalEditModule_ProvideGoalNameFactory.create(goalEditModule);
      this.deviceId = GoalEditModule_ProvideDeviceIdFactory.create(goalEditModule);
      this.goalId = GoalEditModule_ProvideGoalIdFactory.create(goalEditModule);
      this.getMappingsUseCaseProvider = GetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider);
      this.getGoalProgressUseCaseProvider = GetGoalProgressUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.saveGoalUseCaseProvider = SaveGoalUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.updateGoalUseCaseProvider = UpdateGoalUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.goalTrackingUseCaseProvider = GoalTrackingUseCase_Factory.create(DaggerApplicationComponent.this.goalTrackingEventLocalDataSourceProvider, DaggerApplicationComponent.this.goalsRepository);
      // EndGoalUseCase needs the GoalTrackingUseCase provider from 1859.
      this.endGoalUseCaseProvider = EndGoalUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository, goalTrackingUseCaseProvider);
      this.resetMappingsUseCaseProvider = ResetMappingsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider, DaggerApplicationComponent.this.localBroadcastManager);
      this.setMappingsUseCaseProvider = SetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider, DaggerApplicationComponent.this.localBroadcastManager);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.goalEditPresenterProvider = GoalEditPresenter_Factory.create(goalEditPresenterMembersInjector, getViewProvider, goalName, deviceId, goalId, DaggerApplicationComponent.this.alarmsUtil, DaggerApplicationComponent.this.userRepositoryUtil, getMappingsUseCaseProvider, getGoalProgressUseCaseProvider, saveGoalUseCaseProvider, updateGoalUseCaseProvider, endGoalUseCaseProvider, resetMappingsUseCaseProvider, setMappingsUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider,
          setFeatureLinkUseCaseProvider);
      this.goalEditActivityMembersInjector = GoalEditActivityMembersInjector.create(goalEditPresenterProvider);
    }

    @Override
    public void inject(GoalEditActivity goalEditActivity) {
      goalEditActivityMembersInjector.injectMembers(goalEditActivity);
    }
  }

  /**
   * Per-screen graph for GoalAddActivity.
   */
  final class GoalAddComponent implements GoalAddActivityInjector {
    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<String> deviceId;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private MembersInjector<GoalAddPresenter> goalAddPresenterMembersInjector;

    private Provider<GoalAddContract.View> getViewProvider;

    private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

    private Provider<AddGoalUseCase> addGoalUseCaseProvider;

    private Provider<SaveGoalUseCase> saveGoalUseCaseProvider;

    private Provider<GetGoalUseCase> getGoalUseCaseProvider;

    private Provider<SetMappingsUseCase> setMappingsUseCaseProvider;

    private Provider<GoalAddPresenter> goalAddPresenterProvider;

    private MembersInjector<GoalAddActivity> goalAddActivityMembersInjector;

    private final GoalAddDetailModule goalAddDetailModule;

    private GoalAddComponent(GoalAddDetailModule goalAddDetailModule) {
      this.goalAddDetailModule = Preconditions.checkNotNull(goalAddDetailModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.goalAddPresenterMembersInjector = GoalAddPresenter_MembersInjector.create();
      this.getViewProvider = GoalAddDetailModule_ProvideViewFactory.create(goalAddDetailModule);
      this.deviceId = GoalAddDetailModule_ProvideDeviceIdFactory.create(goalAddDetailModule);
      this.getMappingsUseCaseProvider = GetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider);
      this.addGoalUseCaseProvider = AddGoalUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.saveGoalUseCaseProvider = SaveGoalUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.getGoalUseCaseProvider = GetGoalUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.setMappingsUseCaseProvider = SetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider, DaggerApplicationComponent.this.localBroadcastManager);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.goalAddPresenterProvider = GoalAddPresenter_Factory.create(goalAddPresenterMembersInjector, getViewProvider, deviceId, DaggerApplicationComponent.this.getAppHelperProvider, DaggerApplicationComponent.this.alarmsUtil, DaggerApplicationComponent.this.userRepositoryUtil, getMappingsUseCaseProvider, addGoalUseCaseProvider, saveGoalUseCaseProvider, getGoalUseCaseProvider, setMappingsUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, setFeatureLinkUseCaseProvider);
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
    private Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

    private Provider<String> deviceId;

    private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

    private Provider<GetGoalsUseCase> getGoalsUseCaseProvider;

    private Provider<Mapping> mapping;

    private Provider<MappingPresenter> mappingPresenterProvider;

    private MembersInjector<MappingActivity> mappingFragmentMembersInjector;

    private Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider;

    private MembersInjector<MappingPresenter> mappingPresenterMembersInjector;

    private Provider<MappingContract.View> getViewProvider;

    private final MappingModule mappingModule;

    private DeviceSettingsComponent(MappingModule mappingModule) {
      this.mappingModule = Preconditions.checkNotNull(mappingModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.mappingPresenterMembersInjector = MappingPresenter_MembersInjector.create();
      this.getViewProvider = MappingModule_ProvideViewFactory.create(mappingModule);
      this.mapping = MappingModule_ProvideMappingFactory.create(mappingModule);
      this.deviceId = MappingModule_ProvideDeviceIdFactory.create(mappingModule);
      this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository);
      this.setFeatureLinkUseCaseProvider = SetFeatureLinkUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingSetRepository, DaggerApplicationComponent.this.localBroadcastManager);
      this.getGoalsUseCaseProvider = GetGoalsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.getRingtonesUseCaseProvider = GetRingtonesUseCaseFactory.create(MembersInjectors.noOp());
      this.mappingPresenterProvider = MappingPresenter_Factory.create(mappingPresenterMembersInjector, getViewProvider, mapping, deviceId, DaggerApplicationComponent.this.portfolioApp, DaggerApplicationComponent.this.userRepositoryUtil, getActiveFavoriteMappingSetUseCaseProvider, setFeatureLinkUseCaseProvider, getGoalsUseCaseProvider, getRingtonesUseCaseProvider, DaggerApplicationComponent.this.getUserManagerProvider);
      this.mappingFragmentMembersInjector = MappingActivity_MembersInjector.create(mappingPresenterProvider);
    }

    @Override
    public void inject(MappingActivity mappingFragment) {
      mappingFragmentMembersInjector.injectMembers(mappingFragment);
    }
  }

  /**
   * Per-screen graph for LinkActivity.
   */
  final class LinkComponent implements LinkActivityInjector {
    private Provider<String> deviceId;

    private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

    private Provider<SetMappingsUseCase> setMappingsUseCaseProvider;

    private Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;

    private Provider<String> linkSource;

    private Provider<ResetMappingsUseCase> resetMappingsUseCaseProvider;

    private MembersInjector<LinkPresenter> linkPresenterMembersInjector;

    private Provider<LinkContract.View> view;

    private Provider<GetDefaultMappingsUseCase> getDefaultMappingsUseCaseProvider;

    private Provider<DeleteMappingsUseCase> deleteMappingsUseCaseProvider;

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
      // linkSource and deviceId are both String providers; LinkPresenterFactory on 2022 takes
      // linkSource first.
      this.linkSource = LinkModule_ProvideLinkSourceFactory.create(linkModule);
      this.deviceId = LinkModule_ProvideDeviceIdFactory.create(linkModule);
      this.view = LinkModule_ProvideViewFactory.create(linkModule);
      this.getMappingsUseCaseProvider = GetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider);
      // Default mappings are read through the shared context; the other mapping use cases go
      // through mappingsRepositoryProvider.
      this.getDefaultMappingsUseCaseProvider = GetDefaultMappingsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.context);
      this.setMappingsUseCaseProvider = SetMappingsUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider, DaggerApplicationComponent.this.localBroadcastManager);
      this.resetMappingsUseCaseProvider = ResetMappingsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider, DaggerApplicationComponent.this.localBroadcastManager);
      this.deleteMappingsUseCaseProvider = DeleteMappingsUseCase_Factory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.mappingsRepositoryProvider);
      this.getActiveGoalUseCaseProvider = GetActiveGoalUseCaseFactory.create(MembersInjectors.noOp(), DaggerApplicationComponent.this.goalsRepository);
      this.linkPresenterProvider = LinkPresenterFactory.create(linkPresenterMembersInjector, DaggerApplicationComponent.this.context, DaggerApplicationComponent.this.getAppHelperProvider, DaggerApplicationComponent.this.alarmsUtil, DaggerApplicationComponent.this.getUserManagerProvider, DaggerApplicationComponent.this.userRepositoryUtil, linkSource, deviceId, view,
          getMappingsUseCaseProvider, getDefaultMappingsUseCaseProvider, setMappingsUseCaseProvider, resetMappingsUseCaseProvider, deleteMappingsUseCaseProvider, getActiveGoalUseCaseProvider);
      this.linkActivityMembersInjector = LinkActivityMembersInjector.create(linkPresenterProvider);
    }

    @Override
    public void inject(LinkActivity linkActivity) {
      linkActivityMembersInjector.injectMembers(linkActivity);
    }
  }

  public static final class ApplicationComponentBuilder {
    private ApplicationModule appModule;

    private MappingsRepositoryModule mappingsRepositoryModule;

    private MappingSetRepositoryModule mappingSetRepositoryModule;

    private HandAnglesRepositoryModule handAnglesRepositoryModule;

    private AlarmsRepositoryModule alarmsRepositoryModule;

    private UserRepositoryModule userRepositoryModule;

    private GoalsRepositoryModule goalsRepositoryModule;

    private SecondTimezonesRepositoryModule secondTimezonesRepositoryModule;

    private ApplicationComponentBuilder() {}

    /**
     * Three modules are mandatory and make build() throw IllegalStateException when unset:
     * ApplicationModule, AlarmsRepositoryModule and UserRepositoryModule. The other five are
     * created with their no-argument constructors when missing. Each call builds a new component
     * with its own set of singletons.
     */
    public AppComponent build() {
      // Almost every application binding reads appModule, so there is no default for it.
      if (appModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // No setter exists for this module in the builder, so this default is the only value it ever
      // gets.
      if (mappingsRepositoryModule == null) {
        mappingsRepositoryModule = new MappingsRepositoryModule();
      }
      if (mappingSetRepositoryModule == null) {
        mappingSetRepositoryModule = new MappingSetRepositoryModule();
      }
      if (handAnglesRepositoryModule == null) {
        handAnglesRepositoryModule = new HandAnglesRepositoryModule();
      }
      // Unlike the mappings and goals modules, this one gets no default and must be supplied
      // through alarmsRepositoryModule().
      if (alarmsRepositoryModule == null) {
        throw new IllegalStateException(AlarmsRepositoryModule.class.getCanonicalName() + " must be set");
      }
      // This one also has no default and must be supplied through userRepositoryModule().
      if (userRepositoryModule == null) {
        throw new IllegalStateException(UserRepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (goalsRepositoryModule == null) {
        goalsRepositoryModule = new GoalsRepositoryModule();
      }
      if (secondTimezonesRepositoryModule == null) {
        secondTimezonesRepositoryModule = new SecondTimezonesRepositoryModule();
      }
      // Passing the builder hands its module fields straight to initialize2. Changing the builder
      // after build() does not affect the component already returned.
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null immediately through checkNotNull, so a missing module shows up here rather than
     * in build().
     */
    public ApplicationComponentBuilder applicationModule(ApplicationModule applicationModule) {
      this.appModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Required; build() throws if this setter was never called.
     */
    public ApplicationComponentBuilder alarmsRepositoryModule(AlarmsRepositoryModule module) {
      this.alarmsRepositoryModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Required; build() throws if this setter was never called.
     */
    public ApplicationComponentBuilder userRepositoryModule(UserRepositoryModule module) {
      this.userRepositoryModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
