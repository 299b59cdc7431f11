package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The empty slot of the goal history: a large "+" that the screen makes open the new goal flow.
 */
public class StartNewGoalView extends TextView {
    public StartNewGoalView(Context context) {
        this(context, null);
    }

    public StartNewGoalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 48 sp, so the "+" scales with the user's font size.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        setText("+");
    }
}
