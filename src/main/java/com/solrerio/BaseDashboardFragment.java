package com.solrerio;

import android.support.v4.app.Fragment;

import java.util.Date;

/**
 * A tab of the dashboard: a vertical pager of pages (day, detail, week, month). The dashboard
 * asks it which page and date are shown, to build its options menu, and hands it the action
 * picked there.
 */
public abstract class BaseDashboardFragment extends Fragment {
    /**
     * The page shown now, kept up to date by the tab's pager.
     */
    protected int currentPageIndex;

    /**
     * Runs an action picked in the dashboard's options menu (an ActionItem id); tabs handle the
     * ones that concern them.
     */
    public void eventDashBoardFragmentListener(int action) {
    }

    public int getSelectedPosition() {
        return currentPageIndex;
    }

    public Date getSelectedDate() {
        // getSelectedDate, getCurrentPageDate and getCurrentDate call one another in that order. A
        // tab may override any one of them.
        return getCurrentPageDate();
    }

    /**
     * The date of the page shown; tabs answer through this or getCurrentDate.
     */
    public Date getCurrentPageDate() {
        return getCurrentDate();
    }

    public Date getCurrentDate() {
        // By default this is the moment of the call.
        return new Date();
    }
}
