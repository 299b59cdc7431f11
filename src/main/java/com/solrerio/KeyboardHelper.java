/*
 * Shows or hides the soft keyboard through the system InputMethodManager. The Activity overload
 * finds the focused view and delegates to the view overload, and setKeyboardVisible picks show or
 * hide from its flag. Each call does nothing when the manager service is unavailable.
 */
package com.solrerio;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardHelper {

    public static void showKeyboard(View view, Context context) {
        // Focus is requested first so that the view is the one showSoftInput targets;
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Hiding goes by the window token of the given view, so any view in the same window
            // will do.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the view that has the focus in the activity, if any.
     */
    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            hideKeyboard(focused, activity);
        }
    }

    public static void setKeyboardVisible(View view, Context context, boolean visible) {
        if (visible) {
            showKeyboard(view, context);
        } else {
            hideKeyboard(view, context);
        }
    }
}
