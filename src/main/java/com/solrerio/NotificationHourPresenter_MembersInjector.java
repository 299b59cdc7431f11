package com.solrerio;

import dagger.MembersInjector;

/**
 * Members injector for NotificationHourPresenter. Its only work is wiring listeners after
 * construction.
 */
public final class NotificationHourPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object presenter) {
        // Any object that is not a NotificationHourPresenter fails this cast with a
        // ClassCastException.
        injectPresenter((NotificationHourPresenter)presenter);
    }

    /**
     * Each call returns a new injector. It holds no state, so any instance behaves the same.
     */
    public static MembersInjector<NotificationHourPresenter> create() {
        return new NotificationHourPresenter_MembersInjector();
    }

    /**
     * Typed entry point that needs no cast; setupListeners is its only effect on the presenter.
     */
    public void injectPresenter(NotificationHourPresenter presenter) {
        // A null presenter is rejected here before setupListeners could be called on it.
        if(presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            presenter.setupListeners();
        }
    }
}
