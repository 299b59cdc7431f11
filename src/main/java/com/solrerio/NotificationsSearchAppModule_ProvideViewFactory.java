/*
 * Dagger factory for the picker's view. Each get() asks the module again and throws a
 * NullPointerException with the given message on null. The module already rejects a null view when
 * it is built, so this check does not fail for a module built through its constructor.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsSearchAppModule_ProvideViewFactory
    implements Factory<NotificationsSearchAppContract.View> {
  private final NotificationsSearchAppModule module;

  public NotificationsSearchAppModule_ProvideViewFactory(NotificationsSearchAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationsSearchAppContract.View get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationsSearchAppContract.View> create(
      NotificationsSearchAppModule module) {
    return new NotificationsSearchAppModule_ProvideViewFactory(module);
  }
}
