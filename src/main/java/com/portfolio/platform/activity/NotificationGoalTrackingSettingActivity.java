/*
 * Shows the goal notifications that are currently enabled and lets the user add or delete them.
 * Each resume rebuilds the list in the background from two preference flags and the active goal
 * tracking. It then hands the list to the adapter and sets the empty view and add button from the
 * list size. The adapter's delete callback starts the same reload. initViews must run before the
 * listeners are attached and before any load, because both use the bound views and the adapter.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.solrerio.BaseActivity;
import com.solrerio.DashboardPreferences;
import com.solrerio.DataManager;
import com.solrerio.GoalNotificationAdapter;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.portfolio.platform.model.GoalNotificationModel;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationGoalTrackingSettingActivity extends BaseActivity implements GoalNotificationAdapter.Listener {
    private RecyclerView recyclerView;
    private Button addButton;
    private ImageButton closeButton;
    private RelativeLayout noGoalTrackingLayout;
    private GoalNotificationAdapter adapter = null;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationGoalTrackingSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_goal_tracking_setting);
        initViews();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddGoalNotificationActivity.start(view.getContext());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_notification_goal_tracking_setting));
        // Loading on every resume picks up entries created in the add screen once the user comes
        // back to this one.
        loadGoalNotifications();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        addButton = (Button) findViewById(R.id.btn_add);
        closeButton = (ImageButton) findViewById(R.id.btn_close);
        noGoalTrackingLayout = (RelativeLayout) findViewById(R.id.noGoalTrackingView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoalNotificationAdapter(recyclerView, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Preferences and the goal tracking provider are read in doInBackground, off the main thread,
     * and the result is applied in onPostExecute on the main thread. Each call starts a new task
     * rather than reusing one.
     */
    private void loadGoalNotifications() {
        new AsyncTask<Void, Void, List<GoalNotificationModel>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<GoalNotificationModel> doInBackground(Void... voids) {
                List<GoalNotificationModel> result = new ArrayList<>();
                // The step goal entry defaults to enabled when the key has never been written, so
                // a fresh install shows one row. It is built with no tracking object.
                if (DashboardPreferences.getInstance().getBoolean("keygoalnotificationstepgoalenable", true)) {
                    result.add(GoalNotificationModel.create(null, true, true));
                }
                // The active goal entry defaults to disabled. It is added only when the flag is
                // set and the provider also returns a non-null active goal, so the flag alone can
                // still add nothing.
                if (DashboardPreferences.getInstance().getBoolean("keygoalnotificationactivegoalenable", false)) {
                    GoalTracking activeGoalTracking = DataManager.getInstance().getGoalTrackingProvider().getActiveGoalTracking();
                    if (activeGoalTracking != null) {
                        result.add(GoalNotificationModel.create(activeGoalTracking, false, true));
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(List<GoalNotificationModel> goalNotificationModels) {
                super.onPostExecute(goalNotificationModels);
                adapter.setNotifications(goalNotificationModels);
                updateViews(goalNotificationModels.size());
            }
        }.execute();
    }

    /**
     * At most two entries can exist, so size 0 shows the empty view and size 2 disables adding.
     * For example, with only the step goal enabled the size is 1: the empty view is hidden and the
     * add button stays enabled.
     */
    private void updateViews(int size) {
        setNoGoalViewVisible(size == 0);
        setAddButtonEnabled(size != 2);
    }

    private void setAddButtonEnabled(boolean enabled) {
        if (!enabled) {
            addButton.setEnabled(false);
            addButton.setAlpha(0.3f);
        } else {
            addButton.setEnabled(true);
            addButton.setAlpha(1.0f);
        }
    }

    private void setNoGoalViewVisible(boolean visible) {
        if (visible) {
            noGoalTrackingLayout.setVisibility(View.VISIBLE);
        } else {
            noGoalTrackingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the adapter after an entry is removed. The list and the add and empty state are
     * rebuilt from the stored flags rather than from the adapter's own list.
     */
    @Override
    public void onDelete() {
        loadGoalNotifications();
    }
}
