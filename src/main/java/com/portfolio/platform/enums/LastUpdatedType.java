/*
 * Activity and sleep data kinds, each at day, day-detail, week and month scope.
 */
package com.portfolio.platform.enums;

public enum LastUpdatedType {
    ACTIVITY_DAY, ACTIVITY_DAY_DETAILS, ACTIVITY_WEEK, ACTIVITY_MONTH,
    SLEEP_DAY, SLEEP_DAY_DETAILS, SLEEP_WEEK, SLEEP_MONTH
}
