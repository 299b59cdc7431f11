/*
 * Holds the PortfolioApp given at construction and has one provider method per binding; each
 * ApplicationModule_*Factory calls its method on every get() and throws if the result is null. The
 * stores come from DataManager.getInstance() at the time of the call, and several helpers come
 * from their own getInstance() methods. SharedPreferencesManager, UserManager, AlarmSettingManager
 * and SecondTimezoneManager are built anew on each call.
 */
package com.solrerio;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.portfolio.platform.PortfolioApp;
import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;
import com.solrerio.wearables.fsl.codeword.CodeWordProvider;
import com.solrerio.wearables.fsl.contact.ContactProvider;
import com.solrerio.wearables.fsl.location.LocationProvider;

/**
 * The application-wide bindings of DaggerApplicationComponent: the app and its context, the local
 * stores of DataManager, the preference helpers and managers, the use-case handler, the analytics
 * and the network. Each is made once per component (DoubleCheck).
 */
public class ApplicationModule {
    private final PortfolioApp app;

    public ApplicationModule(PortfolioApp app) {
        this.app = app;
    }

    PortfolioApp providePortfolioApp() {
        return app;
    }

    Context provideContext() {
        // A separate binding from providePortfolioApp: anything asking for a Context gets
        // getApplicationContext(), not the typed app.
        return app.getApplicationContext();
    }

    PinObjectDataSource providePinObjectDataSource() {
        // If DataManager has no store yet, the null reaches the factory's get(), which throws; the
        // same holds for every DataManager method here.
        return DataManager.getInstance().getPinProvider();
    }

    DeviceMappingStore provideDeviceMappingStore() {
        return DataManager.getInstance().getDeviceProvider();
    }

    UseCaseHandler provideUserRepositoryUtil() {
        return UseCaseHandler.getInstance();
    }

    SharedPreferencesManager provideAlarmsUtil() {
        // A new manager over the app on each call.
        return new SharedPreferencesManager(app);
    }

    LocalBroadcastManager provideLocalBroadcastManager() {
        // LocalBroadcastManager.getInstance keeps one manager per process, so every consumer
        // shares the same in-app broadcast bus.
        return LocalBroadcastManager.getInstance(app);
    }

    DashboardPreferences getDashboardPreferences() {
        return DashboardPreferences.getInstance();
    }

    ContactGroupManager provideContactGroupManager() {
        return ContactGroupManager.getInstance();
    }

    LocationProvider provideSomeRepositoryUtil() {
        return DataManager.getInstance().getLocationProvider();
    }

    AppFilterProvider appFilterProvider() {
        return DataManager.getInstance().getAppFilterProvider();
    }

    ContactProvider contactProvider() {
        return DataManager.getInstance().getContactProvider();
    }

    CodeWordProvider codeWordProvider() {
        return DataManager.getInstance().getCodeWordProvider();
    }

    Analytics getAppHelper() {
        return Analytics.getInstance(app);
    }

    UserManager getUserManager() {
        // Built per call like provideAlarmsUtil; the two managers below take no app reference at
        // all.
        return new UserManager(app);
    }

    AlarmSettingManager getAlarmSettingManager() {
        return new AlarmSettingManager();
    }

    SecondTimezoneManager getSecondTimezoneManager() {
        return new SecondTimezoneManager();
    }

    HourNotificationDataSource provideHourNotificationDataSource() {
        return DataManager.getInstance().getHourNotificationProvider();
    }

    MFNetwork provideMfNetwork() {
        return MFNetwork.getInstance(app);
    }

    SecondTimezoneDataSource provideSecondTimezoneDataSource() {
        return DataManager.getInstance().getSecondTimezoneProvider();
    }
}
