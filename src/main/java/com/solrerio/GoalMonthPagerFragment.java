/*
 * Pages through one goal's history month by month, with one MonthViewDailyGoalFragment per page.
 * Each page shows the first day of a month that overlaps one of the goal's phases. The month keys
 * are built once in onCreateView, and the inherited currentDate is pointed at the last key.
 * Neighbour lookups step through that key list. On page selection, the shown month's goal-met
 * percentage, average and best streak are sent to the page listener.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.fragment.goal.MonthViewDailyGoalFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GoalMonthPagerFragment extends LazyLoadingViewPagerFragment {

    private static final String TAG = GoalMonthPagerFragment.class.getSimpleName();

    private GoalTracking goalTracking;
    /**
     * First-of-month date keys in page order, without duplicates.
     */
    private List<String> dateList = new ArrayList<>();

    public GoalMonthPagerFragment() {
        super();
    }

    public static GoalMonthPagerFragment newInstance(PageListener pageListener, GoalTracking goalTracking) {
        GoalMonthPagerFragment f = new GoalMonthPagerFragment();
        f.setPageListener(pageListener);
        f.goalTracking = goalTracking;
        return f;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The goal is held only as a field, so after recreation it is looked up again by the id
        // saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            //Restore the fragment's state here
            if (goalTracking == null) {
                long goalId = savedInstanceState.getLong("goalId", -1);
                goalTracking = DataManager.getInstance().getGoalTrackingProvider().getGoalTracking(goalId);
            }
        }

        initData();

        this.setRetainInstance(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //Save the fragment's state here
        if (goalTracking != null) {
            outState.putLong("goalId", goalTracking.getId());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Unlike the day pager, there is no frequency check here: every goal gets month pages.
     */
    private synchronized void initData() {
        dateList.clear();
        List<GoalPhase> goalPhaseList = DataManager.getInstance().getGoalTrackingProvider().
                getGoalPhases(goalTracking.getId());
        initMonthDates(goalPhaseList);
    }

    private void initMonthDates(List<GoalPhase> goalPhaseList) {
        MFLogger.d(TAG, "Inside " + TAG + ".initForMonthGoalTracking");
        for (GoalPhase goalPhase : goalPhaseList) {
            Calendar scal = Calendar.getInstance();
            scal.setTimeInMillis(goalPhase.getStartDate());
            // The day is set to the 1st before being moved to the start of the day. A phase
            // starting on the 17th of a month therefore maps to the 1st of that month at midnight.
            scal.set(Calendar.DAY_OF_MONTH, 1);
            scal = DateHelper.getStartOfDay(scal);

            // An end date of 0 marks an open phase, which runs up to the current month.
            long endTime = goalPhase.getEndDate() == 0 ? System.currentTimeMillis() : goalPhase.getEndDate();
            Calendar ecal = Calendar.getInstance();
            ecal.setTimeInMillis(endTime);
            ecal.set(Calendar.DAY_OF_MONTH, 1);
            ecal = DateHelper.getStartOfDay(ecal);

            // Walk back month by month from the end date to the start date
            while (scal.compareTo(ecal) <= 0) {
                String key = DateHelper.getDateKey(ecal.getTime());
                if (!dateList.contains(key)) {
                    dateList.add(0, DateHelper.getDateKey(ecal.getTime()));
                }

                ecal.add(Calendar.MONTH, -1);
            }
        }
        MFLogger.d(TAG, "Done " + TAG + ".initForMonthGoalTracking - dates=" + Arrays.toString(dateList.toArray()));
        // Pointing currentDate at the last key opens the pager there. With a single phase, that
        // key is the phase's end month.
        if (!dateList.isEmpty()) {
            currentDate = DateHelper.parseDateKey(dateList.get(dateList.size() - 1));
        }
    }

    @Override
    protected Fragment createFragment(Date date) {
        MonthViewDailyGoalFragment df = MonthViewDailyGoalFragment.newInstance(date, goalTracking);
        df.setRetainInstance(false);
        return df;
    }

    @Override
    protected void onDataLoaded(long time, int count) {
        //none
    }

    @Override
    protected Date getFirstDate() {
        return ((MonthViewDailyGoalFragment) fragments.get(0)).getDate();
    }

    @Override
    protected Date getLastDate() {
        return ((MonthViewDailyGoalFragment) fragments.get(fragments.size() - 1)).getDate();
    }

    @Override
    protected Date getDateAtOffset(Date currentDate, int mtpFactor) {
        Calendar currentDateCalendar = (Calendar) Calendar.getInstance().clone();
        currentDateCalendar.setTime(currentDate);
        // Snapping to the 1st makes any date in the month match that month's key.
        currentDateCalendar.set(Calendar.DAY_OF_MONTH, 1);
        String datekey = DateHelper.getDateKey(currentDateCalendar.getTime());

        int currentIndex = dateList.indexOf(datekey);
        int cMtpIndex = currentIndex + mtpFactor;
        if (cMtpIndex >= 0 && cMtpIndex < dateList.size()) {
            String cMtpDatekey = dateList.get(cMtpIndex);
            return DateHelper.parseDateKey(cMtpDatekey);
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasPrevious() {
        String firstDateHash = DateHelper.getDateKey(getFirstDate());
        return (dateList.indexOf(firstDateHash) == 0) ? false : super.hasPrevious();
    }

    @Override
    public void onScrollStateChanged(int index, boolean scrollingFlag) {
        super.onScrollStateChanged(index, scrollingFlag);

        // When the base class reports index 0, the current page is loaded again.
        if (index == 0) {
            viewPager.loadPage(viewPager.getCurrentPosition());
        }
    }

    @Override
    public void onPageSelected(int lastPostTime, int currentTime) {
        super.onPageSelected(lastPostTime, currentTime);

        if (pageListener != null) {
            // The fragment is picked by the inherited currentPosition, not by the currentTime
            // argument.
            MonthViewDailyGoalFragment f = (MonthViewDailyGoalFragment) fragments.get(currentPosition);
            float percentMet = f.getPercentGoalMet();
            float average = f.getAverage();
            int bestStreak = f.getBestStreak();
            int pageIndex = dateList.indexOf(DateHelper.getDateKey(f.getDate()));
            Bundle extraData = new Bundle();
            // The pageIndex extra carries the pager position currentTime, not the list index
            // computed above.
            extraData.putInt("pageIndex", currentTime);

            extraData.putFloat("monthpercentgoalmet", percentMet);
            extraData.putFloat("monthaveragegoals", average);
            extraData.putInt("monthbeststreak", bestStreak);
            MFLogger.d(TAG, "INSIDE " + TAG + ", onPageChanged with dateList size = " + dateList.size() + ", pageIndex = " + pageIndex + ", datehash = " + DateHelper.getDateKey(f.getDate()) + ", date = " + f.getDate());
            // The date sent is parsed back from dateList, so the shown month must have a key in
            // the list.
            pageListener.onDateSelected(DateHelper.parseDateKey(dateList.get(pageIndex)), extraData);
        }
    }
}
