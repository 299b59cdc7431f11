/*
 * Shows a celebration screen for the active goal tracking, either completed or halfway, chosen by
 * an intent extra. onCreate inflates the layout, reads the extras, binds the views, then fills the
 * title, description and background before wiring the buttons. On the completed screen the left
 * button ends the goal and the right one reactivates it. The halfway screen hides both buttons and
 * shows a cancel icon instead. Each path logs an analytics event, and every button closes the
 * screen through onBackPressed.
 */
package com.solrerio;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

public abstract class GoalCelebrationActivity2 extends BaseActivity {
    protected RelativeLayout lnRoot;
    protected View lnCelebrationButtons;
    protected View leftSideButton;
    protected View rightSideButton;
    protected TextView tvTitle;
    protected TextView tvDescription;
    protected ImageView imgCancel;
    /**
     * 1 means completed. Any other value gives the halfway celebration, including the extra's
     * default 2 and the field's 0 when there are no extras.
     */
    protected int celebrationType;
    protected GoalTracking mGoalTracking;
    protected boolean goodProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_celebration);
        // initialize and initViews must run first, because showCelebration reads celebrationType
        // and mGoalTracking and writes to the views that initViews finds.
        initialize();
        initViews();
        showCelebration();
        setClickListeners();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each resume, so the colour is applied again whenever the screen comes back
        // to the foreground.
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_goal_celebration));
    }

    protected void initialize() {
        // get params from intent
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is read, so the type stays 0, goodProgress stays false and
        // mGoalTracking stays null.
        if (bundle != null) {
            celebrationType = bundle.getInt("KEY_CELEBRATION_TYPE", 2);
            goodProgress = bundle.getBoolean("KEY_GOOD_PROGRESS", false);
            // The goal shown is the one currently active, not one passed in the intent.
            mGoalTracking = GoalTrackingHelper.getActiveGoalTracking();
        }
    }

    protected void initViews() {
        lnRoot = (RelativeLayout) findViewById(R.id.ln_goal_celebration_root);
        lnCelebrationButtons = findViewById(R.id.ln_goal_celebration_buttons);
        leftSideButton = findViewById(R.id.btn_goal_celebration_left_side);
        rightSideButton = findViewById(R.id.btn_goal_celebration_right_side);
        tvTitle = (TextView) findViewById(R.id.tv_goal_celebration_title);
        tvDescription = (TextView) findViewById(R.id.tv_goal_celebration_description);
        imgCancel = (ImageView) findViewById(R.id.btn_goal_celebration_cancel);
    }

    protected void setClickListeners() {
        leftSideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back waits for the helper's done callback, so the screen stays open until
                // that callback runs.
                GoalTrackingHelper.endGoalTrackingAndNotify(mGoalTracking, new OnDoneCallback() {
                    @Override
                    public void done() {
                        GoalCelebrationActivity2.this.onBackPressed();
                    }
                });
            }
        });
        rightSideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the left button, this goes back right after reactivating, without waiting
                // for a callback.
                GoalTrackingHelper.reactivateGoalTracking(mGoalTracking);
                GoalCelebrationActivity2.this.onBackPressed();
            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoalCelebrationActivity2.this.onBackPressed();
            }
        });
    }

    protected void showCelebration() {
        String title, description;
        if (celebrationType == 1) {
            Analytics.getInstance(this).logEvent("Goal_Celebration_Complete");
            title = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.completed_title);
            description = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.completed_description);
            showCompleteBackground();
        } else {
            Analytics.getInstance(this).logEvent("Goal_Celebration_Halfway");
            // INVISIBLE hides the buttons but keeps their space in the layout; the halfway screen
            // offers only the cancel icon.
            lnCelebrationButtons.setVisibility(View.INVISIBLE);
            imgCancel.setVisibility(View.VISIBLE);

            title = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.halfway_title);
            description = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.halfway_description);
            showHalfwayBackground();
        }
        setTitleAndDescription(title, description);
    }

    protected void setTitleAndDescription(String title, String description) {
        String target, period;
        // Frequencies are compared by numeric value, and anything that is not weekly gets the
        // per-day wording.
        if (mGoalTracking.getFrequency().getValue() == Frequency.WEEKLY.getValue()) {
            // Only counts above 1 take the plural string, so 0 and 1 both get the singular.
            if (mGoalTracking.getTarget() > 1) {
                target = Localization.getLocalizedString(this, R.string.times_per_week);
            } else {
                target = Localization.getLocalizedString(this, R.string.time_per_week);
            }
            if (mGoalTracking.getPeriodValue() > 1) {
                period = Localization.getLocalizedString(this, R.string.weeks);
            } else {
                period = Localization.getLocalizedString(this, R.string.week);
            }
        } else {
            if (mGoalTracking.getTarget() > 1) {
                target = Localization.getLocalizedString(this, R.string.times_per_day);
            } else {
                target = Localization.getLocalizedString(this, R.string.time_per_day);
            }
            if (mGoalTracking.getPeriodValue() > 1) {
                period = Localization.getLocalizedString(this, R.string.days);
            } else {
                period = Localization.getLocalizedString(this, R.string.day);
            }
        }
        tvTitle.setText(title);
        // The brand picks which values fill the description's format placeholders.
        switch (PortfolioApp.getInstance().getBrand()) {
            case PORTFOLIO:
            case AX:
            case MICHAELKORS:
            case SKAGEN:
                // Example: goal "Walk", target 3, weekly, period 4 fills the first placeholder
                // with "walk 3 " plus the plural per-week string, and the second with "4 " plus
                // the weeks string.
                tvDescription.setText(String.format(description,
                        mGoalTracking.getName().toLowerCase() + " " + mGoalTracking.getTarget() + " " + target,
                        mGoalTracking.getPeriodValue() + " " + period));
                break;
            case CHAPS:
                // Only the unit strings are passed, without the goal name or the numbers.
                tvDescription.setText(String.format(description, target, period));
                break;
            default:
                // Other brands get just the lowercased goal name.
                tvDescription.setText(String.format(description, mGoalTracking.getName().toLowerCase()));
                break;
        }
    }


    protected void showCompleteBackground() {
        applyBackground(lnRoot, R.drawable.bg_goaltracking_complete_poor);
    }


    protected void showHalfwayBackground() {
        applyBackground(lnRoot, R.drawable.bg_goaltracking_halfway);
    }

    protected void applyBackground(View view, int backgroundDrawableRes) {
        // Example: on a 1080x1920 display the bitmap is decoded for 540x960, and the
        // BitmapDrawable stretches it to the root view's bounds.
        int height = getResources().getDisplayMetrics().heightPixels;
        int width = getResources().getDisplayMetrics().widthPixels;
        // decode the background at half the screen size
        Bitmap bitmap = ImageHelper.decodeScaledBitmap(getResources(), width / 2, height / 2, backgroundDrawableRes);
        view.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onBackPressed() {
        // All three button handlers call this, so a subclass override changes where each of them
        // leads.
        super.onBackPressed();
    }
}
