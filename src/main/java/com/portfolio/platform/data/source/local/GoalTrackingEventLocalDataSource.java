package com.portfolio.platform.data.source.local;

import com.portfolio.platform.data.source.GoalTrackingEventDataSource;

/**
 * The local source of goal tracking events.
 */
public class GoalTrackingEventLocalDataSource extends GoalTrackingEventDataSource {
}
