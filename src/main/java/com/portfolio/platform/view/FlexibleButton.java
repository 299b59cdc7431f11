package com.portfolio.platform.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button whose font is a file in the assets, named by the fontPath attribute of the layout.
 */
public class FlexibleButton extends AppCompatButton {
    public FlexibleButton(Context context) {
        // No attributes here, so a button built in code keeps the default typeface.
        super(context);
    }

    public FlexibleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the base constructor so the font from the layout replaces the one set by the
        // style.
        FlexibleTextView.applyFont(this, attrs);
    }

    public FlexibleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FlexibleTextView.applyFont(this, attrs);
    }
}
