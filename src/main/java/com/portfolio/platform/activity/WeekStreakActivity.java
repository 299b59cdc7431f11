package com.portfolio.platform.activity;

/**
 * The streak celebration that BaseWeekStreakActivity.start opens; all behaviour comes from
 * BaseWeekStreakActivity.
 */
public class WeekStreakActivity extends BaseWeekStreakActivity {
}
