/*
 * Sends per-device button-mapping requests for loading, bulk setting, inserting, updating and
 * deleting through APIClient.MappingAPI, and turns each server result into calls on the matching
 * MappingsDataSource callback. Each public method logs its inputs, then wraps its callback in a
 * ServerResultCallback whose constructor overload fixes a MappingRequest tag; onSuccess and onFail
 * switch on that tag to pick the response cast and the callback method. A return code of 299
 * arrives through onSuccess yet is reported as an error or as missing data in every success
 * branch. Loads and deletes use the Context given to the constructor, while set, insert and update
 * use the PortfolioApp instance.
 */
package com.portfolio.platform.data.source.remote;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.response.link.MFInsertMappingListResponse;
import com.portfolio.platform.response.link.MFListMappingResponse;
import com.portfolio.platform.response.link.MFMappingResponse;

import java.util.ArrayList;
import java.util.List;

public class MappingsRemoteDataSource implements MappingsDataSource {
    public static final String TAG = MappingsRemoteDataSource.class.getSimpleName();
    public static final int HTTP_ERROR_CODE_403 = 403;
    public static final int HTTP_ERROR_CODE_404 = 404;
    public static final int HTTP_ERROR_CODE_409 = 409;
    /**
     * Checked in every onSuccess branch; a 299 reply counts as a failure even though the network
     * layer delivered it as a success.
     */
    public static final int HTTP_ERROR_CODE_299 = 299;

    /**
     * Supplied once by the constructor and used only for getMappings and deleteAllMappings.
     */
    private Context mContext;

    public MappingsRemoteDataSource(Context context) {
        mContext = context;
    }

    @Override
    public void getMappings(String deviceId, LoadMappingsCallback callback) {
        // String.concat throws NullPointerException on a null argument, so deviceId must be
        // non-null here; the same holds in disableMappings and deleteAllMappings.
        MFLogger.d(TAG, "getMappings - deviceId: ".concat(deviceId));
        APIClient.MappingAPI.getMapping(mContext, deviceId, new ServerResultCallback(callback));
    }

    @Override
    public void setMappings(String deviceId, List<Mapping> mappings, SetMappingsCallback callback) {
        // mappings must be non-null because its size is logged before the request is sent.
        MFLogger.d(TAG, "setMappings - deviceId: " + deviceId + " - mappings: " + mappings.size());
        APIClient.MappingAPI.setMappingsCustom(PortfolioApp.getInstance(), deviceId, mappings,
                new ServerResultCallback(callback));
    }

    @Override
    public void insertMapping(Mapping mapping, SetMappingCallback callback) {
        MFLogger.d(TAG, "insertMapping - deviceId: " + mapping.getDeviceId() +
                " - mapping: " + mapping.toString());
        // The single-mapping wrapper is tagged INSERT_MAPPING, and on success it hands the mapping
        // parsed from the reply to onSetMappingSuccess.
        APIClient.MappingAPI.insertMapping(PortfolioApp.getInstance(), mapping,
                new ServerResultCallback(callback));
    }

    @Override
    public void updateMapping(Mapping mapping, SetMappingCallback callback) {
        MFLogger.d(TAG, "updateMapping - deviceId: " + mapping.getDeviceId() +
                " - mapping: " + mapping.toString());
        // The SetMappingCallback overload always tags INSERT_MAPPING, so update replies are
        // handled by the INSERT_MAPPING branches, with the same 299 check and error-code
        // forwarding as inserts.
        APIClient.MappingAPI.updateMapping(PortfolioApp.getInstance(), mapping,
                new ServerResultCallback(callback));
    }

    @Override
    public void disableMappings(String deviceId, DeleteAllMappingsCallback callback) {
        MFLogger.d(TAG, "disableMappings - deviceId: ".concat(deviceId));
        // Disabling sends the same delete request as deleteAllMappings, so the caller gets the
        // same DeleteAllMappingsCallback results.
        this.deleteAllMappings(deviceId, callback);
    }

