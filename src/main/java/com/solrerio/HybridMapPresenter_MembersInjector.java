/*
 * Finishes a constructed HybridMapPresenter by calling its attachView(). It holds no providers, so
 * it sets no fields.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class HybridMapPresenter_MembersInjector implements MembersInjector<HybridMapPresenter> {
  public static MembersInjector<HybridMapPresenter> create() {
    return new HybridMapPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(HybridMapPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }
}
