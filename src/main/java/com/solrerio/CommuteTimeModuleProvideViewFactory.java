package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommuteTimeModuleProvideViewFactory implements Factory<CommuteTimeContract.View2> {
  private final CommuteTimeModule module;

  public CommuteTimeModuleProvideViewFactory(CommuteTimeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CommuteTimeContract.View2 get() {
    return provideView();
  }

  /**
   * A null view from the module throws here at provision time rather than later.
   */
  public CommuteTimeContract.View2 provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommuteTimeContract.View2> create(CommuteTimeModule module) {
    return new CommuteTimeModuleProvideViewFactory(module);
  }
}
