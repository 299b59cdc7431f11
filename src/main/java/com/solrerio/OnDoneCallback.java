package com.solrerio;

/**
 * Told on the main thread that a background goal tracking task has finished.
 */
public interface OnDoneCallback {
    /**
     * Carries no result; the caller learns only that the task has ended.
     */
    void done();
}
