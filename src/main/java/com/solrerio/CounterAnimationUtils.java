/*
 * Animates numbers and colours in TextViews and moves between screens with transitions. Each
 * counter helper builds a CounterAnimator over an integer or float range and, on every update,
 * formats the animated value into the view's text, with a step count that is either fixed or taken
 * from calculateStepCount. The screen helpers work in pairs: startActivityWithAnimation marks the
 * intent with the enableanimation extra, and buildActivityTransition on the receiving side builds
 * a transition only when that extra is present. openActivityFromDrawer closes the drawer, launches
 * the next screen once the slide is nearly done, and reports start and end through the callback
 * interfaces.
 */
package com.solrerio;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.CustomDrawerLayout;
import com.skagen.connected.R;

public class CounterAnimationUtils {
    public static void animateCounter(int from, int to, final TextView textView, int duration) {
        // A fixed step count of 1 is passed, so calculateStepCount is bypassed; each update shows
        // the value through NumberFormatUtils.formatNumber.
        CounterAnimator counterAnimator = new CounterAnimator(from, to, duration, 1);
        counterAnimator.start(new CounterAnimator.UpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                textView.setText(NumberFormatUtils.formatNumber(((Integer) valueAnimator.getAnimatedValue()).intValue()));
            }
        });
    }

    public static void animateCounterTextOrPercent(int from, int to, final TextView textView, int duration, boolean useRangeStepCount) {
        // The step count is derived from the range, e.g. from 0 to 5000 gives 5000 / 2000 = 2.
        int stepCount = calculateStepCount(to - from);
        // When useRangeStepCount is false, the step count is forced to 1 whatever the range.
        if (!useRangeStepCount) {
            stepCount = 1;
        }
        CounterAnimator counterAnimator = new CounterAnimator(from, to, duration, stepCount);
        counterAnimator.start(new CounterAnimator.UpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Any non-null tag selects percent mode, not just "%"; the raw value plus a
                // percent sign is shown without number formatting.
                if (textView.getTag() != null) {
                    textView.setText(valueAnimator.getAnimatedValue().toString() + "%");
                } else {
                    textView.setText(NumberFormatUtils.formatNumber(((Integer) valueAnimator.getAnimatedValue()).intValue()));
                }
            }
        });
    }

    public static void animatePercentText(int from, int to, TextView textView, int duration) {
        // The tag is set and never cleared here, so later counter animations on the same view also
        // render as percent.
        textView.setTag("%");
        animateCounterText(from, to, textView, duration);
    }

    public static void animateCounterText(int from, int to, TextView textView, int duration) {
        animateCounterTextOrPercent(from, to, textView, duration, true);
    }

    public static void animateBestStreakText(int from, int to, final TextView textView, int duration) {
        // The pattern is read once before starting, not on every frame. When it is empty, the bare
        // number is shown unstyled; otherwise the number and pattern are joined and passed to
        // SpanFormatter.styleLastLetter.
        final String localizedString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.best_streak_pattern);
        CounterAnimator counterAnimator = new CounterAnimator(from, to, duration, calculateStepCount(to - from));
        counterAnimator.start(new CounterAnimator.UpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                String valueText = valueAnimator.getAnimatedValue().toString();
                SpannableString spannableString = new SpannableString(valueText);
                if (!"".equals(localizedString)) {
                    spannableString = SpanFormatter.styleLastLetter(valueText.concat(localizedString));
                }
                textView.setText(spannableString);
            }
        });
    }

    public static void animateStreakText(int from, int to, final TextView textView, int duration) {
        // This reads the same pattern resource as animateBestStreakText, but appends it as plain
        // text with no span styling.
        final String localizedString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.best_streak_pattern);
        CounterAnimator counterAnimator = new CounterAnimator(from, to, duration, calculateStepCount(to - from));
        counterAnimator.start(new CounterAnimator.UpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                String valueText = valueAnimator.getAnimatedValue().toString();
                if (!"".equals(localizedString)) {
                    valueText = valueText.concat(localizedString);
                }
                textView.setText(valueText);
            }
        });
    }

    public static void animatePercentagePatternText(int from, int to, final TextView textView, int duration) {
        final String localizedString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.percentage_pattern);
        CounterAnimator counterAnimator = new CounterAnimator(from, to, duration, calculateStepCount(to - from));
        counterAnimator.start(new CounterAnimator.UpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                String valueText = valueAnimator.getAnimatedValue().toString();
                SpannableString spannableString = new SpannableString(valueText);
                if (!"".equals(localizedString)) {
                    // The pattern is used as a format string with the value as its only argument;
                    // without a placeholder, the number would not appear in the text.
                    spannableString = SpanFormatter.styleLastLetter(String.format(localizedString, new Object[]{valueText}));
                }
                textView.setText(spannableString);
            }
        });
    }

    public static void animateTextColor(int fromColor, int toColor, final TextView textView, int duration) {
        // ArgbEvaluator blends the alpha, red, green and blue channels separately, so both
        // arguments must be packed ARGB colour ints, not resource ids.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{Integer.valueOf(fromColor), Integer.valueOf(toColor)});
        colorAnimator.setDuration((long) duration);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                textView.setTextColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
            }
        });
        colorAnimator.start();
    }

    // One animation step per 2000 units of difference, at least one.
    private static int calculateStepCount(int difference) {
        // Integer division happens before Math.round, so the fraction is already dropped: 3999
        // gives 1, 5000 gives 2, and 1500 gives 0.
        int stepCount = Math.round(difference / 2000);
        // Zero and negative results, from short or descending ranges, are raised to 1.
        return stepCount >= 1 ? stepCount : 1;
    }

    public static void animateFloatText(float from, float to, final int decimals, final TextView textView, int duration) {
        // The float range is truncated to int for the step count: 0.0 to 4500.7 gives 4500 and so
        // 2 steps. The animated value is read as a Float, unlike in the integer helpers.
        CounterAnimator counterAnimator = new CounterAnimator(from, to, duration, calculateStepCount((int) (to - from)));
        counterAnimator.start(new CounterAnimator.UpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                textView.setText(NumberFormatUtils.formatDecimal(((Float) valueAnimator.getAnimatedValue()).floatValue(), decimals));
            }
        });
    }

    public static void animateTextWithFactor(int from, int to, TextView textView, int duration, float factor) {
        // Always passes false as the final flag to DateHelper.format.
        animateFormattedText(from, to, textView, duration, factor, false);
    }

    public static void animateFormattedText(int from, int to, final TextView textView, int duration, final float factor, final boolean animate) {
        CounterAnimator counterAnimator = new CounterAnimator(from, to, duration, 1);
        counterAnimator.start(new CounterAnimator.UpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each integer value, together with the factor and the flag, goes straight to
                // DateHelper.format.
                textView.setText(DateHelper.format(((Integer) valueAnimator.getAnimatedValue()).intValue(), factor, animate));
            }
        });
    }

    public static void startActivityWithAnimation(Activity activity, Class cls, View view, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        // buildActivityTransition on the receiving screen looks for this extra; without it, no
        // transition is built.
        intent.putExtra("enableanimation", true);
        if (bundle != null) {
            // Caller extras are added afterwards, so a bundle holding the same key replaces the
            // flag.
            intent.putExtras(bundle);
        }
        TransitionLauncher.with(activity).from(view).launch(intent);
    }

    public static ActivityTransition buildActivityTransition(Intent intent, View view, int duration, Bundle bundle) {
        // Returns null for intents not launched through startActivityWithAnimation, so callers
        // must check the result before passing it to startActivityTransition, which calls start on
        // it directly.
        if (!intent.getBooleanExtra("enableanimation", false)) {
            return null;
        }
        // The anchor view is raised in its parent's drawing order before the transition is built.
        view.bringToFront();
        return ActivityTransitionBuilder.of(intent).setDuration(duration).setAnchorView(view).buildTransition(bundle);
    }

    public static void startActivityTransition(Activity activity, ActivityTransition activityTransition) {
        // There is no null check here; the result of buildActivityTransition must be tested first.
        activityTransition.start(activity);
    }

    public static void finishWithAnimation(Activity activity) {
        activity.finish();
        // The override is called right after finish so the exit uses these resources:
        // move_down_out for the closing screen and no_animation for the one revealed.
        activity.overridePendingTransition(R.anim.no_animation, R.anim.move_down_out);
    }

    public static void openActivityFromDrawer(Activity activity, Class cls, CustomDrawerLayout customDrawerLayout, TransitionStartCallback transitionStartCallback) {
        // Delegates with a null bundle, so the new intent carries no extras.
        openActivityFromDrawer(activity, cls, customDrawerLayout, transitionStartCallback, null);
    }

    public static void openActivityFromDrawer(Activity activity, Class cls, CustomDrawerLayout customDrawerLayout, TransitionStartCallback transitionStartCallback, Bundle bundle) {
        // These final copies let the anonymous listener and timer capture the arguments.
        final Activity activity2 = activity;
        final Class cls2 = cls;
        final Bundle bundle2 = bundle;
        final CustomDrawerLayout customDrawerLayout2 = customDrawerLayout;
        final TransitionStartCallback transitionStartCallback2 = transitionStartCallback;
        // The scrim is made transparent while the drawer closes and is restored in the timer's
        // onFinish.
        customDrawerLayout.setScrimColor(activity.getResources().getColor(android.R.color.transparent));
        // 8388611 is Gravity.START: the open drawer closes, and its slide starts the screen.
        customDrawerLayout.closeDrawer(8388611);
        customDrawerLayout.addDrawerListener(new CustomDrawerLayout.DrawerListener() {
            public void onDrawerSlide(View view, float slideOffset) {
                // Fires once the drawer is less than 8% open, that is, nearly closed, without
                // waiting for onDrawerClosed.
                if (slideOffset < 0.08f) {
                    Intent intent = new Intent(activity2, cls2);
                    if (bundle2 != null) {
                        intent.putExtras(bundle2);
                    }
                    activity2.startActivity(intent);
                    activity2.overridePendingTransition(R.anim.move_up_in, R.anim.no_animation);
                    // The timer length is read from the enter animation, so onTransitionEnd and
                    // the scrim reset come once move_up_in has had time to play.
                    long duration = (long) AnimationUtils.loadAnimation(activity2, R.anim.move_up_in).getDuration();
                    // The interval equals the total time, so onTick has no work; only onFinish
                    // matters.
                    new CountDownTimer(duration, duration) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            if (transitionStartCallback2 != null) {
                                transitionStartCallback2.onTransitionEnd();
                            }
                            customDrawerLayout2.setScrimColor(activity2.getResources().getColor(R.color.drawerLayoutScrimColor));
                        }
                    }.start();
                    // onTransitionStart runs right after the timer starts, before the end
                    // callback.
                    if (transitionStartCallback != null) {
                        transitionStartCallback.onTransitionStart();
                    }
                    // Removing the listener stops later slide events below the threshold from
                    // launching the screen again.
                    customDrawerLayout.removeDrawerListener(this);
                }
            }

            public void onDrawerStateChanged(int newState) {
            }

            public void onDrawerOpened(View view) {
            }

            public void onDrawerClosed(View view) {
            }
        });
    }

    /**
     * Callers passing this type get both start and end notifications; a null callback skips both.
     */
    public interface TransitionStartCallback extends TransitionEndCallback {
        void onTransitionStart();
    }

    /**
     * openActivityFromDrawer's timer calls this once the enter animation's duration has passed.
     */
    public interface TransitionEndCallback {
        void onTransitionEnd();
    }
}
