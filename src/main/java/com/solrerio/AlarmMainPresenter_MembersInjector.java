/*
 * Finishes an AlarmMainPresenter after construction: a null instance throws NullPointerException,
 * otherwise it calls attachView so the presenter sets itself on its view.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class AlarmMainPresenter_MembersInjector implements MembersInjector<AlarmMainPresenter> {
  public static MembersInjector<AlarmMainPresenter> create() {
    return new AlarmMainPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(AlarmMainPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }
}
