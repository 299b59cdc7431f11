package com.solrerio;

import com.portfolio.platform.activity.alarm.main.AlarmMainActivity;

/**
 * The injection entry point that fills a AlarmMainActivity's presenter field.
 */
public interface AlarmMainActivityInjector {
  /**
   * Call before the activity first uses its presenter field.
   */
  void inject(AlarmMainActivity activity);
}
