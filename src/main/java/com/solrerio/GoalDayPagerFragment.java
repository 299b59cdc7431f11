/*
 * Pages through one goal's history, with one GoalDayFragment per page. Each page is a day for a
 * daily goal, or a week starting on Sunday for a weekly goal. The fragment builds a list of date
 * keys from the goal's phases. When the pager base class asks for a neighbouring date, it looks up
 * the current date's key in that list and steps by the requested offset, so paging only reaches
 * dates that fall inside a phase. The goal is restored by its id after recreation. Each page
 * selection reports the page's date and its list index to the page listener.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GoalDayPagerFragment extends LazyLoadingViewPagerFragment {
    private static final String TAG = GoalDayPagerFragment.class.getSimpleName();

    private GoalTracking goalTracking;
    /**
     * Date keys in page order, without duplicates. The list is cleared and rebuilt by initData.
     */
    private List<String> dateList = new ArrayList<>();

    public GoalDayPagerFragment() {
        super();
    }

    /**
     * The goal is set as a field, not as an argument. After recreation it is null, and
     * onCreateView loads it again from the id saved in onSaveInstanceState.
     */
    public static GoalDayPagerFragment newInstance(PageListener pageListener, GoalTracking goalTracking) {
        GoalDayPagerFragment f = new GoalDayPagerFragment();
        f.setPageListener(pageListener);
        f.goalTracking = goalTracking;
        return f;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            //Restore the fragment's state here
            if (goalTracking == null) {
                long goalId = savedInstanceState.getLong("goalId", -1);
                goalTracking = DataManager.getInstance().getGoalTrackingProvider().getGoalTracking(goalId);
            }
        }

        // initData dereferences goalTracking, so a goal must have been set by newInstance or
        // restored above.
        initData();

        // Retaining the instance keeps goalTracking and dateList across configuration changes.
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
     * The keys are rebuilt before the existing pages are dropped and refreshed, so the new pages
     * are looked up against current data. Both methods lock on this fragment.
     */
    public synchronized void reloadData() {
        initData();
        resetFragments();
        refreshPages(true);
    }

    /**
     * Only DAILY and WEEKLY build keys. Any other frequency leaves dateList empty.
     */
    private synchronized void initData() {
        dateList.clear();
        List<GoalPhase> goalPhaseList = DataManager.getInstance().getGoalTrackingProvider().
                getGoalPhases(goalTracking.getId());

        Frequency fre = goalTracking.getFrequency();

        if (fre == Frequency.DAILY) {
            initDailyDates(goalPhaseList);
        } else if (fre == Frequency.WEEKLY) {
            initWeeklyDates(goalPhaseList);
        }

        MFLogger.d(TAG, "Inside " + TAG + ".initData - dates=" + Arrays.toString(dateList.toArray()));
    }

    /**
     * Each phase adds every day from its start day to its end day. Each key is added only once
     * across all phases.
     */
    private void initDailyDates(List<GoalPhase> goalPhaseList) {
        MFLogger.d(TAG, "Inside " + TAG + ".initForDailyGoalTracking");
        for (GoalPhase goalPhase : goalPhaseList) {
            Calendar sCal = Calendar.getInstance(Locale.US);
            sCal.setTimeInMillis(goalPhase.getStartDate());
            sCal = DateHelper.getStartOfDay(sCal);

            // An end date of 0 marks a phase that is still open, so the range runs up to the
            // current time.
            long endTime = goalPhase.getEndDate() == 0 ? System.currentTimeMillis() : goalPhase.getEndDate();
            Calendar eCal = Calendar.getInstance(Locale.US);
            eCal.setTimeInMillis(endTime);
            eCal = DateHelper.getStartOfDay(eCal);

            // When the end day comes before the start day, only the end day is added.
            if (sCal.compareTo(eCal) > 0) {
                String key = DateHelper.getDateKey(eCal.getTime());
                if (!dateList.contains(key)) {
                    dateList.add(0, key);
                }
            } else {
                // Walk back day by day from the end date to the start date
                while (sCal.compareTo(eCal) <= 0) {
                    String key = DateHelper.getDateKey(eCal.getTime());
                    if (!dateList.contains(key)) {
                        dateList.add(0, key);
                    }

                    eCal.add(Calendar.DATE, -1);
                }
            }
        }
    }

    private void initWeeklyDates(List<GoalPhase> goalPhaseList) {
        MFLogger.d(TAG, "Inside " + TAG + ".initForWeeklyGoalTracking");
        for (GoalPhase goalPhase : goalPhaseList) {
            Calendar sCal = (Calendar) Calendar.getInstance(Locale.US).clone();
            sCal.setTimeInMillis(goalPhase.getStartDate());
            sCal = DateHelper.getStartOfDay(sCal);
            // With the US locale a week starts on Sunday, so this moves back to the Sunday of the
            // start date's week.
            sCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

            long endTime = goalPhase.getEndDate() == 0 ? System.currentTimeMillis() : goalPhase.getEndDate();
            Calendar eCal = (Calendar) Calendar.getInstance(Locale.US).clone();
            eCal.setTimeInMillis(endTime);
            eCal = DateHelper.getStartOfDay(eCal);

            // A do-while is used so that each phase adds at least its end week, even when it
            // starts after it ends.
            do {
                eCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                String key = DateHelper.getDateKey(eCal.getTime());
                if (!dateList.contains(key)) {
                    dateList.add(0, key);
                }

                // The loop steps back one week and stops once the Sunday falls before the start
                // week's Sunday.
                eCal.add(Calendar.DATE, -7);
            } while (sCal.compareTo(eCal) <= 0);
        }
        MFLogger.d(TAG, "Inside " + TAG + ".initForWeeklyGoalTracking - DONE=" + Arrays.toString(dateList.toArray()));
    }

    @Override
    protected Fragment createFragment(Date date) {
        GoalDayFragment df = GoalDayFragment.newInstance(date, goalTracking);
        df.setRetainInstance(false);
        return df;
    }

    @Override
    protected void onDataLoaded(long time, int count) {
        //none
    }

    @Override
    protected Date getFirstDate() {
        // Every page comes from createFragment, so each one is a GoalDayFragment.
        return ((GoalDayFragment) fragments.get(0)).getDate();
    }

    @Override
    protected Date getLastDate() {
        return ((GoalDayFragment) fragments.get(fragments.size() - 1)).getDate();
    }

    @Override
    protected Date getDateAtOffset(Date currentDate, int mtpFactor) {
        Calendar currentDateCalendar = (Calendar) Calendar.getInstance(Locale.US).clone();
        currentDateCalendar.setTime(currentDate);
        // Weekly keys are all Sundays, so the date must be snapped the same way for indexOf to
        // find it.
        if (goalTracking.getFrequency() == Frequency.WEEKLY) {
            //If weekly goal tracking, then date will be Sunday
            currentDateCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        }
        String datekey = DateHelper.getDateKey(currentDateCalendar.getTime());

        int currentIndex = dateList.indexOf(datekey);
        // For example, with keys [A, B, C] and current key B, an offset of -1 gives index 0 and
        // returns A. An offset of +2 gives index 3, which is out of range, so null is returned.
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
        // There is no earlier page when the first page already shows the first key.
        return (dateList.indexOf(firstDateHash) == 0) ? false : super.hasPrevious();
    }

    @Override
    public void onPageSelected(int lastPostTime, int currentTime) {
        super.onPageSelected(lastPostTime, currentTime);
        // An empty list means no pages with dates, so the listener is not called.
        if (dateList.size() == 0) {
            return;
        }
        try {
            if (pageListener != null) {
                // The page position from the pager indexes fragments directly. A cast or index
                // failure is logged and swallowed below.
                GoalDayFragment f = (GoalDayFragment) fragments.get(currentTime);
                String currentDateKey = DateHelper.getDateKey(f.getDate());
                // This is -1 when the page's date has no key in the list.
                int pageIndex = dateList.indexOf(currentDateKey);
                Log.d(TAG, "--------- currentDate=" + currentDateKey);
                Bundle extraData = new Bundle();
                extraData.putInt("pageIndex", pageIndex);
                pageListener.onDateSelected(f.getDate(), extraData);
            }
        } catch (Exception e) {
            MFLogger.d(TAG, e.toString());
        }
    }
}
