/*
 * Asks the device to clear a list of link mappings, then disables the device's mappings in the
 * repository once the device confirms. executeUseCase raises isClearing and starts the button
 * service call. clearMappingsReceiver, attached by registerReceiver, acts only on a
 * CLEAN_LINK_MAPPINGS reply while that flag is up. A successful reply leads to disableMappings,
 * then onSuccess and a per-device preference write; a failed reply, a failed disable or an
 * exception from the call ends in onError with a null value.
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
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.MappingsRepository;

import java.util.List;

public class ClearMappingsUseCase extends UseCase<ClearMappingsUseCase.ClearMappingsRequest, UseCase.ResponseValue, UseCase.ErrorValue> {

    private final String TAG = getClass().getSimpleName();
    private final MappingsRepository mMappingsRepository;

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Shows whether a clear request is still waiting for its device reply. It is lowered on the
     * first matching reply or when the device call throws, so a reply that arrives when no request
     * is pending is ignored.
     */
    private boolean isClearing;

    public static final class ClearMappingsRequest implements RequestValues {
        private final String mDeviceId;
        private final List<Mapping> mappings;

        public ClearMappingsRequest(String deviceId, List<Mapping> mappings) {
            mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
            this.mappings = Preconditions.checkNotNull(mappings, "mappings cannot be null!");
        }

        public String getDeviceId() {
            return mDeviceId;
        }

        public List<Mapping> getMappings() {
            return mappings;
        }
    }

    public ClearMappingsUseCase(MappingsRepository mappingsRepository, LocalBroadcastManager localBroadcastManager) {
        mMappingsRepository = Preconditions.checkNotNull(mappingsRepository, "mappingsRepository cannot be null!");
        this.localBroadcastManager = Preconditions.checkNotNull(localBroadcastManager, "localBroadcastManager cannot be null!");
    }

    @Override
    protected void executeUseCase(final ClearMappingsRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase()");
        try {
            // The flag is set before the device call, so a reply that comes back quickly is still
            // accepted. If the call throws, the flag is reset and an error is reported.
            isClearing = true;
            PortfolioApp.getButtonService().deviceClearMapping(requestValues.getDeviceId(), requestValues.getMappings());
        } catch (Exception e) {
            e.printStackTrace();
            isClearing = false;
            // The flag is already down here, so any reply that still comes for this failed call is
            // ignored by the receiver.
            getUseCaseCallback().onError(null);
        }
    }

    private BroadcastReceiver clearMappingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing phase extra falls back to IDLE's ordinal, which maps back to IDLE and is
            // skipped. The int becomes the enum by position, so the sender and this code must
            // agree on CommunicateMode's order.
            int cmd = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            CommunicateMode communicateMode = CommunicateMode.values()[cmd];
            // A missing result extra gives -1. Ordinals start at 0, so -1 never equals SUCCEEDED's
            // ordinal and is handled as a failure.
            int status = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
            if (communicateMode == CommunicateMode.CLEAN_LINK_MAPPINGS && isClearing) {
                // Lowered before any handling, so a second reply for the same request does
                // nothing.
                isClearing = false;
                if (status == ServiceActionResult.SUCCEEDED.ordinal()) {
                    MFLogger.d(TAG, "onReceive success");
                    // Only the device id reaches the repository; the mapping list sent to the
                    // device is not passed on.
                    mMappingsRepository.disableMappings(getRequestValues().getDeviceId(), new MappingsDataSource.DeleteAllMappingsCallback() {
                        @Override
                        public void onDeleteAllMappingsSuccess() {
                            getUseCaseCallback().onSuccess(null);
                            // Runs after onSuccess. This path stores 0 for the device, while
                            // SetMappingsUseCase stores 2 in the same setting.
                            DashboardPreferences.getInstance().setEnableLinkFeature(0, getRequestValues().getDeviceId());
                        }

                        @Override
                        public void onDeleteAllMappingsError(int error) {
                            // The device has already cleared its mappings at this point; only the
                            // local disable failed, yet the caller gets the same null error.
                            getUseCaseCallback().onError(null);
                        }
                    });
                } else {
                    MFLogger.d(TAG, "onReceive failed");
                    getUseCaseCallback().onError(null);
                }
            }
        }
    };

    public void registerReceiver() {
        // The action is the package name joined to the response suffix. SetMappingsUseCase listens
        // on the same action, so each receiver sorts replies by phase.
        localBroadcastManager.registerReceiver(clearMappingsReceiver, new IntentFilter(PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
    }

    public void unregisterReceiver() {
        localBroadcastManager.unregisterReceiver(clearMappingsReceiver);
    }
}
