/*
 * Hosts a goal's day pager in a plain FrameLayout that carries the id content. The goal comes from
 * newInstance; after recreation it is looked up by the id saved in onSaveInstanceState. The child
 * pager is added only on a fresh start, because otherwise the child fragment manager restores it.
 */
package com.portfolio.platform.fragment.goal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.skagen.connected.R;
import com.solrerio.DataManager;
import com.solrerio.GoalDayPagerFragment;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;

/**
 * The day view of a goal, as the goal tab shows the active goal: its day pages. The app component
 * injects the mapping set repository when it is attached.
 */
public class DayViewHistoryFragment extends Fragment {
    public MappingSetRepository mappingSetRepository;
    private GoalTracking goalTracking;

    public static DayViewHistoryFragment newInstance(GoalTracking goalTracking) {
        DayViewHistoryFragment fragment = new DayViewHistoryFragment();
        fragment.goalTracking = goalTracking;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        PortfolioApp.getInstance().getAppComponent().injectDayViewHistoryFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated fragment has lost this field and gets the goal back from the saved id. When
        // no goal was saved, the id read is -1.
        if (goalTracking == null && savedInstanceState != null) {
            goalTracking = DataManager.getInstance().getGoalTrackingProvider().getGoalTracking(savedInstanceState.getLong("goalId", -1));
        }
        FrameLayout pages = new FrameLayout(inflater.getContext());
        // The child transaction targets this id, so the frame must carry it before the commit
        // runs.
        pages.setId(R.id.content);
        // On recreation the child fragment manager puts the saved pager back by itself, so adding
        // it again here would stack a second pager.
        if (goalTracking != null && savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.content, GoalDayPagerFragment.newInstance(null, goalTracking)).commit();
        }
        return pages;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (goalTracking != null) {
            outState.putLong("goalId", goalTracking.getId());
        }
        super.onSaveInstanceState(outState);
    }
}
