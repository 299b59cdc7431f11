/*
 * Shows a month of sleep results as a six-week calendar and computes the month's average sleep,
 * best goal streak and percentage of days meeting the goal. MonthDataTask builds the cells off the
 * main thread and stores the three statistics in this fragment's fields. Its onPostExecute then
 * gives the cells to the calendar adapter and, unless told to skip, broadcasts a general-mode
 * intent carrying those statistics. Reloads come from view creation, two local broadcasts
 * registered between onAttach and onDetach, and scheduleRefresh.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.model.CalendarDate;
import com.portfolio.platform.view.GeneralCalendarView;
import com.skagen.connected.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepMonthFragment extends Fragment {
    private static final String TAG = SleepMonthFragment.class.getSimpleName();
    /**
     * Timer for a pending long press; timerRunning is set when a day is touched and cleared when
     * the timer finishes.
     */
    CountDownTimer countDownTimer;
    boolean timerRunning = false;
    private Date date;
    /**
     * The month statistics are written by buildCalendarDates on the background thread and read by
     * broadcastGraphModeDetailed and the getters.
     */
    private float monthPercentGoalMet = 0;
    private int monthAverageSleepTime = 0, monthBestStreak = 0;
    private View rootView;
    private GeneralCalendarView calendarView;
    private CalendarProgressAdapter calendarAdapter;
    private MonthDataTask loadTask;
    private BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the fragment showing the current month reacts to sync events, and only a
            // successful sync leads to a refresh.
            if (DateHelper.isCurrentMonth(date)) {
                SyncState state = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
                switch (state) {
                    case SYNCING_SUCCESS:
                        refreshSleepMonth();
                        break;
                    default:
                }
            }
        }
    };
    private BroadcastReceiver sleepSampleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String startDateString = intent.getStringExtra("activity_sample_raw_data_start_date");
            String endDateString = intent.getStringExtra("activity_sample_raw_data_end_date");
            try {
                Date startDate = DateHelper.parseDate(startDateString);
                Date endDate = DateHelper.parseDate(endDateString);
                // The end date is pushed to the end of its day, so a range ending on the
                // fragment's date still includes it whatever its time of day.
                endDate = DateHelper.getEndOfDay(endDate);
                // The month is reloaded, with a broadcast, when the fragment's date lies inside
                // the inclusive range; a date that fails to parse is only printed and nothing
                // reloads.
                if ((startDate.before(date) || startDate.equals(date)) &&
                        (endDate.after(date) || endDate.equals(date))) {
                    loadMonthData(false, false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };


    public static SleepMonthFragment newInstance(Date date, Context context) {

        SleepMonthFragment dailyFragment = new SleepMonthFragment();
        dailyFragment.date = date;
        Bundle args = new Bundle();
        // The date is kept in the arguments bundle as well as the field so that onCreate can
        // restore it when the system recreates the fragment.
        args.putSerializable("date", date);
        dailyFragment.setArguments(args);
        return dailyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.date = (Date) getArguments().getSerializable("date");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because of setRetainInstance(true) the instance and its rootView survive recreation. A
        // later onCreateView returns the same view, clears the adapter's animated views and
        // reloads without broadcasting, since skipLoading is true.
        if (rootView != null) {
            calendarAdapter.clearAnimatedViews();
            loadTask = new MonthDataTask(false, true);
            loadTask.execute(date);
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_sleep_month, container, false);
        calendarView = (GeneralCalendarView) rootView.findViewById(R.id.v_calendar);
        // For these three brands the calendar header text is drawn in white.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.CHAPS || PortfolioApp.getInstance().getBrand() == FossilBrand.MJ || PortfolioApp.getInstance().getBrand() == FossilBrand.DK) {
            calendarView.setCalendarHeaderTextColor(Color.WHITE);
        }
        calendarAdapter = new CalendarProgressAdapter(PortfolioApp.getInstance(), null);
        calendarAdapter.setFragmentType(191);
        MFLogger.d(TAG, "date: " + date.toString());
        calendarAdapter.setDate(date);
        calendarAdapter.setCalendarTouchListener(new CalendarGridAdapter.CalendarTouchListener() {
            @Override
            public void onTouchReleased() {
                // A release before the 500 ms timer fires cancels the long press. A release after
                // it has fired sends general mode for the fragment's own date, not the touched
                // day.
                if (timerRunning) {
                    countDownTimer.cancel();
                } else {
                    broadcastGraphMode(date, true, 0);
                }
            }

            @Override
            public void onDateTouched(final Date date) {
                // Holding a day for 500 ms broadcasts detail mode (isGeneral false) for the
                // touched day; the tick interval equals the duration, so only onFinish does work.
                countDownTimer = new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long seconds) {
                    }

                    @Override
                    public void onFinish() {
                        broadcastGraphMode(date, false, 0);
                        timerRunning = false;
                    }
                };
                countDownTimer.start();
                timerRunning = true;
            }
        });
        calendarView.setAdapter(calendarAdapter);
        calendarAdapter.setProgressColorType2(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Progress_Sleep_Completed));
        calendarAdapter.setProgressColorType1(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Progress_Sleep_Incompleted));
        calendarAdapter.setTodayTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Text_Sleep_Today));
        calendarAdapter.setUpcomingTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Text_Sleep_Upcoming));
        // The first load only fills the calendar; skipLoading true suppresses the broadcast.
        loadMonthData(false, true);

        // Retaining the instance is what lets the rootView check above reuse the inflated view.
        setRetainInstance(true);
        return rootView;
    }

    public void broadcastGraphMode(Date date, boolean isGeneral, int delta) {
        broadcastGraphModeDetailed(date, isGeneral, delta, false, false, false);
    }

    /**
     * Packs the date as separate day, month and year extras and sends them through
     * LocalBroadcastManager, which delivers only inside this process. The month comes from
     * Calendar.MONTH, so January is 0. The month statistics are attached only when
     * forceGettingFromDatabase is true.
     */
    public void broadcastGraphModeDetailed(Date date, boolean isGeneral, int delta, boolean forceGettingFromDatabase, boolean flagClean, boolean isChangedAfterSynching) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Intent intentBroadcastChangeGraphMode = new Intent();
        intentBroadcastChangeGraphMode.setAction("action.change.mode.graph.sleep");
        intentBroadcastChangeGraphMode.putExtra("is_general_mode", isGeneral);
        intentBroadcastChangeGraphMode.putExtra("flag_view_type", 1997);
        intentBroadcastChangeGraphMode.putExtra("day", calendar.get(Calendar.DATE));
        intentBroadcastChangeGraphMode.putExtra("month", calendar.get(Calendar.MONTH));
        intentBroadcastChangeGraphMode.putExtra("year", calendar.get(Calendar.YEAR));
        intentBroadcastChangeGraphMode.putExtra("delta", delta);
        intentBroadcastChangeGraphMode.putExtra("forcegettingfromdatabase", forceGettingFromDatabase);
        intentBroadcastChangeGraphMode.putExtra("playTextViewAnimation", isChangedAfterSynching);
        intentBroadcastChangeGraphMode.putExtra("flag_clean", flagClean);
        if (forceGettingFromDatabase) {
            intentBroadcastChangeGraphMode.putExtra("monthpercentgoalmet", monthPercentGoalMet);
            intentBroadcastChangeGraphMode.putExtra("monthbeststreak", monthBestStreak);
            intentBroadcastChangeGraphMode.putExtra("monthaveragesleeptime", monthAverageSleepTime);
        }
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intentBroadcastChangeGraphMode);
    }

    public Date getDate() {
        return date;
    }

    public float getPercentGoalMet() {
        return monthPercentGoalMet;
    }

    public int getBestStreak() {
        return monthBestStreak;
    }

    public int getAverageSleepTime() {
        return monthAverageSleepTime;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each registration here is matched by an unregister in onDetach, so the receivers only
        // fire while the fragment is attached.
        LocalBroadcastManager.getInstance(context).registerReceiver(syncStateReceiver, new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context).registerReceiver(sleepSampleReceiver, new IntentFilter("action.download.sleepday.success"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // loadTask holds only the task started when the view is reused; tasks started through
        // loadMonthData are not kept in it.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
            loadTask = null;
        }
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStateReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(sleepSampleReceiver);
    }

    protected void refreshSleepMonth() {
        // Nothing reloads unless the month's last-updated marker has changed; the view is cleared
        // unless the vertical pager is at index 3.
        if (SleepDataManager.getInstance().hasLastUpdatedChanged(LastUpdatedType.SLEEP_MONTH)) {
            if (DashboardPreferences.getInstance().getInt("dashboardSleepVerticalViewpagerIndex", 0) != 3) {
                loadMonthData(true, false);
            } else {
                loadMonthData(false, false);
            }
        }
    }

    private void loadMonthData(boolean isClearView, boolean skipLoading) {
        // Does nothing until onCreateView has built the adapter; each call starts a new
        // independent task.
        if (calendarAdapter != null) {
            calendarAdapter.setDate(date);
            new MonthDataTask(isClearView, skipLoading).execute(date);
        }
    }

    public void scheduleRefresh(final boolean isTest) {
        // The Handler is bound to the calling thread's looper, so this must be called on a looper
        // thread, and the reload runs about 100 ms later.
        Handler synctime_handler = new Handler();
        synctime_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMonthData(false, false);
            }
        }, 100);
    }

    /**
     * One month load: doInBackground builds the 42 cells and the statistics, then onPostExecute
     * publishes them on the main thread.
     */
    class MonthDataTask extends AsyncTask<Date, Void, List<CalendarDate>> {

        private boolean clearView;
        private boolean skipBroadcast;

        public MonthDataTask(boolean clearView, boolean skipLoading) {
            this.clearView = clearView;
            this.skipBroadcast = skipLoading;
        }

        @Override
        protected List<CalendarDate> doInBackground(Date... dates) {
            return loadCalendarDates(dates);
        }

        @Override
        protected void onPostExecute(List<CalendarDate> calendarDates) {
            // This checks the same marker as refreshSleepMonth; when it has changed, the calendar
            // is animated or reset before the new cells are set.
            if (SleepDataManager.getInstance().hasLastUpdatedChanged(LastUpdatedType.SLEEP_MONTH)) {
                updateCalendarView();
            }
            // The cells are handed to the adapter on every completion, even when no broadcast
            // follows.
            calendarAdapter.setCalendarDates(calendarDates);
            if (!skipBroadcast) {
                // With clearView the broadcast carries flagClean true; otherwise
                // playTextViewAnimation carries whether the month marker changed.
                if (clearView) {
                    broadcastGraphModeDetailed(date, true, 0, true, true, false);
                } else {
                    boolean isChangedAfterSynching = SleepDataManager.getInstance().hasLastUpdatedChanged(LastUpdatedType.SLEEP_MONTH);
                    broadcastGraphModeDetailed(date, true, 0, true, false, isChangedAfterSynching);
                }
            }
        }

        protected List<CalendarDate> loadCalendarDates(Date... dates) {
            // With no date argument, an empty list is published and the statistics are left
            // untouched.
            if (dates.length > 0) {
                return buildCalendarDates(dates[0]);
            } else {
                return new ArrayList();
            }
        }

        private void updateCalendarView() {
            // At pager index 3 the calendar animates its views in after a 50 ms timer and then
            // reloads the month's last-updated time; otherwise the adapter's animation state is
            // reset.
            if (DashboardPreferences.getInstance().getInt("dashboardSleepVerticalViewpagerIndex", 0) == 3) {
                new CountDownTimer(50, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        calendarView.animateViewsIn();
                        SleepDataManager.getInstance().loadLastUpdatedTime(LastUpdatedType.SLEEP_MONTH);
                    }
                }.start();
            } else {
                calendarAdapter.resetAnimatedViews();
            }
        }

        private ArrayList<CalendarDate> buildCalendarDates(Date date) {
            ArrayList<CalendarDate> calendarData = new ArrayList<>();
            int daysWithGoalMet = 0;
            int bestStreak = 0, currentStreak = 0;
            int sleepTime = 0, count = 0;
            Calendar mCurrentCalendar = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            //date needs to be first day of month
            date = DateHelper.getStartOfDay(date);
            calendar.setTime(date);
            // Day 1 of the month at midnight anchors both month bounds.
            calendar.set(Calendar.DATE, 1);
            Calendar startOfMonth = (Calendar) calendar.clone();
            Calendar endOfMonth = (Calendar) calendar.clone();
            // Adding the number of days in the month minus one reaches the last day: in a 30-day
            // month, day 1 + 29 = day 30.
            endOfMonth.add(Calendar.DATE, endOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
            // For the current month the end is clamped to now, so later days are not queried;
            // endOfMonth and mCurrentCalendar are then the same object.
            if (DateHelper.isAfter(endOfMonth.getTime(), mCurrentCalendar.getTime())) {
                endOfMonth = mCurrentCalendar;
            }
            int currentMonth = calendar.get(Calendar.MONTH);
            int currentYear = calendar.get(Calendar.YEAR);

            Date firstDaySignedUpDate = DailyAverageHelper.getRegisterDateStart();
            // Denominator for the goal percentage: a day count from DateHelper.daysBetween between
            // the later of month start and registration start and the earlier of the clamped month
            // end and today's start. Days before sign-up and after today are therefore excluded.
            int firstDaySignedUp = DateHelper.daysBetween(0, Math.max(startOfMonth.getTimeInMillis(), firstDaySignedUpDate.getTime()), Math.min(endOfMonth.getTimeInMillis(), DateHelper.getStartOfDay(new Date()).getTime()));
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Stepping back that many days and
            // then adding one before each cell makes the first cell the Sunday on or before day 1.
            // If day 1 is a Wednesday (4), the calendar goes back to Saturday and the first cell
            // is the Sunday three days before the 1st.
            calendar.add(Calendar.DATE, -calendar.get(Calendar.DAY_OF_WEEK));

            int sleepDayIndex = 0;
            // The query end is moved one day past the last day counted above.
            endOfMonth.add(Calendar.DAY_OF_YEAR, 1);
            // The loop walks this list with a single index, so it relies on the entries being in
            // ascending date order with at most one per day. An entry that does not match the
            // current cell waits for a later cell.
            List<MFSleepDay> monthSleepDays = SleepDataManager.getInstance().getSleepDays2(startOfMonth.getTime(), endOfMonth.getTime(), true);
            // 42 cells fill six weeks, enough for a month starting on any weekday.
            for (int i = 0; i < 42; i++) {
                calendar.add(Calendar.DATE, 1);
                Date tempCalendar = calendar.getTime();
                int loopMonth = calendar.get(Calendar.MONTH);
                int loopYear = calendar.get(Calendar.YEAR);

                // init status
                int status = 0;
                // Cells from the previous or next month get status 0 and end any running streak,
                // so the trailing cells close a streak that runs to the last day of the month.
                if (loopMonth != currentMonth || loopYear != currentYear) {
                    status = 0; // other month
                    // best streak
                    if (currentStreak > bestStreak) {
                        bestStreak = currentStreak;
                    }
                    currentStreak = 0;
                } else if (monthSleepDays != null && monthSleepDays.size() != 0 && sleepDayIndex < monthSleepDays.size()) {
                    MFSleepDay sleepDay = monthSleepDays.get(sleepDayIndex);
                    Date sleepDayDate;
                    Date uniformSleepDayDate = null;
                    try {
                        if (sleepDay != null) {
                            sleepDayDate = DateHelper.parseDate(sleepDay.getDate());
                            uniformSleepDayDate = sleepDayDate;
                        }
                    } catch (ParseException e) {
                        // A badly formatted stored date ends the build with the cells made so far,
                        // and the statistics at the end are never assigned, so the fields keep
                        // their previous values.
                        MFLogger.d(TAG, "Inside .getCalendarMonthData, sleepDayDate format is wrong: " + sleepDay.getDate());
                        return calendarData;
                    }
                    // A matched entry is consumed, advancing the index, whether or not it has
                    // sleep; an unmatched cell leaves the index where it is.
                    if (DateHelper.isSameDay(uniformSleepDayDate, tempCalendar)) {
                        if (sleepDay != null && sleepDay.getSleepMinutes() > 0) {
                            // A zero goal falls back to 480 minutes. With a goal of 420, 450
                            // minutes slept gives status 2 and extends the streak, while 400
                            // minutes gives status 1 and resets it.
                            int sleepGoalMinutes = (sleepDay.getGoalMinutes() != 0) ? sleepDay.getGoalMinutes() : 8 * 60;
                            int sleepMinutes = sleepDay.getSleepMinutes();
                            // days from the sign-up date on
                            if (!firstDaySignedUpDate.after(DateHelper.getStartOfDay(tempCalendar))) {
                                //goal
                                if (sleepGoalMinutes <= sleepMinutes) {
                                    status = 2;
                                    currentStreak++;
                                    daysWithGoalMet++;
                                } else {
                                    status = 1;
                                    //best streak
                                    if (currentStreak > bestStreak) {
                                        bestStreak = currentStreak;
                                    }
                                    currentStreak = 0;
                                }
                                // The average covers every counted day with sleep, whether or not
                                // the goal was met.
                                sleepTime += sleepMinutes;
                                count++;
                            } else {
                                // Days before registration show status 0; they neither count
                                // toward the average nor break the streak.
                                status = 0;
                            }
                        } else { // there is no sleep minutes for this date
                            status = 0;
                            if (currentStreak > bestStreak) {
                                bestStreak = currentStreak;
                            }
                            currentStreak = 0;
                        }
                        sleepDayIndex++;
                    } else { // sleep data is not set for this date
                        // Month days without an entry, including those after today, reset the
                        // streak.
                        status = 0;
                        if (currentStreak > bestStreak) {
                            bestStreak = currentStreak;
                        }
                        currentStreak = 0;
                    }
                }
                // Each cell takes its own date, so the list has 42 entries unless the parse-error
                // path returned early.
                calendarData.add(new CalendarDate(calendar.getTime(), status));
            }
            // calculate average sleep time
            if (count == 0) count = 1;
            // count was raised to at least 1 just above, so a month with no counted days gives an
            // average of 0 instead of dividing by zero.
            monthAverageSleepTime = NumberFormatUtils.divideAndRound(sleepTime, count);
            monthBestStreak = bestStreak;
            // The float cast keeps the fraction: 15 goal days out of a count of 30 gives 0.5,
            // stored as 50.
            monthPercentGoalMet = Math.round((float) daysWithGoalMet / firstDaySignedUp * 100);
            return calendarData;
        }
    }
}
