package com.evlaria.frameworks.buttonservice.interfaces;

/**
 * Sends param and later delivers an R to the callback.
 */
public interface AsyncOperator<P, R> {
    /**
     * @return a handle that can be used to cancel the request.
     */
    Cancellable request(P param, Callback<R> callback);
}
