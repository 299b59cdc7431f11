/*
 * Deletes one favorite mapping set through MappingSetRepository and reports completion to the use
 * case callback. runUseCase hands the request to executeDeleteMappingSet. That method passes the
 * set held by DeleteMappingSetRequest to the repository together with an anonymous callback. The
 * response carries no data, so null is passed on.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.google.common.base.Preconditions;

public class DeleteMappingSetUseCase extends UseCase<DeleteMappingSetUseCase.DeleteMappingSetRequest, UseCase.ResponseValue, UseCase.ErrorValue> {

    private static final String TAG = DeleteMappingSetUseCase.class.getSimpleName();
    private MappingSetRepository mappingSetRepository;

    /**
     * Package-private, so instances come from code in this package such as
     * DeleteMappingSetUseCaseFactory. A null repository throws NullPointerException here rather
     * than at the first delete.
     */
    DeleteMappingSetUseCase(MappingSetRepository mappingSetRepository) {
        this.mappingSetRepository = Preconditions.checkNotNull(mappingSetRepository, "favoriteMappingSetRepository cannot be null!");
    }

    @Override
    protected void runUseCase(DeleteMappingSetRequest requestValues) {
        executeDeleteMappingSet(requestValues);
    }

    protected void executeDeleteMappingSet(DeleteMappingSetRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        mappingSetRepository.deleteMappingSet(requestValues.getMappingSet(), new MappingSetDataSource.DeleteMappingSetCallback() {
            @Override
            public void onSuccess() {
                // The use case callback may be unset when the repository answers, so the result is
                // dropped instead of dereferencing null.
                if(getUseCaseCallback() == null){
                    return;
                }
                getUseCaseCallback().onSuccess(null);
            }

            @Override
            public void onFail() {
                if(getUseCaseCallback() == null){
                    return;
                }
                getUseCaseCallback().onSuccess(null);
            }
        });
    }


    /**
     * Immutable request holding the set to delete; the constructor rejects null with
     * NullPointerException.
     */
    public static final class DeleteMappingSetRequest implements UseCase.RequestValues {
        private final FavoriteMappingSet mappingSet;


        public DeleteMappingSetRequest(FavoriteMappingSet targetSet) {
            mappingSet = Preconditions.checkNotNull(targetSet, "deviceId cannot be null!");
        }

        public FavoriteMappingSet getMappingSet() {
            return mappingSet;
        }
    }
}
