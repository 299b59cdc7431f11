/*
 * Day choices: the seven days valued 0 for Sunday to 6 for Saturday, then the groups WEEKDAY 7,
 * WEEKEND 8, EVERY_DAY 9 and NONE 10, each with a label string resource.
 */
package com.portfolio.platform.data;

import com.skagen.connected.R;

public enum DateOfWeek {
  SUNDAY(0, R.string.sunday), MONDAY(1, R.string.monday), TUESDAY(2, R.string.tuesday), WEDNESDAY(3, R.string.wednesday), THURSDAY(4, R.string.thursday), FRIDAY(5, R.string.friday), SATURDAY(
      6, R.string.saturday), WEEKDAY(7, R.string.weekdays), WEEKEND(8, R.string.weekends), EVERY_DAY(9, R.string.every_day), NONE(10, R.string.none);
  private int value = 0;
  private int copyResId = 0;

  public int getValue() {
    return value;
  }

  public int getCopyResId() {
    return copyResId;
  }

  /**
   * Linear scan by value; any integer outside 0 to 10 falls back to NONE instead of null, e.g.
   * fromInt(3) gives WEDNESDAY and fromInt(-1) gives NONE.
   */
  public static DateOfWeek fromInt(int i) {
    for (DateOfWeek n : DateOfWeek.values()) {
      if (n.getValue() == i) {
        return n;
      }
    }
    return NONE;
  }

  private DateOfWeek(int value, int copyResId) {
    this.value = value;
    this.copyResId = copyResId;
  }
}
