/*
 * Keeps a view clear of whatever covers the bottom of the window, such as the soft keyboard, by
 * giving the view bottom padding. The constructor registers a global layout listener on the
 * activity's decor view on API 19 and above. On each layout pass the listener compares the screen
 * height with the bottom of the visible window frame and pads the view by the difference.
 */
package com.solrerio;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardPaddingHelper {
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener();
    private View paddingView;
    private View rootView;

    // Pads the view's bottom by the screen height hidden below the visible window frame (e.g. the soft keyboard)
    class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        KeyboardLayoutListener() {
        }

        public void onGlobalLayout() {
            Rect r = new Rect();
            KeyboardPaddingHelper.this.rootView.getWindowVisibleDisplayFrame(r);
            // For a 1920-pixel screen whose visible frame ends at 1100, heightDiff is 820, and the
            // view gets 820 pixels of bottom padding.
            int heightDiff = KeyboardPaddingHelper.this.rootView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
            if (heightDiff != 0) {
                // Padding is changed only when it differs, because setPadding requests another
                // layout, which would call this listener again.
                if (KeyboardPaddingHelper.this.paddingView.getPaddingBottom() != heightDiff) {
                    // Left, top and right padding are set to 0, replacing any padding the view
                    // had.
                    KeyboardPaddingHelper.this.paddingView.setPadding(0, 0, 0, heightDiff);
                }
            } else if (KeyboardPaddingHelper.this.paddingView.getPaddingBottom() != 0) {
                KeyboardPaddingHelper.this.paddingView.setPadding(0, 0, 0, 0);
            }
        }
    }

    public KeyboardPaddingHelper(Activity activity, View paddingView) {
        this.rootView = activity.getWindow().getDecorView();
        this.paddingView = paddingView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
    }
}
