/*
 * Contract for favorite mapping sets keyed by device serial number. Asynchronous operations report
 * through one of nine nested callback interfaces, while the local lookups, the bulk insert and
 * createMappings return their results directly.
 */
package com.portfolio.platform.data.source;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.PusherConfiguration;
import com.portfolio.platform.model.link.UnsupportedAction;
import com.portfolio.platform.response.link.favorite.MFGetFeaturedFavoriteMappingSetResponse;

import java.util.List;

public interface MappingSetDataSource {

    public interface AddOrUpdateMappingSetCallback {
        void onFail();

        void onSuccess(FavoriteMappingSet favoriteMappingSet);
    }

    public interface DeleteMappingSetCallback {
        void onFail();

        void onSuccess();
    }

    /**
     * Has only onResult and no separate failure method, unlike the add, delete and
     * unsupported-action callbacks.
     */
    public interface DownloadDefaultMappingSetCallback {
        void onResult(FavoriteMappingSet favoriteMappingSet);
    }

    public interface DownloadFeatureMappingSetCallback {
        void onResult(MFGetFeaturedFavoriteMappingSetResponse response);
    }

    public interface DownloadUnsupportedActionCallback {
        void onFail();

        void onSuccess(UnsupportedAction unsupportedAction);
    }

    public interface GetActiveMappingSetCallback {
        void onDone(FavoriteMappingSet favoriteMappingSet);
    }

    public interface GetAllMappingSetCallback {
        /**
         * Delivers the list together with a long timestamp in the same call.
         */
        void onResult(List<FavoriteMappingSet> list, long timestamp);
    }

    public interface GetOneMappingSetCallback {
        void onFail();

        void onSuccess(FavoriteMappingSet favoriteMappingSet);
    }

    public interface SetActiveMappingSetCallback {
        /**
         * Success and failure both arrive through one boolean instead of separate methods.
         */
        void onSetDone(boolean success);
    }

    void addOrUpdateMappingSet(FavoriteMappingSet favoriteMappingSet, AddOrUpdateMappingSetCallback addOrUpdateMappingSetCallback);

    /**
     * Returns its mappings synchronously for one serial number, pusher and feature link, unlike
     * the callback-based operations.
     */
    List<Mapping> createMappings(String serialNumber, PusherConfiguration.Pusher pusher, FeatureLink featureLink);

    void deleteMappingSet(FavoriteMappingSet favoriteMappingSet, DeleteMappingSetCallback deleteMappingSetCallback);

    /**
     * The caller passes forceDownload as a flag; its effect depends on the implementation.
     */
    void downloadDefaultMappingSet(String serialNumber, DownloadDefaultMappingSetCallback downloadDefaultMappingSetCallback, boolean forceDownload);

    void downloadFeatureMappingSet(String serialNumber, DownloadFeatureMappingSetCallback downloadFeatureMappingSetCallback);

    void downloadUnsupportedAction(String serialNumber, DownloadUnsupportedActionCallback downloadUnsupportedActionCallback);

    void getActiveMappingSet(String serialNumber, GetActiveMappingSetCallback getActiveMappingSetCallback);

    /**
     * Returns only the id, synchronously, whereas getActiveMappingSet delivers the whole set
     * through a callback.
     */
    String getActiveMappingSetId(String serialNumber);

    List<FavoriteMappingSet> getAllLocalMappingSet(String serialNumber);

    FavoriteMappingSet getDefaultMappingSet(String serialNumber);

    List<FavoriteMappingSet> getLocalFeatureMappingSet(String serialNumber);

    FavoriteMappingSet getLocalMappingSetById(String id);

    /**
     * Reports the outcome of the bulk insert for one serial number as a boolean.
     */
    boolean insertListMappingSets(List<FavoriteMappingSet> list, String serialNumber);

    void setActiveMappingSet(FavoriteMappingSet favoriteMappingSet, SetActiveMappingSetCallback setActiveMappingSetCallback);

    /**
     * Takes no callback and returns nothing, so the caller gets no signal of the outcome.
     */
    void updateMappingSetById(FavoriteMappingSet favoriteMappingSet);
}
