/*
 * A lazy-loading pager of sleep month pages. The base class keeps the pages in fragments and the
 * selection in currentPosition, and it calls this class to create a SleepMonthFragment for a date
 * and to find the month at an offset. The pager's bounds come from the first and last pages'
 * dates, and reloadData and getCurrentDate act on the page at currentPosition.
 */
package com.portfolio.platform.fragment.sleep;

import android.support.v4.app.Fragment;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.fragment.activity.MonthlyHistoryActivityFragment;
import com.solrerio.DailyAverageHelper;
import com.solrerio.SleepMonthFragment;

import java.util.Date;

/**
 * Last page of the sleep tab: the sleep calendars, one page per month from the month the user
 * registered up to this month.
 */
public class MonthlyHistorySleepFragment extends LazyLoadingViewPagerFragment {

    public static MonthlyHistorySleepFragment newInstance() {
        MonthlyHistorySleepFragment fragment = new MonthlyHistorySleepFragment();
        // The base class sizes its window of pages from these three counts.
        fragment.leftPageCount = 2;
        fragment.bufferPageCount = 2;
        fragment.maxPageCount = 12;
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    protected Fragment createFragment(Date date) {
        return SleepMonthFragment.newInstance(date, PortfolioApp.getInstance());
    }

    @Override
    protected void onDataLoaded(long time, int count) {
    }

    @Override
    protected Date getFirstDate() {
        return ((SleepMonthFragment) fragments.get(0)).getDate();
    }

    @Override
    protected Date getLastDate() {
        return ((SleepMonthFragment) fragments.get(fragments.size() - 1)).getDate();
    }

    /**
     * The first day of the month offset months away, or null before the registration month.
     */
    @Override
    protected Date getDateAtOffset(Date date, int offset) {
        return MonthlyHistoryActivityFragment.monthAtOffset(date, offset, DailyAverageHelper.getRegisterDateStart());
    }

    public void reloadData() {
        // A position outside the pages, such as a negative one, does nothing.
        if (currentPosition >= 0 && currentPosition < fragments.size()) {
            ((SleepMonthFragment) fragments.get(currentPosition)).scheduleRefresh(true);
        }
    }

    public Date getCurrentDate() {
        // When no page is at the current position, the date falls back to now.
        return currentPosition >= 0 && currentPosition < fragments.size() ? ((SleepMonthFragment) fragments.get(currentPosition)).getDate() : new Date();
    }
}
