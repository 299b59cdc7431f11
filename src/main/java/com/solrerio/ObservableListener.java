package com.solrerio;

/**
 * Notified when an observable starts being observed and when that observation stops.
 */
public interface ObservableListener {
    /**
     * Receives the observable whose observation has started.
     */
    void observableActivated(final UpdateDispatcher observable);
    void observableDeactivated(final UpdateDispatcher observable);
}
