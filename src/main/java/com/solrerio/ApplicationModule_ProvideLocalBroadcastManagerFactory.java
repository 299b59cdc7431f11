/*
 * Dagger Factory for LocalBroadcastManager via ApplicationModule.provideLocalBroadcastManager();
 * get() throws NullPointerException if the module gives null.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLocalBroadcastManagerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LocalBroadcastManager get() {
    // LocalBroadcastManager.getInstance keeps one manager per process, so every get() hands out
    // the same bus for in-app broadcasts.
    return Preconditions.checkNotNull(module.provideLocalBroadcastManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalBroadcastManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLocalBroadcastManagerFactory(module);
  }
}
