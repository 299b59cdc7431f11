/*
 * Completes a newly built AddFavoriteSlimPresenter by calling its attachView. injectMembers and
 * injectPresenter do the same thing, and a null instance throws a NullPointerException rather than
 * being skipped.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class FavoriteSetPresenterMembersInjector
        implements MembersInjector<AddFavoriteSlimPresenter> {

    public static MembersInjector<AddFavoriteSlimPresenter> create() {
        return new FavoriteSetPresenterMembersInjector();
    }

    @Override
    public void injectMembers(AddFavoriteSlimPresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(AddFavoriteSlimPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.attachView();
        }
    }
}
