package com.solrerio;

/**
 * Implemented by root views given to InsetsUtils.applyInsetsListener, and called on every insets
 * pass.
 */
public interface OnInsetsAppliedListener {
    /*
    * @param insets   the WindowInsets applied to the view
    * @param topInset whether the top system window inset is greater than zero
    */
    void onInsetsChanged(Object insets, boolean topInset);
}
