/*
 * Builds, reads and stores button mapping sets for a wearable, working only against the device
 * mapping store that the DataManager singleton hands out on each call. Stored sets are looked up
 * by the device family derived from a serial, while loose mappings are looked up by the serial
 * itself. When a device has no active set, getActiveMappingSet rebuilds one from the device's
 * stored mappings or takes getDefaultMappingSet, then saves it. getDefaultMappingSet in turn falls
 * back to a hard-coded table chosen by app brand and device family. createMappings turns a feature
 * link into mappings and fills each one's extra info from stored mappings, ringtones or the active
 * goal tracking.
 */
package com.portfolio.platform.data.source.local;

import android.text.TextUtils;

import com.solrerio.ApiUrlUtils;
import com.solrerio.DataManager;
import com.solrerio.DeviceMappingStore;
import com.solrerio.Localization;
import com.solrerio.MappingsConverter;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.enums.DefaultMappingSet;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.Ringtone;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.PusherConfiguration;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Keeps no state besides the log tag, so every method reads the store afresh from DataManager and
 * sees whatever earlier calls wrote.
 */
public class MappingSetLocalDataSource implements MappingSetDataSource {
    private final static String TAG = MappingSetLocalDataSource.class.getSimpleName();

    @Override
    public List<FavoriteMappingSet> getAllLocalMappingSet(String deviceSerial) {
        List<FavoriteMappingSet> mappingSets = DataManager.getInstance().getDeviceProvider()
                .getFavoriteMappingSets(DeviceIdentityUtils.getDeviceFamily(deviceSerial));
        return mappingSets;
    }

    @Override
    public void setActiveMappingSet(FavoriteMappingSet mappingSet, SetActiveMappingSetCallback callback) {
        // The callback gets true as soon as the store call returns; no result from the store is
        // consulted, and a null callback just skips the report.
        DataManager.getInstance().getDeviceProvider().setActiveMappingSet(mappingSet);
        if (callback != null) {
            callback.onSetDone(true);
        }
    }

    @Override
    public List<FavoriteMappingSet> getLocalFeatureMappingSet(String deviceSerial) {
        // An empty or null serial returns null rather than an empty list, so callers must
        // null-check. The family comes from DeviceHelper here, whereas the other lookups use
        // DeviceIdentityUtils.
        return !TextUtils.isEmpty(deviceSerial) ? DataManager.getInstance().getDeviceProvider()
                .getMappingSetsForFamily(DeviceHelper.getDeviceFamily(deviceSerial)) : null;
    }

    /**
     * Expands one feature link into a list of Mapping objects for the given serial. A null link is
     * logged and yields an empty list, not null. For example, MUSIC_CONTROL produces three
     * mappings, each with its own action, extra info and gesture.
     */
    @Override
    public List<Mapping> createMappings(String deviceSerial, PusherConfiguration.Pusher pusher, FeatureLink featureLink) {
        List<Mapping> mappingList = new ArrayList<>();
        List<Integer> actions = new ArrayList<>();
        if (featureLink == null) {
            MFLogger.e(TAG, "createMappings - featureLink is NULL !!!");
        } else {
            // Two feature links stand for groups of actions and are expanded to fixed codes; every
            // other link contributes the single action it reports itself.
            switch (featureLink) {
                case TAKE_PHOTO:
                    actions.add(201);
                    actions.add(202);
                    break;
                case MUSIC_CONTROL:
                    actions.add(101);
                    actions.add(102);
                    actions.add(103);
                    break;
                default:
                    actions.add(featureLink.getLinkAction());
                    break;
            }

            for (Integer action : actions) {
                // Actions of zero or below produce no mapping, so a default link whose action is 0
                // leaves the list empty.
                if (action > 0) {
                    Mapping mapping = new Mapping();
                    mapping.setAction(action);
                    // Extra info depends on the action and may read the store, the ringtone list
                    // or goal tracking; see getExtraInfoByAction.
                    mapping.setExtraInfo(getExtraInfoByAction(action));
                    mapping.setDeviceId(deviceSerial);
                    // The gesture is looked up in the pusher configuration for this action, so
                    // each action in a group can land on a different gesture.
                    Gesture gesture = PusherConfiguration.getGestureWithLinkAction(pusher, action);
                    mapping.setGesture(gesture);
                    mappingList.add(mapping);
                }
            }
        }

        return mappingList;
    }

    @Override
    public void downloadFeatureMappingSet(String deviceSerial, DownloadFeatureMappingSetCallback callback) {
    }

    @Override
    public void downloadDefaultMappingSet(String deviceSerial, DownloadDefaultMappingSetCallback callback, boolean forceSet) {
    }

