/*
 * Runs after a LinkPresenter is constructed. Instead of setting fields, it rejects a null instance
 * with NullPointerException and calls attachView on the presenter.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class LinkPresenterMembersInjector implements MembersInjector<LinkPresenter> {
  @Override
  public void injectMembers(LinkPresenter instance) {
    injectLinkPresenter(instance);
  }

  public static MembersInjector<LinkPresenter> create() {
    return new LinkPresenterMembersInjector();
  }

  public void injectLinkPresenter(LinkPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }
}
