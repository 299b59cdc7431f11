/*
 * Runs data migrations when the app receives a broadcast, choosing each step by comparing the
 * stored data version number and the last recorded app version name against fixed thresholds.
 * onReceive first injects its repositories, then works through separate blocks in a fixed order:
 * device reload, analytics and fresh-install flags, alarm rescheduling, notification store reads,
 * notification color and hour changes, button mapping conversion and server upload, asset
 * downloads, and preference flags. The mapping blocks share one local flag that records whether
 * the active device ended up with any mapping. They send the sets they write through
 * updateActiveMapping, which applies a set to the active device only when its device family
 * matches.
 */
package com.portfolio.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solrerio.AppComponent;
import com.solrerio.AlarmHelper;
import com.solrerio.Analytics;
import com.solrerio.AssetDownloader;
import com.solrerio.AppPreferences;
import com.solrerio.SharedPreferencesManager;
import com.solrerio.DashboardPreferences;
import com.solrerio.DataManager;
import com.solrerio.DeviceMappingStore;
import com.solrerio.DeviceSyncManager;
import com.solrerio.HourNotificationDataSource;
import com.solrerio.LinkMappingCache;
import com.solrerio.MappingsConverter;
import com.solrerio.NotificationHelper;
import com.solrerio.VersionComparator;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.data.source.AlarmsDataSource;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.enums.DefaultMappingSet;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.SupportedFeature;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.provider.HourNotification;
import com.portfolio.platform.utils.VersionFeatureUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Holds no state between broadcasts other than the injected fields, so each onReceive works only
 * from stored preferences and data providers.
 */
public class UpgradeReceiver extends BroadcastReceiver {
    private static final String TAG = UpgradeReceiver.class.getSimpleName();
    /**
     * The public fields are filled by the component's inject call at the start of onReceive; each
     * one is null until then.
     */
    public AlarmsRepository alarmsRepository;
    /**
     * Read only inside the alarm callback, so rescheduling uses the injected context rather than
     * the broadcast's context.
     */
    public Context mApplicationContext;
    public MappingsRepository mappingsRepository;
    public SharedPreferencesManager mSharedPreferencesManager;

