/*
 * Members injector for NotificationsMainPresenter that injects no fields. It only calls
 * attachView, so the view receives its presenter once Dagger has built it.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class NotificationsMainPresenterMembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object obj) {
        injectPresenter((NotificationsMainPresenter) obj);
    }

    public static MembersInjector<NotificationsMainPresenter> create() {
        return new NotificationsMainPresenterMembersInjector();
    }

    /**
     * A null presenter throws NullPointerException before attachView is reached.
     */
    public void injectPresenter(NotificationsMainPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }
}
