/*
 * Hands an AlarmMainModule's view to the dependency graph. get reads it from the module on each
 * call and throws a NullPointerException carrying the quoted message when it is null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmMainModule_ProvideViewFactory implements Factory<AlarmMainContract.View> {
  private final AlarmMainModule module;

  public AlarmMainModule_ProvideViewFactory(AlarmMainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AlarmMainContract.View get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmMainContract.View> create(AlarmMainModule module) {
    return new AlarmMainModule_ProvideViewFactory(module);
  }
}
