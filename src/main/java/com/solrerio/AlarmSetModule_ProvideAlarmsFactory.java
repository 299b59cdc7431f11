/*
 * Hands out the module's alarm list on each get(). A null list fails at once with
 * NullPointerException from checkNotNull, so AlarmSetPresenter's fallback to an empty list is not
 * reached through this path.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmSetModule_ProvideAlarmsFactory implements Factory<List<Alarm>> {
  private final AlarmSetModule module;

  public AlarmSetModule_ProvideAlarmsFactory(AlarmSetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<Alarm> get() {
    return Preconditions.checkNotNull(module.getAlarms(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Alarm>> create(AlarmSetModule module) {
    return new AlarmSetModule_ProvideAlarmsFactory(module);
  }
}
