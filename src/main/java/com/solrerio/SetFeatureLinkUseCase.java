/*
 * Links a feature to one button pusher of a device by rewriting the active favorite mapping set:
 * mappings of other pushers are kept, new ones for the requested feature are created and given
 * extra info from the request bundle. A ringtone-only change on a ring-phone link is written
 * straight to the repository. Otherwise the set is pushed to the device and the use case waits for
 * a SET_LINK_MAPPING broadcast, which registerReceiver must have hooked up, before storing the set
 * as active. executeUseCase and the receiver share requestValues, mappingSet and
 * isWaitingForBleResponse, so one request at a time should run per instance.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.PusherConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SetFeatureLinkUseCase extends UseCase<SetFeatureLinkUseCase.SetFeatureLinkRequestValues, SetFeatureLinkUseCase.SetFeatureLinkResponseValue, UseCase.ErrorValue> {
    private static final String TAG = SetFeatureLinkUseCase.class.getSimpleName();

    private LocalBroadcastManager localBroadcastManager;
    private MappingSetRepository mappingSetRepository;

    /**
     * Set when a request starts and cleared by the first matching broadcast or by a push that
     * throws; broadcasts arriving while it is false are ignored.
     */
    private boolean isWaitingForBleResponse = false;

    /**
     * Kept from executeUseCase so the broadcast receiver, which runs later, knows the device id.
     */
    private SetFeatureLinkRequestValues requestValues;
    /**
     * The set last pushed to the device; the receiver compares it with the stored active set once
     * the device confirms.
     */
    private FavoriteMappingSet mappingSet;

    /**
     * Both collaborators are required; a null throws NullPointerException with the given message.
     */
    SetFeatureLinkUseCase(MappingSetRepository mappingSetRepository, LocalBroadcastManager localBroadcastManager) {
        this.mappingSetRepository = Preconditions.checkNotNull(mappingSetRepository, "favoriteMappingSetRepository cannot be null!");
        this.localBroadcastManager = Preconditions.checkNotNull(localBroadcastManager, "localBroadcastManager cannot be null!");
    }

    @Override
    protected void executeUseCase(SetFeatureLinkRequestValues requestValue) {
        requestValues = requestValue;
        MFLogger.d(TAG, "executeUseCase");
        isWaitingForBleResponse = true;

        // Prepare new mapping set for this mapping
        mappingSetRepository.getActiveMappingSet(requestValue.getDeviceId(), new MappingSetDataSource.GetActiveMappingSetCallback() {
            @Override
            public void onDone(FavoriteMappingSet activeMapping) {
                // A missing set or list reports an error with a null value, and nothing is pushed.
                if (activeMapping == null || activeMapping.getMappingList() == null) {
                    getUseCaseCallback().onError(null);
                    return;
                }
                MFLogger.d(TAG, "Preparing new mapping list for pusher=" + requestValues.getPusher() + " of device="
                        + requestValues.getDeviceId());

                // Copy all mapping except this pusher
                List<Mapping> mappingList = new ArrayList<>();
                // The old list is also used below to detect a ringtone-only change.
                List<Mapping> oldMappingList = activeMapping.getMappingList();
                for (Mapping mapping : oldMappingList) {
                    // Mappings with a non-positive action are dropped along with every mapping of
                    // the target pusher; with pushers A and B and target B, only A's mappings with
                    // action above 0 survive.
                    if (mapping.getAction() > 0) {
                        if (PusherConfiguration.getPusherByGesture(mapping.getGesture()) != requestValue.getPusher()) {
                            MFLogger.d(TAG, "Add mapping=" + mapping + " of pusher="
                                    + PusherConfiguration.getPusherByGesture(mapping.getGesture())
                                    + " to new mapping list"
                            );
                            mappingList.add(mapping);
                        }
                    }
                }
                // Create new mapping for this feature and pusher
                List<Mapping> newMapping = mappingSetRepository.createMappings(requestValue.getDeviceId(), requestValue.getPusher(),
                        requestValue.getFeatureLink());

                // Add extra info for special feature
                if (requestValues.getExtras() != null) {
                    // Extra info goes only onto the first newly created mapping and only when the
                    // bundle value is non-empty; these branches need createMappings to return at
                    // least one mapping.
                    if (requestValues.getFeatureLink() == FeatureLink.GOAL_TRACKING) {
                        String trackingId = requestValues.getExtras().getString("goalTrackingId");
                        if (!TextUtils.isEmpty(trackingId)) {
                            MFLogger.d(TAG, "Update new goal trackingId=" + trackingId);
                            newMapping.get(0).setExtraInfo(String.valueOf(trackingId));
                        }
                    } else if (requestValues.getFeatureLink() == FeatureLink.RING_PHONE || requestValues.getFeatureLink() == FeatureLink.TRACKER_RING_PHONE) {
                        // Extract ringtone and set extra info for ring phone micro app
                        String ringPhoneExtraInfo = requestValues.getExtras().getString("keyringtonenamelinkfeature_");
                        if (!TextUtils.isEmpty(ringPhoneExtraInfo)) {
                            MFLogger.d(TAG, "f" + ringPhoneExtraInfo);
                            newMapping.get(0).setExtraInfo(ringPhoneExtraInfo);
                        }
                    } else if (requestValues.getFeatureLink() == FeatureLink.WEATHER || requestValues.getFeatureLink() == FeatureLink.COMMUTE_TIME) {
                        // The presenter's saved commute JSON arrives under this key and becomes
                        // the mapping's extra info unchanged.
                        String extraInfo = requestValues.getExtras().getString("microAppExtraInfo");
                        if (!TextUtils.isEmpty(extraInfo)) {
                            MFLogger.d(TAG, "micro app extraInfo" + extraInfo);
                            newMapping.get(0).setExtraInfo(extraInfo);
                        }
                    }
                }
                // Resulting order: kept mappings of other pushers first, then the new ones.
                mappingList.addAll(newMapping);

                // If user just change ringtone, no need to create new mapping
                if ((requestValue.getFeatureLink() == FeatureLink.RING_PHONE || requestValue.getFeatureLink() == FeatureLink.TRACKER_RING_PHONE)
                        && MappingsConverter.containsAction(oldMappingList, 505)) {
                    // When the old list already holds action code 505 for a ring-phone link, only
                    // the repository is updated and the device is not contacted, so the receiver
                    // plays no part here.
                    MFLogger.d(TAG, "User just change ringtone, update DB only no need to create new mapping set");
                    activeMapping.setMappingList(mappingList);
                    activeMapping.notifyMappingListChanged();
                    mappingSetRepository.addOrUpdateMappingSet(activeMapping, new MappingSetDataSource.AddOrUpdateMappingSetCallback() {
                        @Override
                        public void onSuccess(FavoriteMappingSet favoriteMappingSet) {
                            MFLogger.d(TAG, "favoriteMappingSetRepository onSetDone");
                            // The response carries the set as returned by the repository.
                            getUseCaseCallback().onSuccess(new SetFeatureLinkResponseValue(favoriteMappingSet));
                        }

                        @Override
                        public void onFail() {
                            // Repository failure becomes an error with a null value, as does every
                            // failure in this use case.
                            getUseCaseCallback().onError(null);
                        }
                    });
                } else {
                    // Create new mapping set for this mapping
                    MFLogger.d(TAG, "Create new mapping for this feature and pusher");
                    activeMapping.setMappingList(mappingList);
                    activeMapping.notifyMappingListChanged();
                    activeMapping.setObjectId("");
                    MFLogger.d(TAG, "Set new mapping list for this active mapping set " + mappingList.toString());
                    // This path completes later through broadcastReceiver, not through this call.
                    saveMappingSetToDevice(activeMapping, requestValue.getDeviceId());
                }
            }
        });
    }

    /**
     * Pushes the pusher-filtered list to the device. It remembers the set only when the call does
     * not throw; an exception leaves mappingSet unchanged, stops the wait and reports an error.
     */
    private void saveMappingSetToDevice(FavoriteMappingSet favoriteMappingSet, String deviceId) {
        try {
            PortfolioApp.getInstance().deviceSetMapping(deviceId, MappingsConverter.getPusherFilteredMappingList(favoriteMappingSet));
            mappingSet = favoriteMappingSet;
        } catch (Exception e) {
            e.printStackTrace();
            isWaitingForBleResponse = false;
            getUseCaseCallback().onError(null);
        }
    }

    /**
     * Marks the set active in the repository, then reads the active set back and reports success
     * with it, or an error when that read gives null.
     */
    private void setActiveMappingSet(FavoriteMappingSet mappingSet, String deviceId) {
        MFLogger.d(TAG, "Inside " + TAG + ".setActiveMappingSet, deviceId=" + mappingSet.getDeviceFamily());
        mappingSetRepository.setActiveMappingSet(mappingSet, new MappingSetDataSource.SetActiveMappingSetCallback() {
            @Override
            public void onSetDone(boolean isSuccess) {
                MFLogger.d(TAG, "Inside " + TAG + ".setActiveMappingSet after setting active favorite mapping set");
                mappingSetRepository.getActiveMappingSet(deviceId, new MappingSetDataSource.GetActiveMappingSetCallback() {
                    @Override
                    public void onDone(FavoriteMappingSet favoriteMappingSet) {
                        if (favoriteMappingSet != null) {
                            MFLogger.d(TAG, "Inside " + TAG + ".setActiveMappingSet after getting active favorite mapping set. SUCCESS");
                            getUseCaseCallback().onSuccess(new SetFeatureLinkResponseValue(favoriteMappingSet));
                        } else {
                            MFLogger.d(TAG, "Inside " + TAG + ".setActiveMappingSet after getting active favorite mapping set. ERROR");
                            getUseCaseCallback().onError(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Handles device responses; only the SET_LINK_MAPPING phase while a request is waiting is
     * acted on, and clearing the flag first makes a repeated broadcast a no-op.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing phase extra defaults to IDLE's ordinal, which the switch does not handle;
            // the int is turned back into the enum by ordinal, so the sender must use the same
            // CommunicateMode order.
            int communicateMode = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            CommunicateMode mode = CommunicateMode.values()[communicateMode];
            int actionResultValue;
            switch (mode) {
                case SET_LINK_MAPPING:
                    if (isWaitingForBleResponse) {
                        isWaitingForBleResponse = false;
                        actionResultValue = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
                        // Compared by ordinal; a missing result extra yields -1 and counts as
                        // failure.
                        if (actionResultValue == ServiceActionResult.SUCCEEDED.ordinal()) {
                            MFLogger.d(TAG, "onReceive success");
                            MFLogger.d(TAG, "favoriteMappingSetRepository");
                            mappingSetRepository.getActiveMappingSet(requestValues.getDeviceId(), new MappingSetDataSource.GetActiveMappingSetCallback() {
                                @Override
                                public void onDone(FavoriteMappingSet favoriteMappingSet) {
                                    MFLogger.d(TAG, "favoriteMappingSetRepository onDone");
                                    // If the stored active set differs from what was pushed, the
                                    // pushed set becomes an unsaved user set: one not already
                                    // USER_NOT_SAVED gets that type and a random UUID as id before
                                    // being made active.
                                    if (!favoriteMappingSet.isSameMappingList(mappingSet)) {
                                        // Same object as mappingSet, so the type and id changes
                                        // also apply to the field.
                                        final FavoriteMappingSet userMappingSet = mappingSet;
                                        if (mappingSet.getType() != FavoriteMappingSet.MappingSetType.USER_NOT_SAVED) {
                                            userMappingSet.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
                                            userMappingSet.setId(UUID.randomUUID().toString());
                                        }
                                        MFLogger.d(TAG, "favoriteMappingSetRepository");
                                        mappingSetRepository.setActiveMappingSet(userMappingSet, new MappingSetDataSource.SetActiveMappingSetCallback() {
                                            @Override
                                            public void onSetDone(boolean isSuccess) {
                                                MFLogger.d(TAG, "favoriteMappingSetRepository onSetDone");
                                                getUseCaseCallback().onSuccess(new SetFeatureLinkResponseValue(userMappingSet));
                                            }
                                        });
                                    } else {
                                        MFLogger.d(TAG, "setActiveFavoriteMappingSet");
                                        // Lists match, so the pushed set is made active and
                                        // re-read for the response.
                                        setActiveMappingSet(mappingSet, requestValues.getDeviceId());
                                    }
                                }
                            });
                        } else {
                            MFLogger.d(TAG, "onReceive failed");
                            getUseCaseCallback().onError(null);
                        }
                    }
            }
        }
    };

    /**
     * Filters on the app package name joined with the service's response action; must run before
     * executeUseCase for the device-push path to finish.
     */
    public void registerReceiver() {
        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter(
                PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
    }

    /**
     * Paired with registerReceiver; the presenter calls these from start and stop.
     */
    public void unregisterReceiver() {
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Resolves the caller's action code and gesture into a feature link and pusher once, at
     * construction, so later reads are plain field access.
     */
    public static final class SetFeatureLinkRequestValues implements UseCase.RequestValues {
        private final String mDeviceId;
        private final FeatureLink featureLink;
        private final PusherConfiguration.Pusher pusher;
        private final Bundle extras;

        /**
         * Only the device id is null-checked; a null bundle means no extra info is added.
         */
        public SetFeatureLinkRequestValues(String mDeviceId, int action, Gesture gesture, Bundle extra) {
            this.mDeviceId = Preconditions.checkNotNull(mDeviceId, "deviceId cannot be null!");
            featureLink = resolveFeatureLink(mDeviceId, action);
            pusher = PusherConfiguration.getPusherByGesture(gesture);
            this.extras = extra;
        }

        /**
         * Action 202 maps to TAKE_PHOTO and 101 depends on device family; other codes are looked
         * up by family and action. For example, 101 on an RMM-family device gives
         * TRACKER_MUSIC_CONTROL, and on an unlisted family gives DATE.
         */
        private FeatureLink resolveFeatureLink(String deviceId, int action) {
            FeatureLink featureLink;
            switch (action) {
                case 202:
                    featureLink = FeatureLink.TAKE_PHOTO;
                    break;
                case 101:
                    switch (DeviceHelper.getDeviceFamily(deviceId)) {
                        case DEVICE_FAMILY_SAM:
                        case DEVICE_FAMILY_SE0:
                        case DEVICE_FAMILY_SAM_SLIM:
                        case DEVICE_FAMILY_SAM_MINI:
                            featureLink = FeatureLink.MUSIC_CONTROL;
                            break;
                        case DEVICE_FAMILY_RMM:
                            featureLink = FeatureLink.TRACKER_MUSIC_CONTROL;
                            break;
                        default:
                            featureLink = FeatureLink.DATE;
                            break;
                    }
                    break;
                default:
                    featureLink = FeatureLink.getFeatureLinkByAction(DeviceHelper.getDeviceFamily(deviceId), action);
            }
            return featureLink;
        }

        public Bundle getExtras() {
            return extras;
        }

        public FeatureLink getFeatureLink() {
            return featureLink;
        }

        public PusherConfiguration.Pusher getPusher() {
            return pusher;
        }

        public String getDeviceId() {
            return mDeviceId;
        }
    }

    public final static class SetFeatureLinkResponseValue implements UseCase.ResponseValue {

        private final FavoriteMappingSet mappingSet;

        public SetFeatureLinkResponseValue(FavoriteMappingSet mappingSet) {
            this.mappingSet = mappingSet;
        }
    }
}
