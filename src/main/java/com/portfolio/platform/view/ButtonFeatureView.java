/*
 * Builds one row in code: a hidden position label, a main icon, a sub icon, a small temporary
 * icon, a weighted name and description column, an edit icon and a hidden action label. The screen
 * fills the row through setters and stores a Mapping and a Gesture, which the row passes to its
 * Listener unchanged. The row and the action label share one click handler, which tells them apart
 * by the clicked view. The action label calls onConfirmMapping and any other click calls
 * onGestureResult. Clicks are dropped while no listener is set.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;

/**
 * One watch button (or tap gesture) with the feature it runs: position, icon, name, description
 * and, on the assign screen, an action button that sets the mapping.
 */
public class ButtonFeatureView extends LinearLayout implements View.OnClickListener {
    private final TextView tvPosition;
    private final ImageView ivIcon;
    private final ImageView ivSubIcon;
    private final ImageView ivSubIconTemp;
    private final TextView tvName;
    private final TextView tvDescription;
    private final ImageView ivEdit;
    private final TextView tvAction;
    /**
     * Null until setListener runs; onClick returns early until then.
     */
    private Listener listener;
    /**
     * The locked state only dims the edit icon and is passed on in onGestureResult; it never
     * blocks a click.
     */
    private boolean locked;
    private Mapping mapping;
    private Gesture gesture;

    /**
     * Told when the user picks the button (main screen) or confirms the action (assign screen).
     * Each screen overrides the call it handles.
     */
    public interface Listener {
        /**
         * This view always passes null for mappingSetId.
         */
        default void onGestureResult(boolean isLock, String name, Mapping mapping, Gesture gesture, String mappingSetId) {
        }

        /**
         * hasError is true exactly when no mapping was set.
         */
        default void onConfirmMapping(boolean hasError, String position, Mapping mapping, Gesture gesture, String actionName) {
        }
    }

    public ButtonFeatureView(Context context) {
        this(context, null);
    }

    public ButtonFeatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp of padding is reused for the row, for the text column's sides and for the action
        // label.
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
        tvPosition = new TextView(context);
        tvPosition.setVisibility(GONE);
        addView(tvPosition);
        ivIcon = new ImageView(context);
        addView(ivIcon, new LayoutParams(dp(40), dp(40)));
        ivSubIcon = new ImageView(context);
        addView(ivSubIcon, new LayoutParams(dp(40), dp(40)));
        ivSubIconTemp = new ImageView(context);
        addView(ivSubIconTemp, new LayoutParams(dp(24), dp(24)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        tvName = new TextView(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        texts.addView(tvName);
        tvDescription = new TextView(context);
        texts.addView(tvDescription);
        // A width of 0 with weight 1 gives the text column all the space left, which pushes the
        // edit icon and the action label to the end of the row.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ivEdit = new ImageView(context);
        ivEdit.setImageResource(android.R.drawable.ic_menu_edit);
        addView(ivEdit, new LayoutParams(dp(24), dp(24)));
        tvAction = new TextView(context);
        tvAction.setVisibility(GONE);
        tvAction.setPadding(padding, padding, padding, padding);
        // The label takes its own clicks, so the row's listener, set below, gets only clicks
        // elsewhere in the row.
        tvAction.setOnClickListener(this);
        addView(tvAction);
        setOnClickListener(this);
    }

    private int dp(int value) {
        // Turns dp into pixels, rounded. For example, at density 1.5, 8 dp gives 12 px and 40 dp
        // gives 60 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPosition(String position) {
        tvPosition.setText(position);
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void setDescription(String description) {
        tvDescription.setText(description);
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    /**
     * 0 clears the sub icon.
     */
    public void setSubIcon(int resId) {
        ivSubIcon.setImageResource(resId);
        // GONE also frees the sub icon's 40 dp slot, so the text moves left.
        ivSubIcon.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setVisibilityIcon(int visibility) {
        ivIcon.setVisibility(visibility);
    }

    public void setVisibilitySubIconTemp(int visibility) {
        ivSubIconTemp.setVisibility(visibility);
    }

    public void setIvEditVisible(boolean visible) {
        ivEdit.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows the action button of the assign screen (and the button's position above it).
     */
    public void setVisibleEditTextView(boolean visible) {
        tvAction.setVisibility(visible ? VISIBLE : GONE);
        // The position label is shown with the action label because onConfirmMapping sends the
        // label's text as the position.
        tvPosition.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setActionButtonName(String name) {
        tvAction.setText(name);
    }

    /**
     * A locked button runs a feature that the device fixes; it is drawn dimmed.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        // Only the edit icon is dimmed, to 30 % alpha; the row itself keeps full opacity.
        ivEdit.setAlpha(locked ? 0.3f : 1f);
    }

    public void setMapping(Mapping mapping) {
        this.mapping = mapping;
    }

    public void setGesture(Gesture gesture) {
        this.gesture = gesture;
    }

    public Gesture getGesture() {
        return gesture;
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        // Any click that is not on the action label, such as a tap on an icon, counts as a click
        // on the whole row.
        if (view == tvAction) {
            // Without a mapping there is nothing to set, which the screen reports as an error.
            listener.onConfirmMapping(mapping == null, tvPosition.getText().toString(), mapping, gesture, tvName.getText().toString());
        } else {
            listener.onGestureResult(locked, tvName.getText().toString(), mapping, gesture, null);
        }
    }
}
