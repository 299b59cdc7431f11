/*
 * Sends favorite-mapping-set requests for featured, default and unsupported-action downloads,
 * deletes and add-or-update calls through the shared MFNetwork instance, and turns each server
 * result into a call on the caller's typed callback. Each network method builds a request from the
 * PortfolioApp instance, then wraps its callback in a RemoteMappingSetCallback whose constructor
 * overload tags it with a RemoteMappingSetRequest value. When MFNetwork reports back, onSuccess
 * and onFail switch on that tag, cast the generic MFResponse to the response class for that
 * request, and forward either the unpacked result or a failure signal. Local lookups, active-set
 * tracking and mapping creation in this class return null or false, or do nothing.
 */
package com.portfolio.platform.data.source.remote;

import com.solrerio.DeleteFavoriteMappingRequest;
import com.solrerio.GetDefaultFavoriteMappingRequest;
import com.solrerio.GetFeaturedFavoriteMappingRequest;
import com.solrerio.GetUnsupportedActionRequest;
import com.solrerio.UpdateFavoriteMappingRequest;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.PusherConfiguration;
import com.portfolio.platform.response.link.favorite.MFGetDefaultFavoriteMappingSetResponse;
import com.portfolio.platform.response.link.favorite.MFGetFeaturedFavoriteMappingSetResponse;
import com.portfolio.platform.response.link.favorite.MFGetListSavedFavoriteMappingSetResponse;
import com.portfolio.platform.response.link.favorite.MFGetUnsupportedActionResponse;
import com.portfolio.platform.response.link.favorite.MFUpdateSavedFavoriteMappingSetResponse;

import java.util.List;

public class MappingSetRemoteDataSource implements MappingSetDataSource {

    @Override
    public List<FavoriteMappingSet> getAllLocalMappingSet(String serial) {
        return null;
    }

    @Override
    public List<FavoriteMappingSet> getLocalFeatureMappingSet(String serial) {
        return null;
    }

    @Override
    public void downloadFeatureMappingSet(String serial, DownloadFeatureMappingSetCallback downloadCallback) {
        // The wrapper overload is picked at compile time from the declared type of the callback,
        // so passing a DownloadFeatureMappingSetCallback tags the wrapper GET_FEATURE and routes
        // the reply to that callback.
        GetFeaturedFavoriteMappingRequest getFeaturedFavoriteMappingSetRequest = new GetFeaturedFavoriteMappingRequest(PortfolioApp.getInstance(), serial);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(getFeaturedFavoriteMappingSetRequest, new RemoteMappingSetCallback(downloadCallback));
    }

    @Override
    public void downloadDefaultMappingSet(String serial, DownloadDefaultMappingSetCallback callback, boolean forceDefault) {
        GetDefaultFavoriteMappingRequest getDefaultFavoriteMappingRequest = new GetDefaultFavoriteMappingRequest(PortfolioApp.getInstance(), serial);
        // On success the caller receives only the FavoriteMappingSet unpacked from the default
        // response, and on any failure it receives null, so null is the failure signal for this
        // download.
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(getDefaultFavoriteMappingRequest, new RemoteMappingSetCallback(callback));
    }

    @Override
    public void downloadUnsupportedAction(String serial, DownloadUnsupportedActionCallback callback) {
        GetUnsupportedActionRequest getUnsupportedActionRequest = new GetUnsupportedActionRequest(PortfolioApp.getInstance(), serial);
        // Success delivers the unsupported-action payload through onSuccess, and failure calls
        // onFail with no error code or response.
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(getUnsupportedActionRequest, new RemoteMappingSetCallback(callback));
    }

    @Override
    public void deleteMappingSet(FavoriteMappingSet favoriteMappingSet, DeleteMappingSetCallback callback) {
        // Only the set's object id goes to the server, so the set must already carry an id; no
        // serial is sent with a delete.
        DeleteFavoriteMappingRequest deleteFavoriteMappingSetRequest = new DeleteFavoriteMappingRequest(PortfolioApp.getInstance(),
                favoriteMappingSet.getObjectId());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(deleteFavoriteMappingSetRequest, new RemoteMappingSetCallback(callback));
    }

    @Override
    public void setActiveMappingSet(FavoriteMappingSet favoriteMappingSet, SetActiveMappingSetCallback callback) {

    }

    @Override
    public void getActiveMappingSet(String serial, GetActiveMappingSetCallback callback) {

    }

