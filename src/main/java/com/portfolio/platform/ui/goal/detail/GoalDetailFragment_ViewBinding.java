/*
 * Attaches debouncing click listeners for back, delete and start-goal to the detail fragment's
 * handlers, and detaches them on unbind. No view fields are assigned on the target. A missing
 * required view makes the constructor throw.
 */
package com.portfolio.platform.ui.goal.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.skagen.connected.R;

public class GoalDetailFragment_ViewBinding<T extends GoalDetailFragment> implements Unbinder {
    private View backView;
    private View deleteView;
    private View startGoalView;
    /**
     * Cleared by unbind; a second unbind finds it null and throws.
     */
    protected T target;

    public GoalDetailFragment_ViewBinding(final T t, View view) {
        this.target = t;
        // The view is looked up only for its click handling, and it is kept so unbind can remove
        // its listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_back, "method 'onBackImageClick'");
        this.backView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onBackImageClick();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ln_goal_delete, "method 'onGoalDeleteButtonClick'");
        this.deleteView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onGoalDeleteButtonClick();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.btn_start_goal, "method 'onGoalResumeClick'");
        this.startGoalView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onGoalResumeClick();
            }
        });
    }

    /**
     * Clears the three listeners so the views stop calling into the fragment, then drops the
     * target, which also marks the bindings as cleared.
     */
    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
        this.startGoalView.setOnClickListener(null);
        this.startGoalView = null;
        this.target = null;
    }
}
