/*
 * Adds no behaviour to DrawerLayout: both constructors pass their arguments straight to the
 * parent.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The dashboard's drawer with the navigation menu.
 */
public class CustomDrawerLayout extends DrawerLayout {
    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
