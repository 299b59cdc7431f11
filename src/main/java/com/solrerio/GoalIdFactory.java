/*
 * Supplies the module's goal id on each get and throws NullPointerException for null; a value of
 * "-1" passes through unchanged and is handled by the presenter.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalIdFactory implements Factory<String> {
  private final AssignFeatureModule module;

  public GoalIdFactory(AssignFeatureModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideGoalId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AssignFeatureModule module) {
    return new GoalIdFactory(module);
  }
}
