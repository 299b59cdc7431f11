/*
 * Weekly activity chart with one bar per day. Holding a bar for 500 ms places the progress circle
 * above it and broadcasts that day through broadcastDay. The chart's onPageChanged callback either
 * cancels a pending hold or broadcasts with offset 0 and hides the circle. The barClickTimer and
 * the isTimerRunning flag, both inherited, link these two callbacks.
 */
package com.solrerio;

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

public class ActivityWeekFragment extends BaseWeeklyFitnessFragment {
    private static final String TAG = ActivityWeekFragment.class.getSimpleName();

    /**
     * The date is set on the field and also stored under "date" in the arguments.
     */
    public static BaseWeeklyFitnessFragment newInstance(Date date) {
        BaseWeeklyFitnessFragment fragment = new ActivityWeekFragment();
        fragment.date = date;
        Bundle args = new Bundle();
        args.putSerializable("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates weeklyChart, so the styling has to follow the super call.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        weeklyChart.setMarginBetweenModelsInColumn(8f);
        weeklyChart.setDashLineGoalEnable(false);
        weeklyChart.setChangeColorWhenTouchingOn(false);
        weeklyChart.setLegendColor(PortfolioApp.getInstance().getResources().getColor(R.color.Graph_Chart_Bottom_Line));
        weeklyChart.setmLineColor(PortfolioApp.getInstance().getResources().getColor(R.color.coolGreyTwo));
        weeklyChart.setmLineTextColor((PortfolioApp.getInstance().getResources().getColor(R.color.Graph_Chart_Bottom_Line)));
        weeklyChart.setMarginTextGoalLeftRight(10f);
        return root;
    }

    @Override
    protected void setupChart() {
        processCircleView = new ProcessCircleView(getActivity(),
                (FrameLayout) rootView.findViewById(R.id.fl_process_circle_container), 1);
        processCircleView.setPaintColor(PortfolioApp.getInstance().getResources().getColor(R.color.deepSeaBlue));
        processCircleView.setPaintLineColor(PortfolioApp.getInstance().getResources().getColor(R.color.silver));

        weeklyChart.setOnBarClickedListener(new ChartSelectionListener() {
            @Override
            public void onDragged(int originPosition, float originX, float originY) {
            }

            @Override
            public void onSelected(final int barIndex, final float x, final float originY) {
                // Only bar indices 1 through 7 are handled, and any other index is ignored;
                // barIndex - 1 below gives a day offset from 0 to 6.
                if (barIndex < 1 || barIndex > 7) {
                    return;
                }
                barClickTimer = new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The bar height is the sum of its stacked segments, and 8 is used when
                        // they add up to 0, so the circle still has a height to sit above.
                        List<ChartValue> chartValues = ((ChartGroup) weeklyChart.getData().get(barIndex)).getItems();
                        if (chartValues.size() > 0) {
                            float barHeight = 0;
                            for (int j = 0; j < chartValues.size(); j++) {
                                barHeight += chartValues.get(j).getLayoutRect().height();
                            }
                            if (barHeight == 0) {
                                barHeight = 8.0F;
                            }
                            // maxBarHeight is the chart height left after the bar, the legend and
                            // half the circle radius. The circle's y comes from the touch origin,
                            // half the bar, that space and the bar width, and the last argument is
                            // that space minus a full radius.
                            int maxBarHeight = weeklyChart.getHeight()
                                    - (int) barHeight - (int) weeklyChart.getLegendHeight()
                                    - (ProcessCircleView.CIRCLE_RADIUS / 2);
                            // place the progress circle relative to the selected bar
                            processCircleView.showAt(x, originY - (barHeight / 2) - maxBarHeight
                                    - weeklyChart.getBarWidth()
                                    + (ProcessCircleView.CIRCLE_RADIUS * 2) + 4.0F, maxBarHeight
                                    - ProcessCircleView.CIRCLE_RADIUS);
                        }
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        broadcastDay(date, false, barIndex - 1);
                        isTimerRunning = false;
                    }
                };
                barClickTimer.start();
                isTimerRunning = true;
            }

            @Override
            public void onPageChanged(int position) {
                // A pending hold is cancelled without any broadcast; with no hold pending,
                // broadcastDay is sent with true and offset 0 and the circle is hidden.
                if (isTimerRunning) {
                    barClickTimer.cancel();
                    isTimerRunning = false;
                } else {
                    broadcastDay(date, true, 0);
                    processCircleView.hide();
                }
            }
        });
    }
}
