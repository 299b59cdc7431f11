/*
 * Supplies the view held by an AssignFeatureModule and throws NullPointerException instead of
 * returning null when the module holds none.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssignFeatureViewFactory implements Factory<AssignFeatureContract.View> {
  private final AssignFeatureModule module;

  public AssignFeatureViewFactory(AssignFeatureModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AssignFeatureContract.View get() {
    // The check runs on every get, not once at construction.
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssignFeatureContract.View> create(AssignFeatureModule module) {
    return new AssignFeatureViewFactory(module);
  }
}
