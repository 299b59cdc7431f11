/*
 * Works in two passes that must agree. getItemOffsets reserves the divider's intrinsic height
 * below each row, except the last unless asked, and above row 0 when asked. onDrawOver then paints
 * the divider into that gap across the padded width. A null divider makes both passes do nothing.
 */
package com.portfolio.platform.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider between the rows of a settings list, and above the first row and below the last
 * one when asked.
 */
public class DividerItemSettingDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    public DividerItemSettingDecoration(Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        this.divider = divider;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // A row that is being removed or is not yet bound reports NO_POSITION and gets no space.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0 && showFirstDivider) {
            outRect.top = divider.getIntrinsicHeight();
        }
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Example: with 5 rows and no last divider, rows 0 to 3 get bottom space and row 4 gets
        // none. A null adapter counts as 0 rows.
        if (position < itemCount - 1 || showLastDivider) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (position == 0 && showFirstDivider) {
                // The top divider ends just above the row's top margin, filling the space reserved
                // above row 0.
                int bottom = child.getTop() - params.topMargin;
                divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
                divider.draw(canvas);
            }
            // This skips only the bottom divider of the last row. The top divider of row 0 has
            // already been drawn.
            if (position == itemCount - 1 && !showLastDivider) {
                continue;
            }
            // Starting below the bottom margin keeps the divider in the reserved gap rather than
            // over the row.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
