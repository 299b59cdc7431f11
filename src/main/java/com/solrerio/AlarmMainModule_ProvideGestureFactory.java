/*
 * Hands an AlarmMainModule's gesture to the dependency graph. get reads it from the module on each
 * call, so a module built without a gesture fails only when the gesture is first requested, with a
 * NullPointerException.
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmMainModule_ProvideGestureFactory implements Factory<Gesture> {
  private final AlarmMainModule module;

  public AlarmMainModule_ProvideGestureFactory(AlarmMainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gesture get() {
    return Preconditions.checkNotNull(module.getGesture(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gesture> create(AlarmMainModule module) {
    return new AlarmMainModule_ProvideGestureFactory(module);
  }
}
