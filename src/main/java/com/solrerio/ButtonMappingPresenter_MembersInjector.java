/*
 * Completes a new ButtonMappingPresenter by calling attachView, which hands the presenter to its
 * view; a null instance is rejected with a NullPointerException.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class ButtonMappingPresenter_MembersInjector implements MembersInjector<ButtonMappingPresenter> {
  public ButtonMappingPresenter_MembersInjector() {
  }

  public static MembersInjector<ButtonMappingPresenter> create() {
    return new ButtonMappingPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(ButtonMappingPresenter instance) {
    if(instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
        instance.attachView();
    }
  }
}
