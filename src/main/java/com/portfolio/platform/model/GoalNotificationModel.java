/*
 * Extends GoalTracking with two flags, a daily step goal marker and a to-do notification checkbox
 * state, and builds instances through the static create factory. The factory sets both flags first
 * and then copies only the name and frequency of an optional source goal, so the result carries no
 * other data from that source.
 */
package com.portfolio.platform.model;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;

public class GoalNotificationModel extends GoalTracking {

    private boolean isCheckedToDoNotification;
    private boolean isDailyStepGoal;

    public boolean isCheckedToDoNotification() {
        return isCheckedToDoNotification;
    }

    public void setIsCheckedToDoNotification(boolean isCheckedToDoNotification) {
        this.isCheckedToDoNotification = isCheckedToDoNotification;
    }

    public boolean isDailyStepGoal() {
        return isDailyStepGoal;
    }

    public void setIsDailyStepGoal(boolean isDailyStepGoal) {
        this.isDailyStepGoal = isDailyStepGoal;
    }

    /**
     * A null source yields a model that holds only the two flags.
     */
    public static GoalNotificationModel create(GoalTracking mGoalTracking, boolean mIsDailyStepGoal, boolean mIsToDoNotification) {
        GoalNotificationModel mGoalNotificationModel = new GoalNotificationModel();
        mGoalNotificationModel.setIsDailyStepGoal(mIsDailyStepGoal);
        mGoalNotificationModel.setIsCheckedToDoNotification(mIsToDoNotification);
        if (mGoalTracking != null) {
            mGoalNotificationModel.setName(mGoalTracking.getName());
            mGoalNotificationModel.setFrequency(mGoalTracking.getFrequency());
        }
        return mGoalNotificationModel;
    }
}
