/*
 * Supplies the view stored in a NotificationHourModule to the graph as a Dagger Factory; get()
 * delegates to provideView.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationHourModule_ProvideViewFactory
    implements Factory<NotificationHourContract.View> {

  private final NotificationHourModule module;

  public NotificationHourModule_ProvideViewFactory(NotificationHourModule module) {
    // Active only with assertions enabled; otherwise a null module fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationHourContract.View get() {
    return provideView();
  }

  public NotificationHourContract.View provideView() {
    // The module's view goes through Preconditions.checkNotNull on each get(), not once at
    // construction.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationHourContract.View> create(NotificationHourModule module) {
    // Returns a new factory on each call, bound to the module passed in.
    return new NotificationHourModule_ProvideViewFactory(module);
  }
}
