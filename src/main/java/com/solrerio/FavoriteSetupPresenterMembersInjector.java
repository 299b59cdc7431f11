/*
 * Finishes a LinkSlimFavoritePresenter by calling attachView, which hands the presenter to its
 * view. injectMembers delegates to injectPresenter, which throws a NullPointerException on a null
 * instance.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class FavoriteSetupPresenterMembersInjector
        implements MembersInjector<LinkSlimFavoritePresenter> {

    public static MembersInjector<LinkSlimFavoritePresenter> create() {
        return new FavoriteSetupPresenterMembersInjector();
    }

    @Override
    public void injectMembers(LinkSlimFavoritePresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(LinkSlimFavoritePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.attachView();
        }
    }
}
