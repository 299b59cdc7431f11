/*
 * Sets the presenter field of a MappingActivity from a provider, asking it again on each
 * injection. It throws NullPointerException for a null activity.
 */
package com.solrerio;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class MappingActivityMembersInjector implements MembersInjector<MappingActivity> {
  private final Provider<ButtonMappingPresenter2> presenterProvider;

  public MappingActivityMembersInjector(Provider<ButtonMappingPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MappingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-visible, so it can be assigned directly with no setter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MappingActivity> create(
      Provider<ButtonMappingPresenter2> presenterProvider) {
    return new MappingActivityMembersInjector(presenterProvider);
  }
}
