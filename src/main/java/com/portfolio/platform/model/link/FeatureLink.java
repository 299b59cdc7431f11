/*
 * Catalogues the link features a device button can be assigned, and builds the list of features to
 * offer for each device family. Each constant ties a numeric action code to localized string
 * resources and drawable ids. Lookups by action code or by localized feature text go through
 * getLinkFeaturesByDeviceFamily. That method starts from a fixed family array, adds
 * brand-dependent micro-app and countdown entries, then drops entries whose codes the active
 * device reports as unsupported. Several constants share one action code, so the family list
 * decides which of them a lookup returns.
 */
package com.portfolio.platform.model.link;

import com.solrerio.DataManager;
import com.solrerio.Localization;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.SupportedFeature;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum FeatureLink {
    /**
     * Code -100 is held by no other constant, and LOCKED appears in no family array, so the
     * family-based lookups never return it; it reuses the toggle name, feature and title strings.
     */
    LOCKED(
        R.string.watch_link_feature_toggle_name,
        -100,
        R.drawable.mapping_thumb_locked,
        R.string.watch_link_feature_toggle_name,
        R.string.watch_link_feature_toggle_title,
        R.string.watch_feature_toggle_description,
        R.drawable.mapping_inactive_locked,
        R.drawable.mapping_active_locked),
    TOGGLE(
        R.string.watch_link_feature_toggle_name,
        2006,
        R.drawable.mapping_thumb_toggle,
        R.string.watch_link_feature_toggle_name,
        R.string.watch_link_feature_toggle_title,
        R.string.watch_feature_toggle_description,
        R.drawable.mapping_inactive_toggle,
        R.drawable.mapping_active_toggle),
    ACTIVITY(
        R.string.watch_link_feature_activity_name,
        2001,
        R.drawable.mapping_thumb_activity,
        R.string.watch_link_feature_activity_name,
        R.string.watch_link_feature_activity_title,
        R.string.watch_link_feature_activity_description,
        R.drawable.mapping_inactive_activity,
        R.drawable.mapping_active_activity
    ),
    NOTIFICATION(
        R.string.watch_link_feature_notification_name,
        2002,
        R.drawable.mapping_thumb_notification,
        R.string.watch_link_feature_notification_name,
        R.string.watch_link_feature_notification_title,
        R.string.watch_link_feature_notification_description,
        R.drawable.mapping_inactive_notification,
        R.drawable.mapping_active_notification
    ),
    DATE(
        R.string.watch_link_feature_date_name,
        2003,
        R.drawable.mapping_thumb_date,
        R.string.watch_link_feature_date_name,
        R.string.watch_link_feature_date_title,
        R.string.watch_link_feature_date_description,
        R.drawable.mapping_inactive_date,
        R.drawable.mapping_active_date),
    GOAL_TRACKING(
        R.string.watch_link_feature_goal_tracking_name,
        1000,
        R.drawable.mapping_thumb_goal,
        R.string.watch_link_feature_goal_tracking_name,
        R.string.watch_link_feature_goal_tracking_title,
        R.string.watch_link_feature_goal_tracking_description,
        R.drawable.mapping_inactive_goal,
        R.drawable.mapping_active_goal),
    RING_PHONE(
        R.string.watch_link_feature_ring_phone_name,
        505,
        R.drawable.mapping_thumb_ringtone,
        R.string.watch_link_feature_ring_phone_name,
        R.string.watch_link_feature_ring_phone_title,
        R.string.watch_link_feature_ring_phone_description,
        R.drawable.mapping_inactive_ringtone,
        R.drawable.mapping_active_ringtone),
    SECOND_TIMEZONE(
        R.string.watch_link_feature_second_timezone_name,
        2004,
        R.drawable.mapping_thumb_timezone,
        R.string.watch_link_feature_second_timezone_name,
        R.string.watch_link_feature_second_timezone_title,
        R.string.watch_link_feature_second_timezone_description,
        R.drawable.mapping_inactive_timezone,
        R.drawable.mapping_active_timezone),
    ALARM(
        R.string.watch_link_feature_alarm_name,
        2005,
        R.drawable.mapping_thumb_alarm,
        R.string.watch_link_feature_alarm_name,
        R.string.watch_link_feature_alarm_title,
        R.string.watch_link_feature_alarm_description,
        R.drawable.mapping_inactive_alarm,
        R.drawable.mapping_active_alarm),
    TAKE_PHOTO(
        R.string.watch_link_feature_take_photo_name,
        201,
        R.drawable.mapping_thumb_camera,
        R.string.watch_link_feature_take_photo_name,
        R.string.watch_link_feature_take_photo_title,
        R.string.watch_link_feature_take_photo_description,
        R.drawable.mapping_inactive_camera,
        R.drawable.mapping_active_camera),
    MUSIC_CONTROL(
        R.string.watch_link_feature_music_control_name,
        101,
        R.drawable.mapping_thumb_play,
        R.string.watch_link_feature_music_control_name,
        R.string.watch_link_feature_music_control_title,
        R.string.watch_link_feature_music_control_description,
        R.drawable.mapping_inactive_play,
        R.drawable.mapping_active_play),
    MUSIC_VOLUME_UP(
        R.string.watch_link_feature_music_volume_up_name,
        104,
        R.drawable.mapping_thumb_volume_up,
        R.string.watch_link_feature_music_volume_up_name,
        R.string.watch_link_feature_music_volume_up_title,
        R.string.watch_link_feature_music_volume_up_description,
        R.drawable.mapping_inactive_volume_up,
        R.drawable.mapping_active_volume_up),
    MUSIC_VOLUME_DOWN(
        R.string.watch_link_feature_music_volume_down_name,
        105,
        R.drawable.mapping_thumb_volume_down,
        R.string.watch_link_feature_music_volume_down_name,
        R.string.watch_link_feature_music_volume_down_title,
        R.string.watch_link_feature_music_volume_down_description,
        R.drawable.mapping_inactive_volume_down,
        R.drawable.mapping_active_volume_down),
    /**
     * Unlike most constants, the name resource differs from the feature resource here, so getName
     * and getFeature give different text; one drawable serves as thumb, image and active image. It
     * joins a family list only when the FossilBrand countdown check in
     * getLinkFeaturesByDeviceFamily passes.
     */
    COUNTDOWN(
        R.string.activity_countdown, 2008, R.drawable.ic_feature_countdown_active,
        R.string.countdown_ksny_name,
        R.string.countdown_ksny_title,
        R.string.countdown_ksny_description,
        R.drawable.ic_feature_countdown_active,
        R.drawable.ic_feature_countdown_active),

    /**
     * The TRACKER_ constants reuse the codes of their watch counterparts (2001, 1000, 505, 201,
     * 101) with tracker strings, while 102 and 103 belong only to TRACKER_MUSIC_NEXT and
     * TRACKER_MUSIC_PREVIOUS.
     */
    TRACKER_ACTIVITY(
        R.string.tracker_link_feature_activity_name,
        2001,
        R.drawable.mapping_thumb_activity,
        R.string.tracker_link_feature_activity_name,
        R.string.tracker_link_feature_activity_title,
        R.string.tracker_link_feature_activity_description,
        R.drawable.mapping_inactive_activity,
        R.drawable.mapping_active_activity
    ),
    TRACKER_GOAL_TRACKING(
        R.string.tracker_link_feature_goal_tracking_name,
        1000,
        R.drawable.mapping_thumb_goal,
        R.string.tracker_link_feature_goal_tracking_name,
        R.string.tracker_link_feature_goal_tracking_title,
        R.string.tracker_link_feature_goal_tracking_description,
        R.drawable.mapping_inactive_goal,
        R.drawable.mapping_active_goal),
    TRACKER_RING_PHONE(
        R.string.tracker_link_feature_ring_phone_name,
        505,
        R.drawable.ic_feature_ringtone,
        R.string.tracker_link_feature_ring_phone_name,
        R.string.tracker_link_feature_ring_phone_title,
        R.string.tracker_link_feature_ring_phone_description,
        R.drawable.ic_feature_ringtone,
        R.drawable.mapping_active_ringtone),
    TRACKER_TAKE_PHOTO(
        R.string.tracker_link_feature_take_photo_name,
        201,
        R.drawable.mapping_thumb_camera,
        R.string.tracker_link_feature_take_photo_name,
        R.string.tracker_link_feature_take_photo_title,
        R.string.tracker_link_feature_take_photo_description,
        R.drawable.mapping_inactive_camera,
        R.drawable.mapping_active_camera),
    TRACKER_MUSIC_CONTROL(
        R.string.tracker_link_feature_music_control_name,
        101,
        R.drawable.mapping_thumb_play,
        R.string.tracker_link_feature_music_control_name,
        R.string.tracker_link_feature_music_control_title,
        R.string.tracker_link_feature_music_control_description,
        R.drawable.mapping_inactive_play,
        R.drawable.mapping_active_play),
    TRACKER_MUSIC_NEXT(
        R.string.tracker_link_feature_music_next_name,
        102,
        R.drawable.mapping_thumb_music_next,
        R.string.tracker_link_feature_music_next_name,
        R.string.tracker_link_feature_music_next_title,
        R.string.tracker_link_feature_music_next_description,
        R.drawable.mapping_inactive_music_next,
        R.drawable.mapping_active_music_next),
    TRACKER_MUSIC_PREVIOUS(
        R.string.tracker_link_feature_music_previous_name,
        103,
        R.drawable.mapping_thumb_music_previous,
        R.string.tracker_link_feature_music_previous_name,
        R.string.tracker_link_feature_music_previous_title,
        R.string.tracker_link_feature_music_previous_description,
        R.drawable.mapping_inactive_music_previous,
        R.drawable.mapping_active_music_previous),
    /**
     * WEATHER and COMMUTE_TIME sit in no family array; they reach a family list only through
     * microAppSupportedByFeatureAndBrand.
     */
    WEATHER(
        R.string.watch_link_feature_weather,
        3001, R.drawable.mapping_weather_thumb,
        R.string.watch_link_feature_weather,
        R.string.watch_link_feature_weather_title,
        R.string.watch_link_feature_weather_description,
        R.drawable.mapping_weather_inactive,
        R.drawable.mapping_weather_active),
    /**
     * One string serves as name, feature and title here, and one drawable as thumb, image and
     * active image.
     */
    COMMUTE_TIME(
        R.string.watch_link_feature_commute,
        3002,
        R.drawable.ic_feature_commute,
        R.string.watch_link_feature_commute,
        R.string.watch_link_feature_commute,
        R.string.watch_link_feature_commute_description,
        R.drawable.ic_feature_commute,
        R.drawable.ic_feature_commute
    ),
    /**
     * Holds 0 for the name and -1 for every other value; it is in no family array, so the family
     * lookups never yield it.
     */
    EMPTY(0, -1, -1, -1, -1, -1, -1, -1);
    /**
     * SLIM and MINI hold the same eleven entries; SAM adds TOGGLE to make twelve and is also the
     * base for SE0, with TOGGLE removed there. The order in these arrays sets the order of the
     * returned list and so which entry a first-match lookup finds.
     */
    private static final FeatureLink[] SLIM_LINK_FEATURES = {
        ACTIVITY,
        NOTIFICATION,
        DATE,
        ALARM,
        GOAL_TRACKING,
        RING_PHONE,
        SECOND_TIMEZONE,
        TAKE_PHOTO,
        MUSIC_CONTROL,
        MUSIC_VOLUME_UP,
        MUSIC_VOLUME_DOWN
    };
    private static final FeatureLink[] MINI_LINK_FEATURES = {
        ACTIVITY,
        NOTIFICATION,
        DATE,
        ALARM,
        GOAL_TRACKING,
        RING_PHONE,
        SECOND_TIMEZONE,
        TAKE_PHOTO,
        MUSIC_CONTROL,
        MUSIC_VOLUME_UP,
        MUSIC_VOLUME_DOWN
    };
    private static final FeatureLink[] SAM_LINK_FEATURES = {
        ACTIVITY,
        NOTIFICATION,
        DATE,
        ALARM,
        GOAL_TRACKING,
        RING_PHONE,
        SECOND_TIMEZONE,
        TAKE_PHOTO,
        MUSIC_CONTROL,
        MUSIC_VOLUME_UP,
        MUSIC_VOLUME_DOWN,
        TOGGLE
    };
    /**
     * Base list for the RMM family; it uses the TRACKER_ variants, so shared codes resolve to the
     * tracker strings for that family.
     */
    private static final FeatureLink[] TRACKER_LINK_FEATURES = {
        TRACKER_GOAL_TRACKING,
        TRACKER_RING_PHONE,
        TRACKER_TAKE_PHOTO,
        TRACKER_MUSIC_CONTROL,
        TRACKER_MUSIC_NEXT,
        TRACKER_MUSIC_PREVIOUS
    };
    /**
     * name, feature, title and description are string resource ids resolved on each getter call;
     * thumb, image and imageActive are drawable ids returned as is; linkAction is the numeric
     * code, the same numbers LinkUtils sets as Mapping actions, such as 505 and 1000.
     */
    private int name;
    private int linkAction;
    private int thumb;
    private int feature;
    private int title;
    private int description;
    private int image;
    private int imageActive;

    /**
     * Arguments follow the field order: name, linkAction, thumb, feature, title, description,
     * image, imageActive. Most are plain ints, so swapping two of them in a constant still
     * compiles.
     */
    FeatureLink(final int name, final int linkAction, final int thumb, final int feature, final int title, final int description, final int image, final int imageActive) {
        this.name = name;
        this.linkAction = linkAction;
        this.thumb = thumb;
        this.feature = feature;
        this.title = title;
        this.description = description;
        this.image = image;
        this.imageActive = imageActive;
    }

    public String getName() {
        return Localization.getLocalizedString(PortfolioApp.getInstance(), name);
    }

    public int getLinkAction() {
        return linkAction;
    }

    public int getThumb() {
        return thumb;
    }

    /**
     * getFeatureLinkByFeatureContent compares against this localized text, so a stored feature
     * string matches only while the same locale is active.
     */
    public String getFeature() {
        return Localization.getLocalizedString(PortfolioApp.getInstance(), feature);
    }

    public String getTitle() {
        return Localization.getLocalizedString(PortfolioApp.getInstance(), title);
    }

    public String getDescription() {
        return Localization.getLocalizedString(PortfolioApp.getInstance(), description);
    }

    public int getImage() {
        return image;
    }

    public int getImageActive() {
        return imageActive;
    }

    /**
     * Returns the first entry in the family's list whose code equals linkAction, or null when none
     * does; entries dropped as unsupported for the active device are not found. Example: RMM with
     * 505 gives TRACKER_RING_PHONE, SAM with 505 gives RING_PHONE.
     */
    public static FeatureLink getFeatureLinkByAction(final MFDeviceFamily deviceFamily, int linkAction) {
        List<FeatureLink> linkFeatures = getLinkFeaturesByDeviceFamily(deviceFamily);
        if (linkFeatures != null) {
            for (FeatureLink featureLink : linkFeatures) {
                if (linkAction == featureLink.getLinkAction()) {
                    return featureLink;
                }
            }
        }
        return null;
    }

    /**
     * featureContent must be non-null, as equals is called on it; it is compared with each entry's
     * localized feature text in list order, the first match wins, and null comes back when nothing
     * matches.
     */
    public static FeatureLink getFeatureLinkByFeatureContent(final MFDeviceFamily deviceFamily, String featureContent) {
        List<FeatureLink> linkFeatures = getLinkFeaturesByDeviceFamily(deviceFamily);
        if (linkFeatures != null) {
            for (FeatureLink featureLink : linkFeatures) {
                if (featureContent.equals(featureLink.getFeature())) {
                    return featureLink;
                }
            }
        }
        return null;
    }

    /**
     * The family comes from deviceId, but the unsupported-action filter inside reads the active
     * device serial, so the two differ when deviceId is not the active device. Never returns null.
     */
    public static List<FeatureLink> getFeatureSlimByDevice(String deviceId) {
        List<FeatureLink> slimFeatures = getLinkFeaturesByDeviceFamily(DeviceIdentityUtils.getDeviceFamily(deviceId));
        return slimFeatures != null ? slimFeatures : new ArrayList<>();
    }

    /**
     * Scans every constant in declaration order, so a shared code resolves to the watch constant:
     * 2001 gives ACTIVITY rather than TRACKER_ACTIVITY.
     */
    private static FeatureLink getFeatureLinkByAction(int linkAction) {
        FeatureLink[] featureLinks = FeatureLink.values();
        if (featureLinks != null) {
            for (FeatureLink featureLink : featureLinks) {
                if (linkAction == featureLink.getLinkAction()) {
                    return featureLink;
                }
            }
        }
        return null;
    }

    /**
     * Builds a fresh list per call from the family base array, then the micro apps, then COUNTDOWN
     * where allowed, and then removes one entry per unsupported code. deviceFamily must be
     * non-null, since switching on a null enum throws NullPointerException; families without a
     * case get an empty list. Example: SE0 with micro apps on and the PORTFOLIO brand gives 12 SAM
     * entries, 11 after dropping TOGGLE, and 13 with WEATHER and COMMUTE_TIME; an unsupported code
     * 3002 then leaves 12.
     */
    private static List<FeatureLink> getLinkFeaturesByDeviceFamily(final MFDeviceFamily deviceFamily) {
        // Read before the switch, so the unsupported actions always come from the currently active
        // device, whichever family was asked for.
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        UnsupportedAction unsupportedActions = DataManager.getInstance().getDeviceProvider().getUnsupportedActionById(serial);
        List<FeatureLink> features = new ArrayList<>();
        switch (deviceFamily) {
            case DEVICE_FAMILY_SAM_SLIM:
                features.addAll(Arrays.asList(SLIM_LINK_FEATURES));
                features.addAll(microAppSupportedByFeatureAndBrand());
                // COUNTDOWN goes last, after the micro apps, and only for SLIM, MINI and RMM; SAM
                // and SE0 never get it.
                if (FossilBrand.isSupport(FossilBrand.getSupportCountDown())) {
                    features.add(COUNTDOWN);
                }
                break;
            case DEVICE_FAMILY_SAM_MINI:
                features.addAll(Arrays.asList(MINI_LINK_FEATURES));
                features.addAll(microAppSupportedByFeatureAndBrand());
                if (FossilBrand.isSupport(FossilBrand.getSupportCountDown())) {
                    features.add(COUNTDOWN);
                }
                break;
            case DEVICE_FAMILY_SAM:
                features.addAll(Arrays.asList(SAM_LINK_FEATURES));
                features.addAll(microAppSupportedByFeatureAndBrand());
                break;
            case DEVICE_FAMILY_RMM:
                features.addAll(Arrays.asList(TRACKER_LINK_FEATURES));
                if (FossilBrand.isSupport(FossilBrand.getSupportCountDown())) {
                    features.add(COUNTDOWN);
                }
                break;
            case DEVICE_FAMILY_SE0:
                features.addAll(Arrays.asList(SAM_LINK_FEATURES));
                // TOGGLE is removed before the micro apps are appended, so the SE0 list is the SAM
                // list without TOGGLE, followed by any micro apps.
                removeFeature(features, TOGGLE);
                features.addAll(microAppSupportedByFeatureAndBrand());
                break;
            default:
                break;
        }
        // Skipped when the provider has no record for the serial or the family produced nothing;
        // each code removes at most one entry, and codes not present in the list are ignored.
        if (unsupportedActions != null && !features.isEmpty()) {
            for (Integer unsupportedAction : unsupportedActions.getUnsupportedAction()) {
                // This lookup scans the family list built above, so a shared code resolves to the
                // entry offered to this family. For example 2001 maps to TRACKER_ACTIVITY for RMM.
                // The remove call compares by identity against that entry.
                FeatureLink featureLink = null;
                for (FeatureLink candidate : features) {
                    if (unsupportedAction == candidate.getLinkAction()) {
                        featureLink = candidate;
                        break;
                    }
                }
                if (featureLink != null) {
                    removeFeature(features, featureLink);
                }
            }
        }
        return features;
    }

    private static void removeFeature(List<FeatureLink> features, FeatureLink featureLink) {
        // Removes only the first occurrence
        for (int i = 0; i < features.size(); i++) {
            // Identity comparison works because each enum constant is a single instance; breaking
            // right after remove also keeps the loop from reading indices that the removal
            // shifted.
            if (featureLink == features.get(i)) {
                features.remove(i);
                break;
            }
        }
    }

    /**
     * Returns a new list. It is empty when the micro-app feature flag is off or the brand is
     * neither MICHAELKORS nor PORTFOLIO. MICHAELKORS gets WEATHER, and PORTFOLIO gets WEATHER then
     * COMMUTE_TIME. Callers append it after the family base list, so these entries follow the
     * fixed ones.
     */
    private static List<FeatureLink> microAppSupportedByFeatureAndBrand() {
        List<FeatureLink> features = new ArrayList<>();
        if (SupportedFeature.isSupportedMicroAppsFeature()) {
            switch (PortfolioApp.getInstance().getBrand()) {
                case MICHAELKORS:
                    features.add(WEATHER);
                    break;
                case PORTFOLIO:
                    features.add(WEATHER);
                    features.add(COMMUTE_TIME);
                    break;
                default:
                    break;
            }
        }
        return features;
    }
}
