package com.portfolio.platform.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Text on one line, cut with an ellipsis at the end when it is too long.
 */
public class SingleLineTextView extends FlexibleTextView {
    public SingleLineTextView(Context context) {
        super(context);
        init();
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Applied after super, so the font from the attributes is already set.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
