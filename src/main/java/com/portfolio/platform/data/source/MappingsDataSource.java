/*
 * Asynchronous contract for reading and writing a device's button mappings, used by the repository
 * and by its local and remote sources; every operation reports its outcome through one of the
 * nested callback interfaces rather than a return value.
 */
package com.portfolio.platform.data.source;

import com.evlaria.frameworks.buttonservice.model.Mapping;

import java.util.List;

public interface MappingsDataSource {
    void getMappings(String deviceId, LoadMappingsCallback callback);

    void setMappings(String deviceId, List<Mapping> mappingList, SetMappingsCallback callback);

    void insertMapping(Mapping mapping, SetMappingCallback callback);

    void updateMapping(Mapping mapping, SetMappingCallback callback);

    void disableMappings(String deviceId, DeleteAllMappingsCallback callback);

    void deleteAllMappings(String deviceId, DeleteAllMappingsCallback callback);

    interface LoadMappingsCallback {
        void onMappingsLoaded(List<Mapping> mappingList);
        void onDataNotAvailable();
    }

    interface DisableMappingCallback {
        void onDisableMappingFinish();
    }

    interface SetMappingsCallback {
        /**
         * The second list holds mappings the source reports as still pending; the repository sends
         * each through updateMapping and merges them into the first list.
         */
        void onSetMappingsSuccess(List<Mapping> mappings, List<Mapping> pendingMappings);
        void onSetMappingsError(int error);
    }

    interface SetMappingCallback {
        void onSetMappingSuccess(Mapping mapping);
        void onSetMappingError(int error);
    }

    interface DeleteAllMappingsCallback {
        void onDeleteAllMappingsSuccess();
        void onDeleteAllMappingsError(int error);
    }
}
