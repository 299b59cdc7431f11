package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddFavoriteSlimModule_ProvideViewFactory implements Factory<AddFavoriteSlimContract.View2> {
  private final AddFavoriteSlimModule module;

  public AddFavoriteSlimModule_ProvideViewFactory(AddFavoriteSlimModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AddFavoriteSlimContract.View2 get() {
    // A null from the module throws here with this message.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddFavoriteSlimContract.View2> create(AddFavoriteSlimModule module) {
    return new AddFavoriteSlimModule_ProvideViewFactory(module);
  }
}
