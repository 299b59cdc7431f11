// Stand-in for the Under Armour SDK's UaException (not served): a failed call with its code.
package com.ua.sdk;

public class UaException extends Exception {
    private final int code;

    public UaException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
