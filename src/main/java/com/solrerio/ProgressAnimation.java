package com.solrerio;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.evlaria.chart.lib.ProcessCircle;

/**
 * Fills a progress ring from the percent it shows now to a new percent.
 */
public class ProgressAnimation {
    private final ProcessCircle processCircle;
    private final int toPercent;
    private int duration = 1000;

    public ProgressAnimation(ProcessCircle processCircle, int toPercent) {
        this.processCircle = processCircle;
        this.toPercent = toPercent;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofInt(processCircle.getCurrentPercent(), toPercent);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                processCircle.setPercent((Integer) valueAnimator.getAnimatedValue());
                processCircle.invalidate();
            }
        });
        animator.start();
    }

    public void startProgress() {
        start();
    }
}