    @Override
    public void deleteAllMappings(String deviceId, DeleteAllMappingsCallback callback) {
        MFLogger.d(TAG, "deleteAllMappings - deviceId: ".concat(deviceId));
        APIClient.MappingAPI.deleteMappings(mContext, deviceId, new ServerResultCallback(callback));
    }

    public enum MappingRequest {
        DELETE_MAPPINGS,
        SET_MAPPINGS,
        INSERT_MAPPING,
        UPDATE_MAPPING,
        GET_MAPPINGS
    }

    /**
     * Holds one request tag plus the single callback given to its constructor; the remaining
     * callback fields stay null, hence the null checks before each call.
     */
    static final class ServerResultCallback implements MFNetwork.MFServerResultCallback {
        private final MappingRequest mRequest;

        private MappingsDataSource.DeleteAllMappingsCallback mDeleteAllMappingsCallback;
        private MappingsDataSource.LoadMappingsCallback mLoadMappingsCallback;
        private MappingsDataSource.SetMappingCallback mSetMappingCallback;
        private MappingsDataSource.SetMappingsCallback mSetMappingsCallback;

        /**
         * Records the tag that onSuccess and onFail switch on; the typed overloads chain here
         * before storing their callback.
         */
        ServerResultCallback(MappingRequest mappingRequest) {
            mRequest = mappingRequest;
        }

        ServerResultCallback(LoadMappingsCallback callback) {
            this(MappingRequest.GET_MAPPINGS);
            mLoadMappingsCallback = callback;
        }

        ServerResultCallback(SetMappingsCallback callback) {
            this(MappingRequest.SET_MAPPINGS);
            mSetMappingsCallback = callback;
        }

        ServerResultCallback(SetMappingCallback callback) {
            this(MappingRequest.INSERT_MAPPING);
            mSetMappingCallback = callback;
        }

        ServerResultCallback(DeleteAllMappingsCallback callback) {
            this(MappingRequest.DELETE_MAPPINGS);
            mDeleteAllMappingsCallback = callback;
        }

