package com.portfolio.platform.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText whose font is a file in the assets, named by the fontPath attribute of the layout.
 */
public class FlexibleEditText extends AppCompatEditText {
    /**
     * Built from code there are no attributes to read, so the default typeface stays.
     */
    public FlexibleEditText(Context context) {
        super(context);
    }

    public FlexibleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font is set after super, so it replaces any typeface the base class took from the
        // style.
        FlexibleTextView.applyFont(this, attrs);
    }

    public FlexibleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FlexibleTextView.applyFont(this, attrs);
    }
}
