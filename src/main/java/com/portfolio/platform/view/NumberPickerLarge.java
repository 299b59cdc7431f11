package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Number picker with large digits, used for the height in onboarding. Values are shown through
 * the picker's Formatter (the inherited NumberPicker.Formatter).
 */
public class NumberPickerLarge extends android.widget.NumberPicker {
    private static final float TEXT_SCALE = 1.6f;

    public NumberPickerLarge(Context context) {
        super(context);
    }

    public NumberPickerLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Catches the picker's own EditText as the platform adds it while the picker is built.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            // Size unit 0 is pixels, matching getTextSize. For example, 40 px becomes 64 px.
            editText.setTextSize(0, editText.getTextSize() * TEXT_SCALE);
        }
    }
}
