package com.portfolio.platform.enums;

/**
 * The tabs of the dashboard. DashboardActivity passes a tab by its ordinal.
 */
public enum DashboardTab {
    /**
     * Passed by ordinal, so reordering or inserting a constant changes which tab an index opens.
     */
    TAB_CUSTOM_LINK, TAB_ACTIVITY, TAB_SLEEP, TAB_GOAL
}
