/*
 * Converts, filters and builds button mappings for watch devices. Gesture predicates sort gestures
 * by button and press type. The filter methods drop mappings that a device family or its pusher
 * configuration cannot use, and give mappings with action 1000 extra info taken from the active
 * goal tracking. addMissingSe1Mappings and createDefaultMappingSet fill in mappings a device needs
 * and wrap them in a localized default set. The two download methods ask the repository held by
 * the app component for the default set, featured sets and unsupported actions of a serial; the
 * second one reports to a callback once all three answers are in.
 */
package com.solrerio;

import android.content.Context;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.enums.DefaultMappingSet;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.PusherConfiguration;
import com.portfolio.platform.model.link.UnsupportedAction;
import com.portfolio.platform.response.link.favorite.MFGetFeaturedFavoriteMappingSetResponse;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class MappingsConverter {
    private static final String TAG = MappingsConverter.class.getSimpleName();
    private static int deviceSettingsCallbackCount = 0;

    /**
     * True for the plain pressed and single-press gestures of buttons one to three and for the
     * generic DOUBLE_PRESS and TRIPLE_PRESS; per-button double, triple and press-and-hold
     * gestures, and null, give false.
     */
    public static boolean isAnyPressGesture(Gesture gesture) {
        return gesture == Gesture.SAM_BT1_PRESSED
                || gesture == Gesture.SAM_BT1_SINGLE_PRESS
                || gesture == Gesture.SAM_BT2_PRESSED
                || gesture == Gesture.SAM_BT2_SINGLE_PRESS
                || gesture == Gesture.SAM_BT3_PRESSED
                || gesture == Gesture.SAM_BT3_SINGLE_PRESS
                || gesture == Gesture.DOUBLE_PRESS
                || gesture == Gesture.TRIPLE_PRESS;
    }

    /**
     * True for the seven button-three constants: pressed, single, double and triple press, and the
     * three press-and-hold variants; the generic DOUBLE_PRESS and TRIPLE_PRESS do not count.
     */
    public static boolean isButtonThreeGesture(Gesture gesture) {
        return gesture == Gesture.SAM_BT3_PRESSED
                || gesture == Gesture.SAM_BT3_SINGLE_PRESS
                || gesture == Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD
                || gesture == Gesture.SAM_BT3_DOUBLE_PRESS
                || gesture == Gesture.SAM_BT3_DOUBLE_PRESS_AND_HOLD
                || gesture == Gesture.SAM_BT3_TRIPLE_PRESS
                || gesture == Gesture.SAM_BT3_TRIPLE_PRESS_AND_HOLD;
    }

    /**
     * Same seven-way test as isButtonThreeGesture, for the button-one constants.
     */
    public static boolean isButtonOneGesture(Gesture gesture) {
        return gesture == Gesture.SAM_BT1_PRESSED
                || gesture == Gesture.SAM_BT1_SINGLE_PRESS
                || gesture == Gesture.SAM_BT1_SINGLE_PRESS_AND_HOLD
                || gesture == Gesture.SAM_BT1_DOUBLE_PRESS
                || gesture == Gesture.SAM_BT1_DOUBLE_PRESS_AND_HOLD
                || gesture == Gesture.SAM_BT1_TRIPLE_PRESS
                || gesture == Gesture.SAM_BT1_TRIPLE_PRESS_AND_HOLD;
    }

    /**
     * Same test for the button-two constants; a null gesture matches none and gives false.
     */
    public static boolean isButtonTwoGesture(Gesture gesture) {
        return gesture == Gesture.SAM_BT2_PRESSED
                || gesture == Gesture.SAM_BT2_SINGLE_PRESS
                || gesture == Gesture.SAM_BT2_SINGLE_PRESS_AND_HOLD
                || gesture == Gesture.SAM_BT2_DOUBLE_PRESS
                || gesture == Gesture.SAM_BT2_DOUBLE_PRESS_AND_HOLD
                || gesture == Gesture.SAM_BT2_TRIPLE_PRESS
                || gesture == Gesture.SAM_BT2_TRIPLE_PRESS_AND_HOLD;
    }

    /**
     * A null set yields a new empty list; otherwise the set's own mappings are filtered for its
     * family, and the mappings that pass are the same objects, possibly changed in place.
     */
    public static List<Mapping> getFilteredMappingList(FavoriteMappingSet favoriteMappingSet) {
        if (favoriteMappingSet == null) {
            return new ArrayList<>();
        }
        return filterAndPrepareMappings(favoriteMappingSet.getMappingList(),
                favoriteMappingSet.getDeviceFamily());
    }

    /**
     * Returns a new list of the mappings that isMappingExcluded lets through, in input order. The
     * Mapping objects are not copied, so setting extra info here changes the caller's objects too;
     * the list must be non-null.
     */
    public static List<Mapping> filterAndPrepareMappings(List<Mapping> mappings, MFDeviceFamily deviceFamily) {
        List<Mapping> filteredMappings = new ArrayList<>();
        for (Mapping mapping : mappings) {
            if (!isMappingExcluded(mapping, deviceFamily)) {
                // Only action 1000 gets extra info, and only when an active goal tracking exists;
                // otherwise the mapping keeps whatever extra info it had.
                if (mapping.getAction() == 1000) {
                    GoalTracking currentGoalTracking = GoalTrackingHelper.getActiveGoalTracking();
                    if (currentGoalTracking != null) {
                        long timeStamp = currentGoalTracking.getCreatedAt();
                        // The creation time modulo 255 lies in 0..254 for a non-negative time, so
                        // the int cast cannot overflow; e.g. a createdAt of 1000 gives 1000 % 255
                        // = 235 and extra info "235".
                        mapping.setExtraInfo(String.valueOf((int) (timeStamp % 255)));
                    }
                }
                filteredMappings.add(mapping);
            }
        }

        return filteredMappings;
    }

    /**
     * Returns true for a null mapping and for a DOUBLE_PRESS mapping on a Q Motion or RMM device;
     * every other mapping on every other family is kept. A null family with a non-null mapping
     * throws NullPointerException at the switch.
     */
    public static boolean isMappingExcluded(Mapping mapping, MFDeviceFamily deviceFamily) {
        boolean isExcluded = false;
        // a missing mapping is always excluded
        if (mapping == null) {
            return true;
        }
        switch (deviceFamily) {
            case DEVICE_FAMILY_Q_MOTION:
            case DEVICE_FAMILY_RMM:
                // RMM and Q Motion do not map double press
                if (mapping.getGesture() == Gesture.DOUBLE_PRESS) {
                    isExcluded = true;
                }
            // The Q Motion and RMM cases fall through into this case, whose break only leaves the
            // switch, so isExcluded keeps the value set above.
            case DEVICE_FAMILY_SAM:
                // SAM family allow all mapping
                break;
            default:
                // by default, should allow all mapping
                break;
        }
        return isExcluded;
    }

    /**
     * Maps each known family to a fixed label, e.g. DEVICE_FAMILY_SAM_MINI gives "SAM_MINI"; any
     * other family gives "UNKNOWN", and null throws NullPointerException at the switch.
     */
    public static String getFamilyName(MFDeviceFamily deviceFamily) {
        switch (deviceFamily) {
            case DEVICE_FAMILY_Q_MOTION:
                return "Q_MOTION";
            case DEVICE_FAMILY_SAM:
                return "SAM";
            case DEVICE_FAMILY_SAM_SLIM:
                return "SAM_SLIM";
            case DEVICE_FAMILY_SAM_MINI:
                return "SAM_MINI";
            case DEVICE_FAMILY_RMM:
                return "RMM";
            case DEVICE_FAMILY_SE0:
                return "SE0";
            default:
                return "UNKNOWN";
        }
    }

    public static List<Mapping> getPusherFilteredMappingList(FavoriteMappingSet favoriteMappingSet) {
        if (favoriteMappingSet == null) {
            return new ArrayList<>();
        }

        return filterMappingsByPusher(favoriteMappingSet.getMappingList(), favoriteMappingSet.getDeviceFamily());
    }

    /**
     * Drops each mapping whose gesture maps to a pusher listed in the family's configurations;
     * e.g. with a configuration for one pusher, all mappings on that pusher are removed and the
     * rest stay in order.
     */
    private static List<Mapping> filterMappingsByPusher(List<Mapping> mappings, MFDeviceFamily deviceFamily) {
        List<Mapping> filteredMappings = new ArrayList<>();

        List<PusherConfiguration> pusherConfigurations = DeviceHelper.getPusherConfigurations(deviceFamily);
        if (pusherConfigurations == null || pusherConfigurations.isEmpty()) {
            // With no configuration nothing is filtered, and the caller gets back the very list it
            // passed in rather than a new one, so later changes to either show in both.
            return mappings;
        }

        // A mapping is kept once, only when its pusher matches none of the configurations.
        for (Mapping mapping : mappings) {
            boolean isFiltered = false;
            for (PusherConfiguration pusherConfiguration : pusherConfigurations) {
                if (PusherConfiguration.getPusherByGesture(mapping.getGesture()) == pusherConfiguration.getPusher()) {
                    isFiltered = true;
                    break;
                }
            }
            if (!isFiltered) {
                filteredMappings.add(mapping);
            }
        }

        return filteredMappings;
    }

    /**
     * Linear scan that returns true at the first mapping whose action equals desireAction; a null
     * or empty list gives false.
     */
    public static boolean containsAction(List<Mapping> mappingList, int desireAction) {
        if (mappingList != null && !mappingList.isEmpty()) {
            for (Mapping mapping : mappingList) {
                if (mapping.getAction() == desireAction) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns a new list holding the current mappings plus a default top-pusher and mid-pusher
     * mapping where the current list has none for that pusher. This applies only to a SAM device
     * with the custom link feature. Both checks look at the caller's list, which is left unchanged
     * and must be non-null, since toString is called on it first.
     */
    public static List<Mapping> addMissingSe1Mappings(String deviceSerial, List<Mapping> currentMappingList) {
        List<Mapping> mappings = new ArrayList<>();
        MFLogger.d(TAG, "generateMissingMappingForSE1 - currentMappingList=" + currentMappingList.toString());
        mappings.addAll(currentMappingList);
        MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(deviceSerial);
        if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_SAM && FossilBrand.isSupportedCustomLinkFeature()) {

            // Top pusher should contain at least one mapping
            boolean isHasTopMapping = PusherConfiguration.isHasMappingWithPusher(currentMappingList, PusherConfiguration.Pusher.TOP_PUSHER);
            if (!isHasTopMapping) {
                MFLogger.d(TAG, "generateMissingMappingForSE1 - No mapping for top pusher, adding");
                Mapping mapping = new Mapping();
                // The added top mapping uses action 2003 on SAM_BT1_PRESSED, tagged with the
                // serial and the SAM family's string form; e.g. a list with only mid-pusher
                // mappings comes back with this one entry appended.
                mapping.setAction(2003);
                mapping.setDeviceFamily(String.valueOf(MFDeviceFamily.DEVICE_FAMILY_SAM));
                mapping.setDeviceId(deviceSerial);
                mapping.setGesture(Gesture.SAM_BT1_PRESSED);
                mappings.add(mapping);
            }

            // Mid pusher should contain at least one mapping
            boolean isHasMidMapping = PusherConfiguration.isHasMappingWithPusher(currentMappingList, PusherConfiguration.Pusher.MID_PUSHER);
            if (!isHasMidMapping) {
                MFLogger.d(TAG, "generateMissingMappingForSE1 - No mapping for mid pusher, adding");
                Mapping mapping = new Mapping();
                // The mid mapping mirrors the top one with action 2006 on SAM_BT2_PRESSED, so a
                // list with neither pusher gains two entries, top first.
                mapping.setAction(2006);
                mapping.setDeviceFamily(String.valueOf(MFDeviceFamily.DEVICE_FAMILY_SAM));
                mapping.setDeviceId(deviceSerial);
                mapping.setGesture(Gesture.SAM_BT2_PRESSED);
                mappings.add(mapping);
            }
        }

        return mappings;
    }

    /**
     * Builds an active DEFAULT set with a fresh random id, or returns null when the serial is
     * empty or the device is in the slim or mini family. The caller's list is changed in place:
     * LOCKED mappings are removed from it before the set is built.
     */
    public static FavoriteMappingSet createDefaultMappingSet(String serial, List<Mapping> mappings) {
        if (!TextUtils.isEmpty(serial)) {
            MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(serial);
            if (!MFDeviceFamily.isSlimOrMiniFamily(deviceFamily)) {
                MFLogger.d(TAG, "generateDefaultMappingSet - mappings=" + mappings + ", deviceSerial=" + serial);

                int sizeOfMappings = mappings.size();
                List<Mapping> clonedMappings = new ArrayList<>();
                // The loop walks a copy because removing from the list it indexes would shift
                // later entries down and skip one; e.g. with two LOCKED entries in a row, the
                // second would be missed.
                clonedMappings.addAll(mappings);
                for (int index = 0; index < sizeOfMappings; index++) {
                    Mapping mapping = clonedMappings.get(index);
                    int action = mapping.getAction();
                    if (action == FeatureLink.LOCKED.getLinkAction()) {
                        mappings.remove(mapping);
                    }
                }

                FavoriteMappingSet mappingSet = new FavoriteMappingSet();
                if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_SAM) {
                    // If every mapping was LOCKED and removed, the serial is used as the device id.
                    String deviceId = mappings.isEmpty() ? serial : mappings.get(0).getDeviceId();
                    // For SAM the set holds the list from DefaultMappingSet, built from the
                    // remaining mappings and the device id of the first of them.
                    List<Mapping> defaultMappingList = DefaultMappingSet.getDefaultMappingList(deviceId, mappings);
                    mappingSet.setMappingList(defaultMappingList);
                } else {
                    mappingSet.setMappingList(mappings);
                }

                mappingSet.setType(FavoriteMappingSet.MappingSetType.DEFAULT);
                mappingSet.setId(UUID.randomUUID().toString());
                Context context = PortfolioApp.getInstance();
                // The same localized string, looked up through the app instance, serves as both
                // the stored name and the localized name.
                String mappingSetName = Localization.getLocalizedString(context, R.string.default_setup);
                mappingSet.setName(mappingSetName);
                mappingSet.setLocalizedName(mappingSetName);
                mappingSet.setActive(true);

                mappingSet.setDeviceFamily(deviceFamily);
                mappingSet.setUpdateAt(System.currentTimeMillis());
                mappingSet.setCreateAt(System.currentTimeMillis());
                return mappingSet;
            }
        }

        return null;
    }

    /**
     * Check device settings(default mapping set, feature mapping set, unsupported action) then download them from server if not exist
     */
    public static void ensureMappingSetsDownloaded() {
        // Does nothing unless the custom link feature is supported, the app component and
        // repository exist, an active serial is set and no featured set is stored locally for it.
        // Only then does it start all three downloads, passing null callbacks, so this method
        // learns nothing of their outcome.
        if (FossilBrand.isSupportedCustomLinkFeature()) {
            PortfolioApp app = PortfolioApp.getInstance();
            AppComponent appComponent = app.getAppComponent();
            if (appComponent != null) {
                MappingSetRepository mappingSetRepository = appComponent.getMappingSetRepository();
                if (mappingSetRepository != null) {
                    String currentDeviceSerial = PortfolioApp.getInstance().getActiveDeviceSerial();
                    if (!TextUtils.isEmpty(currentDeviceSerial)) {
                        List<FavoriteMappingSet> featureMappingSets = mappingSetRepository.getLocalFeatureMappingSet(currentDeviceSerial);
                        if (featureMappingSets == null || featureMappingSets.isEmpty()) {
                            mappingSetRepository.downloadFeatureMappingSet(currentDeviceSerial, null);
                            mappingSetRepository.downloadDefaultMappingSet(currentDeviceSerial, null, true);
                            mappingSetRepository.downloadUnsupportedAction(currentDeviceSerial, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Download device mapping set includes 3 parts: default, feature, unsupported action; the callback is notified once all three have reported back.
     */
    public static void loadDeviceSettingsMappingSet(String deviceSerial, MappingSetDataSource.DownloadDefaultMappingSetCallback callback) {
        MFLogger.d(TAG, "loadDeviceSettingsMappingSet - callback=" + callback);
        // isValid stays true while no download has been started; in that case the end of the
        // method notifies the caller at once.
        boolean isValid = true;
        if (!FossilBrand.isSupportedCustomLinkFeature()) {
            callback.onResult(null);
        } else {
            // Each load keeps its own counter, so loads in progress do not affect each other.
            final AtomicInteger callbackCount = new AtomicInteger(0);
            PortfolioApp app = PortfolioApp.getInstance();
            AppComponent appComponent = app.getAppComponent();
            if (appComponent != null) {
                MappingSetRepository mappingSetRepository = appComponent.getMappingSetRepository();
                if (mappingSetRepository != null) {
                    if (!TextUtils.isEmpty(deviceSerial)) {
                        // Cleared before the downloads start, so the caller is then notified only
                        // by the third result and not also at the end.
                        isValid = false;
                        mappingSetRepository.downloadDefaultMappingSet(deviceSerial, new MappingSetDataSource.DownloadDefaultMappingSetCallback() {
                            @Override
                            public void onResult(FavoriteMappingSet favoriteMappingSet) {
                                // incrementAndGet gives each result its own value, so when each of
                                // the three downloads reports once, exactly one of them sees 3,
                                // whatever thread it runs on; the caller always receives null, not
                                // the downloaded data.
                                int count = callbackCount.incrementAndGet();
                                MFLogger.d(TAG, "loadDeviceSettingsMappingSet - sumDeviceSettings(downloadDefaultMappingSet)=" + count);
                                // Each of the three download results adds one; the third one
                                // notifies the caller.
                                if (count == 3) {
                                    callback.onResult(null);
                                }
                            }
                        }, true);
                        mappingSetRepository.downloadFeatureMappingSet(deviceSerial, new MappingSetDataSource.DownloadFeatureMappingSetCallback() {

                            @Override
                            public void onResult(MFGetFeaturedFavoriteMappingSetResponse favoriteMappingSet) {
                                int count = callbackCount.incrementAndGet();
                                MFLogger.d(TAG, "loadDeviceSettingsMappingSet - sumDeviceSettings(downloadFeatureMappingSet)=" + count);
                                if (count == 3) {
                                    callback.onResult(null);
                                }
                            }
                        });
                        mappingSetRepository.downloadUnsupportedAction(deviceSerial, new MappingSetDataSource.DownloadUnsupportedActionCallback() {
                            @Override
                            public void onSuccess(UnsupportedAction action) {
                                int count = callbackCount.incrementAndGet();
                                MFLogger.d(TAG, "loadDeviceSettingsMappingSet - sumDeviceSettings(downloadUnsupportedAction)=" + count);
                                if (count == 3) {
                                    callback.onResult(null);
                                }
                            }

                            @Override
                            public void onFail() {
                                // A failed unsupported-action download counts the same as a
                                // success, so the caller is notified even when that part fails.
                                int count = callbackCount.incrementAndGet();
                                MFLogger.d(TAG, "loadDeviceSettingsMappingSet - sumDeviceSettings(downloadUnsupportedAction)=" + count);
                                if (count == 3) {
                                    callback.onResult(null);
                                }
                            }
                        });
                    }
                }
            }


            // Reached when the feature is supported but the app component, repository or serial is
            // missing; a null callback is then skipped.
            if (isValid && callback != null) {
                callback.onResult(null);
            }
        }
    }
}
