/*
 * Reads a streaming configuration from the device in two requests and hands it to a
 * ConfigurationCallback. start sends the first request. Each response handled in
 * onResponseReceived copies one value into the shared configuration object and calls
 * sendNextRequest, which picks the next step from the type of currentRequest. After the heartbeat
 * interval response, the filled configuration is reported under STREAMING_CONFIGURATION. Any
 * failure is reported to the operation queue and the callback at once, with an empty property
 * table, and no further request is sent.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.ShineProperty;
import com.evlaria.ble.shine.ShineStreamingConfiguration;
import com.evlaria.ble.shine.error.ShineError;

import java.util.Hashtable;

public class GetStreamingConfigurationAction extends BleOperation {
    /**
     * Receives an onConfigCompleted call from each success or failure path, and another from
     * onCompleted.
     */
    private ShineProfile.ConfigurationCallback callback;
    /**
     * Filled one field per response and passed to the callback only on the success path, so partly
     * filled values are never reported.
     */
    private ShineStreamingConfiguration configuration;

    public GetStreamingConfigurationAction(ActionListener listener, ShineProfile.ConfigurationCallback callback) {
        super(ShineActionID.GET_STREAMING_CONFIGURATION, "phaseGetStreamingConfiguration", listener);
        this.callback = callback;
        this.configuration = new ShineStreamingConfiguration();
    }

    @Override
    public void start() {
        // sendNextRequest chooses what to send from currentRequest; with a ShineInitialRequest
        // there, the first request is the mapped event packets query.
        super.start();
        sendNextRequest();
    }

    @Override
    public void onCompleted(boolean succeeded) {
        super.onCompleted(succeeded);
        // Reports the completion outcome with an empty property table, so any configuration
        // gathered so far is not passed on here.
        this.callback.onConfigCompleted(this.operationQueue.getProfile(), getActionId(), new ShineProfile.ActionResult(resultCodeFor(succeeded), this.error), new Hashtable<>());
    }

    @Override
    protected void onEventReceived(ShineRequest request, int event, ShineNotification notification) {
        super.onEventReceived(request, event, notification);
        // Event 1 is a failure whose result is parsed from the notification; the action stops and
        // reports FAILED.
        if (event == 1) {
            this.result = parseResult(notification);
            this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionId(), request.getEventID(), getFailureDetail());
            this.operationQueue.onOperationFailed(this);
            this.callback.onConfigCompleted(this.operationQueue.getProfile(), getActionId(), new ShineProfile.ActionResult(ShineProfile.ResultCode.FAILED, this.error), new Hashtable<>());
            return;
        }
        // Event 2 is handled as a timeout and reported as TIMED_OUT rather than FAILED.
        if (event == 2) {
            this.result = OperationResult.RESULT_TIMED_OUT;
            this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionId(), request.getEventID(), getFailureDetail());
            this.operationQueue.onOperationFailed(this);
            this.callback.onConfigCompleted(this.operationQueue.getProfile(), getActionId(), new ShineProfile.ActionResult(ShineProfile.ResultCode.TIMED_OUT, this.error), new Hashtable<>());
            return;
        }
        // Event 3 does not fail the action; it moves on to the next request the same way a good
        // response does.
        if (event == 3) {
            sendNextRequest();
        }
    }

    @Override
    protected void onResponseReceived(ShineRequest request, int event) {
        super.onResponseReceived(request, event);
        // Here event 1 is recorded as RESULT_RECEIVE_RESPONSE_FAILED and reported as FAILED.
        if (event == 1) {
            this.result = OperationResult.RESULT_RECEIVE_RESPONSE_FAILED;
            this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionId(), request.getEventID(), getFailureDetail());
            this.operationQueue.onOperationFailed(this);
            this.callback.onConfigCompleted(this.operationQueue.getProfile(), getActionId(), new ShineProfile.ActionResult(ShineProfile.ResultCode.FAILED, this.error), new Hashtable<>());
            return;
        }
        if (event == 2) {
            this.result = OperationResult.RESULT_TIMED_OUT;
            this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionId(), request.getEventID(), getFailureDetail());
            this.operationQueue.onOperationFailed(this);
            this.callback.onConfigCompleted(this.operationQueue.getProfile(), getActionId(), new ShineProfile.ActionResult(ShineProfile.ResultCode.TIMED_OUT, this.error), new Hashtable<>());
            return;
        }
        // The payload is read only after events 1 and 2 are ruled out; a non-zero result field in
        // either response counts as a request error.
        if (request instanceof GetMappedEventPacketsRequest) {
            GetMappedEventPacketsRequest.MappedPacketsResponse response = ((GetMappedEventPacketsRequest) request).getMappedPacketsResponse();
            if (response.result != 0) {
                this.result = OperationResult.RESULT_REQUEST_ERROR;
                this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionId(), request.getEventID(), getFailureDetail());
                this.operationQueue.onOperationFailed(this);
                this.callback.onConfigCompleted(this.operationQueue.getProfile(), getActionId(), new ShineProfile.ActionResult(ShineProfile.ResultCode.FAILED, this.error), new Hashtable<>());
                return;
            }
            this.configuration.mNumberOfMappedEventPackets = response.numberOfMappedEventPackets;
        } else if (request instanceof GetHeartbeatIntervalRequest) {
            GetHeartbeatIntervalRequest.HeartbeatResponse response2 = ((GetHeartbeatIntervalRequest) request).getHeartbeatResponse();
            if (response2.result != 0) {
                this.result = OperationResult.RESULT_REQUEST_ERROR;
                this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionId(), request.getEventID(), getFailureDetail());
                this.operationQueue.onOperationFailed(this);
                this.callback.onConfigCompleted(this.operationQueue.getProfile(), getActionId(), new ShineProfile.ActionResult(ShineProfile.ResultCode.FAILED, this.error), new Hashtable<>());
                return;
            }
            this.configuration.mConnectionHeartbeatInterval = response2.connectionHeartbeatInterval;
        }
        // Responses of any other request type store nothing and simply advance.
        sendNextRequest();
    }

    /**
     * Builds and prepares a request of the given type; any other type yields null.
     */
    private ShineRequest createRequest(Class<? extends ShineRequest> type) {
        ShineRequest request = null;
        if (type.equals(GetMappedEventPacketsRequest.class)) {
            GetMappedEventPacketsRequest mappedPacketsRequest = new GetMappedEventPacketsRequest();
            request = mappedPacketsRequest;
            mappedPacketsRequest.prepare();
        } else if (type.equals(GetHeartbeatIntervalRequest.class)) {
            GetHeartbeatIntervalRequest heartbeatRequest = new GetHeartbeatIntervalRequest();
            request = heartbeatRequest;
            heartbeatRequest.prepare();
        }
        return request;
    }

    // Requests run in order: mapped event packets, then heartbeat interval, then the result is reported.
    private void sendNextRequest() {
        // No step counter is kept; the step is read from the type of the request just finished, so
        // a finished GetMappedEventPacketsRequest leads to a GetHeartbeatIntervalRequest.
        ShineRequest currentNextRequest = null;
        if (this.currentRequest instanceof ShineInitialRequest) {
            currentNextRequest = createRequest(GetMappedEventPacketsRequest.class);
        } else if (this.currentRequest instanceof GetMappedEventPacketsRequest) {
            currentNextRequest = createRequest(GetHeartbeatIntervalRequest.class);
        } else if (this.currentRequest instanceof GetHeartbeatIntervalRequest) {
            // The heartbeat request is the last step: success is recorded on the queue first, then
            // the configuration is handed over under the single STREAMING_CONFIGURATION key.
            this.result = OperationResult.RESULT_SUCCESS;
            this.error = null;
            this.operationQueue.onOperationSucceeded(this);
            Hashtable<ShineProperty, Object> outConfiguration = new Hashtable<>();
            outConfiguration.put(ShineProperty.STREAMING_CONFIGURATION, this.configuration);
            this.callback.onConfigCompleted(this.operationQueue.getProfile(), getActionId(), new ShineProfile.ActionResult(ShineProfile.ResultCode.SUCCEEDED, this.error), outConfiguration);
            return;
        }
        sendRequest(currentNextRequest);
    }
}
