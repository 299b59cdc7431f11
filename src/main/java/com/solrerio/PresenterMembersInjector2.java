package com.solrerio;

import dagger.MembersInjector;

/**
 * Member injection for the presenter is only attachView(), which hands the presenter to its view.
 * A null instance throws NullPointerException.
 */
public final class PresenterMembersInjector2 implements MembersInjector<LinkSlimMappingPresenter> {
    @Override
    public void injectMembers(LinkSlimMappingPresenter instance) {
        injectPresenter(instance);
    }

    public static MembersInjector<LinkSlimMappingPresenter> create() {
        return new PresenterMembersInjector2();
    }

    public void injectPresenter(LinkSlimMappingPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }
}
