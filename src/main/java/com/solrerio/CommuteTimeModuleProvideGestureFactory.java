/*
 * Supplies the Gesture held by CommuteTimeModule to the dependency graph; each get re-reads the
 * module's value and throws NullPointerException if it is null.
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommuteTimeModuleProvideGestureFactory implements Factory<Gesture> {
  private final CommuteTimeModule module;

  public CommuteTimeModuleProvideGestureFactory(CommuteTimeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gesture get() {
    return provideGesture();
  }

  public Gesture provideGesture() {
    // Preconditions.checkNotNull throws with this message instead of passing a null gesture on.
    return Preconditions.checkNotNull(
        module.getGesture(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gesture> create(CommuteTimeModule module) {
    return new CommuteTimeModuleProvideGestureFactory(module);
  }
}
