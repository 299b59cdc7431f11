/*
 * Fills the presenter field of a LinkSlimEditFavoriteSetupActivity from a provider of
 * LinkSlimFavoritePresenter. injectMembers delegates to injectActivity, which rejects a null
 * activity with a NullPointerException and otherwise assigns one presenter per call.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.edit.LinkSlimEditFavoriteSetupActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class SetupActivityMembersInjector implements MembersInjector<LinkSlimEditFavoriteSetupActivity> {

    private final Provider<LinkSlimFavoritePresenter> presenterProvider;

    @Override
    public void injectMembers(LinkSlimEditFavoriteSetupActivity instance) {
        injectActivity(instance);
    }

    public SetupActivityMembersInjector(Provider<LinkSlimFavoritePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LinkSlimEditFavoriteSetupActivity> create(Provider<LinkSlimFavoritePresenter> presenterProvider) {
        return new SetupActivityMembersInjector(presenterProvider);
    }

    public void injectActivity(LinkSlimEditFavoriteSetupActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked on every injection. If it does not cache, injecting twice
            // replaces the activity's presenter with a different one.
            instance.presenter = presenterProvider.get();
        }
    }
}
