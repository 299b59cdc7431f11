/*
 * Shows one day of sleep as a segmented bar chart and reports which segment the user tapped. The
 * base class runs first through onCreateView and initChart. This class then styles the chart,
 * binds the time-stamp row and receives the summary through setChartData. showSleepData decides
 * whether that row is visible, and onSelected turns a tapped segment into absolute start and end
 * times for the registered bar listener.
 */
package com.solrerio;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.chart.ModifiedSleepDailyBarChart;
import com.skagen.connected.R;

import java.util.Date;
import java.util.List;

public class SleepDayChartFragment extends BaseSleepDailyBarChartFragment {
    private static final String TAG = SleepDayChartFragment.class.getSimpleName();
    private ModifiedSleepDailyBarChart sleepChart;
    private TextView twelveAmLabel;
    private TextView twelvePmLabel;
    private RelativeLayout timeStampLayout;

    public static SleepDayChartFragment newInstance(Date date) {
        SleepDayChartFragment fragment = new SleepDayChartFragment();
        fragment.selectedDate = date;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The chart is looked up in the view inflated by the base class, so super.onCreateView
        // must run first; the fragment itself receives bar taps through onSelected and onDragged.
        this.sleepChart = ((ModifiedSleepDailyBarChart) rootView.findViewById(R.id.sbcSleepChartModified));
        this.sleepChart.setPaddingInside(PortfolioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.activity_padding_normal));
        this.sleepChart.setOnBarClickedListener(this);
        this.sleepChart.setColorBodyAwake(PortfolioApp.getInstance().getResources().getColor(R.color.silverThree));
        this.sleepChart.setColorBodyLight(PortfolioApp.getInstance().getResources().getColor(R.color.lightBlueGrey));
        this.sleepChart.setColorBodyRestful(PortfolioApp.getInstance().getResources().getColor(R.color.lightBlueGreyTwo));
        return rootView;
    }

    @Override
    protected void initChart(View rootView) {
        super.initChart(rootView);
        this.timeStampLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_time_stamp));
        this.twelveAmLabel = ((TextView) rootView.findViewById(R.id.tv_12_am));
        this.twelvePmLabel = ((TextView) rootView.findViewById(R.id.tv_12_pm));
    }

    @Override
    protected void setChartData(SleepSummary sleepSummary, int sessionIndex) {
        this.sleepChart.setSleepBarModel(sleepSummary);
        this.sleepChart.setSessionNumber(sessionIndex);
    }

    @Override
    protected void showEmptyChart() {
    }

    @Override
    protected void showSleepData(List<MFSleepSession> sessions, SleepSummary sleepSummary, int sessionIndex) {
        super.showSleepData(sessions, sleepSummary, sessionIndex);
        // These are the platform View constants: 4 is INVISIBLE, where the row keeps its space,
        // and 0 is VISIBLE. The row is therefore shown only when there are no sessions, and a null
        // list counts as none.
        RelativeLayout layout = this.timeStampLayout;
        int visibility;
        if ((sessions != null) && (sessions.size() != 0)) {
            visibility = 4;
        } else {
            visibility = 0;
        }
        layout.setVisibility(visibility);
        // Labels are refreshed only while the row is visible; in 24-hour mode they get the 24-hour
        // start and centre strings, otherwise the 12 AM and 12 PM strings.
        if (this.timeStampLayout.getVisibility() == 0) {
            if (DateFormat.is24HourFormat(PortfolioApp.getInstance().getApplicationContext())) {
                this.twelveAmLabel.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.twelve_am_twenty_four_format_start));
                this.twelvePmLabel.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.twelve_pm_twenty_four_format_center));
            } else {
                this.twelveAmLabel.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.twelve_am));
                this.twelvePmLabel.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.twelve_pm));
            }
        }
    }

    @Override
    public void onDragged(int index, float x, float y) {
    }

    @Override
    public void onSelected(int index, float x, float y) {
        // The chart's index is used directly on its data list, and the entry there must be a
        // SleepSegment for the cast to succeed.
        SleepSegment segment = (SleepSegment) sleepChart.getData().get(index);
        // Segment indices count minutes from the segment's start time, so each is scaled by 60000
        // ms; start index 30 and end index 75 give start+1,800,000 and start+4,500,000 ms.
        long startTime = segment.getStartTime() + segment.getStartIndex() * 60000L;
        long endTime = segment.getStartTime() + segment.getEndIndex() * 60000L;
        if (barClickListener != null) {
            barClickListener.onSleepStateSelected(segment.getState(), startTime, endTime);
            // Paging of the enclosing view pager is switched off only when a listener has received
            // the selection.
            setViewPagerScrollEnabled(false);
        }
    }
}