    @Override
    public FavoriteMappingSet getLocalMappingSetById(String mappingSetId) {
        return null;
    }

    @Override
    public String getActiveMappingSetId(String serial) {
        return null;
    }

    @Override
    public void addOrUpdateMappingSet(FavoriteMappingSet favoriteMappingSet, AddOrUpdateMappingSetCallback callback) {
        // The serial comes from the app's active device, not from the set, so the update is filed
        // under whichever device is active when this runs.
        UpdateFavoriteMappingRequest updateFavoriteMappingSetRequest = new UpdateFavoriteMappingRequest(PortfolioApp.getInstance(),
                PortfolioApp.getInstance().getActiveDeviceSerial(), favoriteMappingSet);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(updateFavoriteMappingSetRequest, new RemoteMappingSetCallback(callback));

    }

    @Override
    public void updateMappingSetById(FavoriteMappingSet favoriteMappingSet) {

    }

    @Override
    public boolean insertListMappingSets(List<FavoriteMappingSet> mappingSets, String serial) {
        return false;
    }

    @Override
    public FavoriteMappingSet getDefaultMappingSet(String serial) {
        return null;
    }

    @Override
    public List<Mapping> createMappings(String serial, PusherConfiguration.Pusher pusher, FeatureLink featureLink) {
        return null;
    }


    /**
     * Holds one request tag and the one target callback its constructor received; every other
     * callback field stays null, which is why each branch below checks for null before forwarding.
     */
    static class RemoteMappingSetCallback implements MFNetwork.MFServerResultCallback {
        private RemoteMappingSetRequest request;
        private DownloadDefaultMappingSetCallback downloadDefaultMappingSetCallback;
        private DownloadFeatureMappingSetCallback downloadFeatureMappingSetCallback;
        private GetAllMappingSetCallback getAllMappingSetCallback;
        private GetOneMappingSetCallback getOneMappingSetCallback;
        private AddOrUpdateMappingSetCallback addOrUpdateMappingSetCallback;
        private DeleteMappingSetCallback deleteMappingSetCallback;
        private DownloadUnsupportedActionCallback downloadUnsupportedActionCallback;

        /**
         * Base constructor that records the tag; each typed overload chains here first and then
         * stores its callback, and the tag is never reassigned, so a wrapper serves one request
         * type.
         */
        RemoteMappingSetCallback(RemoteMappingSetRequest remoteMappingSetRequest) {
            request = remoteMappingSetRequest;
        }

        RemoteMappingSetCallback(DownloadDefaultMappingSetCallback callback) {
            this(RemoteMappingSetRequest.GET_DEFAULT);
            this.downloadDefaultMappingSetCallback = callback;
        }

        RemoteMappingSetCallback(DownloadFeatureMappingSetCallback callback) {
            this(RemoteMappingSetRequest.GET_FEATURE);
            downloadFeatureMappingSetCallback = callback;
        }

        RemoteMappingSetCallback(DownloadUnsupportedActionCallback callback) {
            this(RemoteMappingSetRequest.GET_UNSUPPORTED_ACTION);
            downloadUnsupportedActionCallback = callback;
        }

        RemoteMappingSetCallback(GetAllMappingSetCallback callback) {
            this(RemoteMappingSetRequest.GET_ALL_MAPPING_SET);
            getAllMappingSetCallback = callback;
        }

        RemoteMappingSetCallback(GetOneMappingSetCallback callback) {
            this(RemoteMappingSetRequest.GET_ONE_MAPPING_SET);
            getOneMappingSetCallback = callback;
        }

        RemoteMappingSetCallback(DeleteMappingSetCallback callback) {
            this(RemoteMappingSetRequest.DELETE_ONE_MAPPING_SET);
            deleteMappingSetCallback = callback;
        }

        RemoteMappingSetCallback(AddOrUpdateMappingSetCallback callback) {
            this(RemoteMappingSetRequest.ADD_OR_UPDATE_MAPPING_SET);
            addOrUpdateMappingSetCallback = callback;
        }

