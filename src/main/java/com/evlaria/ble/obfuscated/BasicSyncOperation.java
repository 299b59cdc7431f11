/*
 * Drives a chunked data sync as a state machine run by replies: each reply to a request picks the
 * next request or ends the operation through finish. A start reply stores the chunk count and
 * token in the shared syncState. Each data reply is handed, with a progress fraction, to
 * syncDataHandler. When erasing is on, the last chunk leads into a loop of erase requests that
 * counts chunksSent up to totalChunks.
 */
package com.evlaria.ble.obfuscated;

import android.os.Bundle;

import com.evlaria.ble.shine.ShineProfile;
import org.apache.commons.lang3.mutable.MutableBoolean;

public class BasicSyncOperation extends BaseSyncOperation {


  public BasicSyncOperation(ActionListener actionListener, ShineProfile.SyncCallback syncCallback,
      BaseSyncOperation.SyncConfig syncConfig, boolean eraseEnabled, boolean isItForceSync) {
    super(actionListener, syncCallback, syncConfig, eraseEnabled, isItForceSync);
  }

  @Override
  protected void handleResponse(ShineRequest shineRequest, int status) {
    super.handleResponse(shineRequest, status);
    if (status == 1) {
      finish(OperationResult.RESULT_RECEIVE_RESPONSE_FAILED);
    } else if (status == 2) {
      finish(OperationResult.RESULT_TIMED_OUT);
    } else {
      if (shineRequest instanceof SyncStartResponse) {
        SyncStartResponse startDataResult = (SyncStartResponse) shineRequest;
        SyncStartResponse.SyncStartResult result = startDataResult.getStartResult();
        if (result.result != 0) {
          // A failed start with status 4 is not finished here: abortRequested is set and an abort
          // request is sent instead.
          if (result.status == 4) {
            this.abortRequested = true;
            this.sendRequest(this.createRequest(SyncAbortRequest.class));
          } else {
            finish(OperationResult.RESULT_REQUEST_ERROR);
          }
        } else {
          this.syncState.totalChunks = result.chunkCount;
          // The counters reset for the new pass. A count of zero chunks means nothing to fetch, so
          // the sync succeeds at once.
          this.syncState.chunksSent = this.syncState.currentIndex = (short) 0;
          this.syncState.syncToken = result.token;
          if (this.syncState.totalChunks > 0) {
            this.sendRequest(this.createRequest(SyncDataResponse.class));
          } else {
            finish(OperationResult.RESULT_SUCCESS);
          }
        }

      } else if (shineRequest instanceof SyncDataResponse) {
        SyncDataResponse dataRequest = (SyncDataResponse) shineRequest;
        SyncDataResponse.SyncDataResult syncDataResult = dataRequest.getDataResult();
        if (syncDataResult.result != 0) {
          finish(OperationResult.RESULT_REQUEST_ERROR);
        } else {
          float progress = 0.0f;
          short totalChunks = syncState.totalChunks;
          if (totalChunks != 0) {
            // Progress counts this chunk as done: currentIndex 1 of 4 chunks gives 0.5. The zero
            // check avoids dividing by zero.
            progress = (1.0f * (syncState.currentIndex + 1)) / totalChunks;
          }
          if (syncDataResult.data == null) {
            finish(OperationResult.RESULT_RESPONSE_PARSE_ERROR);
          } else {
            Bundle bundle = new Bundle();
            bundle.putFloat("com.evlaria.ble.Shine.ShineProfile.syncProgressDataKey", progress);
            MutableBoolean interrupted = new MutableBoolean(false);
            // The handler may set interrupted to stop the sync. Otherwise the last chunk
            // (currentIndex + 1 reaching totalChunks) starts erasing when erasing is enabled, and
            // every other case calls continueSync.
            syncDataHandler.handleSyncData(this, syncDataResult.data, bundle, interrupted, notifyProgress);
            if (!interrupted.getValue()) {
              if (eraseEnabled && syncState.currentIndex + 1 >= syncState.totalChunks) {
                sendRequest(createRequest(FileEraseActivityRequest.class));
              } else {
                continueSync();
              }
            } else {
              finish(OperationResult.RESULT_INTERRUPTED);
            }
          }
        }
      } else if (shineRequest instanceof FileEraseActivityRequest) {
        FileEraseActivityRequest eraseRequest = (FileEraseActivityRequest) shineRequest;
        SyncAckRequest.SyncAckResult eraseResult = eraseRequest.getAckResult();
        // In the erase loop, a reply with result 0 bumps chunksSent and repeats the request. With
        // 3 chunks, three such replies bring chunksSent to 3, and then a reply with result 1 and
        // status 1 or 2 succeeds; any other nonzero result is an error.
        if (syncState.chunksSent >= syncState.totalChunks &&
            eraseResult.result == 1 &&
            (eraseResult.status == 2 ||
                eraseResult.status == 1)) {
          finish(OperationResult.RESULT_SUCCESS);
        } else if (eraseResult.result != 0) {
          finish(OperationResult.RESULT_REQUEST_ERROR);
        } else {
          syncState.chunksSent++;
          sendRequest(createRequest(FileEraseActivityRequest.class));
        }
      }
    }
  }
}
