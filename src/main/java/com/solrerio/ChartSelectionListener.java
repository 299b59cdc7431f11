/*
 * Callbacks for selecting, dragging and paging through a chart.
 */
package com.solrerio;

public interface ChartSelectionListener {

    void onSelected(int left, float x, float y);
    void onDragged(int left, float x, float y);
    void onPageChanged(int pageIndex);
}
