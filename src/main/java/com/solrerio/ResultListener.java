/*
 * Receives a finished result of type R through onResult.
 */
package com.solrerio;

public interface ResultListener<R extends Result> {
    void onResult(R r);
}
