/*
 * Declares the entry points of the application-wide Dagger graph, of three kinds. Inject methods
 * fill the fields of objects the framework creates itself. Provision methods hand out shared
 * objects by return type. Factory methods take one or more modules and return a screen's child
 * component or injector. A screen's own values, such as its view and device id, come in through
 * those modules, and the child component can still reach this graph's bindings.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.location.LocationProvider;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.portfolio.platform.activity.NotificationActivity;
import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneAddActivity;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.GoalsRepository;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.fragment.goal.DayViewHistoryFragment;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.receiver.UpgradeReceiver;
import com.portfolio.platform.service.PortfolioNotificationListenerService;
import com.portfolio.platform.service.microapp.CommuteTimeService;
import com.portfolio.platform.service.microapp.WeatherService;

/**
 * The application-wide injector: repositories and managers shared by the app, member injection of
 * the services, receivers and screens that have no own component, and one child component per
 * screen (plus(module...) and the named ones). PortfolioApp builds it with DaggerApplicationComponent.
 */
public interface AppComponent {

    /**
     * Members injection goes by the parameter's declared type: only fields of that type and its
     * supertypes are filled, so a subclass passed here gets none of its own fields filled.
     */
    void inject(LoadDeviceManager loadDeviceManager);

    void inject(BaseDeviceDetailActivity syncFailureActivity);

    void inject(UpgradeReceiver upgradeReceiver);

    void inject(SecondTimeZoneAddActivity secondTimeZoneAddActivity);

    void injectMappingSetFragment(MappingSetFragment mappingSetFragment);

    void injectDayViewHistoryFragment(DayViewHistoryFragment dayViewHistoryFragment);

    void inject(NotificationActivity notificationActivity);

    void inject(ButtonService buttonService);

    void inject(BootReceiver bootReceiver);

    void inject(WeatherService weatherService);

    void inject(CommuteTimeService commuteTimeService);

    void inject(PortfolioNotificationListenerService portfolioNotificationListenerService);

    /**
     * For these provision methods Dagger picks the binding by return type alone, and the method
     * names do not tell what is returned; go by the types.
     */
    SharedPreferencesManager alarmsUtil();

    UseCaseHandler getUserRepositoryUtil();

    ContactGroupManager getSomeUtil();

    LocationProvider getSomeRepositoryUtil();

    MappingsRepository getMappingsRepository();

    MappingSetRepository getMappingSetRepository();

    UserRepository getUserRepository();

    AlarmsRepository getAlarmsRepository();

    GoalsRepository getGoalsRepository();

    void inject(LinkMappingTransfer linkMappingSync);

    /**
     * Each plus overload is chosen by its parameter types, so no two factory methods may share the
     * same module list. The overloads here differ in module types or count.
     */
    LinkActivityInjector plus(LinkModule linkModule);

    MappingView mappingModule(ButtonMappingModule mappingModule);

    GoalAddActivityInjector goalAddComponent(GoalAddDetailModule goalAddDetailModule);

    GoalEditActivityComponent goalEditComponent(GoalTrackingParams goalEditModule);

    com.solrerio.LoginComponent loginComponent(LoginPresenterModule loginPresenterModule);

    GoalDetailActivityInjector goalDetailComponent(GoalDetailModule goalDetailModule);

    SettingProfileActivityInjector plus(SettingProfileModule settingProfileModule);

    /**
     * Both device screens take a DeviceIdProvider module next to their own module, so each caller
     * must build one before getting the component.
     */
    DeviceLocateActivityInjector deviceLocateComponent(DeviceIdProvider deviceIdFactoryModule, DeviceLocateModule deviceLocateModule);

    DeviceMapActivityComponent deviceMapComponent(DeviceIdProvider deviceIdFactoryModule, DeviceMapModule deviceMapModule);

    AlarmMainActivityInjector alarmMainActivityInjector(AlarmMainModule alarmMainModule);

    /**
     * The AlarmSetModule values reach AlarmSetPresenter through the AlarmSetModule_Provide
     * factories, and the returned injector then fills the activity's presenter field.
     */
    AlarmSetActivityInjector alarmSetActivityInjector(AlarmSetModule alarmSetModule);

    com.solrerio.LinkSlimOnboardingComponent plus(OnboardingViewModule onboardingViewModule);

    FitnessOnboardingSetHeightInjector plus(FitnessOnboardingSetHeightModule fitnessOnboardingSetHeightModule);

    NotificationHourActivityComponent plus(NotificationHourModule notificationHourModule);

    AssignFeatureComponent plus(AssignFeatureModule assignFeatureModule);

    NotificationActivityInjector plus(NotificationModule notificationActivityModule);

    /**
     * Takes five modules at once. One of them is an OnboardingViewModule, the same type the
     * single-module overload accepts, so the extra modules are what keep the two apart.
     */
    LinkSlimScreenInjector plus(DeviceIdModule linkSlimModule, MappingSetViewModule linkSlimFavoritesModule, ButtonMappingPresenterModule selectFeatureSlimModule, ViewModule linkSlimEditFavoriteSetupModule, OnboardingViewModule onboardingViewModule);

    /**
     * These three overloads all start with DeviceIdModule and differ only in the second module,
     * which is what lets each one resolve to a different injector.
     */
    AddFavoriteSlimActivityInjector plus(DeviceIdModule linkSlimModule, AddFavoriteSlimModule addFavoriteSlimModule);

    SetupActivityInjector plus(DeviceIdModule linkSlimModule, ViewModule linkSlimEditFavoriteSetupModule);

    SelectFeatureSlimActivityInjector plus(DeviceIdModule linkSlimModule, ButtonMappingPresenterModule selectFeatureSlimModule);

    WeatherActivityInjector plus(GestureRequest weatherSettingModule);

    CommuteActivityInjector plus(CommuteTimeModule commuteTimeModule);

    GoalCelebrationActivityInjector goalCelebrationComponent(GoalCelebrationModule goalCelebrationModule);

    NotificationsMainActivityInjector plus(NotificationsModule notificationsMainModule);

    com.solrerio.NotificationsSearchContactComponent plus(ContactsModule contactsModule);

    com.solrerio.NotificationsSearchAppComponent plus(NotificationsSearchAppModule notificationsSearchAppModule);

    NotificationsEditColorActivityInjector plus(NotificationsEditColorModule notificationsEditColorModule);

    NotificationsEditHourActivityInjector plus(HourNotificationModule hourNotificationModule);

    LinkOnboardingModeActivityInjector plus(LinkOnboardingModule linkOnboardingModule);
}
