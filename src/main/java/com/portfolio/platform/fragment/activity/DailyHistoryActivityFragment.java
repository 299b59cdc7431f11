/*
 * Hosts the day-summary pager as a child fragment and relays the day it shows to the tab's
 * listener. The pager reports each settled page through onDateSelected, which stores the date and
 * forwards it. onCreateView forwards the stored date again, so the listener hears it whenever the
 * view is rebuilt. The instance is retained across configuration changes, so the listener and date
 * set at creation survive.
 */
package com.portfolio.platform.fragment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.skagen.connected.R;
import com.solrerio.DailyViewPagerFragment;

import java.util.Date;

/**
 * First page of the activity tab: the day summaries (steps ring), one page per day. Tells the tab
 * which day is shown.
 */
public class DailyHistoryActivityFragment extends Fragment implements LazyLoadingViewPagerFragment.PageListener {
    private OnDateChangedListener listener;
    private DailyViewPagerFragment pagerFragment;
    private Date selectedDate = new Date();

    public interface OnDateChangedListener {
        void onCurrentDateChanged(Date date);
    }

    public static DailyHistoryActivityFragment newInstance(OnDateChangedListener listener) {
        DailyHistoryActivityFragment fragment = new DailyHistoryActivityFragment();
        fragment.listener = listener;
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // The id lets the pager be added into this frame and found again by that id after the view
        // is rebuilt.
        frame.setId(R.id.content);
        pagerFragment = (DailyViewPagerFragment) getChildFragmentManager().findFragmentById(R.id.content);
        if (pagerFragment == null) {
            pagerFragment = DailyViewPagerFragment.newInstance(this, 192);
            getChildFragmentManager().beginTransaction().add(R.id.content, pagerFragment).commit();
        }
        if (listener != null) {
            // The listener is told at once, before the pager has settled on any page.
            listener.onCurrentDateChanged(selectedDate);
        }
        return frame;
    }

    @Override
    public void onDateSelected(Date date, Bundle extra) {
        selectedDate = date;
        if (listener != null) {
            listener.onCurrentDateChanged(date);
        }
    }

    /**
     * Rebuilds the day pages, e.g. after a new goal or new data.
     */
    public void refreshDailyData() {
        if (pagerFragment != null) {
            // The pager's list is emptied first, and refreshPages then builds it again around its
            // current date.
            pagerFragment.resetFragments();
            pagerFragment.refreshPages(false);
        }
    }

    public Date getSelectedDate() {
        return selectedDate;
    }
}
