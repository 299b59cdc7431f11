/*
 * Hosts the daily pager as a child in a frame with the id content. Each date the pager settles on
 * is passed to the DateChangeListener, and the current date is sent again whenever the view is
 * created. The fragment is retained across configuration changes, so its listener and date fields
 * survive while the view and the child lookup are redone.
 */
package com.portfolio.platform.fragment.sleep;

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
 * First page of the sleep tab: the nightly summaries (sleep ring), one page per day. Tells the tab
 * which day is shown.
 */
public class DailyHistorySleepFragment extends Fragment implements LazyLoadingViewPagerFragment.PageListener {
    private DateChangeListener listener;
    private DailyViewPagerFragment pagerFragment;
    private Date currentDate = new Date();

    public interface DateChangeListener {
        void setCurrentDate(Date date);
    }

    public static DailyHistorySleepFragment newInstance(DateChangeListener listener) {
        DailyHistorySleepFragment fragment = new DailyHistorySleepFragment();
        fragment.listener = listener;
        // Retaining the instance keeps the listener, which is not saved in any bundle, across a
        // configuration change.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.content);
        // The child manager is searched before adding, so a restored pager is reused instead of
        // doubled.
        pagerFragment = (DailyViewPagerFragment) getChildFragmentManager().findFragmentById(R.id.content);
        if (pagerFragment == null) {
            pagerFragment = DailyViewPagerFragment.newInstance(this, 191);
            getChildFragmentManager().beginTransaction().add(R.id.content, pagerFragment).commit();
        }
        if (listener != null) {
            // The tab is told the day shown even before the pager has picked one.
            listener.setCurrentDate(currentDate);
        }
        return frame;
    }

    @Override
    public void onDateSelected(Date date, Bundle extra) {
        currentDate = date;
        if (listener != null) {
            listener.setCurrentDate(date);
        }
    }

    /**
     * Rebuilds the day pages, e.g. after a new goal or new data.
     */
    public void reloadData() {
        if (pagerFragment != null) {
            pagerFragment.resetFragments();
            pagerFragment.refreshPages(false);
        }
    }

    public Date getCurrentDate() {
        return currentDate;
    }
}
