/*
 * Fills the presenter field of an AddFavoriteSlimActivity from a provider. injectMembers delegates
 * to injectActivity, which rejects a null activity and assigns presenterProvider.get() to the
 * field, so each injection calls get() once.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.add.AddFavoriteSlimActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class AddFavoriteSlimActivity_MembersInjector implements MembersInjector<AddFavoriteSlimActivity> {
    private final Provider<AddFavoriteSlimPresenter> presenterProvider;

    @Override
    public void injectMembers(AddFavoriteSlimActivity instance) {
        injectActivity(instance);
    }

    public AddFavoriteSlimActivity_MembersInjector(
            Provider<AddFavoriteSlimPresenter> presenterProvider) {
        // This check runs only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static alternative to the constructor that returns the injector typed as MembersInjector.
     */
    public static MembersInjector<AddFavoriteSlimActivity> create(Provider<AddFavoriteSlimPresenter> presenterProvider) {
        return new AddFavoriteSlimActivity_MembersInjector(presenterProvider);
    }

    public void injectActivity(AddFavoriteSlimActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
