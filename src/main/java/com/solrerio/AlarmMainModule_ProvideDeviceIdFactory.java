/*
 * Hands an AlarmMainModule's device id to the dependency graph. get reads the module on every call
 * and returns the value unchecked, unlike the view and gesture factories.
 */
package com.solrerio;

import dagger.internal.Factory;

/**
 * The module's value may be null (a @Nullable provision).
 */
public final class AlarmMainModule_ProvideDeviceIdFactory implements Factory<String> {
  private final AlarmMainModule module;

  public AlarmMainModule_ProvideDeviceIdFactory(AlarmMainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return module.getDeviceId();
  }

  public static Factory<String> create(AlarmMainModule module) {
    return new AlarmMainModule_ProvideDeviceIdFactory(module);
  }
}
