package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalTrackingParams_ProvideDeviceIdFactory implements Factory<String> {
  private final GoalTrackingParams module;

  public GoalTrackingParams_ProvideDeviceIdFactory(GoalTrackingParams module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.getDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(GoalTrackingParams module) {
    return new GoalTrackingParams_ProvideDeviceIdFactory(module);
  }
}
