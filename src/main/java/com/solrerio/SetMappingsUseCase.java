/*
 * Sends a full set of button mappings to a device and finishes only when the device service
 * answers by local broadcast. executeUseCase raises isSetting and starts the device call.
 * setMappingsReceiver, which registerReceiver must attach beforehand, waits for a SET_LINK_MAPPING
 * reply. On success the mappings are either reported as sent or first filtered for the device
 * family and stored, depending on the custom link check; a failed status goes to onError.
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
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.enums.FossilBrand;

import java.util.List;

public class SetMappingsUseCase extends UseCase<SetMappingsUseCase.SetMappingsRequest, SetMappingsUseCase.SetMappingsResponse, UseCase.ErrorValue> {

    private final String TAG = getClass().getSimpleName();
    private MappingsRepository mMappingsRepository;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Raised in executeUseCase and lowered on the first matching reply, so replies with no pending
     * request, and duplicates for one request, are ignored.
     */
    private boolean isSetting = false;

    public static final class SetMappingsRequest implements RequestValues {
        private final String mDeviceId;
        private final List<Mapping> mappings;

        public SetMappingsRequest(String deviceId, List<Mapping> mappings) {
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

    public static final class SetMappingsResponse implements ResponseValue {
        private final List<Mapping> mappings;

        public SetMappingsResponse(List<Mapping> mappings) {
            this.mappings = Preconditions.checkNotNull(mappings, "mappings cannot be null!");
        }

        public List<Mapping> getMappings() {
            return mappings;
        }
    }

    public SetMappingsUseCase(MappingsRepository mappingsRepository, LocalBroadcastManager localBroadcastManager) {
        Preconditions.checkNotNull(mappingsRepository);
        // checkNotNull throws NullPointerException before either field is assigned, so a built
        // instance always holds both.
        Preconditions.checkNotNull(localBroadcastManager);
        mMappingsRepository = mappingsRepository;
        this.localBroadcastManager = localBroadcastManager;
    }

    @Override
    protected void executeUseCase(SetMappingsRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        // Raised before the device call so that a quick reply still matches; the result arrives
        // only through the receiver.
        isSetting = true;
        PortfolioApp.getInstance().deviceSetMapping(requestValues.getDeviceId(), requestValues.getMappings());
    }

    private BroadcastReceiver setMappingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing phase extra falls back to IDLE, which is never SET_LINK_MAPPING, so the
            // broadcast is skipped. The int maps back to the enum by ordinal, so the sender and
            // this code must share CommunicateMode's order.
            int cmd = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            CommunicateMode communicateMode = CommunicateMode.values()[cmd];
            if (communicateMode == CommunicateMode.SET_LINK_MAPPING && isSetting) {
                isSetting = false;
                MFLogger.d(TAG, "onReceive");
                // Read only for matching replies. A missing extra gives -1, which no ordinal can
                // equal, so it counts as a failure.
                int status = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
                if (status == ServiceActionResult.SUCCEEDED.ordinal()) {
                    MFLogger.d(TAG, "onReceive success");
                    // With custom link support the mappings are not stored locally
                    if (FossilBrand.isSupportedCustomLinkFeature()) {
                        // Success reports the mappings that the device took.
                        getUseCaseCallback().onSuccess(new SetMappingsResponse(getRequestValues().getMappings()));
                    } else {
                        // The request's list is filtered for the device family derived from the
                        // device id before it is stored. The callback's filtered list, not the
                        // original, becomes the response.
                        mMappingsRepository.setMappings(getRequestValues().getDeviceId(), MappingsConverter.filterAndPrepareMappings(getRequestValues().getMappings(),
                                DeviceIdentityUtils.getDeviceFamily(getRequestValues().getDeviceId())), new MappingsDataSource.SetMappingsCallback() {
                            @Override
                            public void onSetMappingsSuccess(List<Mapping> filteredMappings, List<Mapping> mappings) {
                                getUseCaseCallback().onSuccess(new SetMappingsResponse(filteredMappings));

                                // Written after onSuccess, so the caller hears of success before
                                // this per-device value of 2 is stored.
                                DashboardPreferences.getInstance().setEnableLinkFeature(2, getRequestValues().getDeviceId());
                            }

                            @Override
                            public void onSetMappingsError(int errorCode) {
                                // The device has already accepted the mappings here; only local
                                // storage failed, yet the caller gets the same null error as a
                                // device failure.
                                getUseCaseCallback().onError(null);
                            }
                        });
                    }
                } else {
                    MFLogger.d(TAG, "onReceive failed");
                    // Any status other than SUCCEEDED's ordinal, including the -1 default, ends
                    // here.
                    getUseCaseCallback().onError(null);
                }
            }
        }
    };

    public void registerReceiver() {
        // The action is the package name followed by the response suffix, the same one
        // ClearMappingsUseCase listens on, so both receivers get every reply and split them by
        // phase.
        localBroadcastManager.registerReceiver(setMappingsReceiver, new IntentFilter(PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
    }

    public void unregisterReceiver() {
        // LocalBroadcastManager keeps the registered receiver, and the anonymous receiver keeps
        // this use case, until this is called.
        localBroadcastManager.unregisterReceiver(setMappingsReceiver);
    }

}