    @Override
    public void downloadUnsupportedAction(String deviceSerial, DownloadUnsupportedActionCallback callback) {
    }

    @Override
    public void deleteMappingSet(FavoriteMappingSet mappingSet, DeleteMappingSetCallback callback) {
        // mappingSet must be non-null, since its id is read before any check. Only the id is used,
        // so the store decides the outcome from whatever set it holds under that id.
        boolean deleted = DataManager.getInstance().getDeviceProvider().deleteMappingSetById(mappingSet.getId());
        if (callback != null) {
            // The store's boolean chooses between onSuccess and onFail, so a missing id is
            // reported through onFail.
            if (deleted) {
                callback.onSuccess();
            } else {
                callback.onFail();
            }
        }
    }

    @Override
    public void getActiveMappingSet(String deviceSerial, GetActiveMappingSetCallback callback) {
        if (callback != null) {
            MFLogger.d(TAG, "Set active mapping set with deviceSErial=" + deviceSerial + " of device family=" + DeviceIdentityUtils.getDeviceFamily(deviceSerial));
            DeviceMappingStore deviceMappingStore = DataManager.getInstance().getDeviceProvider();
            FavoriteMappingSet mappingSet = deviceMappingStore.getActiveMappingSet(DeviceIdentityUtils.getDeviceFamily(deviceSerial));
            MFLogger.d(TAG, "getActiveMappingSet - mappingSet: " + mappingSet);
            // No active set is stored for this family, so one is built and then saved so that
            // later calls find it.
            if (mappingSet == null) {
                List<Mapping> mappingList = deviceMappingStore.getMappingsByDeviceId(deviceSerial);
                // Mappings stored for this serial are turned into a default-style set, except for
                // slim or mini families, which always take getDefaultMappingSet even when mappings
                // exist.
                if (mappingList != null && !mappingList.isEmpty() && !MFDeviceFamily.isSlimOrMiniFamily(DeviceHelper.getDeviceFamily(deviceSerial))) {
                    mappingSet = MappingsConverter.createDefaultMappingSet(deviceSerial, mappingList);
                } else {
                    mappingSet = getDefaultMappingSet(deviceSerial);
                }
                // getDefaultMappingSet returns null for an empty serial, so only a non-null result
                // is written back.
                if (mappingSet != null) {
                    deviceMappingStore.addOrUpdateMappingSet(mappingSet);
                }
            } else {
                List<Mapping> mappingList = mappingSet.getMappingList();
                // An active set without mappings gets the default set's mappings. Otherwise its
                // list is passed through DefaultMappingSet together with the serial, and that
                // method's result replaces it.
                if (mappingList == null || mappingList.isEmpty()) {
                    mappingList = getDefaultMappingSet(deviceSerial).getMappingList();
                } else {
                    mappingList = DefaultMappingSet.getDefaultMappingList(deviceSerial, mappingList);
                }
                // The replacement list is only set on the returned object; this branch does not
                // write it back to the store.
                mappingSet.setMappingList(mappingList);
            }
            callback.onDone(mappingSet);
        }
    }

