/*
 * Looks up the mapping set currently active for a device and turns the repository's single
 * nullable answer into success or error. runUseCase forwards to executeGetActiveMappingSet, which
 * sends the device id from GetActiveFavoriteMappingSetRequest to
 * MappingSetRepository.getActiveMappingSet. The callback wraps a non-null set in
 * GetActiveFavoriteMappingSetResponse and reports onSuccess, while null becomes onError with a
 * null error value.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.google.common.base.Preconditions;

public class GetActiveFavoriteMappingSetUseCase extends UseCase<GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetRequest, GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse, UseCase.ErrorValue> {

    private static final String TAG = GetActiveFavoriteMappingSetUseCase.class.getSimpleName();
    private MappingSetRepository mappingSetRepository;

    /**
     * Package-private, so it is reachable from this package, for instance from
     * GetActiveMappingSetUseCaseFactory. A null repository throws NullPointerException
     * immediately.
     */
    GetActiveFavoriteMappingSetUseCase(MappingSetRepository mappingSetRepository) {
        this.mappingSetRepository = Preconditions.checkNotNull(mappingSetRepository, "favoriteMappingSetRepository cannot be null!");
    }

    @Override
    protected void runUseCase(GetActiveFavoriteMappingSetRequest requestValues) {
        executeGetActiveMappingSet(requestValues);
    }

    protected void executeGetActiveMappingSet(GetActiveFavoriteMappingSetRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        mappingSetRepository.getActiveMappingSet(requestValues.getDeviceId(), new MappingSetDataSource.GetActiveMappingSetCallback() {
            @Override
            public void onDone(FavoriteMappingSet mappingSet) {
                // A device with no active set yields null here. A caller such as
                // LinkSlimMappingPresenter then only gets onError and keeps its previous active
                // set.
                if (mappingSet != null) {
                    MFLogger.d(TAG, "executeUseCase mappingSet none null");
                    getUseCaseCallback().onSuccess(new GetActiveFavoriteMappingSetResponse(mappingSet));
                } else {
                    MFLogger.d(TAG, "executeUseCase mappingSet null");
                    getUseCaseCallback().onError(null);
                }
            }
        });
    }

    /**
     * Wraps the found set. The use case only builds it with a non-null set, though the constructor
     * itself does not check.
     */
    public static final class GetActiveFavoriteMappingSetResponse implements UseCase.ResponseValue {
        private final FavoriteMappingSet mappingSet;

        public GetActiveFavoriteMappingSetResponse(FavoriteMappingSet mappingSet) {
            this.mappingSet = mappingSet;
        }

        public FavoriteMappingSet getMappingSet() {
            return mappingSet;
        }
    }

    /**
     * The device id is required: null throws NullPointerException at construction, while an empty
     * string is accepted.
     */
    public static final class GetActiveFavoriteMappingSetRequest implements UseCase.RequestValues {
        private final String mDeviceId;


        public GetActiveFavoriteMappingSetRequest(String deviceId) {
            mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        }

        public String getDeviceId() {
            return mDeviceId;
        }
    }
}
