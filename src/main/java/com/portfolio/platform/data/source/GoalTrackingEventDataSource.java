/*
 * Defines an empty class that holds no state and no behaviour.
 */
package com.portfolio.platform.data.source;

public class GoalTrackingEventDataSource {
}
