/*
 * Hands the BaseModel stored in a NotificationHourModule to the dependency graph as a Dagger
 * Factory; get() delegates to provideBaseModel, which reads the module afresh each time.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModelFactory
    implements Factory<BaseModel> {
  private final NotificationHourModule module;

  public BaseModelFactory(NotificationHourModule module) {
    // Only enforced with Java assertions enabled; a null module otherwise shows up as a
    // NullPointerException when get() first runs.
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseModel get() {
    return provideBaseModel();
  }

  public BaseModel provideBaseModel() {
    // The module's base model goes through Preconditions.checkNotNull on each get(), not once at
    // construction.
    return Preconditions.checkNotNull(module.getBaseModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseModel> create(NotificationHourModule module) {
    return new BaseModelFactory(module);
  }
}
