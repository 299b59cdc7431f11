/*
 * Dagger Factory over ApplicationModule.getAlarmSettingManager(), with Preconditions.checkNotNull
 * guarding the result against null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetAlarmSettingManagerFactory implements Factory<AlarmSettingManager> {
  private final ApplicationModule module;

  public ApplicationModule_GetAlarmSettingManagerFactory(ApplicationModule module) {
    // Runs only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AlarmSettingManager get() {
    // The module constructs a new AlarmSettingManager on each call, so each get() yields a
    // distinct object.
    return Preconditions.checkNotNull(module.getAlarmSettingManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmSettingManager> create(ApplicationModule module) {
    return new ApplicationModule_GetAlarmSettingManagerFactory(module);
  }
}
