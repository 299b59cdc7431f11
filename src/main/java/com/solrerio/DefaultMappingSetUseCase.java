/*
 * Fetches the default mapping set for one device from MappingSetRepository and reports it through
 * the use-case callback. run casts the request to DefaultMappingSetRequest. loadDefaultMappingSet
 * makes one synchronous repository call, then calls onSuccess with a DefaultMappingSetResponse, or
 * onError(null) if the repository returned null.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.google.common.base.Preconditions;

public class DefaultMappingSetUseCase extends UseCase {
    private static final String TAG = DefaultMappingSetUseCase.class.getSimpleName();
    private MappingSetRepository mappingSetRepository;

    public static final class DefaultMappingSetRequest implements RequestValues {
        private final String mDeviceId;

        /**
         * A null device id is rejected here with NullPointerException, before any repository
         * access.
         */
        public DefaultMappingSetRequest(String deviceId) {
            mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        }

        public String getDeviceId() {
            return mDeviceId;
        }
    }

    public static final class DefaultMappingSetResponse implements ResponseValue {
        private final FavoriteMappingSet mappingSet;

        /**
         * loadDefaultMappingSet only ever builds this with a non-null set.
         */
        public DefaultMappingSetResponse(FavoriteMappingSet preset) {
            this.mappingSet = preset;
        }

        public FavoriteMappingSet getMappingSet() {
            return this.mappingSet;
        }
    }


    DefaultMappingSetUseCase(MappingSetRepository mappingSetRepository) {
        this.mappingSetRepository =
                Preconditions.checkNotNull(mappingSetRepository, "favoriteMappingSetRepository cannot be null!");
    }


    @Override
    protected void run(RequestValues requestValues) {
        // Any other RequestValues type throws ClassCastException.
        loadDefaultMappingSet((DefaultMappingSetRequest) requestValues);
    }

    protected void loadDefaultMappingSet(DefaultMappingSetRequest request) {
        MFLogger.d(TAG, "executeUseCase");
        FavoriteMappingSet preset = this.mappingSetRepository.getDefaultMappingSet(request.getDeviceId());
        if (preset != null) {
            this.getUseCaseCallback().onSuccess(new DefaultMappingSetResponse(preset));
        } else {
            this.getUseCaseCallback().onError(null);
        }
    }
}
