/*
 * Dagger factory that hands out the GoalEditContractView held by a GoalTrackingParams module. Each
 * get() delegates to module.getView() again, and a null view is rejected with a
 * NullPointerException carrying the message shown.
 */
package com.solrerio;

import com.solrerio.GoalEditContract.GoalEditContractView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalTrackingParams_ProvideViewFactory implements Factory<GoalEditContractView> {
  private final GoalTrackingParams module;

  public GoalTrackingParams_ProvideViewFactory(GoalTrackingParams module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GoalEditContractView get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoalEditContractView> create(GoalTrackingParams module) {
    return new GoalTrackingParams_ProvideViewFactory(module);
  }
}
