package com.solrerio;

/**
 * A presenter of the model-view-presenter contracts; its view starts it when shown and stops it
 * when hidden.
 */
public interface BasePresenter {

    void start();

    void stop();
}
