/*
 * Shows a CubicChart filled with a fixed day of 45 time-stamped values and wires press gestures to
 * it. One second after the view is created, a timer loads the list. A press held for one second
 * selects the pressed x position, turns on drag selection, and queues two reloads of the same list
 * 3 and 5 seconds later. Releasing cancels a pending hold, turns drag selection off and calls
 * freeMemory on the chart. The chart field, the press timer field and the chartLoaded flag are
 * shared by onCreateView's callbacks, and every list is built with timeAt and handed over through
 * loadEntries.
 */
package com.solrerio;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlaria.chart.lib.CubicChart;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChartFragment extends Fragment {

    /**
     * Assigned in onCreateView before the listener and timers that use it are created; every
     * callback and loadEntries reach the chart only through this field.
     */
    CubicChart chart;
    /**
     * Timer of the latest press. onPressStart replaces it on each press and onPressEnd cancels it,
     * so releasing within one second skips the hold actions. It is null until the first press.
     */
    CountDownTimer countDownTimer;
    /**
     * True from the end of a one-second hold until release. onDrag moves the selection only while
     * it is set, so drags before the hold completes do nothing.
     */
    boolean chartLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached here (false) because the fragment returns root and the framework adds it to
        // the container.
        View root = inflater.inflate(R.layout.fragment_pager_list, container, false);

        // The cast requires the stackedbarchart2 view in this layout to be a CubicChart, or a
        // ClassCastException is thrown.
        chart = (CubicChart) root.findViewById(R.id.stackedbarchart2);
        // Start arms a one-second hold, drag follows the finger once the hold completes, and end
        // disarms and resets.
        chart.setListener(new ChartTouchListener() {
            @Override
            public void onPressStart(float x, float y) {
                // The interval equals the total and onTick is empty, so only onFinish matters; it
                // runs 1000 ms after the press unless onPressEnd cancels first.
                countDownTimer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // The float x is truncated, e.g. 123.7 becomes 123, before being passed as
                        // the selected position.
                        chart.selectPositionX((int) x);
                        // Enables onDrag only now that the hold has completed.
                        chartLoaded = true;
                        // Two reloads follow, 3000 ms and 5000 ms after the hold completes, which
                        // is 4 s and 6 s after the press began. Each new Handler posts to the
                        // looper of the thread running onFinish.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Only this first reload calls prepareDataReload, before building
                                // its list; the later reload skips it.
                                chart.prepareDataReload(20);
                                // Same 45 entries as the other two lists: hourly from 0:00 to
                                // 4:00, then every 30 minutes up to 24:00.
                                List<TimeRangeItem> timeRangeItems = new ArrayList<>();
                                timeRangeItems.add(new TimeRangeItem(timeAt(0,0,0).getTime(), 18000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(1,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(2,0,0).getTime(), 48000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(3,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(4,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(4,30,0).getTime(), 42000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(5,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(5,30,0).getTime(), 30000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(6,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(6,30,0).getTime(), 24000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(7,0,0).getTime(), 0));
                                // 54000000 is the largest value in each list and matches
                                // setBaseMaxCoordinateY in onCreateView.
                                timeRangeItems.add(new TimeRangeItem(timeAt(7,30,0).getTime(), 54000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(8,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(8,30,0).getTime(), 1800000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(9,0,0).getTime(), 36000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(9,30,0).getTime(), 1800000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(10,0,0).getTime(), 12000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(10,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(11,0,0).getTime(), 18000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(11,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(12,0,0).getTime(), 6000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(12,30,0).getTime(), 18000000));
                                // From 13:00 through 22:30 every value is 0.
                                timeRangeItems.add(new TimeRangeItem(timeAt(13,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(13,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(14,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(14,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(15,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(15,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(16,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(16,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(17,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(17,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(18,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(18,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(19,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(19,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(20,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(20,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(21,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(21,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(22,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(22,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(23,0,0).getTime(), 12000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(23,30,0).getTime(), 18000000));
                                // Hour 24 rolls over under the default lenient Calendar to 0:00 of
                                // the next day, about one second past the 23:59:59 end coordinate
                                // set on the chart.
                                timeRangeItems.add(new TimeRangeItem(timeAt(24,0,0).getTime(), 12000000));
                                // Hands the list over through the shared helper.
                                loadEntries(timeRangeItems);
                            }
                        }, 3000);
                        // Second reload, two seconds after the first, with no prepareDataReload
                        // call before it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Built anew from timeAt, so its timestamps are taken at the
                                // moment this runs.
                                List<TimeRangeItem> timeRangeItems = new ArrayList<>();
                                timeRangeItems.add(new TimeRangeItem(timeAt(0,0,0).getTime(), 18000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(1,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(2,0,0).getTime(), 48000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(3,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(4,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(4,30,0).getTime(), 42000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(5,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(5,30,0).getTime(), 30000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(6,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(6,30,0).getTime(), 24000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(7,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(7,30,0).getTime(), 54000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(8,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(8,30,0).getTime(), 1800000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(9,0,0).getTime(), 36000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(9,30,0).getTime(), 1800000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(10,0,0).getTime(), 12000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(10,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(11,0,0).getTime(), 18000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(11,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(12,0,0).getTime(), 6000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(12,30,0).getTime(), 18000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(13,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(13,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(14,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(14,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(15,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(15,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(16,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(16,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(17,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(17,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(18,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(18,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(19,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(19,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(20,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(20,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(21,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(21,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(22,0,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(22,30,0).getTime(), 0));
                                timeRangeItems.add(new TimeRangeItem(timeAt(23,0,0).getTime(), 12000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(23,30,0).getTime(), 18000000));
                                timeRangeItems.add(new TimeRangeItem(timeAt(24,0,0).getTime(), 12000000));
                                loadEntries(timeRangeItems);
                            }
                        }, 5000);
                    }
                };
                // The hold completes only if onPressEnd does not cancel this within 1000 ms.
                countDownTimer.start();

            }

            @Override
            public void onDrag(float x, float y) {
                // Before the hold completes, drag events are ignored.
                if (chartLoaded) {
                    // Uses the same truncation as the hold selection, so the selection tracks the
                    // finger after the hold.
                    chart.selectPositionX((int) x);

                }
            }

            @Override
            public void onPressEnd(float x, float y) {
                // Null before the first press, which also covers a release arriving without any
                // start.
                if (null != countDownTimer) {
                    // Stops onFinish if the hold has not completed. Reload runnables already
                    // posted by a completed hold are not removed and still run after release.
                    countDownTimer.cancel();
                }
                // Disables drag selection until the next completed hold.
                chartLoaded = false;
                // Runs on every release, whether or not the hold completed.
                chart.freeMemory();
            }
        });
        // These settings are applied once, before any data exists; the first data arrives a second
        // later from the startup timer.
        chart.setIsToday(false);
        chart.setDebugMode(false);
        // 54000000 equals the largest value in the lists, the 7:30 entry.
        chart.setBaseMaxCoordinateY(54000000);
        chart.setMarginTopPercentage(0);
        chart.setPositionXToDrawCurrentLineTo(900);

        // setup current time
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        startDate.set(Calendar.HOUR, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        Calendar endDate = (Calendar) startDate.clone();
        endDate.add(Calendar.DAY_OF_YEAR, 1);

        // The X range is today from 00:00:00 to 23:59:59 in epoch milliseconds, each value taken
        // from timeAt when the view is created.
        chart.setStartCoordinateX(timeAt(0,0,0).getTime());
        chart.setEndCoordinateX(timeAt(23,59,59).getTime());

        // This is a local, not the field, so onPressEnd never cancels this startup load; it fires
        // once, one second after creation.
        CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Same 45 entries as the press reloads.
                List<TimeRangeItem> timeRangeItems = new ArrayList<>();
                timeRangeItems.add(new TimeRangeItem(timeAt(0,0,0).getTime(), 18000000));
                timeRangeItems.add(new TimeRangeItem(timeAt(1,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(2,0,0).getTime(), 48000000));
                timeRangeItems.add(new TimeRangeItem(timeAt(3,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(4,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(4,30,0).getTime(), 42000000));
                timeRangeItems.add(new TimeRangeItem(timeAt(5,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(5,30,0).getTime(), 30000000));
                timeRangeItems.add(new TimeRangeItem(timeAt(6,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(6,30,0).getTime(), 24000000));
                timeRangeItems.add(new TimeRangeItem(timeAt(7,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(7,30,0).getTime(), 54000000));
                timeRangeItems.add(new TimeRangeItem(timeAt(8,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(8,30,0).getTime(), 1800000));
                timeRangeItems.add(new TimeRangeItem(timeAt(9,0,0).getTime(), 36000000));
                timeRangeItems.add(new TimeRangeItem(timeAt(9,30,0).getTime(), 1800000));
                timeRangeItems.add(new TimeRangeItem(timeAt(10,0,0).getTime(), 12000000));
                timeRangeItems.add(new TimeRangeItem(timeAt(10,30,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(11,0,0).getTime(), 18000000));
                timeRangeItems.add(new TimeRangeItem(timeAt(11,30,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(12,0,0).getTime(), 6000000));
                timeRangeItems.add(new TimeRangeItem(timeAt(12,30,0).getTime(), 18000000));
                timeRangeItems.add(new TimeRangeItem(timeAt(13,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(13,30,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(14,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(14,30,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(15,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(15,30,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(16,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(16,30,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(17,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(17,30,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(18,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(18,30,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(19,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(19,30,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(20,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(20,30,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(21,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(21,30,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(22,0,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(22,30,0).getTime(), 0));
                timeRangeItems.add(new TimeRangeItem(timeAt(23,0,0).getTime(), 12000000));
                timeRangeItems.add(new TimeRangeItem(timeAt(23,30,0).getTime(), 18000000));
                timeRangeItems.add(new TimeRangeItem(timeAt(24,0,0).getTime(), 12000000));
                // Startup load, taking the same path as the press reloads.
                loadEntries(timeRangeItems);
            }
        };
        countDownTimer.start();
        // Returned with the chart still empty; data arrives when the timer finishes.
        return root;
    }

    /**
     * Single path by which all three lists reach the chart; it needs chart to be set already.
     */
    private void loadEntries(List<TimeRangeItem> timeRangeItems) {

        chart.setData(timeRangeItems, true,
                true);
    }

    /**
     * Returns today's date at the given 24-hour time, built from the current clock. Milliseconds
     * are not set, so they keep the current value. Out-of-range fields roll over under the default
     * lenient Calendar, e.g. timeAt(4,30,0) gives 04:30:00 today and timeAt(24,0,0) gives 0:00 the
     * next day.
     */
    public Date timeAt(int HOUR, int MINUTE, int SECOND) {
        Calendar startDate = Calendar.getInstance();
        // Reads the clock afresh, so each call uses the date current at that moment.
        startDate.setTime(new Date());
        // HOUR_OF_DAY is the 24-hour field, so 13 means 1 p.m. regardless of the AM/PM field.
        startDate.set(Calendar.HOUR_OF_DAY, HOUR);
        startDate.set(Calendar.MINUTE, MINUTE);
        startDate.set(Calendar.SECOND, SECOND);
        return startDate.getTime();
    }

}
