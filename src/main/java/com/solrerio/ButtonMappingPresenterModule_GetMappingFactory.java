/*
 * Supplies the module's Mapping through the Factory interface, throwing a NullPointerException
 * from Preconditions.checkNotNull when the module holds null.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ButtonMappingPresenterModule_GetMappingFactory implements Factory {
  private final ButtonMappingPresenterModule module;

  public ButtonMappingPresenterModule_GetMappingFactory(ButtonMappingPresenterModule module) {
    // This null check runs only when Java assertions are enabled.
    assert module != null;

    this.module = module;
  }

  public Mapping provideMapping() {
    // provideMapping and get do the same lookup and check; get is the method a Provider caller
    // reaches.
    return (Mapping) Preconditions.checkNotNull(this.module.getMapping(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return (Mapping) Preconditions.checkNotNull(this.module.getMapping(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Mapping> create(ButtonMappingPresenterModule module) {
    return new ButtonMappingPresenterModule_GetMappingFactory(module);
  }
}
