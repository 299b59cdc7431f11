/*
 * Completes a GoalTrackingPresenter after construction by calling its setupListeners method. A
 * null instance is rejected with a NullPointerException rather than skipped.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class GoalTrackingPresenter_MembersInjector implements MembersInjector<GoalTrackingPresenter> {
  @Override
  public void injectMembers(GoalTrackingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }

  public static MembersInjector<GoalTrackingPresenter> create() {
    return new GoalTrackingPresenter_MembersInjector();
  }
}
