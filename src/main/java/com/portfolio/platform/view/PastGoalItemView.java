/*
 * Shows one stored goal as two centred lines: its name in 20 sp text over the end date of its
 * period. setGoalId stores the id and loads the goal at once. reloadGoal looks that same id up in
 * the goal store again each time it is called.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrerio.DataManager;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;

import java.text.DateFormat;
import java.util.Date;

/**
 * One past goal in the goal history: its name and the day its period ended. It reads the goal
 * from the local store and reads it again on reloadGoal, when new goal events arrive.
 */
public class PastGoalItemView extends LinearLayout {
    private final TextView nameText;
    private final TextView endText;
    /**
     * This stays zero until setGoalId is called, so an earlier reloadGoal looks up id 0.
     */
    private long goalId;

    public PastGoalItemView(Context context) {
        this(context, null);
    }

    public PastGoalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        nameText = new TextView(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        nameText.setGravity(Gravity.CENTER);
        addView(nameText);
        endText = new TextView(context);
        endText.setGravity(Gravity.CENTER);
        addView(endText);
    }

    public void setGoalId(long goalId) {
        this.goalId = goalId;
        reloadGoal();
    }

    public void reloadGoal() {
        GoalTracking goalTracking = DataManager.getInstance().getGoalTrackingProvider().getGoalTracking(goalId);
        // A goal that is not found blanks both lines rather than leaving text from an earlier
        // goal.
        if (goalTracking == null) {
            nameText.setText("");
            endText.setText("");
            return;
        }
        nameText.setText(goalTracking.getName());
        Date endDate = GoalTrackingHelper.getPeriodEndDate(goalTracking);
        // A goal with no end date shows an empty line. Otherwise the date is formatted in the
        // default locale's medium style.
        endText.setText(endDate == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(endDate));
    }
}
