/*
 * Dagger Factory over ApplicationModule.getUserManager() that rejects a null result with
 * NullPointerException.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetUserManagerFactory implements Factory<UserManager> {
  private final ApplicationModule module;

  public ApplicationModule_GetUserManagerFactory(ApplicationModule module) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public UserManager get() {
    // A fresh UserManager on each get(), since the module calls new UserManager(app) every time.
    return Preconditions.checkNotNull(module.getUserManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserManager> create(ApplicationModule module) {
    return new ApplicationModule_GetUserManagerFactory(module);
  }
}
