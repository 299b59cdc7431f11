/*
 * Shows one month of a countdown as a calendar grid, giving each day a state from where it falls
 * against the countdown's creation, today and its end. The date and countdown arrive through
 * newInstance and are written to the saved state, so onCreateView can restore them when the
 * fragment is rebuilt without them. onCreateView binds the view and builds the adapter. Each
 * onResume then fills the grid from a background task and caches the remaining days, hours and
 * minutes for the getters. onDestroy cancels the pending task.
 */
package com.portfolio.platform.fragment.countdown;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrerio.CalendarGridAdapter;
import com.solrerio.CountdownCalendarAdapter;
import com.solrerio.CountDownHelper;
import com.solrerio.DateHelper;
import com.solrerio.DataManager;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.CalendarDate;
import com.portfolio.platform.view.CountDownCalendarView;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CountDownMonthCalendarFragment extends Fragment {
    @BindView(R.id.v_calendar)
    protected CountDownCalendarView calendarView;
    /**
     * Recreated by setupCalendar on every onCreateView, so the touch listener and colours must be
     * set on it after that call.
     */
    private CountdownCalendarAdapter calendarAdapter;
    private CountDown countDown;
    private CountDownTimer countDownTimer;
    private Date date;
    /**
     * days, hours and minutes hold the last remaining-time split from loadMonthData, and stay 0
     * until a result with at least three parts arrives.
     */
    private int days;
    private int hours;
    /**
     * True from a date press until the 500 ms timer finishes.
     */
    private boolean isCounting = false;
    /**
     * Only the latest load is held here, so cancelLoadTask reaches the task started by the most
     * recent onResume.
     */
    private AsyncTask<Void, Void, List<CalendarDate>> loadTask;
    private int minutes;
    private static final String TAG = CountDownMonthCalendarFragment.class.getSimpleName();

    /**
     * Sets fields directly rather than through arguments, so they last only as long as this
     * instance; onSaveInstanceState and onCreateView carry them across recreation.
     */
    public static CountDownMonthCalendarFragment newInstance(Date selectedDate, CountDown countDown) {
        CountDownMonthCalendarFragment countDownMonthCalendarFragment = new CountDownMonthCalendarFragment();
        countDownMonthCalendarFragment.date = selectedDate;
        countDownMonthCalendarFragment.countDown = countDown;
        return countDownMonthCalendarFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_view_daily_countdown, container, false);
        // Binding must come first, because setupCalendar reads calendarView.
        ButterKnife.bind(this, view);
        // Fields win over saved state: each is restored only when still null, as after the system
        // recreates the fragment through its empty constructor.
        if (savedInstanceState != null) {
            if (this.countDown == null) {
                String countDownUri = savedInstanceState.getString("COUNT_DOWN_URI", "");
                if (!TextUtils.isEmpty(countDownUri)) {
                    this.countDown = DataManager.getInstance().getCountDownProvider().getCountDownByClientId(countDownUri);
                }
            }
            if (this.date == null) {
                // A stored time of 0, which is also the default for a missing key, is treated as
                // no date.
                long time = savedInstanceState.getLong("date", 0L);
                if (time > 0) {
                    this.date = new Date(time);
                }
            }
        }
        setupCalendar();
        this.calendarAdapter.setCalendarTouchListener(new CalendarGridAdapter.CalendarTouchListener() {
            @Override
            public void onTouchReleased() {
                // The check skips a release that comes before any press, when countDownTimer would
                // still be null, or after the timer has finished.
                if (CountDownMonthCalendarFragment.this.isCounting) {
                    CountDownMonthCalendarFragment.this.countDownTimer.cancel();
                }
            }

            @Override
            public void onDateTouched(Date date) {
                // Marks a short 500 ms window after a press
                CountDownMonthCalendarFragment.this.countDownTimer = new CountDownTimer(500L, 500L) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        CountDownMonthCalendarFragment.this.isCounting = false;
                    }
                };
                CountDownMonthCalendarFragment.this.countDownTimer.start();
                CountDownMonthCalendarFragment.this.isCounting = true;
            }
        });
        this.calendarAdapter.setProgressColorType2(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Progress_Activity_Completed));
        this.calendarAdapter.setProgressColorType1(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Progress_Activity_Incompleted));
        this.calendarAdapter.setTodayTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Text_Activity_Today));
        this.calendarAdapter.setUpcomingTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Text_Activity_Upcoming));
        MFLogger.d("checkLag", "onCreateViewMonthCalendar");
        return view;
    }

    private void setupCalendar() {
        this.calendarAdapter = new CountdownCalendarAdapter(PortfolioApp.getInstance(), null);
        this.calendarAdapter.setFragmentType(193);
        this.calendarAdapter.setDate(this.date);
        this.calendarView.setAdapter(this.calendarAdapter);
        this.calendarView.setMonthName(DateHelper.getMonthName(this.date));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the day states and remaining time follow the current time.
        loadMonthData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this.countDown != null) {
            outState.putString("COUNT_DOWN_URI", this.countDown.getUri());
        }
        if (this.date != null) {
            outState.putLong("date", this.date.getTime());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask skips onPostExecute, so a late load never reaches the adapter of a
        // destroyed fragment.
        cancelLoadTask();
    }

    private synchronized void cancelLoadTask() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
    }

    private void loadMonthData() {
        // Captured in a final local so the background task uses the date as it was when the load
        // began.
        final Date date = this.date;
        Calendar start = DateHelper.getStartOfDay(Calendar.getInstance());
        start.setTime(date);
        start.set(5, 1);
        Calendar end = DateHelper.getEndOfDay(Calendar.getInstance());
        end.setTime(date);
        end.set(5, end.getActualMaximum(5));
        // The cells are built off the main thread; onPostExecute runs on the main thread and hands
        // them to the adapter.
        this.loadTask = new AsyncTask<Void, Void, List<CalendarDate>>() {
            @Override
            protected List<CalendarDate> doInBackground(Void... params) {
                return CountDownMonthCalendarFragment.this.buildCalendarDates(date);
            }

            @Override
            protected void onPostExecute(List<CalendarDate> calendarDates) {
                CountDownMonthCalendarFragment.this.calendarAdapter.setCalendarDates(calendarDates);
            }
        };
        this.loadTask.execute(new Void[0]);
        // Runs on the calling thread right after the task starts; a result with fewer than three
        // parts leaves the previous values in place.
        int[] times = CountDownHelper.getRemainingTimeParts(this.countDown);
        if (times.length > 2) {
            this.days = times[0];
            this.hours = times[1];
            this.minutes = times[2];
        }
    }

    private ArrayList<CalendarDate> buildCalendarDates(Date date) {
        ArrayList<CalendarDate> calendarDateList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar field 5 is the day of month, 2 the month, 1 the year and 7 the day of week; the
        // grid is anchored on the 1st of the date's month.
        calendar.set(5, 1);
        int month = calendar.get(2);
        int year = calendar.get(1);
        // Steps back by the 1st's day of week (Sunday is 1), and the loop adds a day before each
        // cell, so the first cell is the Sunday on or before the 1st. Example: a 1st on Wednesday
        // (4) steps back 4 days to Saturday, and the first cell is the next day, Sunday.
        calendar.add(5, -calendar.get(7));
        Date createdDate = new Date(this.countDown.getCreatedAt());
        Date endedDate = new Date(this.countDown.getEndedAt());
        // Six weeks of cells for the month grid
        for (int i = 0; i < 42; i++) {
            calendar.add(5, 1);
            int currentMonth = calendar.get(2);
            int currentYear = calendar.get(1);
            // Days from the neighbouring months keep state 0 unless they fall on the end date.
            int state = 0;
            if (currentYear == year && currentMonth == month) {
                long current = calendar.getTimeInMillis();
                long today = Calendar.getInstance().getTimeInMillis();
                // State 0 covers days before the creation day or after the end day; the same-day
                // checks keep the creation and end days themselves out of it.
                if (current < this.countDown.getCreatedAt() && !DateHelper.isSameDay(createdDate, calendar.getTime())
                        || current > this.countDown.getEndedAt() && !DateHelper.isSameDay(endedDate, calendar.getTime())) {
                    state = 0;
                } else if (current > this.countDown.getCreatedAt() && current < today
                        || DateHelper.isSameDay(createdDate, calendar.getTime()) || DateHelper.isSameDay(new Date(today), calendar.getTime())) {
                    state = 2;
                } else if (current > today && current < this.countDown.getEndedAt()
                        || !DateHelper.isSameDay(calendar.getTime(), new Date(today)) || !DateHelper.isSameDay(calendar.getTime(), endedDate)) {
                    state = 1;
                }
            }
            // The end date gets state 3 even when it lies outside the shown month, overriding any
            // earlier state.
            if (DateHelper.isSameDay(endedDate, calendar.getTime())) {
                state = 3;
            }
            calendarDateList.add(new CalendarDate(calendar.getTime(), state));
        }
        return calendarDateList;
    }

    public Date getDate() {
        return this.date;
    }

    public int getDays() {
        return this.days;
    }

    public int getHours() {
        return this.hours;
    }

    public int getMinutes() {
        return this.minutes;
    }
}
