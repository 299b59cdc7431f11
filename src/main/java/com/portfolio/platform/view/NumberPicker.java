package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform number picker, under the name that the dialogs' layouts use; its value listener
 * is handed this picker.
 */
public class NumberPicker extends android.widget.NumberPicker {
    /**
     * Told of the new value, with this picker as the source.
     */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        // Wraps the listener so it receives this subclass. Passing null clears the platform
        // listener.
        setOnValueChangedListener(listener == null ? null : new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }
}
