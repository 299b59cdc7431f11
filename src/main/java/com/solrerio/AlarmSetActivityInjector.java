package com.solrerio;

import com.portfolio.platform.activity.alarm.set.AlarmSetActivity;

/**
 * The injection entry point that fills a AlarmSetActivity's presenter field.
 */
public interface AlarmSetActivityInjector {
  /**
   * Call before the activity first uses its presenter field.
   */
  void inject(AlarmSetActivity activity);
}
