/*
 * Supplies goal data sources: a local and a remote GoalsDataSource told apart by @Local and
 * @Remote, with only the remote one needing an Android Context, plus a separate local
 * goal-tracking-event source. Each call builds a new instance.
 */
package com.portfolio.platform.data.source;

import android.content.Context;

import com.portfolio.platform.data.source.local.GoalTrackingEventLocalDataSource;
import com.portfolio.platform.data.source.local.GoalsLocalDataSource;
import com.portfolio.platform.data.source.remote.GoalsRemoteDataSource;

public class GoalsRepositoryModule {

    @Local
    GoalsDataSource provideGoalsLocalDataSource() {
        return new GoalsLocalDataSource();
    }

    @Remote
    GoalsDataSource provideGoalsRemoteDataSource(Context context) {
        return new GoalsRemoteDataSource(context);
    }

    GoalTrackingEventLocalDataSource provideGoalTrackingEventLocalDataSource() {
        return new GoalTrackingEventLocalDataSource();
    }
}
