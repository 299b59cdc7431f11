/*
 * Finishes a built LinkSlimMappingPresenter by calling attachView on it. injectMembers and
 * injectPresenter do the same work, and a null instance throws NullPointerException.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class LinkSlimMappingPresenter_MembersInjector implements MembersInjector<LinkSlimMappingPresenter> {
    @Override
    public void injectMembers(LinkSlimMappingPresenter instance) {
        injectPresenter(instance);
    }

    /**
     * Returns a new injector on each call; the injector keeps no state.
     */
    public static MembersInjector<LinkSlimMappingPresenter> create() {
        return new LinkSlimMappingPresenter_MembersInjector();
    }

    public void injectPresenter(LinkSlimMappingPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }
}
