/*
 * Runs a caller-supplied list of requests one after another and reports the whole run to a
 * FlowCallback. proceed is the single step function: start calls it with 0, and each event or
 * response calls it with its event code, sending requests[currentIndex] and advancing the index.
 * The first failure seen is latched in pendingResult, error and failureResult, and later failures
 * do not overwrite it. A non-zero event ends the run at once unless the skip-failed-requests flag
 * is set; in that case all requests are still sent and the latched failure is reported at the end.
 */
package com.evlaria.ble.obfuscated;

import android.os.Bundle;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.error.ShineError;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class PhaseSequenceAction extends BleOperation {
    private JSONObject options;
    private FlowCallback flowCallback;
    private List<ShineRequest> requests;
    /**
     * Fixed at construction from the list size; later changes to the list are not reflected in it.
     */
    private int requestCount;
    /**
     * Index of the next request to send, incremented right after each send; it equals requestCount
     * once every request has gone out.
     */
    private int currentIndex;
    /**
     * RESULT_UNKNOWN while no failure has been seen; the first failure stored here is kept for the
     * rest of the run.
     */
    private OperationResult pendingResult;
    /**
     * ActionResult handed to the callback when the run ends in failure; it is always set together
     * with pendingResult.
     */
    private ShineProfile.ActionResult failureResult;
    // When set, a failed request does not stop the remaining requests from being sent.
    private boolean skipFailedRequests;

    public interface FlowCallback {
        void onFlowCompleted(BleOperation bleOperation, List<ShineRequest> list, ShineProfile.ActionResult actionResult);
    }

    public PhaseSequenceAction(ShineActionID actionId, String actionName, List<ShineRequest> phaseSequence, ActionListener listener, FlowCallback callback, JSONObject... options) {
        super(actionId, actionName, listener);
        this.options = null;
        this.requests = phaseSequence;
        this.requestCount = this.requests.size();
        this.currentIndex = 0;
        this.flowCallback = callback;
        this.failureResult = null;
        this.pendingResult = OperationResult.RESULT_UNKNOWN;
        // Only the first of the varargs options is kept; extra ones are ignored, and passing none
        // leaves options null.
        if (options != null && options.length > 0) {
            this.options = options[0];
        }
    }

    public PhaseSequenceAction(ShineActionID actionId, String actionName, List<ShineRequest> phaseSequence, ActionListener listener, FlowCallback callback, Bundle extraInfo, JSONObject... options) {
        this(actionId, actionName, phaseSequence, listener, callback, options);
        if (extraInfo != null) {
            // The flag stays false when the key is absent or extraInfo is null.
            this.skipFailedRequests = extraInfo.getBoolean("com.evlaria.ble.shine.controller.runOptionSkipFailRequest", false);
        }
    }

    @Override
    public JSONObject getOptions() {
        return this.options;
    }

    @Override
    public void start() {
        super.start();
        // 0 is the non-failure event, so this sends the first request, or reports success at once
        // when the list is empty.
        proceed(0);
    }

    @Override
    public void onCompleted(boolean succeeded) {
        super.onCompleted(succeeded);
        // The completion outcome goes through the same FlowCallback as the flow results, with the
        // full request list.
        this.flowCallback.onFlowCompleted(this, this.requests, new ShineProfile.ActionResult(resultCodeFor(succeeded), this.error));
    }

    @Override
    public Set<String> getCharacteristicUUIDs() {
        // The HashSet drops duplicates, so several requests on one characteristic add a single
        // UUID.
        HashSet<String> uuids = new HashSet<>();
        for (ShineRequest r : this.requests) {
            uuids.add(r.getCharacteristicUUID());
        }
        return uuids;
    }

    @Override
    protected void onEventReceived(ShineRequest request, int event, ShineNotification notification) {
        super.onEventReceived(request, event, notification);
        // Only the first failure is recorded; a later event cannot replace its cause.
        if (this.pendingResult == OperationResult.RESULT_UNKNOWN) {
            if (event == 1) {
                this.pendingResult = parseResult(notification);
                this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionId(), request.getEventID(), toErrorCode(this.pendingResult));
                this.failureResult = new ShineProfile.ActionResult(ShineProfile.ResultCode.FAILED, this.error);
            } else if (event == 2) {
                this.pendingResult = OperationResult.RESULT_TIMED_OUT;
                this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionId(), request.getEventID(), toErrorCode(this.pendingResult));
                this.failureResult = new ShineProfile.ActionResult(ShineProfile.ResultCode.TIMED_OUT, this.error);
            } else if (event == 3) {
                this.pendingResult = OperationResult.RESULT_UNSUPPORTED;
                this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionId(), request.getEventID(), toErrorCode(this.pendingResult));
                this.failureResult = new ShineProfile.ActionResult(ShineProfile.ResultCode.UNSUPPORTED, this.error);
            }
        }
        // While the request still awaits a response, advancing is left to onResponseReceived.
        if (!request.isWaitingForResponse()) {
            proceed(event);
        }
    }

    @Override
    protected void onResponseReceived(ShineRequest request, int event) {
        super.onResponseReceived(request, event);
        if (this.pendingResult == OperationResult.RESULT_UNKNOWN) {
            if (event == 1) {
                this.pendingResult = OperationResult.RESULT_RECEIVE_RESPONSE_FAILED;
                this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionId(), request.getEventID(), toErrorCode(this.pendingResult));
                this.failureResult = new ShineProfile.ActionResult(ShineProfile.ResultCode.FAILED, this.error);
            } else if (event == 2) {
                this.pendingResult = OperationResult.RESULT_TIMED_OUT;
                this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionId(), request.getEventID(), toErrorCode(this.pendingResult));
                this.failureResult = new ShineProfile.ActionResult(ShineProfile.ResultCode.TIMED_OUT, this.error);
            }
            // Checked even after event 1 or 2, so a missing response or a non-zero result
            // overwrites their cause with RESULT_REQUEST_ERROR.
            if (request.getResponse() == null || request.getResponse().result != 0) {
                this.pendingResult = OperationResult.RESULT_REQUEST_ERROR;
                this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionId(), request.getEventID(), toErrorCode(this.pendingResult));
                this.failureResult = new ShineProfile.ActionResult(ShineProfile.ResultCode.FAILED, this.error);
            }
        }
        // Every response advances the flow, passing on the event so that a failure can stop it.
        proceed(event);
    }

    private void proceed(int event) {
        // A non-zero event means the last request failed; stop unless failures are skipped.
        if (event != 0 && !this.skipFailedRequests) {
            // The run ends with the recorded failure, and the remaining requests are not sent.
            this.result = this.pendingResult;
            this.operationQueue.onOperationFailed(this);
            this.flowCallback.onFlowCompleted(this, this.requests, this.failureResult);
            return;
        }
        // With three requests, calls send index 0, 1 and 2; the fourth call finds currentIndex
        // equal to requestCount and reports the outcome.
        if (this.currentIndex < this.requestCount) {
            sendRequest(this.requests.get(this.currentIndex));
            this.currentIndex++;
            return;
        }
        if (this.currentIndex == this.requestCount) {
            if (this.pendingResult == OperationResult.RESULT_UNKNOWN) {
                this.result = OperationResult.RESULT_SUCCESS;
                this.error = null;
                // This and the failure report below go through getTracker, while the early-stop
                // path uses operationQueue.
                getTracker().onOperationSucceeded(this);
                this.flowCallback.onFlowCompleted(this, this.requests, new ShineProfile.ActionResult(ShineProfile.ResultCode.SUCCEEDED, this.error));
                return;
            }
            // Reached when skipping is enabled and some request failed: every request was sent,
            // but the first recorded failure is reported.
            this.result = this.pendingResult;
            getTracker().onOperationFailed(this);
            this.flowCallback.onFlowCompleted(this, this.requests, this.failureResult);
            return;
        }
        this.result = OperationResult.RESULT_FLOW_BROKEN;
        this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionId(), this.currentRequest.getEventID(), getFailureDetail());
        this.operationQueue.onOperationFailed(this);
        this.flowCallback.onFlowCompleted(this, this.requests, new ShineProfile.ActionResult(ShineProfile.ResultCode.INTERNAL_ERROR, this.error));
    }
}
