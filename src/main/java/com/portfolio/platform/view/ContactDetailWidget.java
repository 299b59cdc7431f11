/*
 * Builds its row in code: an icon, a title that takes the spare width, and a switch wrapped in a
 * frame. The layout's src and text attributes fill in the icon and the title. Callers reach the
 * switch directly or through its frame, set its state, or mark the row unavailable.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One way a contact can reach the user (call, message, e-mail): icon, title (android:src and
 * android:text of the layout) and a switch that turns its alert on.
 */
public class ContactDetailWidget extends LinearLayout {
    /**
     * The order matters: the constructor reads index 0 as android:src and index 1 as android:text.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};
    private final TextView tvTitle;
    private final FrameLayout layoutSwitch;
    private final SwitchCompat switchView;

    public ContactDetailWidget(Context context) {
        this(context, null);
    }

    public ContactDetailWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView ivIcon = new ImageView(context);
        addView(ivIcon);
        tvTitle = new TextView(context);
        // This is 8 dp in pixels, so at density 2.0 the padding is 16 px.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        tvTitle.setPadding(padding, padding, padding, padding);
        // A width of 0 with weight 1 gives the title all the width left after the icon and the
        // switch. This pushes the switch to the end of the row.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        layoutSwitch = new FrameLayout(context);
        switchView = new SwitchCompat(context);
        layoutSwitch.addView(switchView);
        addView(layoutSwitch);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
            tvTitle.setText(typedArray.getText(1));
            ivIcon.setImageDrawable(typedArray.getDrawable(0));
            // The TypedArray goes back for reuse here, so this call must come after both reads.
            typedArray.recycle();
        }
    }

    public View getLayoutSwitch() {
        return layoutSwitch;
    }

    public SwitchCompat getSwitchView() {
        return switchView;
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    /**
     * The contact has no such detail: the row is dimmed and can't be switched.
     */
    public void setUnavailable() {
        switchView.setEnabled(false);
        setAlpha(0.4f);
    }
}
