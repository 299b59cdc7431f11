package com.solrerio;

import dagger.MembersInjector;

/**
 * Members injector for HourNotificationPresenter2. Its only work is wiring listeners after
 * construction.
 */
public final class PresenterMembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object presenter) {
        // Any object that is not a HourNotificationPresenter2 fails this cast with a
        // ClassCastException.
        injectPresenter((HourNotificationPresenter2)presenter);
    }

    public static MembersInjector<HourNotificationPresenter2> create() {
        return new PresenterMembersInjector();
    }

    public void injectPresenter(HourNotificationPresenter2 presenter) {
        // A null presenter is rejected here before setupListeners could be called on it.
        if(presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            presenter.setupListeners();
        }
    }
}
