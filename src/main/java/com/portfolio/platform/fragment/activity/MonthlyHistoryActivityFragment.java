/*
 * Supplies month pages to the lazy-loading pager. Each page is a month fragment keyed by the first
 * day of its month, and the pager asks this class for neighbouring months by offset. The first
 * pages run from two months back through the current month. They grow two at a time, with at most
 * twelve kept. Older months stop at the registration month, where getDateAtOffset returns null and
 * the pager stops loading.
 */
package com.portfolio.platform.fragment.activity;

import android.support.v4.app.Fragment;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.solrerio.ActivityMonthFragment;
import com.solrerio.DailyAverageHelper;

import java.util.Calendar;
import java.util.Date;

/**
 * Last page of the activity tab: the step calendars, one page per month from the month the user
 * registered up to this month.
 */
public class MonthlyHistoryActivityFragment extends LazyLoadingViewPagerFragment {
    /** Not told of this page's dates: only the day page's date lets a drag sync. */
    private DailyHistoryActivityFragment.OnDateChangedListener listener;

    public static MonthlyHistoryActivityFragment newInstance(DailyHistoryActivityFragment.OnDateChangedListener listener) {
        MonthlyHistoryActivityFragment fragment = new MonthlyHistoryActivityFragment();
        fragment.listener = listener;
        // With rightPageCount at 0, initPages builds the current month and the two before it.
        fragment.leftPageCount = 2;
        fragment.bufferPageCount = 2;
        fragment.maxPageCount = 12;
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    protected Fragment createFragment(Date date) {
        return ActivityMonthFragment.newInstance(date, PortfolioApp.getInstance());
    }

    @Override
    protected void onDataLoaded(long time, int count) {
    }

    @Override
    protected Date getFirstDate() {
        // The first and last pages give the base dates that loadPreviousPages and loadNextPages
        // step from, so the list must not be empty here.
        return ((ActivityMonthFragment) fragments.get(0)).getDate();
    }

    @Override
    protected Date getLastDate() {
        return ((ActivityMonthFragment) fragments.get(fragments.size() - 1)).getDate();
    }

    /**
     * The first day of the month offset months away, or null before the registration month.
     */
    @Override
    protected Date getDateAtOffset(Date date, int offset) {
        return monthAtOffset(date, offset, DailyAverageHelper.getRegisterDateStart());
    }

    public static Date monthAtOffset(Date date, int offset, Date registered) {
        Calendar month = Calendar.getInstance();
        month.setTime(date);
        // Normalising to the first day at midnight gives every date in a month the same key, e.g.
        // any day in March with offset -2 gives the first of January.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        month.add(Calendar.MONTH, offset);
        // Only backward steps are bounded here; later months are cut by the pager's check against
        // now.
        if (registered != null && offset < 0) {
            Calendar first = Calendar.getInstance();
            first.setTime(registered);
            // Year*12+month orders months across years, e.g. December of year Y is Y*12+11 and the
            // next January is Y*12+12.
            if (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH) < first.get(Calendar.YEAR) * 12 + first.get(Calendar.MONTH)) {
                return null;
            }
        }
        return month.getTime();
    }

    public void refreshMonthlyData() {
        // currentPosition is checked against the list because trimming or an empty list can leave
        // it out of range.
        if (currentPosition >= 0 && currentPosition < fragments.size()) {
            ((ActivityMonthFragment) fragments.get(currentPosition)).reloadDelayed(true);
        }
    }

    public Date getSelectedDate() {
        // Falls back to now when no page is at currentPosition.
        return currentPosition >= 0 && currentPosition < fragments.size() ? ((ActivityMonthFragment) fragments.get(currentPosition)).getDate() : new Date();
    }
}