    /**
     * Used only to upload saved mapping sets to the server; updateActiveMapping writes through
     * mappingsRepository instead.
     */
    public MappingSetRepository mappingSetRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection fills the public repository and preference fields that the migration blocks
        // read; it runs here because a receiver may be built before the application is created.
        PortfolioApp.getInstance().getAppComponent().inject(this);
        // -1 is the fallback when no data version was ever stored, so the later "> 0" checks skip
        // that case, while the "< 7" and "== -1" checks include it.
        int lastDataVersion = DataManager.getInstance().getSharedPrefs().getSharedPreferenceInt(context, "KEY_USER_LAST_DATA_VERSION", -1);
        String freshInstallKey = "key_is_fresh_install";
        String tag = TAG;
        // May be empty; the custom link and cloud assets blocks treat an empty name as needing
        // migration.
        String lastAppVersionName = AppPreferences.getLastAppVersionName(PortfolioApp.getInstance());
        StringBuilder sb = new StringBuilder();
        sb.append("Inside ");
        sb.append(tag);
        sb.append(".onReceive - lastDataVersion=");
        sb.append(lastDataVersion);
        sb.append(", currentVersion=");
        sb.append(7);
        MFLogger.d(tag, sb.toString());
        String lostDeviceFixedVersion = VersionFeatureUtils.getVersionName(PortfolioApp.getInstance().getBrand(), VersionFeatureUtils.ReleaseVersion.LOST_DEVICE_FIX_BY_ANONYMOUS_DB);
        StringBuilder lostDeviceLog = new StringBuilder();
        lostDeviceLog.append("Inside ");
        lostDeviceLog.append(TAG);
        lostDeviceLog.append(".onReceive - lostDeviceFixedVersion=");
        lostDeviceLog.append(lostDeviceFixedVersion);
        lostDeviceLog.append(", previous version=");
        lostDeviceLog.append(lastAppVersionName);
        MFLogger.d(tag, lostDeviceLog.toString());
        // Devices are reloaded only when all of these hold: the brand has a version for the
        // lost-device fix, the previous version compares below it, a user is signed in, and the
        // local device list is empty. An empty list alone with no user does nothing.
        if (!TextUtils.isEmpty(lostDeviceFixedVersion) && VersionComparator.compare(lastAppVersionName, lostDeviceFixedVersion) < 0 && MFProfile.getInstance().getCurrentUser() != null && DataManager.getInstance().getDeviceProvider().getDevices().size() == 0) {
            LoadDeviceManager.getInstance(context).loadDevices();
        }
        // Covers only data version 1, because the range is exclusive at both ends and -1 and 0 are
        // skipped.
        if (lastDataVersion > 0 && lastDataVersion < 2) {
            DataManager.getInstance().getSharedPrefs().setSharedPreferenceBoolean(context, freshInstallKey, false);
            if (MFProfile.getInstance().getCurrentUser() != null) {
                // Carries the old dashboard analytics flag over to the Analytics instance, then
                // clears the dashboard copy so this transfer cannot switch analytics on a second
                // time.
                if (DashboardPreferences.getInstance().getBoolean("analyticEnabled", false)) {
                    Analytics.getInstance(PortfolioApp.getInstance()).setEnabled(true);
                }
                DashboardPreferences.getInstance().setBoolean("analyticEnabled", false);
            }
        }
        // Versions below the brand's release threshold are marked as still needing alarm settings
        // migration, and their link feature state is saved again under the active serial; every
        // later version is marked as already migrated.
        if (VersionComparator.compare(lastAppVersionName, VersionFeatureUtils.getVersionName(PortfolioApp.getInstance().getBrand(), VersionFeatureUtils.ReleaseVersion.JANUARY_25_2017)) < 0) {
            this.mSharedPreferencesManager.setMigratedAlarmsSetting(false);
            String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
            DashboardPreferences.getInstance().setEnableLinkFeature(DashboardPreferences.getInstance().getEnableLinkFeatureState(), serial);
        } else {
            this.mSharedPreferencesManager.setMigratedAlarmsSetting(true);
        }
        // Applies to data versions 1 and 2. The refresh comes before getAlarms so the callback
        // gets newly loaded alarms rather than cached ones.
        if (lastDataVersion > 0 && lastDataVersion < 3) {
            this.alarmsRepository.refreshAlarms();
            this.alarmsRepository.getAlarms(new AlarmsDataSource.LoadAlarmsCallback() {
                @Override
                public void onAlarmsLoaded(List<Alarm> alarms) {
                    // Only active alarms are kept. For example, three alarms with one turned off
                    // leave two, and those two become the app's active set before rescheduling.
                    List<Alarm> activeAlarms = new ArrayList<>();
                    for (Alarm alarm : alarms) {
                        if (alarm.isActive()) {
                            activeAlarms.add(alarm);
                        }
                    }
                    PortfolioApp.getInstance().setActiveAlarms(activeAlarms);
                    AlarmHelper.rescheduleAlarms(UpgradeReceiver.this.mApplicationContext);
                }

                @Override
                public void onDataNotAvailable() {
                }
            });
        }
        // Also runs when no data version is stored (-1). The results are thrown away: reading
        // every row from both providers is what opens their stores, and the log ties this to
        // upgrading the hour notification store.
        if (lastDataVersion < 7) {
            MFLogger.d(TAG, "Trick to force hour notification db upgrade from 1 to 2 version.");
            DataManager.getInstance().getNotificationsProvider().getAllNotifications();
            DataManager.getInstance().getHourNotificationProvider().getAllHourNotifications();
        }
        // Runs only for one brand, and only when the data version is 1 to 3 or the previous
        // version name compares below the fixed one.
        if ((PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN) && ((lastDataVersion > 0 && lastDataVersion < 4) || VersionComparator.compare(lastAppVersionName, "1.3.0") < 0)) {
            MFLogger.d(TAG, "Migrate notification color - preVersion = " + lastAppVersionName);
            DataManager dataManager = DataManager.getInstance();
            List<ContactGroup> allContactGroups = dataManager.getContactProvider().getAllContactGroups();
            HourNotificationDataSource hourNotificationDataSource = dataManager.getHourNotificationProvider();
            if (allContactGroups != null && allContactGroups.size() > 0) {
                MFLogger.d(TAG, "Migrate notification color - Contacts");
                for (ContactGroup contactGroup : allContactGroups) {
                    List contacts = contactGroup.getContacts();
                    if (contacts != null && contacts.size() > 0) {
                        // Each group's color is written to the hour notification keyed by the id
                        // of the group's first contact only, together with the name of the active
                        // device's family. Groups with no contacts are skipped.
                        HourNotification hourNotification = hourNotificationDataSource.getHourNotification(String.valueOf(((Contact) contacts.get(0)).getContactId()), DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()).name());
                        // The color lookup result is used directly in the log and in
                        // setNotificationColor, so this step relies on every stored group color
                        // being one that ColorOption.find can resolve.
                        ColorOption colorOption = ColorOption.find(contactGroup.getColor());
                        StringBuilder contactColorLog = new StringBuilder();
                        contactColorLog.append("Migrate contacts.get(0).getContactId() =  ");
                        contactColorLog.append(((Contact) contacts.get(0)).getContactId());
                        contactColorLog.append(" ColorOption = ");
                        contactColorLog.append(colorOption.name());
                        MFLogger.d(TAG, contactColorLog.toString());
                        NotificationHelper.setNotificationColor(hourNotification, colorOption);
                    }
                }
            }
            List<AppFilter> allAppFilters = dataManager.getAppFilterProvider().getAllAppFilters();
            if (allAppFilters != null && allAppFilters.size() > 0) {
                MFLogger.d(TAG, "Migrate notification color - AppFilters");
                for (AppFilter appFilter : allAppFilters) {
                    // App filters are keyed by their type string instead of a contact id, but they
                    // use the same active device family name as the contact groups.
                    HourNotification appFilterNotification = DataManager.getInstance().getHourNotificationProvider().getHourNotification(appFilter.getType(), DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()).name());
                    ColorOption appFilterColor = ColorOption.find(appFilter.getColor());
                    StringBuilder appFilterColorLog = new StringBuilder();
                    appFilterColorLog.append("Migrate appFilter.getType() ");
                    appFilterColorLog.append(appFilter.getType());
                    appFilterColorLog.append(" ColorOption = ");
                    appFilterColorLog.append(appFilterColor.name());
                    MFLogger.d(TAG, appFilterColorLog.toString());
                    NotificationHelper.setNotificationColor(appFilterNotification, appFilterColor);
                }
            }
        }
        // Runs when the number notification feature's version compares above the previous version,
        // which means the user is upgrading from before that feature, and only while the feature
        // is supported.
        if ((PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN) && VersionComparator.compare(SupportedFeature.SUPPORTED_NUMBER_NOTIFICATION.getSupportedVersion(), lastAppVersionName) > 0 && SupportedFeature.isSupportedNumberNotification()) {
            String numberPrefix = "Migrate notification number - preVersion = ";
            String numberTag = TAG;
            StringBuilder numberLog = new StringBuilder();
            numberLog.append(numberPrefix);
            numberLog.append(lastAppVersionName);
            MFLogger.d(numberTag, numberLog.toString());
            HourNotificationDataSource notificationDataSource = DataManager.getInstance().getHourNotificationProvider();
            List<HourNotification> allHourNotifications = notificationDataSource.getAllHourNotifications();
            if (allHourNotifications != null && !allHourNotifications.isEmpty()) {
                for (HourNotification notification : allHourNotifications) {
                    String itemTag = TAG;
                    StringBuilder itemLog = new StringBuilder();
                    itemLog.append("Migrate notification number - item = ");
                    itemLog.append(notification.getId());
                    MFLogger.d(itemTag, itemLog.toString());
                    // Every stored hour notification is moved up by one, so an item at hour 3 is
                    // saved back with hour 4. The version gate is what keeps a later upgrade from
                    // shifting the hours again.
                    notification.setHour(notification.getHour() + 1);
                    notificationDataSource.addOrUpdateHourNotification(notification);
                }
            }
        }
        String activeSerial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // An empty previous version also passes, so a first run with no recorded version goes
        // through the whole mapping conversion whenever the brand supports custom links.
        if ((TextUtils.isEmpty(lastAppVersionName) || VersionComparator.compare(SupportedFeature.SUPPORTED_CUSTOM_LINK.getSupportedVersion(), lastAppVersionName) > 0) && FossilBrand.isSupportedCustomLinkFeature()) {
            MFLogger.d(TAG, "Starting flow migrate from=" + lastAppVersionName + ", to=1.15.0 with activeSerial=" + activeSerial);
            DeviceMappingStore mappingStore = DataManager.getInstance().getDeviceProvider();
            // Both families' favorite sets are read before anything is deleted, because the SAM
            // branch below clears the stored default and feature sets for SAM.
            List<FavoriteMappingSet> favoriteMappingSets = mappingStore.getFavoriteMappingSets(MFDeviceFamily.DEVICE_FAMILY_SAM);
            List<FavoriteMappingSet> rmmFavoriteMappingSets = mappingStore.getFavoriteMappingSets(MFDeviceFamily.DEVICE_FAMILY_RMM);
            MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(activeSerial);
            MFLogger.d(TAG, "Starting flow migrate SAM");
            // false when the active device ends up without any mapping and needs the default set
            boolean activeDeviceHasMapping;
            // When favorite sets exist, each one that has mappings is cleaned and saved, and the
            // flag is set to true even if every set was empty or null.
            if (favoriteMappingSets != null && !favoriteMappingSets.isEmpty()) {
                mappingStore.deleteDefaultMappingSet(MFDeviceFamily.DEVICE_FAMILY_SAM);
                mappingStore.deleteFeatureMappingSets(MFDeviceFamily.DEVICE_FAMILY_SAM);
                for (FavoriteMappingSet favoriteMappingSet : favoriteMappingSets) {
                    if (favoriteMappingSet != null) {
                        List<Mapping> mappingList = favoriteMappingSet.getMappingList();
                        // Sets with a null or empty mapping list are left unchanged and are not
                        // passed to updateActiveMapping.
                        int size = mappingList == null ? 0 : mappingList.size();
                        if (size > 0) {
                            List mappingListCopy = new ArrayList();
                            mappingListCopy.addAll(mappingList);
                            // Remove locked mappings from the end so earlier indexes stay valid
                            for (int i = size - 1; i >= 0; i--) {
                                // Locked entries are found in the unchanged copy but removed from
                                // the live list. With locked entries at indexes 1 and 3 of four,
                                // index 3 goes first, then index 1, which leaves the entries that
                                // were at 0 and 2.
                                if (((Mapping) mappingListCopy.get(i)).getAction() == FeatureLink.LOCKED.getLinkAction()) {
                                    mappingList.remove(i);
                                }
                            }
                            // The default list is looked up by the device id of the first
                            // remaining mapping, or of the first original one if none remain. When
                            // it is empty, the missing mappings are added to the cleaned list instead.
                            List defaultMappingList = DefaultMappingSet.getDefaultMappingList(((Mapping) (mappingList.isEmpty() ? mappingListCopy : mappingList).get(0)).getDeviceId());
                            if (defaultMappingList.isEmpty()) {
                                defaultMappingList = MappingsConverter.addMissingSe1Mappings(((Mapping) (mappingList.isEmpty() ? mappingListCopy : mappingList).get(0)).getDeviceId(), mappingList);
                            }
                            favoriteMappingSet.setMappingList(defaultMappingList);
                            mappingStore.addOrUpdateMappingSet(favoriteMappingSet);
                            // Called for every cleaned favorite set. updateActiveMapping itself
                            // skips sets that are inactive or do not belong to the active device's
                            // family.
                            updateActiveMapping(favoriteMappingSet, activeSerial, MFDeviceFamily.DEVICE_FAMILY_SAM);
                        }
                    }
                }
                activeDeviceHasMapping = true;
            } else {
                MFLogger.d(TAG, "Starting flow migrate SAM - favorite mappings = NULL or empty");
                List mappings = mappingStore.getMappings(MFDeviceFamily.DEVICE_FAMILY_SAM);
                if (mappings == null || mappings.isEmpty()) {
                    // When SAM has neither favorites nor mappings, the flag turns false only if
                    // the active device is a SAM device.
                    activeDeviceHasMapping = deviceFamily != MFDeviceFamily.DEVICE_FAMILY_SAM;
                } else {
                    MFLogger.d(TAG, "Starting flow migrate SAM - current mappings != empty");
                    int samSize = mappings.size();
                    List samCopy = new ArrayList();
                    samCopy.addAll(mappings);
                    // Remove locked mappings from the end so earlier indexes stay valid
                    for (int i = samSize - 1; i >= 0; i--) {
                        if (((Mapping) samCopy.get(i)).getAction() == FeatureLink.LOCKED.getLinkAction()) {
                            mappings.remove(i);
                        }
                    }
                    MFDeviceFamily samFamily = MFDeviceFamily.DEVICE_FAMILY_SAM;
                    // Wraps the device's current mappings in a new active set that is not saved by
                    // the user, with a random id, so the later upload loop (which takes only saved
                    // sets) leaves it out.
                    FavoriteMappingSet samMappingSet = new FavoriteMappingSet();
                    // The branch is only reached when mappings was non-empty, so samCopy always
                    // has an item 0 even if every entry was locked and removed.
                    List samDefaultMappingList = DefaultMappingSet.getDefaultMappingList(((Mapping) (mappings.isEmpty() ? samCopy : mappings).get(0)).getDeviceId());
                    if (samDefaultMappingList.isEmpty()) {
                        samDefaultMappingList = MappingsConverter.addMissingSe1Mappings(((Mapping) (mappings.isEmpty() ? samCopy : mappings).get(0)).getDeviceId(), mappings);
                    }
                    samMappingSet.setMappingList(samDefaultMappingList);
                    samMappingSet.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
                    samMappingSet.setId(UUID.randomUUID().toString());
                    samMappingSet.setActive(true);
                    samMappingSet.setDeviceFamily(samFamily);
                    // Only the update time is set here, while the RMM set below sets both create
                    // and update time.
                    samMappingSet.setUpdateAt(System.currentTimeMillis());
                    mappingStore.addOrUpdateMappingSet(samMappingSet);
                    updateActiveMapping(samMappingSet, activeSerial, MFDeviceFamily.DEVICE_FAMILY_SAM);
                    activeDeviceHasMapping = true;
                }
            }
            MFLogger.d(TAG, "Starting flow migrate RMM");
            // RMM favorite sets that already exist are not changed here; only bare RMM mappings
            // are wrapped into a new set.
            if (rmmFavoriteMappingSets == null || rmmFavoriteMappingSets.isEmpty()) {
                MFLogger.d(TAG, "Starting flow migrate RMM - favorite mappings = NULL or empty");
                List rmmMappings = mappingStore.getMappings(MFDeviceFamily.DEVICE_FAMILY_RMM);
                if (rmmMappings == null || rmmMappings.isEmpty()) {
                    // Checking the flag first keeps a false result from the SAM step, so it cannot
                    // be turned back to true. An RMM active device with no RMM mappings clears it.
                    if (activeDeviceHasMapping) {
                        activeDeviceHasMapping = deviceFamily != MFDeviceFamily.DEVICE_FAMILY_RMM;
                    }
                } else {
                    MFLogger.d(TAG, "Starting flow migrate RMM - current mappings != empty");
                    int rmmSize = rmmMappings.size();
                    List rmmCopy = new ArrayList();
                    rmmCopy.addAll(rmmMappings);
                    // Remove locked mappings from the end so earlier indexes stay valid
                    for (int i = rmmSize - 1; i >= 0; i--) {
                        if (((Mapping) rmmCopy.get(i)).getAction() == FeatureLink.LOCKED.getLinkAction()) {
                            rmmMappings.remove(i);
                        }
                    }
                    FavoriteMappingSet rmmMappingSet = new FavoriteMappingSet();
                    // Unlike the SAM path, the cleaned RMM list is stored as it is, with no
                    // default or missing-mapping fill-in, and it may be empty if every entry was
                    // locked.
                    rmmMappingSet.setMappingList(rmmMappings);
                    rmmMappingSet.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
                    rmmMappingSet.setId(UUID.randomUUID().toString());
                    rmmMappingSet.setActive(true);
                    rmmMappingSet.setDeviceFamily(MFDeviceFamily.DEVICE_FAMILY_RMM);
                    rmmMappingSet.setCreateAt(System.currentTimeMillis());
                    rmmMappingSet.setUpdateAt(System.currentTimeMillis());
                    mappingStore.addOrUpdateMappingSet(rmmMappingSet);
                    updateActiveMapping(rmmMappingSet, activeSerial, MFDeviceFamily.DEVICE_FAMILY_RMM);
                }
            }
            // Falls back to the repository's default set for the active serial. This is skipped
            // when the component or repository is missing or no device is active, and then the
            // device keeps no mapping.
            if (!activeDeviceHasMapping) {
                MFLogger.d(TAG, "Starting flow migrate WITH active device has not any mapping");
                AppComponent appComponent = PortfolioApp.getInstance().getAppComponent();
                if (appComponent != null) {
                    MappingSetRepository repository = appComponent.getMappingSetRepository();
                    if (repository != null && !TextUtils.isEmpty(activeSerial)) {
                        FavoriteMappingSet defaultMappingSet = repository.getDefaultMappingSet(activeSerial);
                        defaultMappingSet.setActive(true);
                        mappingStore.addOrUpdateMappingSet(defaultMappingSet);
                        // The family here comes from the serial, so the family check inside
                        // updateActiveMapping passes for this set.
                        updateActiveMapping(defaultMappingSet, activeSerial, DeviceHelper.getDeviceFamily(activeSerial));
                    }
                }
            }
            MFLogger.d(TAG, "Start push all mapping set to server");
            // Walks every supported family and uploads only sets stored as user-saved; the sets
            // created above as not user-saved are not sent.
            MFDeviceFamily[] families = DeviceHelper.supportedDeviceFamilies;
            int familyCount = families.length;
            for (int i = 0; i < familyCount; i++) {
                MFDeviceFamily family = families[i];
                List mappingsByType = DataManager.getInstance().getDeviceProvider().getMappingSetsByType(family, FavoriteMappingSet.MappingSetType.USER_SAVED);
                StringBuilder mappingSetLog = new StringBuilder();
                mappingSetLog.append("Mapping set saved of device family=");
                mappingSetLog.append(family);
                mappingSetLog.append(", size=");
                mappingSetLog.append(mappingsByType != null ? mappingsByType.size() : 0);
                MFLogger.d(TAG, mappingSetLog.toString());
                if (mappingsByType != null && !mappingsByType.isEmpty()) {
                    Iterator it = mappingsByType.iterator();
                    while (it.hasNext()) {
                        FavoriteMappingSet savedMappingSet = (FavoriteMappingSet) it.next();
                        StringBuilder uploadSetLog = new StringBuilder();
                        uploadSetLog.append("Upload mapping set name=");
                        uploadSetLog.append(savedMappingSet.getName());
                        uploadSetLog.append(" to server");
                        MFLogger.d(TAG, uploadSetLog.toString());
                        // A null callback means the upload result is not observed, so a failed
                        // upload is neither retried nor logged here.
                        this.mappingSetRepository.addOrUpdateMappingSet(savedMappingSet, null);
                    }
                }
            }
            MFLogger.d(TAG, "Start push all mappings to server");
            MFDeviceFamily[] mappingFamilies = DeviceHelper.supportedDeviceFamilies;
            int mappingFamilyCount = mappingFamilies.length;
            for (int i = 0; i < mappingFamilyCount; i++) {
                MFDeviceFamily mappingFamily = mappingFamilies[i];
                // Uploads the family's raw mappings one at a time after the sets, again with no
                // callback. A null list counts as size 0 and is skipped.
                List savedMappings = DataManager.getInstance().getDeviceProvider().getMappings(mappingFamily);
                int savedSize = savedMappings != null ? savedMappings.size() : 0;
                StringBuilder mappingsLog = new StringBuilder();
                mappingsLog.append("Mappings saved of device family=");
                mappingsLog.append(mappingFamily);
                mappingsLog.append(", size=");
                mappingsLog.append(savedSize);
                MFLogger.d(TAG, mappingsLog.toString());
                if (savedSize > 0) {
                    Iterator it2 = savedMappings.iterator();
                    while (it2.hasNext()) {
                        Mapping mapping = (Mapping) it2.next();
                        StringBuilder uploadMappingLog = new StringBuilder();
                        uploadMappingLog.append("Upload mapping action=");
                        uploadMappingLog.append(mapping.getAction());
                        uploadMappingLog.append(", gesture=");
                        uploadMappingLog.append(mapping.getGesture());
                        uploadMappingLog.append(" to server");
                        MFLogger.d(TAG, uploadMappingLog.toString());
                        this.mappingsRepository.insertMapping(mapping, null);
                    }
                }
            }
            // Runs once after both upload passes, at the end of the mapping conversion block.
            MappingsConverter.ensureMappingSetsDownloaded();
        }
        // Gated the same way as the custom link block, with an empty previous version counting as
        // old, but it uses the cloud assets feature's version and support check.
        if ((TextUtils.isEmpty(lastAppVersionName) || VersionComparator.compare(SupportedFeature.SUPPORTED_ASSETS_ON_CLOUD.getSupportedVersion(), lastAppVersionName) > 0) && SupportedFeature.isSupportedAssetsOnCloudFeature()) {
            MFLogger.d(TAG, "Starting flow download assets on cloud from=" + lastAppVersionName + ", to=1.15.0 with activeSerial=" + activeSerial);
            List<DeviceModel> devices = DataManager.getInstance().getDeviceProvider().getDevices();
            if (devices != null && !devices.isEmpty()) {
                for (DeviceModel deviceModel : devices) {
                    String assetsTag = TAG;
                    StringBuilder assetsLog = new StringBuilder();
                    assetsLog.append("Starting flow download assets on cloud for deviceId=");
                    assetsLog.append(deviceModel.getDeviceId());
                    assetsLog.append(", prefix=");
                    assetsLog.append(DeviceHelper.getSerialPrefix(deviceModel.getDeviceId()));
                    MFLogger.d(assetsTag, assetsLog.toString());
                    // Starts a download for every stored device, passing the serial prefix taken
                    // from its device id along with the full id. No devices means no downloads.
                    AssetDownloader.getInstance().downloadAssets(deviceModel.getDeviceId(), DeviceHelper.getSerialPrefix(deviceModel.getDeviceId()));
                }
            }
        }
        String versionTag = TAG;
        StringBuilder versionNameLog = new StringBuilder();
        versionNameLog.append("Inside ");
        versionNameLog.append(versionTag);
        versionNameLog.append(".onReceive  - previousVersionName=");
        versionNameLog.append(lastAppVersionName);
        versionNameLog.append(", currentVersionName=");
        versionNameLog.append("1.15.0");
        MFLogger.d(versionTag, versionNameLog.toString());
        // Resets the "what's new" flag for any previous version below the fixed version string, so
        // it is shown again after the upgrade.
        if (VersionComparator.compare(lastAppVersionName, "1.15.0") < 0) {
            AppPreferences.setWhatsNewIsShowed(context, false);
        }
        // Only a missing stored data version reaches this, and it records the current time as the
        // goal tracking old-logic timestamp.
        if (lastDataVersion == -1) {
            DashboardPreferences.getInstance().setGoalTrackingOldLogic(System.currentTimeMillis());
        }
        MFLogger.d(TAG, "On upgrade receiver, currentVersion=1.15.015420, with version=" + VersionFeatureUtils.getVersionName(PortfolioApp.getInstance().getBrand(), VersionFeatureUtils.ReleaseVersion.JANUARY_25_2017));
        // Repeats the link state write for the release threshold, but only when a device is
        // active, and then moves the active serial's settings over to its device family.
        if (!TextUtils.isEmpty(activeSerial) && VersionComparator.compare(lastAppVersionName, VersionFeatureUtils.getVersionName(PortfolioApp.getInstance().getBrand(), VersionFeatureUtils.ReleaseVersion.JANUARY_25_2017)) < 0) {
            int enableLinkFeatureState = DashboardPreferences.getInstance().getEnableLinkFeatureState();
            StringBuilder linkStateLog = new StringBuilder();
            linkStateLog.append("Update link state=");
            linkStateLog.append(enableLinkFeatureState);
            MFLogger.d(TAG, linkStateLog.toString());
            DashboardPreferences.getInstance().setEnableLinkFeature(enableLinkFeatureState, activeSerial);
            PortfolioApp.getInstance().migrateFromSerialToFamily(activeSerial);
        }
    }

    /**
     * Applies a mapping set to the active device only when the set is active, a serial is present,
     * and the serial's family equals the family passed in; in any other case it does nothing but
     * log.
     */
    private void updateActiveMapping(FavoriteMappingSet favoriteMappingSet, String activeDeviceSerial, MFDeviceFamily deviceFamily) {
        StringBuilder sb = new StringBuilder();
        sb.append("updateActiveMappingIfNeed - mappingSet=");
        sb.append(favoriteMappingSet);
        sb.append(", activeDeviceSerial=");
        sb.append(activeDeviceSerial);
        sb.append(", deviceFamily=");
        sb.append(deviceFamily);
        MFLogger.d(TAG, sb.toString());
        if (favoriteMappingSet.isActive() && !TextUtils.isEmpty(activeDeviceSerial) && DeviceHelper.getDeviceFamily(activeDeviceSerial) == deviceFamily) {
            // The value returned by the auto-mapping cache save is stored as the family's
            // auto-mapping flag, and this happens before the sync state reset and the repository
            // write.
            DashboardPreferences.getInstance().setKeyIsSetLinkMappingAutoWithAutoMappingJson(LinkMappingCache.saveAutoMapping(activeDeviceSerial, favoriteMappingSet.getMappingList()), deviceFamily);
            // Resets the device's sync state with 0 and false before the new mappings are written.
            DeviceSyncManager.getInstance().updateSyncState(activeDeviceSerial, 0L, false);
            this.mappingsRepository.setMappings(activeDeviceSerial, favoriteMappingSet.getMappingList(), new MappingsDataSource.SetMappingsCallback() {

                @Override
                public void onSetMappingsSuccess(List<Mapping> mappings, List<Mapping> otherMappings) {
                    MFLogger.d(UpgradeReceiver.TAG, "updateActiveMappingIfNeed - update active mapping list success");
                }

                @Override
                public void onSetMappingsError(int errorCode) {
                    MFLogger.d(UpgradeReceiver.TAG, "updateActiveMappingIfNeed - update active mapping list fail!");
                }
            });
        }
    }
}
