/*
 * Three on-durations in milliseconds, 320, 655 and 950, each with a label string resource, cycled
 * in declaration order and parsed from constant names.
 */
package com.portfolio.platform.data;

import android.text.TextUtils;

import com.skagen.connected.R;

public enum ColorDuration {
  SHORT(320, R.string.notification_settings_value_short),
  MEDIUM(655, R.string.notification_settings_value_medium),
  LONG(950, R.string.notification_settings_value_long);

  private int durationOn;
  private int copyResId;

  ColorDuration(int durationOn, int copyResId) {
    this.durationOn = durationOn;
    this.copyResId = copyResId;
  }

  public int getDurationOn() {
    return durationOn;
  }

  public int getCopyResId() {
    return copyResId;
  }

  /**
   * Steps to the next constant by ordinal and wraps from LONG to SHORT.
   */
  public ColorDuration getNextOption() {
    int index = ordinal() + 1;
    if (index >= values().length) {
      index = 0;
    }
    return values()[index];
  }

  /**
   * Null or empty gives null; any other text must be an exact constant name or valueOf throws
   * IllegalArgumentException.
   */
  public static ColorDuration find(String s) {
    if (!TextUtils.isEmpty(s)) {
      return ColorDuration.valueOf(s);
    } else {
      return null;
    }
  }
}
