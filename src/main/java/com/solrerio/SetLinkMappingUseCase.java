/*
 * Sends a mapping set to a device, then, once the device service confirms, stores that set as
 * active in the repository and reports the active set read back. applySetLinkMapping resolves the
 * set, stamps each mapping with the active device serial and family, sends it through
 * PortfolioApp.deviceSetMapping and records it as pendingMappingSet. The reply arrives later as a
 * local broadcast, so registerReceiver must be called before a run. The receiver chains
 * setActiveMappingSet and getActiveMappingSet and ends in onSuccess or onError. The run and the
 * receiver share request, pendingMappingSet and executing, so each new run replaces what the
 * previous one left.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.List;

public class SetLinkMappingUseCase extends UseCase {
    private static final String TAG = SetLinkMappingUseCase.class.getSimpleName();
    private MappingSetRepository mappingSetRepository;

    public static final class SetLinkMappingRequest implements RequestValues {

        private String mDeviceId;
        private FavoriteMappingSet mappingSet;

        /**
         * Both arguments are null-checked at construction, so getMappingSet never returns null for
         * a request built here.
         */
        public SetLinkMappingRequest(String deviceId, FavoriteMappingSet mappingSet) {
            mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
            this.mappingSet = Preconditions.checkNotNull(mappingSet, "mMappingSetId cannot be null!");
        }

        public String getDeviceId() {
            return mDeviceId;
        }

        public FavoriteMappingSet getMappingSet() {
            return mappingSet;
        }
    }

    /**
     * Carries the active set as read back from the repository after the device confirmed, which
     * need not be the same object that was sent.
     */
    public static final class SetLinkMappingResponse implements ResponseValue {
        private final FavoriteMappingSet mappingSet;

        public SetLinkMappingResponse(FavoriteMappingSet favoritePreset) {
            this.mappingSet = favoritePreset;
        }

        public FavoriteMappingSet getMappingSet() {
            return mappingSet;
        }
    }


    // Set while waiting for the device's link-mapping response.
    private boolean executing = false;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Kept from the latest run so the receiver can read the device id when it queries the active
     * set.
     */
    private SetLinkMappingRequest request;
    private FavoriteMappingSet pendingMappingSet;
    /**
     * Handles only SET_LINK_MAPPING replies that arrive while a run is pending; any other phase,
     * or any reply while executing is false, is logged and dropped.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing phase extra defaults to IDLE's ordinal, which never matches; the value is
            // used as an index into CommunicateMode.values().
            int phrase = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            CommunicateMode communicateMode = CommunicateMode.values()[phrase];
            MFLogger.d(TAG, "onReceive with isExecute=" + executing);
            if (communicateMode == CommunicateMode.SET_LINK_MAPPING && executing) {
                // Cleared first, so a repeated reply for the same run is dropped instead of
                // starting a second store.
                executing = false;
                // A missing result extra reads as -1, which equals no ordinal, so it is handled as
                // a failure.
                if (intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal()) {
                    MFLogger.d(TAG, "onReceive success, isExecuted=" + executing);
                    // pendingMappingSet stays null when the reply comes before applySetLinkMapping
                    // assigned it; nothing is stored then, and the run ends in an error.
                    if (pendingMappingSet != null) {
                        // The set is stored first and read back second. The response carries
                        // whatever getActiveMappingSet returns, so a failed store and a null read
                        // both end in onError(null).
                        mappingSetRepository.setActiveMappingSet(pendingMappingSet, new MappingSetDataSource.SetActiveMappingSetCallback() {
                            @Override
                            public void onSetDone(boolean isSuccess) {
                                if (isSuccess) {
                                    // Uses the device id of the stored request, which is the one
                                    // most recently passed to applySetLinkMapping.
                                    mappingSetRepository.getActiveMappingSet(request.getDeviceId(), new MappingSetDataSource.GetActiveMappingSetCallback() {
                                        @Override
                                        public void onDone(FavoriteMappingSet favoriteMappingSet) {
                                            if (favoriteMappingSet != null) {
                                                getUseCaseCallback().onSuccess(new SetLinkMappingResponse(favoriteMappingSet));
                                            } else {
                                                getUseCaseCallback().onError(null);
                                            }
                                        }
                                    });
                                } else {
                                    getUseCaseCallback().onError(null);
                                }
                            }
                        });
                    } else {
                        getUseCaseCallback().onError(null);
                    }
                } else {
                    MFLogger.d(TAG, "onReceive failed");
                    getUseCaseCallback().onError(null);
                }
            }
        }
    };

    SetLinkMappingUseCase(MappingSetRepository mappingSetRepository, LocalBroadcastManager localBroadcastManager) {
        this.mappingSetRepository = Preconditions.checkNotNull(mappingSetRepository, "favoriteMappingSetRepository cannot be null!");
        this.localBroadcastManager = Preconditions.checkNotNull(localBroadcastManager, "localBroadcastManager cannot be null!");
    }

    @Override
    protected void run(final RequestValues requestValues) {
        applySetLinkMapping((SetLinkMappingRequest) requestValues);
    }

    protected void applySetLinkMapping(final SetLinkMappingRequest request) {
        // Saved before anything can throw, so the receiver sees this run's request.
        this.request = request;
        MFLogger.d(TAG, "Start executeUseCase, isExecuted=" + executing);
        try {
            // Set before the send so that a reply following it is accepted; the catch block clears
            // it again.
            executing = true;
            // A set left from an earlier run is not this run's.
            pendingMappingSet = null;
            FavoriteMappingSet newActiveSet = request.getMappingSet();
            if (newActiveSet == null) {
                newActiveSet = mappingSetRepository.getLocalMappingSetById(request.getMappingSet().getId());
            }
            // A set of type FEATURE or DEFAULT is replaced by the set that DataManager's device
            // provider returns for the same id; other types are sent as given.
            if(newActiveSet != null && (newActiveSet.getType() == FavoriteMappingSet.MappingSetType.FEATURE || newActiveSet.getType() == FavoriteMappingSet.MappingSetType.DEFAULT)) {
                newActiveSet = DataManager.getInstance().getDeviceProvider().getMappingSetById(newActiveSet.getId());
            }
            // Stamps every mapping before sending; a null set or a null mapping list at this point
            // throws and lands in the catch block.
            newActiveSet.setMappingList(attachDeviceToMappings(newActiveSet.getMappingList()));
            // The device id used for sending comes from the request, while attachDeviceToMappings
            // stamps the app's active device serial.
            PortfolioApp.getInstance().deviceSetMapping(request.getDeviceId(), newActiveSet.getMappingList());
            // Assigned only after a successful send. On an exception it stays null.
            pendingMappingSet = newActiveSet;
        } catch (Exception e) {
            // Any exception while resolving, stamping or sending ends the run here with
            // onError(null). executing is reset, so a later reply is ignored.
            e.printStackTrace();
            executing = false;
            getUseCaseCallback().onError(null);
        }
    }

    /**
     * Changes each Mapping in place and returns the same list, so an empty list passes through
     * unchanged. The family is derived from the active device serial via DeviceHelper and stored
     * by its enum name.
     */
    private List<Mapping> attachDeviceToMappings(List<Mapping> mappings) {
        String deviceId = PortfolioApp.getInstance().getActiveDeviceSerial();
        MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(deviceId);
        for (Mapping mapping : mappings) {
            mapping.setDeviceId(deviceId);
            mapping.setDeviceFamily(deviceFamily.name());
        }
        return mappings;
    }

    public void registerReceiver() {
        // The action is the package name plus the service's response suffix; only intents with
        // exactly that action reach the receiver.
        IntentFilter hybridSyncIntentFilter = new IntentFilter(PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE);
        this.localBroadcastManager.registerReceiver(this.broadcastReceiver, hybridSyncIntentFilter);
    }

    public void unregisterReceiver() {
        // After this no further replies are delivered, so a run still waiting keeps executing set.
        this.localBroadcastManager.unregisterReceiver(this.broadcastReceiver);
    }
}
