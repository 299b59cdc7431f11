/*
 * Hands out the module's view on each get(). A null view throws NullPointerException with the
 * @Provides message here, before AlarmSetPresenter's own checkNotNull on the view is reached.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmSetModule_ProvideViewFactory implements Factory<AlarmSetContract.View> {
  private final AlarmSetModule module;

  public AlarmSetModule_ProvideViewFactory(AlarmSetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AlarmSetContract.View get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmSetContract.View> create(AlarmSetModule module) {
    return new AlarmSetModule_ProvideViewFactory(module);
  }
}
