/*
 * Builds a vertical layout in code: the goal's name, a month caption, and a frame that hosts the
 * goal's month pager. The pager calls onDateSelected with the settled month and its figures in the
 * extras bundle, and these become the caption. The goal id and the frame's generated id are saved,
 * so a recreated fragment finds its goal again and gives the frame the same id.
 */
package com.portfolio.platform.fragment.goal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.solrerio.DataManager;
import com.solrerio.GoalMonthPagerFragment;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * History of a daily goal: its name, the month shown with the share of days the goal was met,
 * the average count and the best streak, and the month pages to swipe through.
 */
public class MonthViewHistoryGoalFragment extends Fragment implements LazyLoadingViewPagerFragment.PageListener {
    private GoalTracking goalTracking;
    private TextView monthView;
    /**
     * The id is kept across recreation so the frame gets the same id it had before.
     */
    private int pagesId = View.NO_ID;

    public static MonthViewHistoryGoalFragment newInstance(GoalTracking goalTracking) {
        MonthViewHistoryGoalFragment fragment = new MonthViewHistoryGoalFragment();
        fragment.goalTracking = goalTracking;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (goalTracking == null && savedInstanceState != null) {
            goalTracking = DataManager.getInstance().getGoalTrackingProvider().getGoalTracking(savedInstanceState.getLong("goalId", -1));
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView nameView = new TextView(inflater.getContext());
        nameView.setText(goalTracking != null ? goalTracking.getName() : "");
        root.addView(nameView);
        monthView = new TextView(inflater.getContext());
        root.addView(monthView);
        FrameLayout pages = new FrameLayout(inflater.getContext());
        // A saved id is reused before a new one is generated, so the frame keeps its old id after
        // recreation.
        if (pagesId == View.NO_ID && savedInstanceState != null) {
            pagesId = savedInstanceState.getInt("pagesId", View.NO_ID);
        }
        if (pagesId == View.NO_ID) {
            // generateViewId returns an id that does not collide with the ids generated for
            // resources.
            pagesId = View.generateViewId();
        }
        pages.setId(pagesId);
        root.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (goalTracking != null) {
            // This runs on every creation, recreated or not, and passes this fragment as the
            // pager's page listener.
            getChildFragmentManager().beginTransaction().replace(pages.getId(), GoalMonthPagerFragment.newInstance(this, goalTracking)).commit();
        }
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (goalTracking != null) {
            outState.putLong("goalId", goalTracking.getId());
        }
        outState.putInt("pagesId", pagesId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDateSelected(Date date, Bundle extra) {
        // Calls that arrive before the view exists, or without figures, leave the caption
        // unchanged.
        if (monthView == null || extra == null) {
            return;
        }
        // For example, 0.6, 3.24 and 5 render as "60%  3.2  5" after the month name. Locale.US
        // keeps the decimal point a dot, while the month name follows the device locale.
        monthView.setText(String.format(Locale.US, "%s  %d%%  %.1f  %d",
                new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date),
                Math.round(extra.getFloat("monthpercentgoalmet") * 100), extra.getFloat("monthaveragegoals"), extra.getInt("monthbeststreak")));
    }
}
