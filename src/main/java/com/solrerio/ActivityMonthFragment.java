/*
 * Shows a month of daily step results as a calendar grid and broadcasts the chosen day and the
 * month's stats to the activity graph. LoadMonthCalendarTask builds 42 cells on a background
 * thread. While doing so it writes the fragment's average steps, best streak and percent of goals
 * met, and onPostExecute then hands the cells to the adapter and, unless silent, broadcasts them
 * together with those stats. Loads start from onCreateView, a successful sync, a sample download
 * covering date, or reloadDelayed. The receivers live from onAttach to onDetach, and the retained
 * root view is reused on later onCreateView calls.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.model.CalendarDate;
import com.portfolio.platform.view.GeneralCalendarView;
import com.skagen.connected.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActivityMonthFragment extends Fragment {
    private static final String TAG = ActivityMonthFragment.class.getSimpleName();

    private GeneralCalendarView calendarView;
    private Date date;
    private View rootView;
    private CalendarProgressAdapter calendarAdapter;
    private CountDownTimer countDownTimer;
    /**
     * True from the moment a date is touched until its 500 ms timer fires; the release handler
     * uses it to tell a short tap from a hold.
     */
    private boolean tapPending = false;
    /**
     * Holds the task started when a retained view is reused, which cancelLoad cancels in
     * onDestroy.
     */
    private LoadMonthCalendarTask loadTask;

    /**
     * The month stats are written by buildMonthDays on the worker thread and read on the main
     * thread when broadcasting; they keep their last values until the next load finishes.
     */
    private float monthPercentGoalMet = 0;
    private int monthAverageSteps = 0;
    private int monthBestStreak = 0;

    /**
     * The date is set directly and also saved under "date", which onCreate reads back when the
     * fragment is recreated.
     */
    public static ActivityMonthFragment newInstance(Date date, Context context) {
        ActivityMonthFragment calendarFragment = new ActivityMonthFragment();
        calendarFragment.date = date;
        Bundle args = new Bundle();
        args.putSerializable("date", date);
        calendarFragment.setArguments(args);
        return calendarFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            date = (Date) getArguments().getSerializable("date");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelLoad();
    }

    /**
     * Does nothing when no task has been stored in loadTask.
     */
    synchronized private void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With setRetainInstance(true) the fragment and its rootView survive, so on later calls
        // the view is returned as is, after clearing animation state and starting a silent reload
        // that refreshes the cells without broadcasting.
        if (rootView != null) {

            calendarAdapter.clearAnimatedViews();
            loadTask = new LoadMonthCalendarTask(false, true);
            loadTask.execute(date);

            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_fitness_month, container, false);

        calendarView = (GeneralCalendarView) rootView.findViewById(R.id.v_calendar);

        calendarAdapter = new CalendarProgressAdapter(PortfolioApp.getInstance(), null);
        calendarAdapter.setFragmentType(192);
        calendarAdapter.setDate(date);
        calendarAdapter.setCalendarTouchListener(new CalendarGridAdapter.CalendarTouchListener() {
            @Override
            public void onTouchReleased() {
                // If the release comes before the 500 ms timer fires, the timer is cancelled and
                // nothing is sent; if it comes after, the graph is told to switch to general mode
                // for the fragment's own date.
                if (tapPending) {
                    countDownTimer.cancel();
                } else {
                    broadcastGraphMode(date, true, 0);
                }
            }

            @Override
            public void onDateTouched(final Date date) {
                // Holding a date for 500 ms broadcasts that touched date with is_general_mode
                // false; the parameter shadows the fragment's date field.
                countDownTimer = new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        broadcastGraphMode(date, false, 0);
                        tapPending = false;
                    }
                };
                countDownTimer.start();
                tapPending = true;
            }
        });
        calendarView.setAdapter(calendarAdapter);

        calendarAdapter.setProgressColorType2(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Progress_Activity_Completed));
        calendarAdapter.setProgressColorType1(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Progress_Activity_Incompleted));
        calendarAdapter.setTodayTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Text_Activity_Today));
        calendarAdapter.setUpcomingTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Text_Activity_Upcoming));
        calendarAdapter.setPreviousTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Text_Activity_Previous));

        // The first load is silent: the cells are filled without any broadcast.
        loadMonth(false, true);

        setRetainInstance(true);
        return rootView;
    }

    public void broadcastGraphMode(Date date, boolean animate, int delta) {
        broadcastGraphMode(date, animate, delta, false, false, false);
    }

    /**
     * The date goes out as separate day, month and year extras, and Calendar.MONTH is zero-based,
     * so March is sent as 2. The month stats are attached only when forceGettingFromDatabase is
     * true, which in this class only onPostExecute passes.
     */
    public void broadcastGraphMode(Date date, boolean animate, int delta, boolean forceGettingFromDatabase, boolean clean, boolean animateTextView) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Intent intent = new Intent();
        intent.setAction("action.change.mode.graph.activity");
        intent.putExtra("is_general_mode", animate);
        intent.putExtra("flag_view_type", 1997);
        intent.putExtra("day", calendar.get(Calendar.DAY_OF_MONTH));
        intent.putExtra("month", calendar.get(Calendar.MONTH));
        intent.putExtra("year", calendar.get(Calendar.YEAR));
        intent.putExtra("delta", delta);
        intent.putExtra("forcegettingfromdatabase", forceGettingFromDatabase);
        intent.putExtra("playTextViewAnimation", animateTextView);
        intent.putExtra("flag_clean", clean);
        if (forceGettingFromDatabase) {
            intent.putExtra("monthpercentgoalmet", getMonthPercentGoalMet());
            intent.putExtra("monthbeststreak", getBestStreak());
            intent.putExtra("monthaveragesteps", getMonthAverageSteps());
        }

        LocalBroadcastManager.getInstance(PortfolioApp.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    public Date getDate() {
        return date;
    }

    public float getMonthPercentGoalMet() {
        return monthPercentGoalMet;
    }

    public int getBestStreak() {
        return monthBestStreak;
    }

    public int getMonthAverageSteps() {
        return monthAverageSteps;
    }

    private BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {

            // Only a successful sync leads to a reload; every other state is ignored.
            SyncState result = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            switch (result) {
                case SYNCING_SUCCESS:
                    onSyncFinished();
                    break;
                default:
                    break;
            }
        }
    };

    private BroadcastReceiver sampleDayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String sampleDateStart = intent.getStringExtra("activity_sample_raw_data_start_date");
            String sampleDateEnd = intent.getStringExtra("activity_sample_raw_data_end_date");

            Date dateStart;
            Date dateEnd;
            // The end date is stretched to the end of its day, so a download that ends on date
            // itself still matches; a string that fails to parse is printed and otherwise ignored.
            try {
                dateStart = DateHelper.parseDate(sampleDateStart);
                dateEnd = DateHelper.getEndOfDay(DateHelper.parseDate(sampleDateEnd));
                // The month reloads, with a broadcast, only when date lies within start to end,
                // both ends included.
                if ((dateStart.before(date) || dateStart.equals(date)) && (dateEnd.after(date) || dateEnd.equals(date))) {
                    loadMonth(false, false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both receivers are registered while attached and removed in onDetach, so broadcasts that
        // arrive while detached are missed.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(syncStateReceiver, new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(sampleDayReceiver, new IntentFilter("action.download.sampleday.success"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStateReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(sampleDayReceiver);
    }

    /**
     * Reloads only when the month's last-updated marker changed. When the stored dashboard pager
     * index is 3 the load is not clean; for any other index it is clean, which sets flag_clean in
     * the broadcast.
     */
    protected void onSyncFinished() {
        if (FitnessHelper.getInstance().hasLastUpdatedChanged(LastUpdatedType.ACTIVITY_MONTH)) {
            if (DashboardPreferences.getInstance().getInt("dashboardVerticalViewpagerIndex", 0) != 3) {
                loadMonth(true, false);
            } else {
                loadMonth(false, false);
            }
        }
    }

    /**
     * Points the adapter at date before starting a task that is not kept in loadTask.
     */
    private void loadMonth(boolean clean, boolean silent) {
        calendarAdapter.setDate(date);
        new LoadMonthCalendarTask(clean, silent)
                .execute(date);
    }

    /**
     * The reload runs 100 ms later on a Handler bound to the calling thread's looper.
     */
    public void reloadDelayed(boolean animate) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMonth(false, false);
            }
        }, 100);
    }

    /**
     * clean and silent only matter in onPostExecute: silent suppresses the broadcast, and clean
     * chooses between a clean broadcast and one whose text animation follows the last-updated
     * marker.
     */
    class LoadMonthCalendarTask extends AsyncTask<Date, Void, List<CalendarDate>> {
        private boolean clean;
        private boolean silent;

        public LoadMonthCalendarTask(boolean clean, boolean silent) {
            this.clean = clean;
            this.silent = silent;
        }

        @Override
        protected List<CalendarDate> doInBackground(Date... params) {
            List<CalendarDate> calendarDates = new ArrayList<>();
            // Without a date argument an empty list is returned, leaving the adapter with no
            // cells.
            if (params.length > 0) {
                return buildMonthDays(params[0]);
            }
            return calendarDates;
        }

        @Override
        protected void onPostExecute(List<CalendarDate> calendarDates) {
            // The calendar view is refreshed before the new cells are set, and only when the
            // month's last-updated marker changed.
            if (FitnessHelper.getInstance().hasLastUpdatedChanged(LastUpdatedType.ACTIVITY_MONTH)) {
                refreshCalendarView();
            }

            calendarAdapter.setCalendarDates(calendarDates);

            if (!silent) {
                if (clean) {
                    broadcastGraphMode(date, true, 0, true, true, false);
                } else {
                    // The marker is read again after refreshCalendarView, whose delayed callback
                    // reloads the last-updated time only after this line has run.
                    boolean animateTextView = FitnessHelper.getInstance().hasLastUpdatedChanged(LastUpdatedType.ACTIVITY_MONTH);
                    broadcastGraphMode(date, true, 0, true, false, animateTextView);
                }
            }
        }

        /**
         * On pager index 3 the cells animate in after 50 ms and the last-updated time is reloaded
         * after that; on any other index the adapter's animation state is reset instead.
         */
        private void refreshCalendarView() {
            if (DashboardPreferences.getInstance().getInt("dashboardVerticalViewpagerIndex", 0) == 3) {
                new CountDownTimer(50, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        calendarView.animateViewsIn();
                        FitnessHelper.getInstance().loadLastUpdatedTime(LastUpdatedType.ACTIVITY_MONTH);
                    }
                }.start();
            } else {
                calendarAdapter.resetAnimatedViews();
            }
        }

        /**
         * Walks six weeks of cells, starting on the Sunday on or before the 1st, and matches them
         * in order against the month's sample days. Only days in the month, on or after the
         * registration start and with samples feed the totals. Streaks count consecutive goal-met
         * days and are closed by a missed day, a day without samples or a cell outside the month.
         */
        private ArrayList<CalendarDate> buildMonthDays(Date date) {
            ArrayList<CalendarDate> calendarInfoList = new ArrayList<>();

            int totalSteps = 0;
            int totalGoalsMet = 0;
            int totalDaysWithSteps = 0;
            int iCurrentStreak = 0;
            int iRecordStreak = 0;

            Calendar today = Calendar.getInstance();
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(DateHelper.getStartOfDay(date));
            calendarStart.set(Calendar.DAY_OF_MONTH, 1);

            Calendar calendarInfoStart = (Calendar) calendarStart.clone();
            Calendar calendarInfoEnd = (Calendar) calendarStart.clone();
            // Moves to the last day of the month, for example the 1st plus 29 days in a 30-day
            // month; a month still in progress is cut off at today.
            calendarInfoEnd.add(Calendar.DATE, calendarInfoEnd.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);

            if (DateHelper.isAfterDay(calendarInfoEnd.getTime(), today.getTime())) {
                calendarInfoEnd = today;
            }

            int currentMonth = calendarStart.get(Calendar.MONTH);
            int currentYear = calendarStart.get(Calendar.YEAR);

            // loop through all days counting days with steps, counting days that met the goal and checking for goal achievement
            Date createDate = DailyAverageHelper.getRegisterDateStart();
            // This is the denominator for the percentage: DateHelper.getDayCount between the later
            // of the month start and the registration start and the earlier of the counted end and
            // the start of today.
            int daysFromCreateDate = DateHelper.getDayCount(0, Math.max(calendarInfoStart.getTimeInMillis(), createDate.getTime()), Math.min(calendarInfoEnd.getTimeInMillis(), DateHelper.getStartOfDay(new Date()).getTime()));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and the loop adds a day before
            // each cell. A month starting on a Wednesday (4) steps back 4 days to a Saturday, so
            // the first cell is the Sunday before; a month starting on a Sunday (1) steps back one
            // day, and its first cell is the 1st.
            calendarStart.add(Calendar.DATE, -calendarStart.get(Calendar.DAY_OF_WEEK));
            // The query end is moved one day past the last counted day before the sample days are
            // fetched.
            calendarInfoEnd.add(Calendar.DAY_OF_YEAR, 1);
            int sampleDayIndex = 0;
            List<SampleDay> sampleDaysInMonth = FitnessHelper.getInstance().getSampleDays(calendarInfoStart, calendarInfoEnd);
            // six weeks of calendar cells
            for (int i = 0; i < 42; i++) {
                // 42 cells always run past the month's end: at most 6 leading cells plus 31 days
                // is 37, so at least 5 trailing cells close any streak still running.
                calendarStart.add(Calendar.DATE, 1);

                int day = calendarStart.get(Calendar.DAY_OF_MONTH);
                int month = calendarStart.get(Calendar.MONTH);
                int year = calendarStart.get(Calendar.YEAR);

                int completedStatus = 0;

                if (month == currentMonth && year == currentYear) {

                    // An empty or exhausted list gives status 0 without resetting the streak; the
                    // cells after the month close it later.
                    if (sampleDaysInMonth == null || sampleDaysInMonth.size() == 0 || sampleDayIndex >= sampleDaysInMonth.size()) {
                        completedStatus = 0;
                    } else {
                        double steps = 0;
                        SampleDay currentSampleDay = sampleDaysInMonth.get(sampleDayIndex);
                        // Sample days are matched by index, so the list has to be in ascending
                        // date order, and SampleDay months are 1-based, hence month + 1. A day
                        // that differs from the entry at the index counts as having no samples.
                        if (currentSampleDay.getDay() == day && currentSampleDay.getMonth() == month + 1 && currentSampleDay.getYear() == year) {
                            // we found samples for this day so add up all samples
                            while (true) {
                                // Consecutive entries with the same date are summed into one day
                                // total.
                                steps += currentSampleDay.getSteps();
                                sampleDayIndex++;

                                if (sampleDayIndex >= sampleDaysInMonth.size()) {
                                    break;
                                }

                                currentSampleDay = sampleDaysInMonth.get(sampleDayIndex);
                                if (currentSampleDay.getDay() != day
                                        || currentSampleDay.getMonth() != month + 1
                                        || currentSampleDay.getYear() != year) {
                                    break;
                                }
                            }

                            double goal = FitnessHelper.getInstance().getStepGoal(calendarStart.getTime());
                            Date startOfDay = DateHelper.getStartOfDay(calendarStart.getTime());

                            // Days before the registration start show status 0 and neither add to
                            // the totals nor touch the streak.
                            if (createDate.after(startOfDay)) {
                                // created after this day
                                completedStatus = 0;
                            } else {
                                // Status 2 marks a met goal and extends the streak. A miss first
                                // records the streak if it is the longest so far, then shows 1 if
                                // some steps were taken and 0 otherwise.
                                if (steps >= goal) {
                                    completedStatus = 2;
                                    totalGoalsMet++;
                                    iCurrentStreak++;
                                } else {
                                    /* reset streak */
                                    if (iCurrentStreak > iRecordStreak) {
                                        iRecordStreak = iCurrentStreak;
                                    }
                                    if (steps > 0) {
                                        completedStatus = 1;
                                    } else {
                                        completedStatus = 0;
                                    }
                                    iCurrentStreak = 0;
                                }
                                // steps is a double, so this compound assignment narrows the
                                // running sum back to int on every addition.
                                totalSteps += steps;
                                if (steps > 0) {
                                    totalDaysWithSteps++;
                                }
                            }
                        } else {
                            // there were no samples for this day
                            completedStatus = 0;
                            /* reset streak */
                            if (iCurrentStreak > iRecordStreak) {
                                iRecordStreak = iCurrentStreak;
                            }
                            iCurrentStreak = 0;
                        }
                    }
                } else {
                    // day is before or after current Month
                    completedStatus = 0;

                    /* reset streak */
                    if (iCurrentStreak > iRecordStreak) {
                        iRecordStreak = iCurrentStreak;
                    }
                    iCurrentStreak = 0;
                }

                calendarInfoList.add(new CalendarDate(calendarStart.getTime(), completedStatus));
            }

            // With no step days the divisor becomes 1 and the average is 0; otherwise integer
            // division truncates, so 25,000 steps over 3 days gives 8333.
            totalDaysWithSteps = totalDaysWithSteps == 0 ? 1 : totalDaysWithSteps;
            monthAverageSteps = totalSteps / totalDaysWithSteps;
            monthBestStreak = iRecordStreak;
            float daysFromCreate = (float) daysFromCreateDate;
            // The share of goal-met days over daysFromCreateDate is rounded to a whole percent: 6
            // met days over 20 gives 30. A day count of 0 makes the float quotient infinite or
            // NaN, which Math.round turns into Integer.MAX_VALUE or 0.
            monthPercentGoalMet = Math.round((totalGoalsMet / daysFromCreate) * 100f);

            return calendarInfoList;
        }
    }
}
