/*
 * Adds or updates one favorite mapping set through the repository and passes the result on to the
 * use case callback. executeUseCase casts the generic request to AddMappingSetRequest and hands it
 * to addOrUpdate. addOrUpdate gives the set to the repository along with an anonymous callback.
 * That callback turns repository success into onSuccess(null) and repository failure into
 * onError(null), and it does so only when a use case callback is set.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.google.common.base.Preconditions;

public class AddOrUpdateMappingSetUseCase extends UseCase {

    private static final String TAG = AddOrUpdateMappingSetUseCase.class.getSimpleName();

    private MappingSetRepository mappingSetRepository;

    @Override
    protected void executeUseCase(UseCase.RequestValues addMappingSetRequest) {
        // Any request that is not an AddMappingSetRequest fails here with a ClassCastException.
        addOrUpdate((AddMappingSetRequest) addMappingSetRequest);
    }

    AddOrUpdateMappingSetUseCase(MappingSetRepository favoriteMappingSetRepository) {
        this.mappingSetRepository = Preconditions.checkNotNull(favoriteMappingSetRepository, "favoriteMappingSetRepository cannot be null!");
    }

    protected void addOrUpdate(AddMappingSetRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        mappingSetRepository.addOrUpdateMappingSet(requestValues.getFavoriteMappingSet(), new MappingSetDataSource.AddOrUpdateMappingSetCallback() {
            @Override
            public void onSuccess(FavoriteMappingSet favoriteMappingSet) {
                // The saved set that the repository returns is dropped, so callers only learn that
                // the call succeeded.
                if (AddOrUpdateMappingSetUseCase.this.getUseCaseCallback() != null) {
                    AddOrUpdateMappingSetUseCase.this.getUseCaseCallback().onSuccess(null);
                }
            }

            @Override
            public void onFail() {
                // If no callback is set, the failure is not reported anywhere.
                if (AddOrUpdateMappingSetUseCase.this.getUseCaseCallback() != null) {
                    AddOrUpdateMappingSetUseCase.this.getUseCaseCallback().onError(null);
                }
            }
        });
    }

    public static final class AddMappingSetRequest implements UseCase.RequestValues {
        private final FavoriteMappingSet favoriteMappingSet;
        private final String deviceSerial;

        public AddMappingSetRequest(FavoriteMappingSet set, String deviceSerial) {
            // Both arguments must be non-null; checkNotNull throws a NullPointerException with the
            // given message otherwise.
            this.favoriteMappingSet = Preconditions.checkNotNull(set, "mappingSet cannot be null!");
            this.deviceSerial = Preconditions.checkNotNull(deviceSerial, "deviceSerial cannot be null!");
        }

        public FavoriteMappingSet getFavoriteMappingSet() {
            return favoriteMappingSet;
        }
    }
}
