/*
 * Processes NotificationsEditColorPresenter instances without setting any field: it calls
 * attachView, so each presenter it is given registers itself with its view.
 */
package com.solrerio;

import dagger.MembersInjector;

/**
 * This class is responsible for adding members injections to any instance of
 * {@link NotificationsEditColorPresenter}.
 */
public final class NotificationsEditColorPresenterMembersInjector
        implements MembersInjector<NotificationsEditColorPresenter> {

    public NotificationsEditColorPresenterMembersInjector() {
    }

    public static MembersInjector<NotificationsEditColorPresenter> create() {
        return new NotificationsEditColorPresenterMembersInjector();
    }

    @Override
    public void injectMembers(final NotificationsEditColorPresenter presenter) {
        injectPresenter(presenter);
    }

    public void injectPresenter(NotificationsEditColorPresenter presenter) {
        // A null presenter fails with an explicit NullPointerException before attachView is
        // reached.
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        presenter.attachView();
    }
}
