/*
 * Press callbacks; ChartFragment uses them to arm, follow and end selection.
 */
package com.solrerio;

public interface ChartTouchListener {
    void onPressStart(float x, float y);
    void onDrag(float x, float y);
    void onPressEnd(float x, float y);
}
