/*
 * Plays the exit animation described by the given TransitionOptions, then finishes the activity
 * partway through it with a fade-out.
 */
package com.solrerio;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.os.Handler;
import android.view.animation.DecelerateInterpolator;

import com.skagen.connected.R;

public class ActivityTransition {
    private final TransitionOptions transition;
    private TimeInterpolator interpolator;

    public ActivityTransition(TransitionOptions transition) {
        this.transition = transition;
    }

    public void start(final Activity activity) {
        if (interpolator == null) {
            interpolator = new DecelerateInterpolator();
        }

        ActivityTransitions.startExitAnimation(transition, interpolator, null);
        // The Handler binds to the calling thread's Looper, so start must run on a thread that has
        // one. With duration 1000 the finish fires after 2*1000/3 = 666 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                activity.overridePendingTransition(0, R.anim.fade_out);
            }
        }, 2 * transition.duration / 3);
    }
}
