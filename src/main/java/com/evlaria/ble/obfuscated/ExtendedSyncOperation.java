/*
 * Runs the same reply-driven chunk sync as the basic flow, with extra steps per chunk. When
 * useExtendedFlow is set, an index reply first picks the chunk position. Each data reply is also
 * held in pendingData until a chunk reply confirms it, and only then is it passed to
 * syncDataHandler. Shared counters live in syncState, and an erase loop at the end counts
 * chunksSent up to totalChunks before the sync succeeds.
 */
package com.evlaria.ble.obfuscated;

import android.os.Bundle;

import com.evlaria.ble.shine.ShineProfile;
import org.apache.commons.lang3.mutable.MutableBoolean;

public class ExtendedSyncOperation extends BaseSyncOperation {

  /**
   * Holds the payload of the last data reply between the data request and the chunk reply that
   * releases it; a null payload leads to a parse error.
   */
  private byte[] pendingData;
  /**
   * Chosen at start: it decides whether the first request after a good start is an index request
   * or goes straight to data.
   */
  private boolean useExtendedFlow;

  public ExtendedSyncOperation(ActionListener actionListener, ShineProfile.SyncCallback syncCallback,
      SyncConfig syncConfig, boolean useExtendedFlow, boolean eraseEnabled, boolean isItForceSync) {
    super(actionListener, syncCallback, syncConfig, eraseEnabled, isItForceSync);
    this.useExtendedFlow = useExtendedFlow;
  }

  @Override
  protected void handleResponse(ShineRequest shineRequest, int status) {
    super.handleResponse(shineRequest, status);
    // Status 1 and 2 finish with a receive failure or a timeout before any reply is read.
    if (status == 1) {
      finish(OperationResult.RESULT_RECEIVE_RESPONSE_FAILED);
    } else if (status == 2) {
      finish(OperationResult.RESULT_TIMED_OUT);
    } else {
      if (shineRequest instanceof SyncStartResponse) {
        SyncStartResponse.SyncStartResult result = ((SyncStartResponse) shineRequest).getStartResult();
        if (result.result != 0) {
          // Status 4 on a failed start sets abortRequested and sends an abort request instead of
          // finishing.
          if (result.status == 4) {
            this.abortRequested = true;
            this.sendRequest(this.createRequest(SyncAbortRequest.class));
          } else {
            finish(OperationResult.RESULT_REQUEST_ERROR);
          }
        } else {
          syncState.totalChunks = result.chunkCount;
          syncState.chunksSent = syncState.currentIndex = (short) 0;
          syncState.syncToken = result.token;
          if (syncState.totalChunks > 0) {
            if (useExtendedFlow) {
              sendRequest(createRequest(SyncIndexResponse.class));
            } else {
              sendRequest(createRequest(SyncDataResponse.class));
            }
          } else {
            finish(OperationResult.RESULT_SUCCESS);
          }
        }
      } else if (shineRequest instanceof SyncIndexResponse) {
        SyncIndexResponse dataRequest = (SyncIndexResponse) shineRequest;
        SyncIndexResponse.SyncIndexResult syncIndexResult = dataRequest.getIndexResult();
        if (syncIndexResult.result != 0) {
          finish(OperationResult.RESULT_REQUEST_ERROR);
          return;
        }
        // The reported index is shifted down by 256, so an index of 258 gives currentIndex 2. A
        // position below totalChunks fetches that chunk. Past the end, finishAfterIndex decides
        // between ending with success and starting the erase loop.
        syncState.currentIndex = (short) (syncIndexResult.index - 256);
        if (syncState.currentIndex < syncState.totalChunks) {
          sendRequest(createRequest(SyncDataResponse.class));
          return;
        } else if (finishAfterIndex) {
          finish(OperationResult.RESULT_SUCCESS);
          return;
        } else {
          sendRequest(createRequest(FileEraseActivityRequest.class));
          return;
        }
      } else if (shineRequest instanceof SyncDataResponse) {
        SyncDataResponse.SyncDataResult syncDataResult = ((SyncDataResponse) shineRequest).getDataResult();
        if (syncDataResult.result != 0) {
          finish(OperationResult.RESULT_REQUEST_ERROR);
        } else {
          // The data is not handed on yet; the chunk reply that follows decides whether it is
          // accepted.
          pendingData = syncDataResult.data;
          sendRequest(createRequest(SyncChunkResponse.class));
        }
      } else if (shineRequest instanceof SyncChunkResponse) {
        SyncChunkResponse.SyncChunkResult chunkResult = ((SyncChunkResponse) shineRequest).getChunkResult();
        if (chunkResult.result != 0) {
          finish(OperationResult.RESULT_REQUEST_ERROR);
        } else {
          float progress = 0f;
          short totalChunks = syncState.totalChunks;
          if (totalChunks != 0) {
            // Progress counts the current chunk as done: currentIndex 2 of 5 gives 0.6. It stays 0
            // when totalChunks is 0.
            progress = (syncState.currentIndex + 1f) / totalChunks * 1.0f;
          }
          if (pendingData == null) {
            finish(OperationResult.RESULT_RESPONSE_PARSE_ERROR);
          } else {
            Bundle args = new Bundle();
            args.putFloat("com.evlaria.ble.Shine.ShineProfile.syncProgressDataKey", progress);
            MutableBoolean interrupted = new MutableBoolean(false);
            // If the handler sets interrupted, the sync ends. Otherwise the last chunk starts
            // erasing when erasing is enabled, and the other chunks go through continueSync.
            syncDataHandler.handleSyncData(this, pendingData, args, interrupted, notifyProgress);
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
        // Success needs every chunk counted (chunksSent at least totalChunks) plus result 1 with
        // status 1 or 2. Result 0 counts one more chunk and repeats the erase request; any other
        // result is an error.
        if (syncState.chunksSent >= syncState.totalChunks &&
            eraseResult.result == 1 &&
            (eraseResult.status == 2 ||
                eraseResult.status == 1)) {
          this.finish(OperationResult.RESULT_SUCCESS);
        } else if (eraseResult.result != 0) {
          this.finish(OperationResult.RESULT_REQUEST_ERROR);
        } else {
          syncState.chunksSent++;
          sendRequest(createRequest(FileEraseActivityRequest.class));
        }

      }
    }
  }
}
