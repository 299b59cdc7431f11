/*
 * Three delay presets, each pairing a delay in milliseconds with a label string resource; they
 * cycle in declaration order and parse back from their constant names.
 */
package com.portfolio.platform.data;

import android.text.TextUtils;

import com.skagen.connected.R;

public enum ColorDelay {
  SHORT(1200, R.string.notification_settings_value_short),
  MEDIUM(2400, R.string.notification_settings_value_medium),
  LONG(3600, R.string.notification_settings_value_long);
  private int delayInMillis;
  private int copyResId;

  ColorDelay(int delayInMillis, int copyResId) {
    this.delayInMillis = delayInMillis;
    this.copyResId = copyResId;
  }

  public int getDelayInMillis() {
    return delayInMillis;
  }

  public int getCopyResId() {
    return copyResId;
  }

  /**
   * Wraps from LONG back to SHORT, so repeated calls go SHORT, MEDIUM, LONG, SHORT.
   */
  public ColorDelay getNextOption() {
    int index = ordinal() + 1;
    if (index >= values().length) {
      index = 0;
    }
    return values()[index];
  }

  /**
   * Null or empty input gives null; other text must match a constant name exactly or valueOf
   * throws IllegalArgumentException.
   */
  public static ColorDelay find(String s) {
    if (!TextUtils.isEmpty(s)) {
      return ColorDelay.valueOf(s);
    } else {
      return null;
    }
  }
}
