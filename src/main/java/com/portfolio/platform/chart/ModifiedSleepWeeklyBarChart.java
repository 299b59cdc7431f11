/*
 * Declares a weekly sleep bar chart that takes all drawing and touch behavior unchanged from its
 * base chart.
 */
package com.portfolio.platform.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.evlaria.chart.lib.MultiGoalSleepDayBarChart;

public class ModifiedSleepWeeklyBarChart extends MultiGoalSleepDayBarChart {
    public ModifiedSleepWeeklyBarChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
