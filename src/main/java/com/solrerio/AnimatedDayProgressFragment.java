/*
 * Shows one countdown day as a frame animation instead of the parent's progress ring, by
 * overriding refreshProgress. onCreateView lets the parent inflate the layout and compute the
 * minute counts, then picks which wrapper to show, loads the animation and refreshes again. Each
 * refresh first sets the animation to the countdown's updated percentage. When elapsed time has
 * moved past that point, it animates forward after a delay and saves the countdown.
 */
package com.solrerio;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.AnimationImageView;
import com.skagen.connected.R;

import java.util.Date;

public class AnimatedDayProgressFragment extends DayRingProgressFragment {
    private static final String TAG = AnimatedDayProgressFragment.class.getSimpleName();
    private int index;
    private LinearLayout llWrapper1;
    private LinearLayout llWrapper2;
    private AnimationImageView ivAnimation;

    /**
     * Fields are set directly, not through an arguments bundle; after a restore, countDown and
     * date come back through the parent's saved-state keys.
     */
    public static AnimatedDayProgressFragment newInstance(Date date, CountDown countDown, int index) {
        AnimatedDayProgressFragment fragment = new AnimatedDayProgressFragment();
        fragment.countDown = countDown;
        fragment.date = date;
        fragment.index = index;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        llWrapper1 = (LinearLayout) rootView.findViewById(R.id.ll_wrapper_1);
        llWrapper2 = (LinearLayout) rootView.findViewById(R.id.ll_wrapper_2);
        // Visibility follows the provider's active countdown, not this page's countDown; with no
        // active countdown both wrappers keep their layout visibility.
        CountDown activeCountDown = DataManager.getInstance().getCountDownProvider().getActiveCountDown();
        if (activeCountDown != null) {
            if (activeCountDown.getStatus() == CountDownStatus.COMPLETED) {
                llWrapper1.setVisibility(View.GONE);
                llWrapper2.setVisibility(View.VISIBLE);
            } else {
                llWrapper1.setVisibility(View.VISIBLE);
                llWrapper2.setVisibility(View.GONE);
            }
        }
        ivAnimation = (AnimationImageView) rootView.findViewById(R.id.iv_animation);
        ivAnimation.loadAnimation(PortfolioApp.getInstance().getString(R.string.animation_countdown_daily), 0, 241, 24);
        // The parent's onCreateView refreshed before ivAnimation was set, which skipped it.
        refreshProgress();
        return rootView;
    }

    @Override
    protected void refreshProgress() {
        if (isAdded() && ivAnimation != null) {
            // Both percentages come from the minute counts the parent computed in
            // updateCountDownViews; elapsedPercent is final because the delayed Runnable captures
            // it.
            final int elapsedPercent = getElapsedPercent();
            int updatedPercent = getUpdatedPercent();
            ivAnimation.setAnimationPercentage(roundToStep(updatedPercent));
            // Only when elapsed time is ahead of the countdown's updated time does the page
            // animate and save; otherwise it stays at the updated percentage.
            if (updatedPercent < elapsedPercent) {
                // Below 100 it animates from the updated step to the elapsed step; at 100 or more
                // it plays the animation instead. Both wait 2000 ms on a Handler bound to the
                // calling thread's Looper.
                if (elapsedPercent < 100) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivAnimation.animateToPercentage(roundToStep(elapsedPercent));
                        }
                    }, 2000);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivAnimation.playAnimation(true, 1);
                        }
                    }, 2000);
                }
                saveCountDown2();
            }
        }
    }

    // Scales a percentage to the animation's frame range and rounds it to a multiple of 5
    private int roundToStep(int percent) {
        // Integer division truncates before rounding: 50 gives 10000/241 = 41, remainder 1, so 40;
        // 60 gives 49, remainder 4, so 50; 100 gives 82, remainder 2, so 80.
        int totalFrames = percent * 200 / 241;
        // Remainders 0 to 2 round down, while 3 and 4 round up.
        if (totalFrames % 5 <= 2) {
            totalFrames -= totalFrames % 5;
        } else {
            totalFrames = totalFrames + 5 - totalFrames % 5;
        }
        return totalFrames;
    }
}
