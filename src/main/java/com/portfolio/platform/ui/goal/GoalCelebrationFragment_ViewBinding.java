/*
 * Connects the celebration fragment's annotated fields and click handlers to the inflated view,
 * and undoes that on unbind. The constructor resolves each view by id and throws if a required
 * view is missing or has the wrong type. It attaches debouncing listeners that forward taps to the
 * end-goal, keep-going and cancel handlers. The three clickable views are held in fields so unbind
 * can detach their listeners after clearing the target's view references.
 */
package com.portfolio.platform.ui.goal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.portfolio.platform.view.FlexibleButton;
import com.skagen.connected.R;

public class GoalCelebrationFragment_ViewBinding<T extends GoalCelebrationFragment> implements Unbinder {
    private View endGoalView;
    private View continueView;
    private View cancelView;
    /**
     * Null once unbind has run; that null is what makes a second unbind throw.
     */
    protected T target;

    public GoalCelebrationFragment_ViewBinding(final T t, View view) {
        this.target = t;
        t.lnRoot = Utils.findRequiredViewAsType(view, R.id.ln_goal_celebration_root, "field 'lnRoot'", RelativeLayout.class);
        // No cast here, because the target field is declared as a plain View.
        t.lnCelebrationButtons = Utils.findRequiredView(view, R.id.ln_goal_celebration_buttons, "field 'lnCelebrationButtons'");
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_goal_celebration_left_side, "field 'btnEndGoal' and method 'onEndGoalClick'");
        t.btnEndGoal = Utils.castView(findRequiredView, R.id.btn_goal_celebration_left_side, "field 'btnEndGoal'", FlexibleButton.class);
        this.endGoalView = findRequiredView;
        // The debouncing listener ignores further taps until it re-enables on a later main-thread
        // pass, so a quick double tap calls onEndGoalClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onEndGoalClick();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_goal_celebration_right_side, "field 'btnContinute' and method 'onKeepGoingClick'");
        t.btnContinute = Utils.castView(findRequiredView2, R.id.btn_goal_celebration_right_side, "field 'btnContinute'", FlexibleButton.class);
        this.continueView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onKeepGoingClick();
            }
        });
        t.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_goal_celebration_title, "field 'tvTitle'", TextView.class);
        t.tvDescription = Utils.findRequiredViewAsType(view, R.id.tv_goal_celebration_description, "field 'tvDescription'", TextView.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.btn_goal_celebration_cancel, "field 'imgCancel' and method 'onCancelClick'");
        t.imgCancel = Utils.castView(findRequiredView3, R.id.btn_goal_celebration_cancel, "field 'imgCancel'", ImageView.class);
        this.cancelView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onCancelClick();
            }
        });
    }

    /**
     * Must be called at most once. It nulls every bound field on the target, removes the three
     * click listeners so the views no longer call into the fragment, then drops the target.
     */
    @Override
    public void unbind() {
        T goalCelebrationFragment = this.target;
        if (goalCelebrationFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        goalCelebrationFragment.lnRoot = null;
        goalCelebrationFragment.lnCelebrationButtons = null;
        goalCelebrationFragment.btnEndGoal = null;
        goalCelebrationFragment.btnContinute = null;
        goalCelebrationFragment.tvTitle = null;
        goalCelebrationFragment.tvDescription = null;
        goalCelebrationFragment.imgCancel = null;
        // Listeners are cleared on the stored views rather than through the target's fields, which
        // were just set to null.
        this.endGoalView.setOnClickListener(null);
        this.endGoalView = null;
        this.continueView.setOnClickListener(null);
        this.continueView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.target = null;
    }
}
