/*
 * Keeps a View shifted by chosen offsets from its laid-out position. onViewLayout records the
 * view's top and left after layout. applyOffsets then moves the view by the difference between the
 * wanted offset and the shift it already has, so repeated calls do not accumulate. onViewLayout
 * must run after each layout for the offsets to be measured from the right base.
 */
package com.solrerio;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewOffsetHelper {
    private int layoutLeft;
    private int layoutTop;
    private final View mView;
    private int offsetLeftAndRight;
    private int offsetTopAndBottom;

    public ViewOffsetHelper(View view) {
        this.mView = view;
    }

    public void onViewLayout() {
        this.layoutTop = this.mView.getTop();
        this.layoutLeft = this.mView.getLeft();
        applyOffsets();
    }

    private void applyOffsets() {
        // For example, with layoutTop 100, a current top of 110 and a wanted offset of 25, the
        // view moves by 25 - 10 = 15 and ends at 125.
        ViewCompat.offsetTopAndBottom(this.mView, this.offsetTopAndBottom - (this.mView.getTop() - this.layoutTop));
        ViewCompat.offsetLeftAndRight(this.mView, this.offsetLeftAndRight - (this.mView.getLeft() - this.layoutLeft));
    }

    /**
     * Returns false and leaves the view untouched when the offset is unchanged.
     */
    public boolean setTopAndBottomOffset(int i) {
        if (this.offsetTopAndBottom == i) {
            return false;
        }
        this.offsetTopAndBottom = i;
        applyOffsets();
        return true;
    }

    public boolean setLeftAndRightOffset(int i) {
        if (this.offsetLeftAndRight == i) {
            return false;
        }
        this.offsetLeftAndRight = i;
        applyOffsets();
        return true;
    }

    public int getTopAndBottomOffset() {
        return this.offsetTopAndBottom;
    }

    public int getLeftAndRightOffset() {
        return this.offsetLeftAndRight;
    }

    public int getLayoutTop() {
        return this.layoutTop;
    }
}
