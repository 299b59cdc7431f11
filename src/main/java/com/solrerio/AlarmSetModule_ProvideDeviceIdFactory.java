/*
 * Hands out the module's device id unchanged on each get(). AlarmSetPresenter passes it straight
 * into every SetAlarmsRequest it builds, so a null id travels on unchecked.
 */
package com.solrerio;

import dagger.internal.Factory;

/**
 * The module's value may be null (a @Nullable provision).
 */
public final class AlarmSetModule_ProvideDeviceIdFactory implements Factory<String> {
  private final AlarmSetModule module;

  public AlarmSetModule_ProvideDeviceIdFactory(AlarmSetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return module.getDeviceId();
  }

  public static Factory<String> create(AlarmSetModule module) {
    return new AlarmSetModule_ProvideDeviceIdFactory(module);
  }
}