        @Override
        public void onSuccess(MFResponse response) {
            switch (mRequest) {
                case GET_MAPPINGS:
                    MFLogger.e(TAG, "getMapping - onSuccess");
                    MFListMappingResponse listMappingResponse = (MFListMappingResponse) response;
                    List<Mapping> mappings = listMappingResponse.getMappingList();
                    // The 299 check runs before the list is inspected, so even a non-empty list is
                    // dropped and reported as unavailable when the code is 299.
                    if (listMappingResponse.getHttpReturnCode() == HTTP_ERROR_CODE_299) {
                        MFLogger.e(TAG, "getMapping - onSuccess with error code 299");
                        if (mLoadMappingsCallback != null) {
                            mLoadMappingsCallback.onDataNotAvailable();
                        }
                    } else if (mappings != null && !mappings.isEmpty()) {
                        MFLogger.e(TAG, "getMappings onSuccess" +
                                " - mappings: " + mappings.size());
                        if (mLoadMappingsCallback != null) {
                            mLoadMappingsCallback.onMappingsLoaded(mappings);
                        }

                    } else {
                        // A null or empty list takes the same onDataNotAvailable path as a 299
                        // reply and as onFail, so the caller cannot tell these cases apart.
                        MFLogger.e(TAG, "getMappings onFail");
                        if (mLoadMappingsCallback != null) {
                            mLoadMappingsCallback.onDataNotAvailable();
                        }
                    }
                    break;

                case SET_MAPPINGS:
                    MFLogger.e(TAG, "setMapping - onSuccess");
                    MFInsertMappingListResponse insertListMappingResponse = (MFInsertMappingListResponse) response;
                    // A 299 here reports onSetMappingsError(299) and skips splitting the result
                    // list.
                    if (insertListMappingResponse.getHttpReturnCode() == HTTP_ERROR_CODE_299) {
                        MFLogger.d(TAG, "setMapping - onSuccess with error code 299");
                        if (mSetMappingsCallback != null) {
                            mSetMappingsCallback.onSetMappingsError(HTTP_ERROR_CODE_299);
                        }
                    } else {
                        // getMappingList is cast to ArrayList, so it must return that class; the
                        // loop below then splits the per-mapping results sent back for the batch.
                        ArrayList<MFInsertMappingListResponse.MappingResult> setMappingResponses = (ArrayList<MFInsertMappingListResponse.MappingResult>) insertListMappingResponse.getMappingList();
                        List<Mapping> successMappings = new ArrayList<>();
                        List<Mapping> errorMappings = new ArrayList<>();

                        // Each result lands in exactly one list according to isError, keeping
                        // server order; for example five results with two errors yield three
                        // successes and two errors, and both lists are passed on even when one is
                        // empty.
                        for (int index = 0; index < setMappingResponses.size(); index++) {
                            MFInsertMappingListResponse.MappingResult result = setMappingResponses.get(index);

                            if (result.isError()) {
                                errorMappings.add(result.getMapping());
                            } else {
                                successMappings.add(result.getMapping());
                            }
                        }

                        MFLogger.e(TAG, "setMappings onSuccess" +
                                " - successMappings: " + successMappings.size() +
                                " - errorMappings: " + errorMappings.size());
                        if (mSetMappingsCallback != null) {
                            mSetMappingsCallback.onSetMappingsSuccess(successMappings, errorMappings);
                        }
                    }

                    break;
                case INSERT_MAPPING:
                    MFLogger.e(TAG, "insertMapping onSuccess");
                    MFMappingResponse mappingResponse = (MFMappingResponse) response;
                    // A 299 reply becomes onSetMappingError(299) instead of returning the mapping.
                    if (mappingResponse.getHttpReturnCode() == HTTP_ERROR_CODE_299) {
                        MFLogger.d(TAG, "insertMapping - onSuccess with error code 299");
                        if (mSetMappingCallback != null) {
                            mSetMappingCallback.onSetMappingError(HTTP_ERROR_CODE_299);
                        }
                    } else {
                        if (mSetMappingCallback != null) {
                            // The mapping handed back is the one parsed from the response, not the
                            // argument passed to insertMapping or updateMapping.
                            mSetMappingCallback.onSetMappingSuccess(mappingResponse.getMapping());
                        }
                    }
                    break;
                case DELETE_MAPPINGS:
                    MFLogger.d(TAG, "deleteAllMappings - onSuccess");
                    // Delete replies carry no payload, so the return code is read from the base
                    // MFResponse without a cast.
                    if (response.getHttpReturnCode() == HTTP_ERROR_CODE_299) {
                        MFLogger.d(TAG, "deleteAllMappings - onSuccess with error code 299");
                        if (mDeleteAllMappingsCallback != null) {
                            mDeleteAllMappingsCallback.onDeleteAllMappingsError(HTTP_ERROR_CODE_299);
                        }
                    } else {
                        if (mDeleteAllMappingsCallback != null) {
                            mDeleteAllMappingsCallback.onDeleteAllMappingsSuccess();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFail(int httpErrorCode, MFResponse response) {
            // Only INSERT_MAPPING and DELETE_MAPPINGS pass the actual httpErrorCode on; a failed
            // load reports only that data is not available.
            switch (mRequest) {
                case GET_MAPPINGS:
                    MFLogger.e(TAG, "getMappings onError");
                    if (mLoadMappingsCallback != null) {
                        mLoadMappingsCallback.onDataNotAvailable();
                    }
                    break;

                case SET_MAPPINGS:
                    MFLogger.d(TAG, "setMappings onError");
                    if (mSetMappingsCallback != null) {
                        mSetMappingsCallback.onSetMappingsError(HTTP_ERROR_CODE_299);
                    }
                    break;
                case INSERT_MAPPING:
                    MFLogger.d(TAG, "setMapping onError - errorCode: " + httpErrorCode);
                    if (mSetMappingCallback != null) {
                        mSetMappingCallback.onSetMappingError(httpErrorCode);
                    }
                    break;
                case DELETE_MAPPINGS:
                    MFLogger.e(TAG, "deleteAllMappings onError");
                    if (mDeleteAllMappingsCallback != null) {
                        mDeleteAllMappingsCallback.onDeleteAllMappingsError(httpErrorCode);
                    }
                    break;
            }
        }
    }
}
