/*
 * Weekly sleep bar chart. When a bar is held, it draws a progress circle above that day and
 * broadcasts a request for the day's detail. onCreateView styles the chart built by the base
 * class, and setupBarClickListener creates the circle view and wires the bar listener. A 500 ms
 * timer tells a held tap apart from a page change, and its state lives in the inherited
 * barClickTimer and barTimerRunning, shared by the select and page-change callbacks.
 */
package com.solrerio;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepWeekFragment extends WeeklySleepChartFragment {
    private static final String TAG = SleepWeekFragment.class.getSimpleName();

    public static SleepWeekFragment newInstance(Date date) {
        SleepWeekFragment weeklyFragment = new SleepWeekFragment();
        weeklyFragment.date = date;
        Bundle args = new Bundle();
        args.putSerializable("date", date);
        weeklyFragment.setArguments(args);
        return weeklyFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The styling calls need weeklyChart, which the base onCreateView prepares, so super runs
        // first.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        weeklyChart.setMarginBetweenModelsInColumn(8.0F);
        weeklyChart.setDashLineGoalEnable(false);
        weeklyChart.setChangeColorWhenTouchingOn(false);
        weeklyChart.setLegendColor(PortfolioApp.getInstance().getResources().getColor(R.color.Graph_Chart_Bottom_Line));
        weeklyChart.setmLineColor(PortfolioApp.getInstance().getResources().getColor(R.color.coolGreyTwo));
        weeklyChart.setmLineTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.Graph_Chart_Bottom_Line));
        weeklyChart.setMarginTextGoalLeftRight(10f);
        return rootView;
    }

    @Override
    protected void setupBarClickListener() {
        processCircleView = new ProcessCircleView(getActivity(), (FrameLayout) rootView.findViewById(R.id.fl_process_circle_container), 1);
        processCircleView.setPaintColor(PortfolioApp.getInstance().getResources().getColor(R.color.deepSeaBlue));
        processCircleView.setPaintLineColor(PortfolioApp.getInstance().getResources().getColor(R.color.silverTwo));
        weeklyChart.setOnBarClickedListener(new ChartSelectionListener() {
            @Override
            public void onDragged(int barIndex, float leftOffset, float topOffset) {
            }

            @Override
            public void onSelected(final int barIndex, final float leftOffset, final float topOffset) {
                // Only bars 1 to 7 are treated as days and all other indices are ignored; the day
                // sent later is barIndex - 1, so 0 to 6.
                if (barIndex < 1 || barIndex > 7) {
                    return;
                }
                barClickTimer = new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        float sleep = 0.0F;
                        // The bar's pixel height is the sum of its stacked sections' layout
                        // rectangles; a total of 0 falls back to 8 so the circle still sits above
                        // the baseline.
                        List<ChartValue> chartValues = ((ChartGroup) weeklyChart.getData().get(barIndex)).getItems();
                        if (chartValues.size() > 0) {
                            for (int i = 0; i < chartValues.size(); i++) {
                                RectF rect = chartValues.get(i).getLayoutRect();
                                float sectionValue = rect.height();
                                sleep += sectionValue;
                            }
                            if (sleep == 0.0F) {
                                sleep = 8.0f;
                            }
                            // With chart height 600, bar height 200, legend height 40 and
                            // circleSize 20, the padding is 600-200-40-10 = 350 and the circle
                            // bottom is 330. With topOffset 500 and bar width 30, the top is
                            // 500-100-350-30+40+4 = 64.
                            int thisPaddingBottom = weeklyChart.getHeight() - (int) sleep - (int) weeklyChart.getLegendHeight() - ProcessCircleView.circleSize / 2;
                            float processCircleTop = topOffset - sleep / 2.0F - (float) thisPaddingBottom - weeklyChart.getBarWidth() + (float) (ProcessCircleView.circleSize * 2) + 4;
                            int processCircleBottom = thisPaddingBottom - ProcessCircleView.circleSize;
                            processCircleView.showAt(leftOffset, processCircleTop, processCircleBottom);
                        }
                        Calendar currentCalendar = Calendar.getInstance();
                        currentCalendar.setTime(date);
                        // The broadcast and the flag reset run even when the bar has no sections,
                        // in which case no circle is shown.
                        broadcastSleepMode(date, false, barIndex - 1);
                        barTimerRunning = false;
                    }
                };
                barClickTimer.start();
                barTimerRunning = true;
            }

            @Override
            public void onPageChanged(int index) {
                // A page change while the timer is pending cancels the held tap; otherwise it
                // restores general mode and hides the circle.
                if (barTimerRunning) {
                    barClickTimer.cancel();
                    barTimerRunning = false;
                } else {
                    broadcastSleepMode(date, true, 0);
                    processCircleView.hide();
                }
            }
        });
    }
}
