/*
 * Loads every locally stored mapping set for one device from MappingSetRepository and hands the
 * list to the use-case callback. run casts the incoming RequestValues to AllMappingSetsRequest,
 * whose constructor has already rejected a null device id. loadAllMappingSets then makes one
 * synchronous repository call and reports once: onSuccess with the wrapped list, or onError(null)
 * when the repository returns null.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.List;

public class AllMappingSetsUseCase extends UseCase {
    private static final String TAG = AllMappingSetsUseCase.class.getSimpleName();

    /**
     * Carries the device id; Preconditions.checkNotNull throws NullPointerException at
     * construction time for a null id.
     */
    public static final class AllMappingSetsRequest implements RequestValues {

        private final String mDeviceId;

        public AllMappingSetsRequest(String deviceId) {
            mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        }

        public String getDeviceId() {
            return mDeviceId;
        }
    }

    public static final class AllMappingSetsResponse implements ResponseValue {

        private final List<FavoriteMappingSet> mappingSets;

        public AllMappingSetsResponse(List<FavoriteMappingSet> mappingSets) {
            this.mappingSets = mappingSets;
        }

        public List<FavoriteMappingSet> getMappingSets() {
            return this.mappingSets;
        }
    }

    private MappingSetRepository mappingSetRepository;

    AllMappingSetsUseCase(MappingSetRepository mappingSetRepository) {
        this.mappingSetRepository =
                Preconditions.checkNotNull(mappingSetRepository, "favoriteMappingSetRepository cannot be null!");
    }


    @Override
    protected void run(RequestValues requestValues) {
        // A RequestValues of any other type fails here with ClassCastException.
        loadAllMappingSets((AllMappingSetsRequest) requestValues);
    }

    protected void loadAllMappingSets(AllMappingSetsRequest request) {
        MFLogger.d(TAG, "executeUseCase");
        List<FavoriteMappingSet> presets = this.mappingSetRepository.getAllLocalMappingSet(request.getDeviceId());
        // An empty list is non-null and so counts as success; only null becomes an error.
        if (presets != null) {
            this.getUseCaseCallback().onSuccess(new AllMappingSetsResponse(presets));
        } else {
            this.getUseCaseCallback().onError(null);
        }
    }
}
