/*
 * Receives Places service callbacks and hands each DataHolder or Status to a pending result
 * callback. Each constructor stores one target callback and leaves the others null, so an instance
 * is meant for the callback method that feeds that target. The nested abstract classes define how
 * each kind of result is built, including the failure result made from a Status. Where a handler
 * checks for a null DataHolder, it logs an error and sets a failed result; otherwise the holder is
 * wrapped in a buffer or result object and passed to setResult.
 */
package com.solrerio;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public class PlacesCallbackStub extends PlacesCallbacks.Stub {
    /**
     * The log tag is the simple class name, and errors are logged only when that tag is loggable
     * at level 6, which is Log.ERROR.
     */
    private static final String TAG = PlacesCallbackStub.class.getSimpleName();
    private final AutocompleteResultCallback autocompleteCallback;
    private final Context mContext;
    private final PlaceEstimateResultCallback estimateCallback;
    private final PlaceLikelihoodResultCallback likelihoodCallback;
    private final StatusResultCallback statusCallback;
    private final UserDataResultCallback userDataCallback;

    /**
     * A failed result here is the Status itself, passed through adaptStatus, which subclasses can
     * override to change it.
     */
    public abstract static class StatusResultCallback<A extends ApiClientBase.Client> extends BaseResultCallback {
        protected Status adaptStatus(Status status) {
            return status;
        }

        @Override
        protected Result createFailedResult(Status status) {
            return adaptStatus(status);
        }

        protected StatusResultCallback() {
            super(null, null);
        }
    }

    public abstract static class AutocompleteResultCallback<A extends ApiClientBase.Client> extends BaseResultCallback<AutocompletePredictionBuffer, A> {
        public AutocompleteResultCallback(ApiClientBase apiClientBase, GoogleApiClient googleApiClient) {
            super(apiClientBase, googleApiClient);
        }

        /**
         * The failure result is a prediction buffer over a DataHolder built by DataHolder.hx from
         * the status code, so a failure still produces a buffer.
         */
        protected AutocompletePredictionBuffer createAutocompleteResult(Status status) {
            return new AutocompletePredictionBuffer(DataHolder.hx(status.getStatusCode()));
        }

        @Override
        protected AutocompletePredictionBuffer createFailedResult(Status status) {
            return createAutocompleteResult(status);
        }
    }

    public abstract static class UserDataResultCallback<A extends ApiClientBase.Client> extends BaseResultCallback<UserDataBuffer, A> {
        protected UserDataResultCallback() {
            super(null, null);
        }
    }

    public abstract static class PlaceEstimateResultCallback<A extends ApiClientBase.Client> extends BaseResultCallback<PlaceBuffer, A> {
        public PlaceEstimateResultCallback(ApiClientBase apiClientBase, GoogleApiClient googleApiClient) {
            super(apiClientBase, googleApiClient);
        }

        /**
         * This follows the same pattern with a PlaceBuffer, whose context argument is null on
         * failure.
         */
        protected PlaceBuffer createEstimateResult(Status status) {
            return new PlaceBuffer(DataHolder.hx(status.getStatusCode()), null);
        }

        @Override
        protected PlaceBuffer createFailedResult(Status status) {
            return createEstimateResult(status);
        }
    }

    public abstract static class PlaceLikelihoodResultCallback<A extends ApiClientBase.Client> extends BaseResultCallback {
        protected PlaceLikelihoodResultCallback() {
            super(null, null);
        }

        /**
         * The failure result uses type 100, the same value onPlaceEstimated uses when the
         * DataHolder has no bundle.
         */
        protected PlaceEstimateResult createLikelihoodResult(Status status) {
            return new PlaceEstimateResult(DataHolder.hx(status.getStatusCode()), 100, null);
        }

        @Override
        protected Result createFailedResult(Status status) {
            return createLikelihoodResult(status);
        }
    }

    /**
     * Common base that ties a result type R and a client type A to ApiMethodImpl; the subclasses
     * with no-argument constructors pass null for both the client base and the GoogleApiClient.
     */
    public abstract static class BaseResultCallback<R extends Result, A extends ApiClientBase.Client> extends ApiMethodImpl<R, A> {
        public BaseResultCallback(ApiClientBase apiClientBase, GoogleApiClient googleApiClient) {
            super(apiClientBase, googleApiClient);
        }
    }

    public PlacesCallbackStub(AutocompleteResultCallback autocompleteResultCallback) {
        this.likelihoodCallback = null;
        this.autocompleteCallback = autocompleteResultCallback;
        this.userDataCallback = null;
        this.statusCallback = null;
        this.estimateCallback = null;
        this.mContext = null;
    }

    public PlacesCallbackStub(PlaceEstimateResultCallback placeEstimateResultCallback, Context context) {
        this.likelihoodCallback = null;
        this.autocompleteCallback = null;
        this.userDataCallback = null;
        this.statusCallback = null;
        this.estimateCallback = placeEstimateResultCallback;
        // Only the application context is kept, so the stub holds no reference to a shorter-lived
        // context; this context is given to each PlaceBuffer built in onPlacesFetched.
        this.mContext = context.getApplicationContext();
    }

    @Override
    public void onPlaceEstimated(DataHolder dataHolder) throws RemoteException {
        Preconditions.checkState(this.likelihoodCallback != null, "placeEstimator cannot be null");
        if (dataHolder == null) {
            if (Log.isLoggable(TAG, 6)) {
                Log.e(TAG, "onPlaceEstimated received null DataHolder: " + String.valueOf(DebugUtils.getStackInfo()));
            }
            this.likelihoodCallback.setFailedResult(Status.bch);
            return;
        }
        // The holder's bundle decides the estimate type: readTypeFromBundle reads it when the
        // bundle is present, and 100 is used otherwise.
        Bundle bundle = dataHolder.Jx();
        this.likelihoodCallback.setResult(new PlaceEstimateResult(dataHolder, bundle == null ? 100 : PlaceEstimateResult.readTypeFromBundle(bundle), this.mContext));
    }

    @Override
    public void onAutocompletePrediction(DataHolder dataHolder) throws RemoteException {
        if (dataHolder == null) {
            if (Log.isLoggable(TAG, 6)) {
                Log.e(TAG, "onAutocompletePrediction received null DataHolder: " + String.valueOf(DebugUtils.getStackInfo()));
            }
            this.autocompleteCallback.setFailedResult(Status.bch);
            return;
        }
        this.autocompleteCallback.setResult(new AutocompletePredictionBuffer(dataHolder));
    }

    @Override
    public void onPlaceUserDataFetched(DataHolder dataHolder) throws RemoteException {
        if (dataHolder == null) {
            if (Log.isLoggable(TAG, 6)) {
                Log.e(TAG, "onPlaceUserDataFetched received null DataHolder: " + String.valueOf(DebugUtils.getStackInfo()));
            }
            this.userDataCallback.setFailedResult(Status.bch);
            return;
        }
        this.userDataCallback.setResult(new UserDataBuffer(dataHolder));
    }

    @Override
    public void onPlacesFetched(DataHolder dataHolder) throws RemoteException {
        // The holder is wrapped directly with the stored application context and passed to the
        // estimate callback.
        PlaceBuffer placeBuffer = new PlaceBuffer(dataHolder, this.mContext);
        this.estimateCallback.setResult(placeBuffer);
    }

    @Override
    public void onStatusReceived(Status status) throws RemoteException {
        // The Status is passed through unchanged as the result.
        this.statusCallback.setResult(status);
    }
}
