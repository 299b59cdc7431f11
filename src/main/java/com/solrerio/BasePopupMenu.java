/*
 * Wraps a PopupWindow for subclasses. The constructor wires outside-touch dismissal, and
 * setContentView stores the view and attaches it to the window. showPopup applies window settings
 * but does not display the window, so the actual show call is left to the subclass. onPrepare is a
 * hook that runs inside showPopup before those settings.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupMenu {
    protected Context mContext;
    protected PopupWindow popupWindow;
    protected WindowManager windowManager;
    protected View contentView;
    protected Drawable backgroundDrawable = null;

    public BasePopupMenu(Context context) {
        this.mContext = context;
        popupWindow = new PopupWindow(context);
        // A touch reported outside the window dismisses it and consumes the event. Every other
        // touch returns false, so the window handles it normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    protected void onPrepare() {
        // subclass override
    }

    protected void onDismiss() {
        // subclass override
    }

    protected void showPopup() {
        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }

        // Runs before the background is chosen, so a subclass can set backgroundDrawable here and
        // have it applied.
        onPrepare();

        // A background is always set: the given drawable, or an empty BitmapDrawable when none was
        // provided.
        if (backgroundDrawable == null) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popupWindow.setBackgroundDrawable(backgroundDrawable);
        }

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
    }

    public void setContentView(View root) {
        this.contentView = root;
        popupWindow.setContentView(root);
    }

    /**
     * Replaces any dismiss listener set on the window before.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
