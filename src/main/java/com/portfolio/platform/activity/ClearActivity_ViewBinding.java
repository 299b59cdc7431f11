/*
 * Connects the five buttons of ClearActivity's layout to its click methods and later disconnects
 * them. The constructor looks up each button by id, keeps the view in a field and sets a
 * DebouncingOnClickListener that forwards the click to the matching method on the target. unbind
 * reverses this: it removes every listener, drops the view references and clears target. A second
 * unbind call then throws.
 */
package com.portfolio.platform.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.skagen.connected.R;

public class ClearActivity_ViewBinding<T extends ClearActivity>
implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect that the bindings were already cleared.
     */
    protected T target;
    /**
     * Each view is kept only so unbind can remove its listener.
     */
    private View clearGoalTrackingView;
    private View dropCreateGoalTrackingView;
    private View dropCreateCountdownView;
    private View clearCountdownView;
    private View clearAppDataView;

    public ClearActivity_ViewBinding(final T t, View view) {
        this.target = t;
        View clickView;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the method in that error.
        clickView = Utils.findRequiredView(view, R.id.btn_clear_goal_tracking, "method 'clearGoalTracking'");
        this.clearGoalTrackingView = clickView;
        // The handler runs from doClick, not onClick, so every click passes through
        // DebouncingOnClickListener first.
        clickView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                t.clearGoalTracking(clicked);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.btn_drop_create_goal_tracking, "method 'dropCreateGoalTracking'");
        this.dropCreateGoalTrackingView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                t.dropCreateGoalTracking(clicked);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.btn_drop_create_count_down, "method 'dropCreateCountdown'");
        this.dropCreateCountdownView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                t.dropCreateCountdown(clicked);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.btn_clear_count_down, "method 'clearCountdown'");
        this.clearCountdownView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                t.clearCountdown(clicked);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.btn_clear_app_data, "method 'clearAppData'");
        this.clearAppDataView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                t.clearAppData(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Removing the listeners means the views no longer refer to the anonymous classes that
        // hold the activity t.
        this.clearGoalTrackingView.setOnClickListener(null);
        this.clearGoalTrackingView = null;
        this.dropCreateGoalTrackingView.setOnClickListener(null);
        this.dropCreateGoalTrackingView = null;
        this.dropCreateCountdownView.setOnClickListener(null);
        this.dropCreateCountdownView = null;
        this.clearCountdownView.setOnClickListener(null);
        this.clearCountdownView = null;
        this.clearAppDataView.setOnClickListener(null);
        this.clearAppDataView = null;
        this.target = null;
    }

}
