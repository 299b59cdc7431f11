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

/**
 * Daily sleep bar chart: adds the chart colours and the 12 AM / 12 PM time stamp row to the base
 * daily chart. It also turns a tapped segment into absolute start and end times.
 */
public class SleepDayChartFragment extends BaseSleepDailyBarChartFragment {
    private static final String TAG = SleepDayChartFragment.class.getSimpleName();
    private ModifiedSleepDailyBarChart sleepChart;
    private TextView twelveAmLabel;
    private TextView twelvePmLabel;
    private RelativeLayout timeStampLayout;

    /**
     * The date is only set on the field and is not put into an arguments Bundle.
     */
    public static SleepDayChartFragment newInstance(Date date) {
        SleepDayChartFragment calendarFragment = new SleepDayChartFragment();
        calendarFragment.selectedDate = date;
        return calendarFragment;
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View localView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        // The chart is looked up in the view returned by super.onCreateView, so the base class
        // must inflate it first.
        this.sleepChart = ((ModifiedSleepDailyBarChart) localView.findViewById(R.id.sbcSleepChartModified));
        this.sleepChart.setPaddingInside(PortfolioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.activity_padding_normal));
        // This fragment is the bar listener, so taps arrive in onSelected below.
        this.sleepChart.setOnBarClickedListener(this);
        this.sleepChart.setColorBodyAwake(PortfolioApp.getInstance().getResources().getColor(R.color.silverThree));
        this.sleepChart.setColorBodyLight(PortfolioApp.getInstance().getResources().getColor(R.color.lightBlueGrey));
        this.sleepChart.setColorBodyRestful(PortfolioApp.getInstance().getResources().getColor(R.color.lightBlueGreyTwo));
        return localView;
    }

    @Override
    protected void initChart(View paramView) {
        super.initChart(paramView);
        this.timeStampLayout = ((RelativeLayout) paramView.findViewById(R.id.rl_time_stamp));
        this.twelveAmLabel = ((TextView) paramView.findViewById(R.id.tv_12_am));
        this.twelvePmLabel = ((TextView) paramView.findViewById(R.id.tv_12_pm));
    }

    @Override
    protected void setChartData(SleepSummary paramSleepSummary, int paramInt) {
        this.sleepChart.setSleepBarModel(paramSleepSummary);
        this.sleepChart.setSessionNumber(paramInt);
    }

    @Override
    protected void showEmptyChart() {
    }

    @Override
    protected void showSleepData(List<MFSleepSession> paramList, SleepSummary paramSleepSummary, int paramInt) {
        super.showSleepData(paramList, paramSleepSummary, paramInt);
        RelativeLayout localRelativeLayout = this.timeStampLayout;
        int i;
        // 4 is View.INVISIBLE and 0 is View.VISIBLE. The time stamp row is hidden but keeps its
        // space when sessions exist, and it is shown when the list is null or empty.
        if ((paramList != null) && (paramList.size() != 0)) {
            i = 4;
        } else {
            i = 0;
        }
        localRelativeLayout.setVisibility(i);
        // The labels are only rewritten while the row is visible, and they follow the device's
        // 12/24-hour setting each time.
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
    public void onDragged(int paramInt, float paramFloat1, float paramFloat2) {
    }

    @Override
    public void onSelected(int paramInt, float paramFloat1, float paramFloat2) {
        SleepSegment segment = (SleepSegment) sleepChart.getData().get(paramInt);
        // Start and end indexes are minute offsets from the segment start. A start index of 30
        // adds 1,800,000 ms.
        long startTime = segment.getStartTime() + segment.getStartIndex() * 60000L;
        long endTime = segment.getStartTime() + segment.getEndIndex() * 60000L;
        if (barClickListener != null) {
            barClickListener.onSleepStateSelected(segment.getState(), startTime, endTime);
            // Pager scrolling is disabled only when a listener actually received the selection.
            setViewPagerScrollEnabled(false);
        }
    }
}
