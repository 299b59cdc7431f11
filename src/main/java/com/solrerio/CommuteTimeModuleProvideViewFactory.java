/*
 * Supplies the commute-time View held by CommuteTimeModule; create and the constructor both wrap
 * one module, and each get reads its view again.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommuteTimeModuleProvideViewFactory implements Factory<CommuteTimeContract.View> {
  private final CommuteTimeModule module;

  public CommuteTimeModuleProvideViewFactory(CommuteTimeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CommuteTimeContract.View get() {
    return provideView();
  }

  public CommuteTimeContract.View provideView() {
    // Throws NullPointerException with this message when the module was built with a null view.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommuteTimeContract.View> create(CommuteTimeModule module) {
    return new CommuteTimeModuleProvideViewFactory(module);
  }
}
