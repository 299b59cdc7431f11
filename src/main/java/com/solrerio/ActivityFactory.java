/*
 * Hands the Activity stored in a NotificationHourModule to the dependency graph as a Dagger
 * Factory, rereading the module on every get() through provideActivity.
 */
package com.solrerio;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory
    implements Factory<Activity> {
  private final NotificationHourModule module;

  public ActivityFactory(NotificationHourModule module) {
    // The check runs only when Java assertions are on; otherwise a null module fails later, on the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity();
  }

  public Activity provideActivity() {
    // The module value goes through Preconditions.checkNotNull on each get(), not once at
    // construction.
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(NotificationHourModule module) {
    return new ActivityFactory(module);
  }
}
