/*
 * Hands out one lazily built data provider per store, each opened on a database file named from
 * the current user id plus a fixed suffix, so a signed-in user's stores sit under that id and a
 * missing user falls back to the "Anonymous" prefix. The single instance holds every provider in
 * its fields; a getter builds its provider on the first call and returns the same object
 * afterwards. Only the device and pin getters react to a user change by themselves. Every other
 * provider keeps its first database until reset() clears the fields, after which the next getter
 * call opens files for whoever is then signed in.
 */
package com.solrerio;

import android.text.TextUtils;

import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;
import com.solrerio.wearables.fsl.codeword.CodeWordProvider;
import com.solrerio.wearables.fsl.codeword.CodeWordProviderImpl;
import com.solrerio.wearables.fsl.contact.ContactProvider;
import com.solrerio.wearables.fsl.countdown.CountDownProviderImpl;
import com.solrerio.wearables.fsl.dial.DialProviderImpl;
import com.solrerio.wearables.fsl.fitness.FitnessProvider;
import com.solrerio.wearables.fsl.fitness.FitnessProviderFactory;
import com.solrerio.wearables.fsl.goal.GoalProvider;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProviderImpl;
import com.solrerio.wearables.fsl.history.HistoryProvider;
import com.solrerio.wearables.fsl.history.HistoryProviderImpl;
import com.solrerio.wearables.fsl.keyvalue.KeyValueProvider;
import com.solrerio.wearables.fsl.location.LocationProvider;
import com.solrerio.wearables.fsl.location.LocationProviderImpl;
import com.solrerio.wearables.fsl.sharedPrefs.SharedPrefs;
import com.solrerio.wearables.fsl.sharedPrefs.SharedPrefsImpl;
import com.solrerio.wearables.fsl.sleep.MFSleepSessionProvider;
import com.solrerio.wearables.fsl.sleep.MFSleepSessionProviderImp;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;

public final class DataManager {
    /**
     * Created by the first getInstance call; reset() never touches it, only the provider fields.
     */
    private static DataManager sInstance;
    private AlarmStore alarmProvider;
    private AppFilterProvider appFilterProvider;
    private CodeWordProvider codeWordProvider;
    private ContactProvider contactProvider;
    private CountDownProviderImpl countDownProvider;
    private DeviceMappingStore deviceProvider;
    private DialProviderImpl dialProvider;
    private FirmwareDataSource firmwareProvider;
    private FitnessDataProviderImpl fitnessDataProvider;
    private FitnessProvider fitnessProvider;
    private GoalProvider goalProvider;
    private GoalTrackingProviderImpl goalTrackingProvider;
    private HandAnglesProvider handAnglesProvider;
    private HistoryProvider historyProvider;
    private HourNotificationDataSource hourNotificationProvider;
    private KeyValueProvider keyValueProvider;
    private NotificationsProviderImpl notificationsProvider;
    private LocationProvider locationProvider;
    private PinObjectDataSource pinProvider;
    private SecondTimezoneDataSource secondTimezoneProvider;
    private MFSleepSessionProvider sleepSessionProvider;
    private SleepProviderImpl sleepProvider;
    private SharedPrefs sharedPrefs;
    /**
     * Stays false until a caller sets it; reset() leaves it unchanged.
     */
    private boolean firstSync;

    private DataManager() {
    }

    /**
     * Returns the same object on every call after the first; since the constructor is private, no
     * other instance can be built.
     */
    public static DataManager getInstance() {
        if (sInstance == null) {
            sInstance = new DataManager();
        }
        return sInstance;
    }

    public ContactProvider getContactProvider() {
        if (this.contactProvider == null) {
            // The name is fixed at first build: user id 42 gives 42_entourage.db and no user gives
            // Anonymous_entourage.db. A later sign-in keeps this provider until reset() nulls the
            // field.
            this.contactProvider = new ContactProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_entourage.db");
        }
        return this.contactProvider;
    }

