/*
 * Pages through a countdown's days, one AnimatedDayProgressFragment per date. onCreateView
 * rebuilds the ordered list of date keys before letting the base class build the pager. The list
 * runs from the creation day through whichever is later, today or the end day. The base class
 * moves between pages through getDateAtOffset, which steps through that list and returns null past
 * either end. On each page change, the selected position in the list goes to the parent listener.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.wearables.fsl.countdown.CountDown;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayHistoryPagerFragment extends LazyLoadingViewPagerFragment {
    private static final String TAG = DayHistoryPagerFragment.class.getSimpleName();
    private CountDown countDown;
    private int index;
    /**
     * Date keys in DateHelper.formatDate form, oldest first, with no duplicates.
     */
    private List<String> dates = new ArrayList<>();

    protected AnimatedDayProgressFragment currentPage;

    public static DayHistoryPagerFragment newInstance(LazyLoadingViewPagerFragment.PageListener parentCallback, CountDown countDown, int index) {
        DayHistoryPagerFragment fragment = new DayHistoryPagerFragment();
        fragment.pageListener = parentCallback;
        fragment.countDown = countDown;
        fragment.index = index;
        return fragment;
    }

    public void setParentCallback(LazyLoadingViewPagerFragment.PageListener parentCallback) {
        pageListener = parentCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same restore as the parent: a countdown given to newInstance takes precedence over the
        // saved string.
        if (savedInstanceState != null && countDown == null) {
            String countDownUri = savedInstanceState.getString("COUNT_DOWN_URI");
            countDown = DataManager.getInstance().getCountDownProvider().getCountDownByClientId(countDownUri);
        }
        initDates();
        setRetainInstance(true);
        leftPageCount = 1;
        rightPageCount = 1;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (countDown != null) {
            outState.putString("COUNT_DOWN_URI", countDown.getUri());
        }
        super.onSaveInstanceState(outState);
    }

    private synchronized void initDates() {
        // Clearing first stops a repeated onCreateView from appending a second copy of the days.
        dates.clear();
        fillDates(countDown);
        MFLogger.d(TAG, "Inside " + TAG + ".initData - dates=" + Arrays.toString(dates.toArray()));
    }

    private void fillDates(CountDown countDown) {
        MFLogger.d(TAG, "Inside " + TAG + ".initForDailyGoalTracking");
        Calendar calendarCreated = Calendar.getInstance();
        calendarCreated.setTimeInMillis(countDown.getCreatedAt());
        calendarCreated = DateHelper.getStartOfDay(calendarCreated);
        long endDateInMillis = countDown.getEndedAt() == 0 ? System.currentTimeMillis() : countDown.getEndedAt();
        // Together these two lines pick the later of now and endedAt; an endedAt of 0 is always
        // earlier, so it also yields now. Example: a countdown that ended two days ago gives
        // today, and one ending in three days gives that end day.
        endDateInMillis = System.currentTimeMillis() - countDown.getEndedAt() > 0 ? System.currentTimeMillis() : endDateInMillis;
        Calendar calendarEnded = Calendar.getInstance();
        calendarEnded.setTimeInMillis(endDateInMillis);
        calendarEnded = DateHelper.getStartOfDay(calendarEnded);
        // Walks back a day at a time from the end day and inserts at the front, so the list ends
        // up ascending; if creation is after the end, the list stays empty. Example: created
        // yesterday and ending tomorrow gives three keys.
        while (calendarCreated.compareTo(calendarEnded) <= 0) {
            String currentDate = DateHelper.formatDate(calendarEnded.getTime());
            if (!dates.contains(currentDate)) {
                dates.add(0, DateHelper.formatDate(calendarEnded.getTime()));
            }
            calendarEnded.add(Calendar.DAY_OF_YEAR, -1);
        }
    }

    @Override
    protected Fragment createFragment(Date date) {
        // currentPage always points at the last page built. The page's own onCreateView later
        // calls setRetainInstance(true), so the false set here holds only until its view is
        // created.
        currentPage = AnimatedDayProgressFragment.newInstance(date, countDown, index);
        currentPage.setRetainInstance(false);
        return currentPage;
    }

    @Override
    protected void onDataLoaded(long handId, int degrees) {

    }

    @Override
    protected Date getFirstDate() {
        // Both assume the base class's fragments list is non-empty and holds only
        // AnimatedDayProgressFragment pages.
        return ((AnimatedDayProgressFragment) fragments.get(0)).getDate();
    }

    @Override
    protected Date getLastDate() {
        return ((AnimatedDayProgressFragment) fragments.get(fragments.size() - 1)).getDate();
    }

    @Override
    protected Date getDateAtOffset(Date currentDate, int movement) {
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.setTime(currentDate);
        String date = DateHelper.formatDate(calendar.getTime());
        // A date missing from the list gives -1, so a movement of +1 lands on the first date.
        // Example with three keys: from the last one, +1 gives 3, which is out of range, so null;
        // -1 gives the middle date.
        int currentDatePos = dates.indexOf(date);
        int nextDatePos = currentDatePos + movement;
        if (nextDatePos < 0 || nextDatePos >= dates.size()) {
            return null;
        }
        return DateHelper.parseDateKey(dates.get(nextDatePos));
    }

    @Override
    public void onPageSelected(int position, int offset) {
        super.onPageSelected(position, offset);
        if (pageListener != null) {
            // offset indexes the base class's fragments list. The date argument is null, and only
            // the list position travels in the bundle under "pageIndex", which is -1 if the date
            // is not in the list.
            String date = DateHelper.formatDate(((AnimatedDayProgressFragment) fragments.get(offset)).getDate());
            int pos = dates.indexOf(date);
            Bundle activityData = new Bundle();
            activityData.putInt("pageIndex", pos);
            pageListener.onDateSelected(null, activityData);
        }
    }
}
