/*
 * Loads the stored mappings for one device from the mappings repository. executeUseCase delegates
 * to getMappings, which passes the request's device id and turns the repository callback into one
 * of two results: onSuccess with a GetMappingsResponse wrapping the loaded list, or onError with a
 * null value.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.google.common.base.Preconditions;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.MappingsRepository;

import java.util.List;

public class GetMappingsUseCase extends UseCase<GetMappingsUseCase.GetMappingsRequest, GetMappingsUseCase.GetMappingsResponse, UseCase.ErrorValue> {

    private MappingsRepository mMappingsRepository;

    public GetMappingsUseCase(MappingsRepository mappingsRepository) {
        mMappingsRepository = mappingsRepository;
    }

    @Override
    protected void executeUseCase(GetMappingsRequest requestValues) {
        getMappings(requestValues);
    }

    protected void getMappings(GetMappingsRequest requestValues) {
        mMappingsRepository.getMappings(requestValues.getDeviceId(), new MappingsDataSource.LoadMappingsCallback() {
            @Override
            public void onMappingsLoaded(List<Mapping> mappings) {
                getUseCaseCallback().onSuccess(new GetMappingsResponse(mappings));
            }

            @Override
            public void onDataNotAvailable() {
                getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class GetMappingsRequest implements RequestValues {

        private final String deviceSerial;

        public GetMappingsRequest(String deviceSerial) {
            // The stored value is the serial given here, and getDeviceId returns that same string,
            // so serial and device id are one value for this request.
            this.deviceSerial = Preconditions.checkNotNull(deviceSerial, "deviceSerial cannot be null!");
        }

        public String getDeviceId() {
            return deviceSerial;
        }

    }

    public static final class GetMappingsResponse implements ResponseValue {

        private List<Mapping> mappings;

        public GetMappingsResponse(List<Mapping> mappings) {
            // Unlike the request, this constructor has no null check, so a null list from the
            // repository reaches the caller as null.
            this.mappings = mappings;
        }

        public List<Mapping> getMappings() {
            return mappings;
        }

    }

}
