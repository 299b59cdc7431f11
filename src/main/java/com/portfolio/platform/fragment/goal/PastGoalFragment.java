/*
 * Builds one page of up to two past-goal tiles stacked vertically, or a start-new-goal tile in the
 * first slot, and reloads a tile when a matching goal event arrives. newInstance stores both ids
 * in fields and in the arguments, and onAttach reads them back from the arguments so they survive
 * the system recreating the fragment. onCreateView then builds the tiles from those ids. The
 * broadcast receiver is registered in onAttach and unregistered in onDetach, so events are only
 * handled while the fragment is attached.
 */
package com.portfolio.platform.fragment.goal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrerio.AbstractPageFragment;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import com.portfolio.platform.activity.goal.detail.GoalDetailActivity;
import com.portfolio.platform.view.PastGoalItemView;
import com.portfolio.platform.view.StartNewGoalView;
import com.skagen.connected.R;

public class PastGoalFragment extends AbstractPageFragment {
    private static final String TAG = PastGoalFragment.class.getSimpleName();
    private static final String ARG_FIRST_GOAL_ID = "arg_first_goal_id";
    private static final String ARG_SECOND_GOAL_ID = "arg_second_goal_id";

    @BindView(R.id.past_goal_page_root)
    protected LinearLayout layoutRoot;

    /**
     * A value of 0 or less means the page has no second tile, and secondGoalView then stays null.
     */
    private long secondGoalId;
    private long firstGoalId;
    /**
     * Stays null when the first slot holds the start-new-goal tile, which is why the receiver
     * checks it before reloading.
     */
    private PastGoalItemView firstGoalView;
    private PastGoalItemView secondGoalView;
    private boolean pendingRefresh = false;
    private long retryDelayMs = 1000L;

    /**
     * The ids are stored in fields and in the arguments. Pass -1000 as firstGoalId for the start-new-goal item. A
     * secondGoalId of 0 or less leaves the second slot out.
     */
    public static PastGoalFragment newInstance(long firstGoalId, long secondGoalId) {
        PastGoalFragment pastGoalFragment = new PastGoalFragment();
        // Setting the fields directly makes the ids usable even before onAttach runs, while the
        // arguments cover recreation, where only the no-arg constructor runs.
        pastGoalFragment.firstGoalId = firstGoalId;
        pastGoalFragment.secondGoalId = secondGoalId;
        Bundle args = new Bundle();
        args.putLong(ARG_FIRST_GOAL_ID, firstGoalId);
        args.putLong(ARG_SECOND_GOAL_ID, secondGoalId);
        pastGoalFragment.setArguments(args);
        return pastGoalFragment;
    }

    /**
     * onCreateView
     * @param inflater layout inflater
     * @param container ViewGroup
     * @param savedInstanceState bundle
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_past_goal, container, false);
        ButterKnife.bind(this, rootView);
        // -1000 marks an empty slot, which shows the start-new-goal item
        if (firstGoalId == -1000L) {
            View goalItemFirstView = createGoalItemView(null);
            // The first tile goes to index 0, the spacer to index 1 and the second tile to index
            // 2, so the order on screen stays fixed.
            layoutRoot.addView(goalItemFirstView, 0);
        } else {
            View goalItemFirstView = createGoalItemView(firstGoalId);
            firstGoalView = (PastGoalItemView) goalItemFirstView;
            layoutRoot.addView(goalItemFirstView, 0);
        }
        // For example, newInstance(5, 0) yields a single tile, which fills the page through its
        // weight, while newInstance(5, 7) adds the spacer and a second tile.
        if (secondGoalId > 0) {
            View spaceView = new View(getContext());
            spaceView.setBackgroundColor(PortfolioApp.getInstance().getResources().getColor(R.color.Past_Goal_Item_Space));
            // The spacer is full width, and its height comes from a dimension resource truncated
            // to whole pixels.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.past_goal_fragment_items_margin));
            spaceView.setLayoutParams(layoutParams);
            layoutRoot.addView(spaceView, 1);
            // Add second goal item after adding margin
            View goalItemSecondView = createGoalItemView(secondGoalId);
            secondGoalView = (PastGoalItemView) goalItemSecondView;
            layoutRoot.addView(goalItemSecondView, 2);
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the default, so a missing key keeps whatever newInstance
            // set.
            firstGoalId = args.getLong(ARG_FIRST_GOAL_ID, firstGoalId);
            secondGoalId = args.getLong(ARG_SECOND_GOAL_ID, secondGoalId);
        }
        // LocalBroadcastManager is an application-wide instance, so unregistering it with the
        // application context in onDetach reaches the same manager.
        LocalBroadcastManager.getInstance(context).registerReceiver(goalEventReceiver, new IntentFilter("action.download.goalevent.loaded"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(goalEventReceiver);
    }

    /**
     * Create a goal item view based on goal id (null for placeholder item)
     * @param goalId nullable
     * @return the created item view
     */
    private View createGoalItemView(Long goalId) {
        View goalItemView;
        LinearLayout.LayoutParams layoutParams;
        // A height of 0 with weight 1 makes the one or two tiles share the vertical space equally.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1f;
        if (goalId == null) {
            goalItemView = new StartNewGoalView(getContext());
            goalItemView.setLayoutParams(layoutParams);
            goalItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoalAddActivity.start(
                            v.getContext(),
                            MFProfile.getInstance().getCurrentUser().getUserId(),
                            PortfolioApp.getInstance().getActiveDeviceSerial(),
                            false
                    );
                }
            });

        } else {
            goalItemView = new PastGoalItemView(getContext());
            goalItemView.setLayoutParams(layoutParams);
            ((PastGoalItemView) goalItemView).setGoalId(goalId);
            // The tag carries the boxed id to the click listener, which casts it back to Long.
            goalItemView.setTag(goalId);
            goalItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag != null) {
                        Long goalId;
                        goalId = (Long) tag;
                        GoalDetailActivity.start(v.getContext(), goalId);
                    }
                }
            });
        }
        return goalItemView;
    }

    public long getSecondGoalId() {
        return secondGoalId;
    }

    public long getFirstGoalId() {
        return firstGoalId;
    }

    protected BroadcastReceiver goalEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields 0, which is ignored.
            long id = intent.getLongExtra("local_goal_id", 0);
            if (id != 0) {
                // For example, with ids 5 and 7, an event for 7 reloads only the second tile and
                // an event for 9 reloads nothing. If both ids are equal, only the first tile
                // reloads.
                if (id == getFirstGoalId()) {
                    if (firstGoalView != null) {
                        firstGoalView.reloadGoal();
                    }
                } else if (!(getSecondGoalId() != id || secondGoalView == null)) {
                    secondGoalView.reloadGoal();
                }
            }
        }
    };
}
