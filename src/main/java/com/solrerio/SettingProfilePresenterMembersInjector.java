/*
 * Completes a newly built SettingProfilePresenter by calling attachView, which hands the presenter
 * to its view. A null instance throws NullPointerException instead.
 */
package com.solrerio;

import dagger.MembersInjector;

@SuppressWarnings("unchecked")
public final class SettingProfilePresenterMembersInjector
    implements MembersInjector<SettingProfilePresenter> {

  public SettingProfilePresenterMembersInjector() {}

  @Override
  public void injectMembers(SettingProfilePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }

  public static MembersInjector<SettingProfilePresenter> create() {
    return new SettingProfilePresenterMembersInjector();
  }
}