    public HistoryProvider getHistoryProvider() {
        if (this.historyProvider == null) {
            this.historyProvider = new HistoryProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_history.db");
        }
        return this.historyProvider;
    }

    public LocationProvider getLocationProvider() {
        if (this.locationProvider == null) {
            this.locationProvider = new LocationProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_location.db");
        }
        return this.locationProvider;
    }

    public CodeWordProvider getCodeWordProvider() {
        if (this.codeWordProvider == null) {
            this.codeWordProvider = new CodeWordProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_codeword.db");
        }
        return this.codeWordProvider;
    }

    public AppFilterProvider getAppFilterProvider() {
        if (this.appFilterProvider == null) {
            this.appFilterProvider = new AppFilterProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_appfilter.db");
        }
        return this.appFilterProvider;
    }

    public MFSleepSessionProvider getSleepSessionProvider() {
        if (this.sleepSessionProvider == null) {
            this.sleepSessionProvider = new MFSleepSessionProviderImp(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_sleep.db");
        }
        return this.sleepSessionProvider;
    }

    public SleepProviderImpl getSleepProvider() {
        if (this.sleepProvider == null) {
            // Opens the same _sleep.db name as getSleepSessionProvider, so the two sleep providers
            // of one user share one database file name while being separate objects.
            this.sleepProvider = new SleepProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_sleep.db");
        }
        return this.sleepProvider;
    }

    public DeviceMappingStore getDeviceProvider() {
        // Recreated when the current user's database name no longer matches
        if (this.deviceProvider == null) {
            // Only this method assigns deviceProvider, always with a DeviceMappingDbProvider,
            // which is why the check below can cast it to read the name it was opened with.
            this.deviceProvider = new DeviceMappingDbProvider(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_device.db");
        } else if (!(getUserIdOrAnonymous() + "_device.db").equals(((DeviceMappingDbProvider) this.deviceProvider).getDbName())) {
            // Example: built while no one is signed in, the stored name is Anonymous_device.db.
            // Once user 42 signs in, the expected name is 42_device.db, so a fresh provider
            // replaces it, while callers still holding the old reference keep the old database.
            this.deviceProvider = new DeviceMappingDbProvider(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_device.db");
        }
        return this.deviceProvider;
    }

    public PinObjectDataSource getPinProvider() {
        // Recreated when the current user's database name no longer matches
        if (this.pinProvider == null) {
            // As with the device provider, the cast in the check relies on this method being the
            // only writer of pinProvider, so a change of user yields a new PinProviderImpl on the
            // next call.
            this.pinProvider = new PinProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_pin.db");
        } else if (!(getUserIdOrAnonymous() + "_pin.db").equals(((PinProviderImpl) this.pinProvider).getDbName())) {
            this.pinProvider = new PinProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_pin.db");
        }
        return this.pinProvider;
    }

    public FitnessProvider getFitnessProvider() {
        if (this.fitnessProvider == null) {
            // Built through the factory instead of a constructor, on the same _fitness.db name
            // that getFitnessDataProvider passes to its own provider.
            this.fitnessProvider = FitnessProviderFactory.createInstance(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_fitness.db");
        }
        return this.fitnessProvider;
    }

    public CountDownProviderImpl getCountDownProvider() {
        if (this.countDownProvider == null) {
            this.countDownProvider = new CountDownProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_countdown.db");
        }
        return this.countDownProvider;
    }

    /**
     * Daily step goals are kept with the activity records, in the fitness data store.
     */
    public GoalProvider getGoalProvider() {
        if (this.goalProvider == null) {
            // goalProvider only aliases the fitness data provider: whichever of the two getters
            // runs first after reset(), both fields end up holding the same object.
            this.goalProvider = getFitnessDataProvider();
        }
        return this.goalProvider;
    }

    public FitnessDataProviderImpl getFitnessDataProvider() {
        if (this.fitnessDataProvider == null) {
            this.fitnessDataProvider = new FitnessDataProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_fitness.db");
        }
        return this.fitnessDataProvider;
    }

    public GoalTrackingProviderImpl getGoalTrackingProvider() {
        if (this.goalTrackingProvider != null) {
            return this.goalTrackingProvider;
        }
        // Same lazy rule as the other getters, written as an early return; the provider uses
        // _goal_tracking.db.
        this.goalTrackingProvider = new GoalTrackingProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_goal_tracking.db");
        return this.goalTrackingProvider;
    }

    public FirmwareDataSource getFirmwareProvider() {
        if (this.firmwareProvider != null) {
            return this.firmwareProvider;
        }
        // Firmware records also go into a per-user file, _firmwares.db, so each user id gets its
        // own copy.
        this.firmwareProvider = new FirmwareProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_firmwares.db");
        return this.firmwareProvider;
    }

    public HourNotificationDataSource getHourNotificationProvider() {
        if (this.hourNotificationProvider == null) {
            this.hourNotificationProvider = new HourNotificationProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_hourNotification.db");
        }
        return this.hourNotificationProvider;
    }

    public NotificationsProviderImpl getNotificationsProvider() {
        if (this.notificationsProvider == null) {
            this.notificationsProvider = new NotificationsProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_notifications.db");
        }
        return this.notificationsProvider;
    }

    public AlarmStore getAlarmProvider() {
        if (this.alarmProvider == null) {
            this.alarmProvider = new AlarmDbProvider(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_alarm.db");
        }
        return this.alarmProvider;
    }

    public SecondTimezoneDataSource getSecondTimezoneProvider() {
        if (this.secondTimezoneProvider == null) {
            this.secondTimezoneProvider = new SecondTimezoneProviderImpl(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_secondTimezone.db");
        }
        return this.secondTimezoneProvider;
    }

    public HandAnglesProvider getHandAnglesProvider() {
        if (this.handAnglesProvider == null) {
            // Hand angle data, like alarms and second time zone settings above, is stored under
            // the user id that was current at first build.
            this.handAnglesProvider = new HandAnglesDbProvider(PortfolioApp.getInstance().getApplicationContext(), getUserIdOrAnonymous() + "_handAngles.db");
        }
        return this.handAnglesProvider;
    }

    public String getUserIdOrAnonymous() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // The profile is read on every call, so the result follows sign-in at once. A null user,
        // or a null or empty id, gives "Anonymous"; any other id is used unchanged as the prefix
        // for every file name here.
        return (user == null || TextUtils.isEmpty(user.getUserId())) ? "Anonymous" : user.getUserId();
    }

    public SharedPrefs getSharedPrefs() {
        if (this.sharedPrefs != null) {
            return this.sharedPrefs;
        }
        // Unlike the databases, preferences get the bare id or "Anonymous" with no suffix, and
        // keep it until reset().
        this.sharedPrefs = new SharedPrefsImpl(getUserIdOrAnonymous());
        return this.sharedPrefs;
    }

    public boolean isFirstSync() {
        return this.firstSync;
    }

    public void setFirstSync(boolean firstSync) {
        this.firstSync = firstSync;
    }

    /**
     * Clears only the provider fields, so each getter rebuilds on its next call for whoever is
     * then signed in. Objects already handed out stay with their holders, and the singleton and
     * the firstSync flag survive.
     */
    public void reset() {
        this.dialProvider = null;
        this.contactProvider = null;
        this.goalProvider = null;
        this.historyProvider = null;
        this.locationProvider = null;
        this.codeWordProvider = null;
        this.appFilterProvider = null;
        this.fitnessProvider = null;
        this.sharedPrefs = null;
        this.keyValueProvider = null;
        this.sleepSessionProvider = null;
        this.pinProvider = null;
        this.deviceProvider = null;
        this.countDownProvider = null;
        this.goalTrackingProvider = null;
        this.fitnessDataProvider = null;
        this.sleepProvider = null;
        this.hourNotificationProvider = null;
        this.notificationsProvider = null;
        this.alarmProvider = null;
        this.secondTimezoneProvider = null;
        this.handAnglesProvider = null;
    }
}
