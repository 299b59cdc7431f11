/*
 * Static helpers for window insets. applyInsetsListener routes a root view's insets to its own
 * OnInsetsAppliedListener callback and consumes them. applyInsets and applyInsetsMargins trim the
 * side opposite a LEFT or RIGHT gravity, then either dispatch the result to a view or copy it into
 * margins. Insets arrive as Object and are cast to WindowInsets, so callers must pass that type.
 */
package com.solrerio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public class InsetsUtils {

    private static final int[] THEME_ATTRS = new int[]{
            android.R.attr.colorPrimaryDark
    };

    public static void applyInsetsListener(View rootView) {
        // Views that do not implement the callback are left untouched, because the listener casts
        // the view to it.
        if (rootView instanceof OnInsetsAppliedListener) {
            rootView.setOnApplyWindowInsetsListener(new WindowInsetsListener());
            // Lets content extend under the system bars while keeping the layout stable when the
            // bars show or hide.
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }

    public static void applyInsets(View view, Object windowInsets, int gravity) {
        WindowInsets insets = (WindowInsets) windowInsets;
        // LEFT zeroes the right inset and RIGHT zeroes the left one. For example, left 0, top 24,
        // right 48 with LEFT gives 0, 24, 0. Any other gravity, such as START, passes the insets
        // unchanged.
        switch (gravity) {
            case Gravity.LEFT:
                insets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(),
                        insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
                break;
            case Gravity.RIGHT:
                insets = insets.replaceSystemWindowInsets(0, insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                break;
        }
        view.dispatchApplyWindowInsets(insets);
    }

    public static void applyInsetsMargins(ViewGroup.MarginLayoutParams layoutParams, Object windowInsets, int gravity) {
        WindowInsets insets = (WindowInsets) windowInsets;
        switch (gravity) {
            case Gravity.LEFT:
                insets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(),
                        insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
                break;
            case Gravity.RIGHT:
                insets = insets.replaceSystemWindowInsets(0, insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                break;
        }
        // Only the margin fields change here, so the params must be set on a view again for the
        // new margins to take effect.
        layoutParams.leftMargin = insets.getSystemWindowInsetLeft();
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        layoutParams.rightMargin = insets.getSystemWindowInsetRight();
        layoutParams.bottomMargin = insets.getSystemWindowInsetBottom();
    }

    public static int getInsetTop(Object windowInsets) {
        // A null argument yields 0.
        return windowInsets != null ? ((WindowInsets) windowInsets).getSystemWindowInsetTop() : 0;
    }

    public static Drawable getPrimaryDarkDrawable(Context context) {
        TypedArray ta = context.obtainStyledAttributes(THEME_ATTRS);
        try {
            // The drawable is read before the finally block recycles the array, and the array must
            // not be used after that.
            return ta.getDrawable(0);
        } finally {
            ta.recycle();
        }
    }

    static class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
        @Override
        public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
            ((OnInsetsAppliedListener) view).onInsetsChanged(insets, insets.getSystemWindowInsetTop() > 0);
            // Consuming stops the insets from reaching child views. The callback's boolean is true
            // only when the top inset is above 0.
            return insets.consumeSystemWindowInsets();
        }
    }
}
