/*
 * Shows a list of goal-notification toggles and saves the user's choices when the screen closes.
 * onCreate inflates the layout and binds a RecyclerView to a GoalNotificationAdapter2. It then
 * loads rows on a background thread: one row for the step goal, plus a second row for the active
 * goal tracking only when one exists, each starting from a stored DashboardPreferences flag.
 * onBackPressed runs from either the close button or the system back key. It reads the adapter's
 * per-item states, writes both flags back, then finishes.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solrerio.Analytics;
import com.solrerio.BaseActivity;
import com.solrerio.DashboardPreferences;
import com.solrerio.DataManager;
import com.solrerio.GoalNotificationAdapter2;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.GoalNotificationModel;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public class AddGoalNotificationActivity extends BaseActivity {
    private TextView mTvTitle;
    private RecyclerView recyclerView;
    private ImageButton btnClose;
    private GoalNotificationAdapter2 mAdapter = null;

    /**
     * Starts the screen with no extras, since every value it shows comes from preferences and the
     * goal tracking provider.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddGoalNotificationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goal_notification);
        bindViews();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadGoalNotifications();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_add_goal_notification));
        Analytics.getInstance(this).logEvent("AddGoalNotification");
    }

    /**
     * Must run before loadGoalNotifications, because the background task hands its result to
     * mAdapter, which is only created here.
     */
    private void bindViews() {
        mTvTitle = (TextView) findViewById(com.skagen.connected.R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        btnClose = (ImageButton) findViewById(R.id.btn_close);
        mTvTitle.setTypeface(PortfolioApp.getDefaultTypeface());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new GoalNotificationAdapter2(recyclerView);
        recyclerView.setAdapter(mAdapter);
    }

    private void loadGoalNotifications() {
        AsyncTask<Void, Void, List<GoalNotificationModel>> asyncTask = new AsyncTask<Void, Void, List<GoalNotificationModel>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<GoalNotificationModel> doInBackground(Void... params) {
                List<GoalNotificationModel> dataSources = new ArrayList<>();
                // The step-goal row is added first so onBackPressed can read its state at index 0;
                // its flag defaults to true when it has never been saved.
                dataSources.add(GoalNotificationModel.create(null, true,
                        DashboardPreferences.getInstance().getBoolean("keygoalnotificationstepgoalenable", true)));
                // Runs off the main thread; when no goal tracking is active the list holds just
                // the step-goal row, and the active-goal flag defaults to false when unsaved.
                GoalTracking goalTracking = DataManager.getInstance().getGoalTrackingProvider().getActiveGoalTracking();
                if (goalTracking != null) {
                    dataSources.add(GoalNotificationModel.create(goalTracking, false,
                            DashboardPreferences.getInstance().getBoolean("keygoalnotificationactivegoalenable", false)));
                }
                return dataSources;
            }

            @Override
            protected void onPostExecute(List<GoalNotificationModel> list) {
                super.onPostExecute(list);
                // onPostExecute runs on the main thread, so the adapter can be updated here.
                mAdapter.setNotifications(list);
            }
        };
        asyncTask.execute();
    }

    @Override
    public void onBackPressed() {
        // 1996 is the adapter's state value for a selected item
        if (mAdapter.getItemStates()[0] == 1996) {
            DashboardPreferences.getInstance().setBoolean("keygoalnotificationstepgoalenable", true);
        } else {
            DashboardPreferences.getInstance().setBoolean("keygoalnotificationstepgoalenable", false);
        }
        // The count check keeps index 1 from being read when only the step-goal row was loaded; in
        // that case the active-goal flag is stored as false.
        if (mAdapter.getItemCount() > 1 && mAdapter.getItemStates()[1] == 1996) {
            DashboardPreferences.getInstance().setBoolean("keygoalnotificationactivegoalenable", true);
        } else {
            DashboardPreferences.getInstance().setBoolean("keygoalnotificationactivegoalenable", false);
        }
        // Closes the activity after both flags are written; super.onBackPressed is not called.
        finish();
    }
}
