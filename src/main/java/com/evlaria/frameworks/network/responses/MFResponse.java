package com.evlaria.frameworks.network.responses;

import com.evlaria.frameworks.common.enums.Command;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The parsed reply of one request. MFNetwork sets the request id and the HTTP code, then hands the
 * body to parse(JSONObject) or parse(JSONArray) as the server sent it; subclasses read their own
 * keys after calling super. An error body is read by this class only: "code" (the server's
 * internal error code, e.g. 4011 or 4030) and "message". 600 marks a reply that could not be
 * parsed and 601 a server that could not be reached.
 */
public class MFResponse {
    protected int requestId;
    protected int httpReturnCode;
    protected int internalErrorCode;
    protected String message;
    protected int total;
    protected int offset;
    /**
     * This stays UNKNOWN unless the request sets a command when it creates the response.
     */
    private Command command = Command.UNKNOWN;

    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            // A successful body may carry code and message too, so they are read here as well.
            parseError(jsonObject);
            // Absent keys leave total and offset as they were, which is 0 on a fresh response.
            total = jsonObject.optInt("total", total);
            offset = jsonObject.optInt("offset", offset);
        }
    }

    /**
     * This does nothing here; a subclass that expects an array body overrides it.
     */
    public void parse(JSONArray jsonArray) {
    }

    /**
     * Reads the error keys of a failed request's body.
     */
    public final void parseError(JSONObject jsonObject) {
        internalErrorCode = jsonObject.optInt("code", internalErrorCode);
        message = jsonObject.optString("message", message);
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public int getHttpReturnCode() {
        return httpReturnCode;
    }

    public void setHttpReturnCode(int httpReturnCode) {
        this.httpReturnCode = httpReturnCode;
    }

    public int getInternalErrorCode() {
        return internalErrorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal() {
        return total;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{command=" + command + ", httpReturnCode=" + httpReturnCode
                + ", internalErrorCode=" + internalErrorCode + ", message=" + message + "}";
    }
}
