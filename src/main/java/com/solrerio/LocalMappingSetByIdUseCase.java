/*
 * Looks up a single locally stored mapping set by its id and reports it through the use-case
 * callback. run casts the request to LocalMappingSetByIdRequest. loadLocalMappingSetById asks the
 * repository once, then calls onSuccess with a LocalMappingSetByIdResponse when a set is found, or
 * onError(null) when the lookup returns null.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.google.common.base.Preconditions;

public class LocalMappingSetByIdUseCase extends UseCase {
    private static final String TAG = LocalMappingSetByIdUseCase.class.getSimpleName();
    private MappingSetRepository mappingSetRepository;

    public static final class LocalMappingSetByIdRequest implements RequestValues {
        private String mappingSetId;

        public String getMappingSetId() {
            return mappingSetId;
        }
    }

    public static final class LocalMappingSetByIdResponse implements ResponseValue {
        private final FavoriteMappingSet mappingSet;

        public LocalMappingSetByIdResponse(FavoriteMappingSet mappingSet) {
            this.mappingSet = mappingSet;
        }
    }

    LocalMappingSetByIdUseCase(MappingSetRepository mappingSetRepository) {
        this.mappingSetRepository =
                Preconditions.checkNotNull(mappingSetRepository, "favoriteMappingSetRepository cannot be null!");
    }


    @Override
    protected void run(RequestValues requestValues) {
        // Any other RequestValues type throws ClassCastException.
        loadLocalMappingSetById((LocalMappingSetByIdRequest) requestValues);
    }

    /**
     * No device id is involved; the only lookup key is the mapping set id from the request.
     */
    protected void loadLocalMappingSetById(LocalMappingSetByIdRequest request) {
        MFLogger.d(TAG, "executeUseCase");
        FavoriteMappingSet preset = this.mappingSetRepository.getLocalMappingSetById(request.getMappingSetId());
        if (preset != null) {
            this.getUseCaseCallback().onSuccess(new LocalMappingSetByIdResponse(preset));
        } else {
            this.getUseCaseCallback().onError(null);
        }
    }
}
