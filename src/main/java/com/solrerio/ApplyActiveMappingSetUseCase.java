/*
 * Sends a device's mapping set to the device through PortfolioApp.deviceSetMapping and reports the
 * outcome when the device service broadcasts its reply. applyActiveMappingSet uses the set carried
 * in the request, or, when that is null, asks the repository for the active set and sends it from
 * the callback. The result does not come back from the send call. The receiver added by
 * registerReceiver watches local broadcasts and, while executing is set, turns the first
 * SET_LINK_MAPPING reply into onSuccess(null) or onError(null). Call registerReceiver before a run
 * starts, or the reply is never seen.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.google.common.base.Preconditions;

public class ApplyActiveMappingSetUseCase extends UseCase {
    private static final String TAG = ApplyActiveMappingSetUseCase.class.getSimpleName();


    public static final class ApplyActiveMappingSetRequest implements RequestValues {
        private String mDeviceId;
        private FavoriteMappingSet mappingSet;

        public String getDeviceId() {
            return mDeviceId;
        }

        public FavoriteMappingSet getFavoriteMappingSet() {
            return mappingSet;
        }
    }

    // Set while waiting for the device's link-mapping response.
    private boolean executing = false;
    private MappingSetRepository mappingSetRepository;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Receives every service reply on the filtered action but acts only on the SET_LINK_MAPPING
     * phase, and only while a run is pending.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing phase extra defaults to IDLE's ordinal and so is ignored. The int is used
            // as an ordinal index, so a value outside CommunicateMode's range throws
            // ArrayIndexOutOfBoundsException.
            int phrase = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            CommunicateMode communicateMode = CommunicateMode.values()[phrase];
            if (communicateMode == CommunicateMode.SET_LINK_MAPPING && executing) {
                // Cleared before reporting, so a second SET_LINK_MAPPING broadcast for the same
                // run cannot trigger another callback.
                executing = false;
                MFLogger.d(TAG, "onReceive");
                // A missing result extra defaults to -1, which no ordinal equals, so it is
                // reported as a failure.
                if (intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal()) {
                    MFLogger.d(TAG, "onReceive success");
                    getUseCaseCallback().onSuccess(null);
                } else {
                    MFLogger.d(TAG, "onReceive failed");
                    getUseCaseCallback().onError(null);
                }
            }
        }
    };

    ApplyActiveMappingSetUseCase(MappingSetRepository mappingSetRepository, LocalBroadcastManager localBroadcastManager) {
        this.mappingSetRepository = Preconditions.checkNotNull(mappingSetRepository, "favoriteMappingSetRepository cannot be null!");
        this.localBroadcastManager = Preconditions.checkNotNull(localBroadcastManager, "localBroadcastManager cannot be null!");
    }

    @Override
    protected void run(final RequestValues requestValues) {
        applyActiveMappingSet((ApplyActiveMappingSetRequest) requestValues);
    }

    protected void applyActiveMappingSet(final ApplyActiveMappingSetRequest request) {
        MFLogger.d(TAG, "executeUseCase");
        // Set before the send so that a reply arriving at any point afterwards is accepted; an
        // exception in either branch clears it again.
        executing = true;
        if (request.getFavoriteMappingSet() == null) {
            // The send happens inside the repository callback, so it may run after this method
            // returns; the set from the repository goes to MappingsConverter as it is, and any
            // exception there is caught below.
            mappingSetRepository.getActiveMappingSet(request.getDeviceId(), new MappingSetDataSource.GetActiveMappingSetCallback() {
                @Override
                public void onDone(FavoriteMappingSet favoriteMappingSet) {
                    try {
                        PortfolioApp.getInstance().deviceSetMapping(request.getDeviceId(), MappingsConverter.getFilteredMappingList(favoriteMappingSet));
                    } catch (Exception e) {
                        e.printStackTrace();
                        executing = false;
                        getUseCaseCallback().onError(null);
                    }
                }
            });
        } else {
            try {
                PortfolioApp.getInstance().deviceSetMapping(request.getDeviceId(), MappingsConverter.getFilteredMappingList(request.getFavoriteMappingSet()));
            } catch (Exception e) {
                e.printStackTrace();
                executing = false;
                getUseCaseCallback().onError(null);
            }
        }
    }

    public void registerReceiver() {
        // The action is the app's package name followed by the service's response suffix, so only
        // intents whose action is exactly that concatenation are delivered.
        IntentFilter hybridSyncIntentFilter = new IntentFilter(PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE);
        this.localBroadcastManager.registerReceiver(this.broadcastReceiver, hybridSyncIntentFilter);
    }

    public void unregisterReceiver() {
        this.localBroadcastManager.unregisterReceiver(this.broadcastReceiver);
    }
}
