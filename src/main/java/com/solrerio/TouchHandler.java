/*
 * Turns raw touches into press, click, drag and release callbacks. ACTION_DOWN posts a delayed
 * runnable on a main-thread Handler; if that runnable runs before the finger lifts, it sets the
 * dragging flag and fires onDrag. UP or CANCEL removes the pending runnable, fires onRelease, then
 * either onLongPressRelease (if dragging) or onClick (on UP only). The one dragging flag is shared
 * by all views bound through this instance.
 */
package com.solrerio;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns the touches on a view into press, release, click and hold events: a touch held past the
 * long-press timeout starts a drag that lasts until the finger is lifted.
 */
public class TouchHandler {

    public interface TouchCallback {
        void onDrag(View v);

        void onPress(View v);

        void onRelease(View v);

        void onClick(View v);

        void onLongPressRelease(View v);
    }

    /**
     * Uses the main looper, so onDrag runs on the UI thread like the other callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean dragging;

    public void bindTouchCallback(final View view, final TouchCallback callback) {
        // Each bind creates its own runnable, so removeCallbacks in this listener cancels only
        // this view's pending drag.
        final Runnable startDrag = new Runnable() {
            @Override
            public void run() {
                dragging = true;
                callback.onDrag(view);
            }
        };
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        dragging = false;
                        callback.onPress(v);
                        // If the finger is still down after the system long-press timeout, the
                        // runnable fires and the touch becomes a drag.
                        handler.postDelayed(startDrag, ViewConfiguration.getLongPressTimeout());
                        // Returning true on down claims the gesture, so the later events of this
                        // touch come to this listener.
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // The pending drag is removed before release is reported, so a drag cannot
                        // start after the finger is up.
                        handler.removeCallbacks(startDrag);
                        callback.onRelease(v);
                        if (dragging) {
                            callback.onLongPressRelease(v);
                        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                            callback.onClick(v);
                        }
                        dragging = false;
                        return true;
                    // Moves are consumed but do not cancel the pending drag, so a finger that
                    // slides before the timeout still becomes a drag.
                    default:
                        return true;
                }
            }
        });
    }
}
