package com.portfolio.platform.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * Drawer of the notification screen that slides in the colour and vibration choices from the
 * end edge.
 */
public class ChooseColorHapticDrawerLayout extends DrawerLayout {
    /**
     * Adds nothing to DrawerLayout; both constructors only pass through.
     */
    public ChooseColorHapticDrawerLayout(Context context) {
        super(context);
    }

    public ChooseColorHapticDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