    @Override
    public FavoriteMappingSet getDefaultMappingSet(String deviceSerial) {
        if (TextUtils.isEmpty(deviceSerial)) {
            return null;
        }
        FavoriteMappingSet defaultMappingSet = DataManager.getInstance().getDeviceProvider().getDefaultMappingSet(DeviceHelper.getDeviceFamily(deviceSerial));
        if (defaultMappingSet == null || defaultMappingSet.getMappingList() == null || defaultMappingSet.getMappingList().isEmpty()) {
            // Mappings come first from DefaultMappingSet and, when that yields none, from the
            // built-in brand and family table. That table can itself be empty for a family it does
            // not list.
            List<Mapping> mappingList = DefaultMappingSet.getDefaultMappingList(deviceSerial);
            if (mappingList == null || mappingList.isEmpty()) {
                mappingList = createMappingsNewRefByBrand(deviceSerial);
            }
            defaultMappingSet = new FavoriteMappingSet();
            // The localized name of the default setup string is used for both the name and the
            // localized name.
            defaultMappingSet.setName(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.default_setup));
            defaultMappingSet.setLocalizedName(defaultMappingSet.getName());
            // A fresh random id is issued on each call that builds a set, so two calls for the
            // same serial produce sets with different ids unless one was saved in between.
            defaultMappingSet.setId(UUID.randomUUID().toString());
            defaultMappingSet.setCreateAt(System.currentTimeMillis());
            defaultMappingSet.setMappingList(mappingList);
            defaultMappingSet.setType(FavoriteMappingSet.MappingSetType.DEFAULT);
            defaultMappingSet.setDeviceFamily(DeviceIdentityUtils.getDeviceFamily(deviceSerial));
            // The built set is typed DEFAULT and marked active, ready to be saved as the family's
            // active set.
            defaultMappingSet.setActive(true);
        }
        return defaultMappingSet;
    }

    /**
     * Gives the extra info stored with a new mapping for the given action. Only two action codes
     * are handled; every other action gets an empty string.
     */
    private String getExtraInfoByAction(int action) {
        MFLogger.d(TAG, "Inside getExtraInfoByAction with action=" + action);
        String extraInfo = "";
        switch (action) {
            // For this action the extra info is a ringtone name. Any existing mapping with the
            // same action keeps its name, and the first match ends the method.
            case 505:
                // Find local mapping set
                List<Mapping> mappingList = DataManager.getInstance().getDeviceProvider().getMappingsByDeviceId(PortfolioApp.getInstance().getActiveDeviceSerial());
                if (mappingList != null && !mappingList.isEmpty()) {
                    for (Mapping mapping : mappingList) {
                        if (mapping.getAction() == 505) {
                            MFLogger.d(TAG, "Inside getExtraInfoByAction ringtone extra name=" + mapping.getExtraInfo());
                            extraInfo = mapping.getExtraInfo();
                            return extraInfo;
                        }
                    }
                }
                List<Ringtone> ringtones = ApiUrlUtils.getRingtones(PortfolioApp.getInstance());
                // With no stored match, the first ringtone from ApiUrlUtils is used; when that
                // list is null or empty, the fixed name "Callisto" is used instead.
                if (ringtones == null || ringtones.isEmpty()) {
                    MFLogger.d(TAG, "Inside getExtraInfoByAction no ring tone found, use default=Callisto");
                    extraInfo = "Callisto";
                    break;
                } else {
                    // Use the first available ringtone
                    MFLogger.d(TAG, "Inside getExtraInfoByAction ringtone extra name=" + ringtones.get(0).getName());
                    extraInfo = ringtones.get(0).getName();
                    break;
                }
            // This case is last in the switch, so no break is needed; without an active goal
            // tracking the extra info stays empty.
            case 1000:
                GoalTracking goalTracking = DataManager.getInstance().getGoalTrackingProvider().getActiveGoalTracking();
                if (goalTracking != null) {
                    long goalTrackingId = goalTracking.getCreatedAt();
                    // The goal's creation time is reduced modulo 255 and stored as decimal text.
                    // For example, 1000 gives 1000 - 3 × 255 = 235, stored as "235". Any
                    // non-negative time yields a value from 0 to 254.
                    extraInfo = String.valueOf(goalTrackingId % 255L);
                    MFLogger.d(TAG, "Inside getExtraInfoByAction goalTrackingId=" + extraInfo);
                } else {
                    MFLogger.d(TAG, "Inside getExtraInfoByAction goalTrackingId is empty");
                }
        }
        return extraInfo;
    }

    @Override
    public FavoriteMappingSet getLocalMappingSetById(String mappingSetId) {
        // Lookup goes by set id alone, independent of device or family.
        return DataManager.getInstance().getDeviceProvider().getMappingSetById(mappingSetId);
    }

    @Override
    public String getActiveMappingSetId(String deviceSerial) {
        // The active set is resolved by family, so devices of one family share one active id; null
        // is returned when none is stored.
        FavoriteMappingSet mappingSet = DataManager.getInstance().getDeviceProvider().getActiveMappingSet(DeviceIdentityUtils.getDeviceFamily(deviceSerial));
        if (mappingSet != null) {
            return mappingSet.getId();
        }
        return null;
    }

    @Override
    public void addOrUpdateMappingSet(FavoriteMappingSet mappingSet, AddOrUpdateMappingSetCallback callback) {
        // The callback is told of success with the same set right after the store call, without
        // checking its result.
        DataManager.getInstance().getDeviceProvider().addOrUpdateMappingSet(mappingSet);
        if (callback != null) {
            callback.onSuccess(mappingSet);
        }
    }

    @Override
    public void updateMappingSetById(FavoriteMappingSet mappingSet) {
        // Passes the set straight to the store; any outcome is not reported to the caller.
        DataManager.getInstance().getDeviceProvider()
                .updateMappingSetById(mappingSet);
    }

    @Override
    public boolean insertListMappingSets(List<FavoriteMappingSet> mappingSets, String serial) {
        boolean synced = true;
        for (FavoriteMappingSet setting : mappingSets) {
            if (!DataManager.getInstance().getDeviceProvider().addOrUpdateMappingSet(setting)) {
                synced = false;
            }
        }
        return synced;
    }

    /**
     * Hard-coded fallback table from app brand and device family to mappings. A family not listed
     * under the current brand yields an empty list, and all entries carry empty extra info, unlike
     * createMappings, which fills it per action.
     */
    private List<Mapping> createMappingsNewRefByBrand(String serial) {
        List<Mapping> mappings = new ArrayList<>();
        FossilBrand fossilBrand = PortfolioApp.getInstance().getBrand();
        // The outer switch picks the brand and each inner switch picks the family from the serial;
        // every inner break ends only the family switch, so the following break is needed to leave
        // the brand switch.
        switch (fossilBrand) {
            case DK:
                switch (DeviceIdentityUtils.getDeviceFamily(serial)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2003, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2006, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2002, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(201, "", serial, Gesture.SAM_BT3_PRESSED));
                        mappings.add(createMappingNewRef(202, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.TRIPLE_PRESS));
                        break;
                }
                break;
            case EA:
                switch (DeviceIdentityUtils.getDeviceFamily(serial)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2003, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2006, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serial, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serial, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2003, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.TRIPLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SAM_MINI:
                        mappings.add(createMappingNewRef(2003, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serial, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serial, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                }
                break;
            case MJ:
                switch (DeviceIdentityUtils.getDeviceFamily(serial)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2002, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2006, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serial, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serial, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2003, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.TRIPLE_PRESS));
                        break;
                }
                break;
            case MI:
                switch (DeviceIdentityUtils.getDeviceFamily(serial)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2003, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2006, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2001, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(201, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(202, "", serial, Gesture.SAM_BT2_DOUBLE_PRESS_AND_HOLD));
                        mappings.add(createMappingNewRef(505, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.TRIPLE_PRESS));
                        break;
                }
                break;
            case RELIC:
                switch (DeviceIdentityUtils.getDeviceFamily(serial)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2003, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2006, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2003, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.TRIPLE_PRESS));
                        break;
                }
                break;
            case MICHAELKORS:
                switch (DeviceIdentityUtils.getDeviceFamily(serial)) {
                    case DEVICE_FAMILY_SE0:
                        mappings.add(createMappingNewRef(2003, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2002, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2006, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(1000, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.TRIPLE_PRESS));
                        break;
                }
                break;
            case KATESPADE:
                switch (DeviceIdentityUtils.getDeviceFamily(serial)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2005, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2002, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(201, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(202, "", serial, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2001, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2002, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(201, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(202, "", serial, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.TRIPLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SAM_MINI:
                        mappings.add(createMappingNewRef(2005, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serial, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serial, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                }
                break;
            case AX:
                switch (DeviceIdentityUtils.getDeviceFamily(serial)) {
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.SAM_BT1_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serial, Gesture.SAM_BT1_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serial, Gesture.SAM_BT1_SINGLE_PRESS_AND_HOLD));
                        mappings.add(createMappingNewRef(2006, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(201, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(202, "", serial, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2003, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serial, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serial, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.TRIPLE_PRESS));
                        break;
                }
                break;
            // Brands without their own case use this table, which covers the most families,
            // including the mini family.
            default:
                switch (DeviceIdentityUtils.getDeviceFamily(serial)) {
                    case DEVICE_FAMILY_SE0:
                        mappings.add(createMappingNewRef(2003, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(505, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SAM:
                        mappings.add(createMappingNewRef(2003, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2006, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serial, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serial, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_SAM_SLIM:
                        mappings.add(createMappingNewRef(2003, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serial, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serial, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                    case DEVICE_FAMILY_RMM:
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.TRIPLE_PRESS));
                        break;
                    case DEVICE_FAMILY_SAM_MINI:
                        mappings.add(createMappingNewRef(2003, "", serial, Gesture.SAM_BT1_PRESSED));
                        mappings.add(createMappingNewRef(2001, "", serial, Gesture.SAM_BT2_PRESSED));
                        mappings.add(createMappingNewRef(101, "", serial, Gesture.SAM_BT3_SINGLE_PRESS));
                        mappings.add(createMappingNewRef(102, "", serial, Gesture.SAM_BT3_DOUBLE_PRESS));
                        mappings.add(createMappingNewRef(103, "", serial, Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD));
                        break;
                }
                break;
        }
        return mappings;
    }

    /**
     * Plain builder that sets action, extra info, device serial and gesture on a new Mapping, with
     * no lookups; extraInfor is stored as given.
     */
    private Mapping createMappingNewRef(int action, String extraInfor, String serial, Gesture gesture) {
        Mapping mapping = new Mapping();
        mapping.setAction(action);
        mapping.setExtraInfo(extraInfor);
        mapping.setDeviceId(serial);
        mapping.setGesture(gesture);
        return mapping;
    }
}
