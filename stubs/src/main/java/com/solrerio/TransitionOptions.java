// Stand-in for the move data of the pre-Lollipop activity transition library (not served): the
// animated view, the bounds it came from and the duration.
package com.solrerio;

import android.view.View;

public class TransitionOptions {
    public final View toView;
    public final int[] fromBounds;
    public final int duration;

    TransitionOptions(View toView, int[] fromBounds, int duration) {
        this.toView = toView;
        this.fromBounds = fromBounds;
        this.duration = duration;
    }
}
