/*
 * Supplies the module's view through the Factory interface, throwing a NullPointerException from
 * Preconditions.checkNotNull when the module holds null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ButtonMappingPresenterModule_GetViewFactory implements Factory {
  private final ButtonMappingPresenterModule module;

  public ButtonMappingPresenterModule_GetViewFactory(ButtonMappingPresenterModule module) {
    // This null check runs only when Java assertions are enabled.
    assert module != null;

    this.module = module;
  }

  public SelectFeatureContract.View provideView() {
    // provideView and get do the same lookup and check; get is the method a Provider caller
    // reaches.
    return (SelectFeatureContract.View) Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return (SelectFeatureContract.View) Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectFeatureContract.View> create(ButtonMappingPresenterModule module) {
    return new ButtonMappingPresenterModule_GetViewFactory(module);
  }
}
