/*
 * Hands out the module's edited alarm unchanged on each get(), with no null check. For a new alarm
 * the null reaches AlarmSetPresenter, which then creates an alarm with a fresh uri.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;

import dagger.internal.Factory;

/**
 * The module's value may be null (a @Nullable provision).
 */
public final class AlarmSetModule_ProvideAlarmFactory implements Factory<Alarm> {
  private final AlarmSetModule module;

  public AlarmSetModule_ProvideAlarmFactory(AlarmSetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Alarm get() {
    return module.getAlarm();
  }

  public static Factory<Alarm> create(AlarmSetModule module) {
    return new AlarmSetModule_ProvideAlarmFactory(module);
  }
}
