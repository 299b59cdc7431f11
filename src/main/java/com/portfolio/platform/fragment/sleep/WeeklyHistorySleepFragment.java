/*
 * Hosts the weekly pager as a child in a frame with the id content, and remembers the date of the
 * week the pager last settled on. The fragment is retained across configuration changes, so it
 * keeps that date while onCreateView rebuilds the view and redoes the child lookup.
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
import com.solrerio.WeekPagerFragment;

import java.util.Date;

/**
 * Third page of the sleep tab: the weekly sleep charts, one page per week.
 */
public class WeeklyHistorySleepFragment extends Fragment implements LazyLoadingViewPagerFragment.PageListener {
    private WeekPagerFragment pagerFragment;
    private Date currentDate = new Date();

    public static WeeklyHistorySleepFragment newInstance() {
        WeeklyHistorySleepFragment fragment = new WeeklyHistorySleepFragment();
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.content);
        // A restored pager is found by its container id and reused rather than added again.
        pagerFragment = (WeekPagerFragment) getChildFragmentManager().findFragmentById(R.id.content);
        if (pagerFragment == null) {
            pagerFragment = WeekPagerFragment.newInstance(this, 191);
            getChildFragmentManager().beginTransaction().add(R.id.content, pagerFragment).commit();
        }
        return frame;
    }

    @Override
    public void onDateSelected(Date date, Bundle extra) {
        // Unlike the daily page, this page only records the date and tells no listener.
        currentDate = date;
    }

    public void reloadData() {
        if (pagerFragment != null) {
            // The cached pages are cleared and then built again.
            pagerFragment.resetFragments();
            pagerFragment.refreshPages(false);
        }
    }

    public Date getCurrentDate() {
        return currentDate;
    }
}
