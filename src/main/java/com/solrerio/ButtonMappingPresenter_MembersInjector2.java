/*
 * Injects a ButtonMappingPresenter2 by calling attachView, which hands the presenter to its view.
 * A null instance throws NullPointerException.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class ButtonMappingPresenter_MembersInjector2 implements MembersInjector<ButtonMappingPresenter2> {
    @Override
    public void injectMembers(ButtonMappingPresenter2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.attachView();
        }
    }

    /**
     * Returns a new stateless injector on each call.
     */
    public static MembersInjector<ButtonMappingPresenter2> create() {
        return new ButtonMappingPresenter_MembersInjector2();
    }
}
