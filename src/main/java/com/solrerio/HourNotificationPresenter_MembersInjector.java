/*
 * Members injector whose only step is calling bindView, so a presenter passed through it registers
 * itself with its view. A null instance throws NullPointerException rather than being skipped.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class HourNotificationPresenter_MembersInjector implements MembersInjector<HourNotificationPresenter> {
    @Override
    public void injectMembers(HourNotificationPresenter instance) {
        injectPresenter(instance);
    }

    public static MembersInjector<HourNotificationPresenter> create() {
        return new HourNotificationPresenter_MembersInjector();
    }

    public void injectPresenter(HourNotificationPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.bindView();
        }
    }
}
