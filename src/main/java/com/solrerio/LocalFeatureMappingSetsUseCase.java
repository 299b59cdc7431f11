/*
 * Loads the feature mapping sets stored locally for one device and returns them through the
 * use-case callback. run casts the request to LocalFeatureMappingSetsRequest.
 * loadLocalFeatureMappingSets makes one synchronous repository call, then reports onSuccess with
 * the list, or onError(null) if the repository returned null.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.List;

public class LocalFeatureMappingSetsUseCase extends UseCase {
    private static final String TAG = GetActiveFavoriteMappingSetUseCase.class.getSimpleName();
    private MappingSetRepository mappingSetRepository;

    public static final class LocalFeatureMappingSetsRequest implements RequestValues {
        private final String mDeviceId;

        /**
         * Rejects a null device id at construction with NullPointerException.
         */
        public LocalFeatureMappingSetsRequest(String deviceId) {
            mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        }

        public String getDeviceId() {
            return mDeviceId;
        }
    }

    public static final class LocalFeatureMappingSetsResponse implements ResponseValue {

        private final List<FavoriteMappingSet> mappingSets;

        public LocalFeatureMappingSetsResponse(List<FavoriteMappingSet> mappingSets) {
            this.mappingSets = mappingSets;
        }

        public List<FavoriteMappingSet> getMappingSets() {
            return this.mappingSets;
        }
    }

    LocalFeatureMappingSetsUseCase(MappingSetRepository mappingSetRepository) {
        this.mappingSetRepository =
                Preconditions.checkNotNull(mappingSetRepository, "favoriteMappingSetRepository cannot be null!");
    }


    @Override
    protected void run(RequestValues requestValues) {
        // Requests of another RequestValues type throw ClassCastException.
        loadLocalFeatureMappingSets((LocalFeatureMappingSetsRequest) requestValues);
    }

    protected void loadLocalFeatureMappingSets(LocalFeatureMappingSetsRequest request) {
        MFLogger.d(TAG, "executeUseCase");
        List<FavoriteMappingSet> presets = this.mappingSetRepository.getLocalFeatureMappingSet(request.getDeviceId());
        // An empty list still counts as success; only a null result is an error.
        if (presets != null) {
            this.getUseCaseCallback().onSuccess(new LocalFeatureMappingSetsResponse(presets));
        } else {
            this.getUseCaseCallback().onError(null);
        }
    }

}
