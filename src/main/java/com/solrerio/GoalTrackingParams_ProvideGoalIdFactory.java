/*
 * Dagger factory that yields the goal id held by a GoalTrackingParams module. get() reads it
 * afresh on each call and throws NullPointerException with the given message when the module
 * returns null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalTrackingParams_ProvideGoalIdFactory implements Factory<Long> {
  private final GoalTrackingParams module;

  public GoalTrackingParams_ProvideGoalIdFactory(GoalTrackingParams module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    return Preconditions.checkNotNull(module.getGoalId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(GoalTrackingParams module) {
    return new GoalTrackingParams_ProvideGoalIdFactory(module);
  }
}
