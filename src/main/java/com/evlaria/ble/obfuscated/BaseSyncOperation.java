package com.evlaria.ble.obfuscated;

import android.os.Bundle;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.SyncResult;
import com.evlaria.ble.shine.error.ShineError;

import org.apache.commons.lang3.mutable.MutableBoolean;

/**
 * Reads the watch's activity file chunk by chunk: SyncStart gives the chunk count and the token of
 * the read, then each chunk is read (SyncData) and handed to the config's SyncDataHandler; the
 * subclass decides the order of the phases in handleResponse. The end goes to the ActionListener
 * and to the SyncCallback with the records that the handler put into syncResult.
 */
public abstract class BaseSyncOperation extends BleOperation {
    /**
     * The file type of the activity file, as the watch names its files.
     */
    static final short ACTIVITY_FILE = 256;

    protected final ShineProfile.SyncCallback syncCallback;
    protected final SyncDataHandler syncDataHandler;
    protected final boolean eraseEnabled;
    protected final boolean isItForceSync;
    protected final boolean finishAfterIndex;
    protected final boolean notifyProgress;
    protected final SyncState syncState = new SyncState();
    public final SyncResult syncResult = new SyncResult();
    /**
     * handleResponse restarts the read only while this is set. It clears the flag on the abort's
     * answer.
     */
    protected boolean abortRequested;
    /**
     * Makes finish run once per start, so the listener and the callback each hear the end once.
     */
    private boolean finished;

    /**
     * Turns one chunk of the activity file into records of operation.syncResult; setting
     * interrupted stops the sync.
     */
    public interface SyncDataHandler {
        void handleSyncData(BaseSyncOperation operation, byte[] data, Bundle args, MutableBoolean interrupted, boolean notifyProgress);
    }

    public static class SyncConfig {
        public SyncDataHandler dataHandler;
        /**
         * Whether the sync ends once the index shows every chunk read, without erasing.
         */
        public boolean finishAfterIndex;
        /**
         * Whether the handler reports progress to the app.
         */
        public boolean notifyProgress;
    }

    /**
     * totalChunks comes from SyncStart, and currentIndex is the chunk read next. syncToken is the
     * read's token, sent in every later request.
     */
    public static class SyncState {
        public short totalChunks;
        public short chunksSent;
        public short currentIndex;
        public int syncToken;
    }

    /**
     * The config's values are copied here, so later changes to syncConfig do not reach the
     * operation.
     */
    public BaseSyncOperation(ActionListener actionListener, ShineProfile.SyncCallback syncCallback, SyncConfig syncConfig, boolean eraseEnabled, boolean isItForceSync) {
        super(ShineActionID.SYNC, "phaseSync", actionListener);
        this.syncCallback = syncCallback;
        this.syncDataHandler = syncConfig.dataHandler;
        this.finishAfterIndex = syncConfig.finishAfterIndex;
        this.notifyProgress = syncConfig.notifyProgress;
        this.eraseEnabled = eraseEnabled;
        this.isItForceSync = isItForceSync;
    }

    @Override
    public void start() {
        super.start();
        // Cleared so that an operation started again can finish again.
        finished = false;
        sendRequest(createRequest(SyncStartResponse.class));
    }

    /**
     * Only a failed write reaches handleResponse here, because a sent request still waits for its
     * answer. Event 2 stays 2, and events 1 and 3 both become 1.
     */
    @Override
    protected void onEventReceived(ShineRequest request, int event, ShineNotification notification) {
        super.onEventReceived(request, event, notification);
        if (event != 0) {
            handleResponse(request, event == 2 ? 2 : 1);
        }
    }

    @Override
    protected void onResponseReceived(ShineRequest request, int event) {
        super.onResponseReceived(request, event);
        handleResponse(request, event);
    }

    /**
     * status: 0 the response arrived, 1 it failed, 2 it timed out. The abort of a read that the
     * watch still had open is followed by a new start.
     */
    protected void handleResponse(ShineRequest request, int status) {
        // Handles only the answer to a requested abort. Every other response is left to the
        // subclass's override.
        if (status == 0 && request instanceof SyncAbortRequest && abortRequested) {
            // Cleared before anything else, so a second answer cannot open a second read.
            abortRequested = false;
            // Result 0 means the stale read is closed, so the file is opened again from the start.
            if (request.getResponse().result == 0) {
                sendRequest(createRequest(SyncStartResponse.class));
            } else {
                finish(OperationResult.RESULT_REQUEST_ERROR);
            }
        }
    }

    /**
     * After a chunk was handled: reads the next one, or ends when all are read.
     */
    protected void continueSync() {
        // For example, with totalChunks 3, the index becomes 3 after chunk 2 is handled, and the
        // sync succeeds.
        syncState.currentIndex++;
        if (syncState.currentIndex < syncState.totalChunks) {
            sendRequest(createRequest(SyncDataResponse.class));
        } else {
            finish(OperationResult.RESULT_SUCCESS);
        }
    }

    /**
     * Reads the token and index from syncState now, so update syncState before calling. These new
     * requests wait for an answer without prepare.
     */
    protected ShineRequest createRequest(Class<? extends ShineRequest> type) {
        if (type == SyncStartResponse.class) {
            SyncStartResponse request = new SyncStartResponse();
            request.setFileType(ACTIVITY_FILE);
            return request;
        }
        if (type == SyncIndexResponse.class) {
            SyncIndexResponse request = new SyncIndexResponse();
            request.setSyncToken(syncState.syncToken);
            return request;
        }
        if (type == SyncDataResponse.class) {
            SyncDataResponse request = new SyncDataResponse();
            request.setChunk(syncState.syncToken, syncState.currentIndex);
            return request;
        }
        if (type == SyncChunkResponse.class) {
            SyncChunkResponse request = new SyncChunkResponse();
            request.setChunk(syncState.syncToken, syncState.currentIndex);
            return request;
        }
        if (type == SyncAbortRequest.class) {
            SyncAbortRequest request = new SyncAbortRequest();
            request.setFileType(ACTIVITY_FILE);
            return request;
        }
        // Any other type, FileEraseActivityRequest included, gives the erase. Only the erase
        // builds its bytes through prepare.
        FileEraseActivityRequest request = new FileEraseActivityRequest();
        request.prepare();
        return request;
    }

    /**
     * Ends the sync once; later calls are ignored.
     */
    protected void finish(OperationResult operationResult) {
        if (finished) {
            return;
        }
        finished = true;
        result = operationResult;
        boolean succeeded = operationResult == OperationResult.RESULT_SUCCESS;
        // The failing step is named by the current request's event. The code is the ordinal of the
        // result.
        error = succeeded ? null : new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionId(), currentRequest.getEventID(), toErrorCode(operationResult));
        if (succeeded) {
            operationQueue.onOperationSucceeded(this);
        } else {
            operationQueue.onOperationFailed(this);
        }
        // The callback runs after the listener and gets the records collected so far, on failure
        // too.
        syncCallback.onSyncCompleted(operationQueue.getProfile(), new ShineProfile.ActionResult(resultCodeFor(succeeded), error), syncResult);
    }
}
