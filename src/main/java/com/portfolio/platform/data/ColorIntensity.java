/*
 * Two intensity levels with label string resources, toggled in declaration order and parsed from
 * constant names.
 */
package com.portfolio.platform.data;

import android.text.TextUtils;

import com.skagen.connected.R;

public enum ColorIntensity {
  LOW(R.string.notification_settings_value_low),
  HIGH(R.string.notification_settings_value_high);

  private int copyResId;

  ColorIntensity(int copyResId) {
    this.copyResId = copyResId;
  }

  public int getCopyResId() {
    return copyResId;
  }

  /**
   * With two constants this toggles between LOW and HIGH.
   */
  public ColorIntensity getNextOption() {
    int index = ordinal() + 1;
    if (index >= values().length) {
      index = 0;
    }
    return values()[index];
  }

  /**
   * Null or empty gives null; unknown names make valueOf throw IllegalArgumentException.
   */
  public static ColorIntensity find(String s) {
    if (!TextUtils.isEmpty(s)) {
      return ColorIntensity.valueOf(s);
    } else {
      return null;
    }
  }
}
