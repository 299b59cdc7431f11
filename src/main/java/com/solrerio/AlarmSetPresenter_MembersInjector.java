/*
 * Runs after an AlarmSetPresenter is constructed: rejects a null instance with
 * NullPointerException, then calls attachView so the presenter registers with its view.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class AlarmSetPresenter_MembersInjector implements MembersInjector<AlarmSetPresenter> {
  public static MembersInjector<AlarmSetPresenter> create() {
    return new AlarmSetPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(AlarmSetPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }
}
