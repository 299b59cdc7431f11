/*
 * Supplies the device serial from CommuteTimeModule; get delegates to provideSerial, which
 * re-reads the module on every call.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommuteTimeModuleProvideSerialFactory implements Factory<String> {
  private final CommuteTimeModule module;

  public CommuteTimeModuleProvideSerialFactory(CommuteTimeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return provideSerial();
  }

  public String provideSerial() {
    // A null serial throws NullPointerException here, so this factory never hands out null.
    return Preconditions.checkNotNull(
        module.getSerial(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(CommuteTimeModule module) {
    return new CommuteTimeModuleProvideSerialFactory(module);
  }
}
