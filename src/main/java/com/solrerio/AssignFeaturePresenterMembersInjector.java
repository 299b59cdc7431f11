/*
 * Post-construction step for the presenter: after a null check it calls initView, which makes the
 * view hold this presenter via setPresenter.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class AssignFeaturePresenterMembersInjector implements MembersInjector<AssignFeatureToWatchPresenter> {
  @Override
  public void injectMembers(AssignFeatureToWatchPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.initView();
  }

  public static MembersInjector<AssignFeatureToWatchPresenter> create() {
    return new AssignFeaturePresenterMembersInjector();
  }
}
