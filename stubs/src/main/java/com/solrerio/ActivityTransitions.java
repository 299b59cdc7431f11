// Stand-in for the animations of the pre-Lollipop activity transition library (not served): the
// view grows from the bounds it was launched from into its place, and shrinks back on exit.
package com.solrerio;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

public class ActivityTransitions {
    static final String EXTRA_BOUNDS = "transition_from_bounds";

    /** Runs the enter animation only on a first start that carries the launch bounds. */
    public static TransitionOptions startEnterAnimation(Context context, final View toView, Bundle extras, Bundle savedInstanceState, final int duration, final TimeInterpolator interpolator) {
        final int[] from = extras == null ? null : extras.getIntArray(EXTRA_BOUNDS);
        TransitionOptions options = new TransitionOptions(toView, from, duration);
        if (from != null && savedInstanceState == null) {
            toView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    toView.getViewTreeObserver().removeOnPreDrawListener(this);
                    moveToBounds(toView, from);
                    toView.animate().setDuration(duration).setInterpolator(interpolator)
                            .scaleX(1).scaleY(1).translationX(0).translationY(0);
                    return true;
                }
            });
        }
        return options;
    }

    public static void startExitAnimation(TransitionOptions options, TimeInterpolator interpolator, Runnable endAction) {
        View view = options.toView;
        if (options.fromBounds == null || view.getWidth() == 0 || view.getHeight() == 0) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        float[] target = targetOf(view, options.fromBounds);
        view.setPivotX(0);
        view.setPivotY(0);
        ViewPropertyAnimator animator = view.animate().setDuration(options.duration).setInterpolator(interpolator)
                .scaleX(target[0]).scaleY(target[1]).translationX(target[2]).translationY(target[3]);
        if (endAction != null) {
            animator.withEndAction(endAction);
        }
    }

    private static void moveToBounds(View view, int[] from) {
        float[] target = targetOf(view, from);
        view.setPivotX(0);
        view.setPivotY(0);
        view.setScaleX(target[0]);
        view.setScaleY(target[1]);
        view.setTranslationX(target[2]);
        view.setTranslationY(target[3]);
    }

    /** Scale x, scale y, translation x and y that put the view on the given screen bounds. */
    private static float[] targetOf(View view, int[] from) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float width = Math.max(1, view.getWidth());
        float height = Math.max(1, view.getHeight());
        return new float[]{from[2] / width, from[3] / height,
                from[0] - location[0] + view.getTranslationX(), from[1] - location[1] + view.getTranslationY()};
    }
}
