// Stand-in for the launcher of the pre-Lollipop activity transition library (not served): starts
// an activity with the screen bounds of the view it opens from, for the enter animation.
package com.solrerio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class TransitionLauncher {
    private final Activity activity;
    private View fromView;

    private TransitionLauncher(Activity activity) {
        this.activity = activity;
    }

    public static TransitionLauncher with(Activity activity) {
        return new TransitionLauncher(activity);
    }

    public TransitionLauncher from(View view) {
        this.fromView = view;
        return this;
    }

    public void launch(Intent intent) {
        int[] location = new int[2];
        fromView.getLocationOnScreen(location);
        intent.putExtra(ActivityTransitions.EXTRA_BOUNDS, new int[]{location[0], location[1], fromView.getWidth(), fromView.getHeight()});
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
