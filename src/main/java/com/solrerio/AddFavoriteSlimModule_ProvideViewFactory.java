/*
 * Hands an AddFavoriteSlimModule's view to the dependency graph. get asks the module on every call
 * and throws a NullPointerException with the quoted message when the view is null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddFavoriteSlimModule_ProvideViewFactory implements Factory<AddFavoriteSlimContract.View> {
  private final AddFavoriteSlimModule module;

  public AddFavoriteSlimModule_ProvideViewFactory(AddFavoriteSlimModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AddFavoriteSlimContract.View get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddFavoriteSlimContract.View> create(AddFavoriteSlimModule module) {
    return new AddFavoriteSlimModule_ProvideViewFactory(module);
  }
}
