package com.solrerio;

import android.app.Activity;

public final class ActivityFactory
    implements Factory<Activity> {
  private final NotificationHourModule module;

  public ActivityFactory(NotificationHourModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity();
  }

  public Activity provideActivity() {
    // The module value goes through NullChecks.checkNotNull on each get(), not once at
    // construction.
    return NullChecks.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(NotificationHourModule module) {
    return new ActivityFactory(module);
  }
}
