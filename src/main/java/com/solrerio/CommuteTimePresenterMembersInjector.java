/*
 * Completes a CommuteTimePresenter after construction by calling its setPresenter method. The
 * untyped injectMembers casts its argument, so passing any other type throws ClassCastException.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class CommuteTimePresenterMembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        injectCommuteTimePresenter((CommuteTimePresenter) instance);
    }

    public static MembersInjector<CommuteTimePresenter> create() {
        return new CommuteTimePresenterMembersInjector();
    }

    public void injectCommuteTimePresenter(CommuteTimePresenter instance) {
        // A null target fails with an explicit message rather than an anonymous dereference.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.setPresenter();
        }
    }
}
