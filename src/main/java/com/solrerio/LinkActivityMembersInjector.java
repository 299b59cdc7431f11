/*
 * Fills the linkPresenter field of a LinkActivity from a presenter provider; create() and the
 * constructor are two equivalent ways to build it.
 */
package com.solrerio;

import com.portfolio.platform.activity.link.LinkActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class LinkActivityMembersInjector implements MembersInjector<LinkActivity> {
    private final Provider<LinkPresenter> presenterProvider;

    public LinkActivityMembersInjector(Provider<LinkPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LinkActivity> create(Provider<LinkPresenter> presenterProvider) {
        return new LinkActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LinkActivity instance) {
        // A null activity fails fast with a NullPointerException rather than being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every injection rather than reusing an earlier presenter.
        instance.linkPresenter = this.presenterProvider.get();
    }
}
