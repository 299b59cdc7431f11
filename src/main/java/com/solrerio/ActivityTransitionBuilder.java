/*
 * Fluent builder that collects an intent, an anchor view and a duration. It then starts the enter
 * animation through ActivityTransitions and wraps the returned options in an ActivityTransition,
 * whose start later plays the matching exit.
 */
package com.solrerio;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ActivityTransitionBuilder {
    private TimeInterpolator interpolator;
    private View anchorView;
    /**
     * Milliseconds, used when setDuration is not called.
     */
    private int duration = 1000;
    private Intent intent;

    private ActivityTransitionBuilder(Intent intent) {
        this.intent = intent;
    }

    public static ActivityTransitionBuilder of(Intent intent) {
        return new ActivityTransitionBuilder(intent);
    }

    public ActivityTransitionBuilder setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public ActivityTransitionBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public ActivityTransition buildTransition(Bundle savedInstanceState) {
        if (interpolator == null) {
            interpolator = new DecelerateInterpolator();
        }

        // anchorView must be set before this call, because its context drives the animation and a
        // null anchor throws here.
        Context context = anchorView.getContext();
        Bundle intentBundle = intent.getExtras();

        // The intent's extras and savedInstanceState are passed through as they are, and
        // startEnterAnimation decides what to do with them.
        TransitionOptions transitionOptions = ActivityTransitions.startEnterAnimation(context, anchorView,
                intentBundle, savedInstanceState, duration, interpolator);

        return new ActivityTransition(transitionOptions);
    }
}
