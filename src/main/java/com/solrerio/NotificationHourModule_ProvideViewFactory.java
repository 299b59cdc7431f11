package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationHourModule_ProvideViewFactory
    implements Factory<NotificationHourContract.View2> {

  private final NotificationHourModule module;

  public NotificationHourModule_ProvideViewFactory(NotificationHourModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationHourContract.View2 get() {
    return provideView();
  }

  public NotificationHourContract.View2 provideView() {
    // The module's view goes through Preconditions.checkNotNull on each get(), not once at
    // construction.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationHourContract.View2> create(NotificationHourModule module) {
    return new NotificationHourModule_ProvideViewFactory(module);
  }
}
