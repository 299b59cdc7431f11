/*
 * Writes a single mapping through the mappings repository. executeUseCase calls updateMapping,
 * which passes the request's mapping on. The repository's success or error callback becomes
 * onSuccess or onError, each with a null value, so callers learn only the outcome.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.MappingsRepository;

public class SetMappingUseCase extends UseCase<SetMappingUseCase.SetMappingRequest, UseCase.ResponseValue, UseCase.ErrorValue> {

    private final String TAG = getClass().getSimpleName();
    private MappingsRepository mMappingsRepository;

    public SetMappingUseCase(MappingsRepository mappingsRepository) {
        mMappingsRepository = mappingsRepository;
    }

    @Override
    protected void executeUseCase(SetMappingRequest requestValues) {
        updateMapping(requestValues);
    }

    protected void updateMapping(SetMappingRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        // The repository's updated mapping and error code are not passed on to the caller.
        mMappingsRepository.updateMapping(requestValues.getMapping(), new MappingsDataSource.SetMappingCallback() {
            @Override
            public void onSetMappingSuccess(Mapping mapping) {
                getUseCaseCallback().onSuccess(null);
            }

            @Override
            public void onSetMappingError(int errorCode) {
                getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class SetMappingRequest implements RequestValues {

        private Mapping mMapping;

        public Mapping getMapping() {
            return mMapping;
        }

    }

}
