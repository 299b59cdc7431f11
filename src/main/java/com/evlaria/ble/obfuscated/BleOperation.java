package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.error.ShineError;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

/**
 * One action on the watch, run as a series of requests. The operation sends a request through its
 * ActionListener (the queue of the connection); the queue reports the write (onRequestSent), the
 * watch's answer (onNotificationReceived) or its absence (onResponseTimedOut), which reach the
 * subclass as onEventReceived and onResponseReceived with an event: 0 done, 1 failed, 2 timed out,
 * 3 unsupported. The subclass then sends the next request or reports its end to the listener.
 */
public abstract class BleOperation {
    private final ShineActionID actionId;
    private final String actionName;
    protected final ActionListener operationQueue;
    /**
     * This placeholder is already completed, so notifications and timeouts before the first send
     * are ignored.
     */
    protected ShineRequest currentRequest = new ShineInitialRequest();
    protected OperationResult result = OperationResult.RESULT_UNKNOWN;
    protected ShineError error;

    public BleOperation(ShineActionID actionId, String actionName, ActionListener listener) {
        this.actionId = actionId;
        this.actionName = actionName;
        this.operationQueue = listener;
    }

    public ShineActionID getActionId() {
        return actionId;
    }

    public JSONObject getOptions() {
        return null;
    }

    /**
     * The characteristics whose notifications the operation reads.
     */
    public Set<String> getCharacteristicUUIDs() {
        return Collections.singleton(ShineRequest.CHARACTERISTIC_UUID);
    }

    /**
     * Subclasses call this first; it clears the outcome of an earlier run.
     */
    public void start() {
        result = OperationResult.RESULT_UNKNOWN;
        error = null;
    }

    /**
     * The queue ends the operation (succeeded, or e.g. the connection was lost); a subclass reports
     * it to its callback.
     */
    public void onCompleted(boolean succeeded) {
        // A result the operation set itself, such as TIMED_OUT, is kept; only an unset one is
        // filled in.
        if (result == OperationResult.RESULT_UNKNOWN) {
            result = succeeded ? OperationResult.RESULT_SUCCESS : OperationResult.RESULT_INTERRUPTED;
        }
        // The detail defaults to the ordinal of result, for example RESULT_INTERRUPTED's.
        if (!succeeded && error == null) {
            error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, actionId, currentRequest.getEventID(), getFailureDetail());
        }
    }

    public void onRequestSent(int event, ShineNotification notification) {
        // Applied before the subclass hears the event, so after a failed write the request no
        // longer waits.
        currentRequest.onRequestSent(event);
        onEventReceived(currentRequest, event, notification);
    }

    /**
     * A notification answers the current request when that waits for one on its characteristic.
     */
    public void onNotificationReceived(ShineNotification notification) {
        // UUIDs are compared ignoring case. A notification for a completed request or another
        // characteristic is dropped.
        if (currentRequest.isWaitingForResponse() && currentRequest.getCharacteristicUUID().equalsIgnoreCase(notification.getCharacteristicUUID())) {
            boolean parsed = currentRequest.handleResponse(notification.getValue());
            // Event 1 means the answer was too short to parse.
            onResponseReceived(currentRequest, parsed ? 0 : 1);
        }
    }

    public void onResponseTimedOut() {
        // A timeout that comes after the answer has arrived is ignored.
        if (currentRequest.isWaitingForResponse()) {
            onResponseReceived(currentRequest, 2);
        }
    }

    protected void onEventReceived(ShineRequest request, int event, ShineNotification notification) {
    }

    protected void onResponseReceived(ShineRequest request, int event) {
    }

    protected void sendRequest(ShineRequest request) {
        // Set before the write, so onRequestSent applies to this request even if the queue calls
        // it during sendRequest.
        currentRequest = request;
        operationQueue.sendRequest(this, request);
    }

    protected ActionListener getTracker() {
        return operationQueue;
    }

    /**
     * TIMED_OUT and UNSUPPORTED keep their own codes; every other failure becomes FAILED.
     */
    protected ShineProfile.ResultCode resultCodeFor(boolean succeeded) {
        if (succeeded) {
            return ShineProfile.ResultCode.SUCCEEDED;
        }
        if (result == OperationResult.RESULT_TIMED_OUT) {
            return ShineProfile.ResultCode.TIMED_OUT;
        }
        return result == OperationResult.RESULT_UNSUPPORTED ? ShineProfile.ResultCode.UNSUPPORTED : ShineProfile.ResultCode.FAILED;
    }

    /**
     * A failed write with the watch's notification is refused by the watch; without one, it was not
     * sent.
     */
    protected OperationResult parseResult(ShineNotification notification) {
        return notification == null ? OperationResult.RESULT_SEND_REQUEST_FAILED : OperationResult.RESULT_REQUEST_ERROR;
    }

    protected int toErrorCode(OperationResult operationResult) {
        // The code is the enum ordinal, so reordering OperationResult changes every error code.
        return operationResult.ordinal();
    }

    protected int getFailureDetail() {
        return toErrorCode(result);
    }
}