        @Override
        public void onSuccess(MFResponse response) {
            // Each cast relies on MFNetwork handing back the response subclass that matches the
            // request sent; a different subclass would throw ClassCastException here.
            switch (request) {
                case GET_DEFAULT:
                    if (downloadDefaultMappingSetCallback != null) {
                        MFGetDefaultFavoriteMappingSetResponse getDefaultResult = (MFGetDefaultFavoriteMappingSetResponse) response;
                        downloadDefaultMappingSetCallback.onResult(getDefaultResult.getFavoriteMappingSet());
                    }
                    break;
                case GET_FEATURE:
                    if (downloadFeatureMappingSetCallback != null) {
                        MFGetFeaturedFavoriteMappingSetResponse getFeatureResult = (MFGetFeaturedFavoriteMappingSetResponse) response;
                        // Unlike the default branch, the whole featured response object is
                        // forwarded rather than a single unpacked set.
                        downloadFeatureMappingSetCallback.onResult(getFeatureResult);
                    }
                    break;
                case GET_UNSUPPORTED_ACTION:
                    if (downloadUnsupportedActionCallback != null) {
                        MFGetUnsupportedActionResponse mfGetUnsupportedActionResponse = (MFGetUnsupportedActionResponse) response;
                        // The unsupported action is unpacked from the response before forwarding,
                        // so this caller never sees the response wrapper.
                        downloadUnsupportedActionCallback.onSuccess(mfGetUnsupportedActionResponse.getUnsupportedAction());
                    }
                    break;
                case GET_ALL_MAPPING_SET:
                    if (getAllMappingSetCallback != null) {
                        MFGetListSavedFavoriteMappingSetResponse getAllResult = (MFGetListSavedFavoriteMappingSetResponse) response;
                        // The second argument is 0 on success, paired with -1 and a null list in
                        // onFail, so callers can tell the two outcomes apart by that number.
                        getAllMappingSetCallback.onResult(getAllResult.getListFavoriteMappingSet(), 0);
                    }
                    break;
                case ADD_OR_UPDATE_MAPPING_SET:
                    if (addOrUpdateMappingSetCallback != null) {
                        MFUpdateSavedFavoriteMappingSetResponse addOrUpdateResult = (MFUpdateSavedFavoriteMappingSetResponse) response;
                        // The set read from the update response, not the argument passed to
                        // addOrUpdateMappingSet, is what the caller receives.
                        addOrUpdateMappingSetCallback.onSuccess(addOrUpdateResult.getFavoriteMappingSet());
                    }
                    break;
                case DELETE_ONE_MAPPING_SET:
                    if (deleteMappingSetCallback != null) {
                        // Deletion returns no payload, so the response is not read.
                        deleteMappingSetCallback.onSuccess();
                    }
                    break;
            }

        }

        @Override
        public void onFail(int httpErrorCode, MFResponse response) {
            // Neither the HTTP error code nor the failed response is passed on; each caller only
            // learns that the request failed, through null, -1 or an onFail call.
            switch (request) {
                case GET_DEFAULT:
                    if (downloadDefaultMappingSetCallback != null) {
                        downloadDefaultMappingSetCallback.onResult(null);
                    }
                    break;
                case GET_FEATURE:
                    if (downloadFeatureMappingSetCallback != null) {
                        // Featured-download failure reports null, the same signal the default
                        // download uses.
                        downloadFeatureMappingSetCallback.onResult(null);
                    }
                    break;
                case GET_UNSUPPORTED_ACTION:
                    if (downloadUnsupportedActionCallback != null) {
                        downloadUnsupportedActionCallback.onFail();
                    }
                    break;
                case GET_ALL_MAPPING_SET:
                    if (getAllMappingSetCallback != null) {
                        getAllMappingSetCallback.onResult(null, -1);
                    }
                    break;
                case ADD_OR_UPDATE_MAPPING_SET:
                    if (addOrUpdateMappingSetCallback != null) {
                        addOrUpdateMappingSetCallback.onFail();
                    }
                    break;
                case GET_ONE_MAPPING_SET:
                    if (getOneMappingSetCallback != null) {
                        getOneMappingSetCallback.onFail();
                    }
                    break;
                case DELETE_ONE_MAPPING_SET:
                    if (deleteMappingSetCallback != null) {
                        deleteMappingSetCallback.onFail();
                    }
                    break;
            }
        }
    }

    /**
     * Tags that select which branch of RemoteMappingSetCallback handles a reply; one is fixed per
     * wrapper by its constructor.
     */
    enum RemoteMappingSetRequest {
        GET_DEFAULT,
        GET_FEATURE,
        DELETE_ALL,
        INSERT_MAPPING,
        GET_ALL_MAPPING_SET,
        ADD_OR_UPDATE_MAPPING_SET,
        GET_ONE_MAPPING_SET,
        DELETE_ONE_MAPPING_SET,
        GET_UNSUPPORTED_ACTION,
    }
}
