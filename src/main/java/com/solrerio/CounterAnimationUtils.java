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
    public static void animateCounter(int i, int i2, final TextView textView, int i3) {
        // A step count of 1 means every animated value is shown.
        CounterAnimator counterAnimator = new CounterAnimator(i, i2, i3, 1);
        counterAnimator.start(new CounterAnimator.UpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                textView.setText(NumberFormatUtils.formatNumber(((Integer) valueAnimator.getAnimatedValue()).intValue()));
            }
        });
    }

    public static void animateCounterTextOrPercent(int i, int i2, final TextView textView, int i3, boolean z) {
        int calculateStepCount = calculateStepCount(i2 - i);
        // When z is false, the step count is forced to 1 whatever the range.
        if (!z) {
            calculateStepCount = 1;
        }
        CounterAnimator counterAnimator = new CounterAnimator(i, i2, i3, calculateStepCount);
        counterAnimator.start(new CounterAnimator.UpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Any non-null tag switches the view to the percent format. animatePercentText
                // sets the tag and nothing clears it, so later plain counter calls on the same
                // view still show "%".
                if (textView.getTag() != null) {
                    textView.setText(valueAnimator.getAnimatedValue().toString() + "%");
                } else {
                    textView.setText(NumberFormatUtils.formatNumber(((Integer) valueAnimator.getAnimatedValue()).intValue()));
                }
            }
        });
    }

    public static void animatePercentText(int i, int i2, TextView textView, int i3) {
        // The tag must be set before the animation starts, because the update listener reads it on
        // every frame.
        textView.setTag("%");
        animateCounterText(i, i2, textView, i3);
    }

    public static void animateCounterText(int i, int i2, TextView textView, int i3) {
        animateCounterTextOrPercent(i, i2, textView, i3, true);
    }

    public static void animateBestStreakText(int i, int i2, final TextView textView, int i3) {
        final String localizedString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.best_streak_pattern);
        CounterAnimator counterAnimator = new CounterAnimator(i, i2, i3, calculateStepCount(i2 - i));
        counterAnimator.start(new CounterAnimator.UpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                String obj = valueAnimator.getAnimatedValue().toString();
                SpannableString spannableString = new SpannableString(obj);
                // An empty pattern leaves the bare number without the styled suffix.
                if (!"".equals(localizedString)) {
                    spannableString = SpanFormatter.styleLastLetter(obj.concat(localizedString));
                }
                textView.setText(spannableString);
            }
        });
    }

    public static void animateStreakText(int i, int i2, final TextView textView, int i3) {
        final String localizedString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.best_streak_pattern);
        CounterAnimator counterAnimator = new CounterAnimator(i, i2, i3, calculateStepCount(i2 - i));
        counterAnimator.start(new CounterAnimator.UpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                String obj = valueAnimator.getAnimatedValue().toString();
                if (!"".equals(localizedString)) {
                    obj = obj.concat(localizedString);
                }
                textView.setText(obj);
            }
        });
    }

    public static void animatePercentagePatternText(int i, int i2, final TextView textView, int i3) {
        final String localizedString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.percentage_pattern);
        CounterAnimator counterAnimator = new CounterAnimator(i, i2, i3, calculateStepCount(i2 - i));
        counterAnimator.start(new CounterAnimator.UpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                String obj = valueAnimator.getAnimatedValue().toString();
                SpannableString spannableString = new SpannableString(obj);
                if (!"".equals(localizedString)) {
                    // The pattern is expected to hold a format placeholder for the number. The
                    // last letter of the formatted result is styled.
                    spannableString = SpanFormatter.styleLastLetter(String.format(localizedString, new Object[]{obj}));
                }
                textView.setText(spannableString);
            }
        });
    }

    public static void animateTextColor(int i, int i2, final TextView textView, int i3) {
        // ArgbEvaluator blends each color channel separately. Interpolating the raw ints would
        // pass through unrelated colors.
        ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{Integer.valueOf(i), Integer.valueOf(i2)});
        ofObject.setDuration((long) i3);
        ofObject.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                textView.setTextColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
            }
        });
        ofObject.start();
    }

    // One animation step per 2000 units of difference, at least one.
    private static int calculateStepCount(int i) {
        int round = Math.round(i / 2000);
        return round >= 1 ? round : 1;
    }

    public static void animateFloatText(float f, float f2, final int i, final TextView textView, int i2) {
        // The float difference is truncated to an int first, so any range under 2000, such as 0.9,
        // gets a single step.
        CounterAnimator counterAnimator = new CounterAnimator(f, f2, i2, calculateStepCount((int) (f2 - f)));
        counterAnimator.start(new CounterAnimator.UpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                textView.setText(NumberFormatUtils.formatDecimal(((Float) valueAnimator.getAnimatedValue()).floatValue(), i));
            }
        });
    }

    public static void animateTextWithFactor(int i, int i2, TextView textView, int i3, float f) {
        animateFormattedText(i, i2, textView, i3, f, false);
    }

    public static void animateFormattedText(int i, int i2, final TextView textView, int i3, final float f, final boolean z) {
        CounterAnimator counterAnimator = new CounterAnimator(i, i2, i3, 1);
        counterAnimator.start(new CounterAnimator.UpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                textView.setText(DateHelper.format(((Integer) valueAnimator.getAnimatedValue()).intValue(), f, z));
            }
        });
    }

    public static void startActivityWithAnimation(Activity activity, Class cls, View view, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        // This extra tells the started activity's buildActivityTransition to run the enter
        // transition.
        intent.putExtra("enableanimation", true);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        TransitionLauncher.with(activity).from(view).launch(intent);
    }

    public static ActivityTransition buildActivityTransition(Intent intent, View view, int i, Bundle bundle) {
        // This key must match the extra written by startActivityWithAnimation. Without it the
        // method returns null, and callers must check for null before passing the result to
        // startActivityTransition.
        if (!intent.getBooleanExtra("enableanimation", false)) {
            return null;
        }
        // Raising the view puts it above its siblings, so the transition is drawn on top of them.
        view.bringToFront();
        return ActivityTransitionBuilder.of(intent).setDuration(i).setAnchorView(view).buildTransition(bundle);
    }

    /**
     * The transition must be non-null here, because a null value throws on exit.
     */
    public static void startActivityTransition(Activity activity, ActivityTransition activityTransition) {
        activityTransition.start(activity);
    }

    public static void finishWithAnimation(Activity activity) {
        // The transition override is applied after finish so it replaces the default exit
        // animation.
        activity.finish();
        activity.overridePendingTransition(R.anim.no_animation, R.anim.move_down_out);
    }

    public static void openActivityFromDrawer(Activity activity, Class cls, CustomDrawerLayout customDrawerLayout, TransitionStartCallback transitionStartCallback) {
        openActivityFromDrawer(activity, cls, customDrawerLayout, transitionStartCallback, null);
    }

    public static void openActivityFromDrawer(Activity activity, Class cls, CustomDrawerLayout customDrawerLayout, TransitionStartCallback transitionStartCallback, Bundle bundle) {
        final Activity activity2 = activity;
        final Class cls2 = cls;
        final Bundle bundle2 = bundle;
        final CustomDrawerLayout customDrawerLayout2 = customDrawerLayout;
        final TransitionStartCallback transitionStartCallback2 = transitionStartCallback;
        // The scrim is made transparent while the drawer moves so the screen behind does not
        // darken. The drawer's own scrim color is restored in onFinish below.
        customDrawerLayout.setScrimColor(activity.getResources().getColor(android.R.color.transparent));
        // 8388611 is Gravity.START: the open drawer closes, and its slide starts the screen.
        customDrawerLayout.closeDrawer(8388611);
        customDrawerLayout.addDrawerListener(new CustomDrawerLayout.DrawerListener() {
            public void onDrawerSlide(View view, float f) {
                // This fires on the first slide event whose offset is still under 0.08. The
                // listener removes itself below, so the activity is started only once.
                if (f < 0.08f) {
                    Intent intent = new Intent(activity2, cls2);
                    if (bundle2 != null) {
                        intent.putExtras(bundle2);
                    }
                    activity2.startActivity(intent);
                    activity2.overridePendingTransition(R.anim.move_up_in, R.anim.no_animation);
                    long duration = (long) AnimationUtils.loadAnimation(activity2, R.anim.move_up_in).getDuration();
                    // Because the tick interval equals the total duration, only onFinish matters.
                    // It runs once the move_up_in enter animation has had time to finish.
                    new CountDownTimer(duration, duration) {
                        public void onTick(long j) {
                        }

                        public void onFinish() {
                            if (transitionStartCallback2 != null) {
                                transitionStartCallback2.onTransitionEnd();
                            }
                            customDrawerLayout2.setScrimColor(activity2.getResources().getColor(R.color.drawerLayoutScrimColor));
                        }
                    }.start();
                    // The start callback runs right after launch. The end callback waits for the
                    // timer.
                    if (transitionStartCallback != null) {
                        transitionStartCallback.onTransitionStart();
                    }
                    // Removing the listener inside its own callback stops any later slide events
                    // from launching a second activity.
                    customDrawerLayout.removeDrawerListener(this);
                }
            }

            public void onDrawerStateChanged(int i) {
            }

            public void onDrawerOpened(View view) {
            }

            public void onDrawerClosed(View view) {
            }
        });
    }

    public interface TransitionStartCallback extends TransitionEndCallback {
        void onTransitionStart();
    }

    public interface TransitionEndCallback {
        void onTransitionEnd();
    }
}
