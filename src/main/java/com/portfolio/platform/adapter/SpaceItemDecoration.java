/*
 * Adds a fixed gap before RecyclerView items, optionally before the first item and after the last.
 * The gap comes from dp, converted to pixels, or from a dimension resource; the attribute-set
 * constructor sets it to zero, which disables all offsets. On first use the orientation is read
 * from the layout manager and cached: vertical lists get top gaps, horizontal lists left gaps,
 * grids both.
 */
package com.portfolio.platform.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeFirst;
    private boolean includeLast;
    /**
     * -1 until resolved; then 0 for horizontal, 1 for vertical (the LinearLayoutManager values) or
     * 3 for a grid.
     */
    int mOrientation;
    private final int spacing;

    public SpaceItemDecoration(int spacingDp, Context context) {
        this.includeFirst = false;
        this.includeLast = false;
        this.mOrientation = -1;
        // Unit 1 is density-independent pixels, so 8 dp on a display with density 2.0 gives 16 px.
        this.spacing = (int) TypedValue.applyDimension(1, (float) spacingDp, context.getResources().getDisplayMetrics());
    }

    public SpaceItemDecoration(Context context, int dimenResId) {
        this.includeFirst = false;
        this.includeLast = false;
        this.mOrientation = -1;
        this.spacing = context.getResources().getDimensionPixelSize(dimenResId);
    }

    public SpaceItemDecoration(Context context, AttributeSet attributeSet) {
        this.includeFirst = false;
        this.includeLast = false;
        this.mOrientation = -1;
        this.spacing = 0;
    }

    public SpaceItemDecoration(int spacingDp, boolean includeFirst, boolean includeLast, Context context) {
        this(spacingDp, context);
        this.includeFirst = includeFirst;
        this.includeLast = includeLast;
    }

    public SpaceItemDecoration(Context context, int dimenResId, boolean includeFirst, boolean includeLast) {
        this(context, dimenResId);
        this.includeFirst = includeFirst;
        this.includeLast = includeLast;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (this.spacing != 0) {
            if (this.mOrientation == -1) {
                resolveOrientation(recyclerView);
            }
            int position = recyclerView.getChildAdapterPosition(view);
            // Items without an adapter position (-1) get no offset, and the first item gets none
            // unless includeFirst is set.
            if (position != -1 && (position != 0 || this.includeFirst)) {
                if (this.mOrientation == 1) {
                    rect.top = this.spacing;
                    // The last item also gets the same gap after it, so the list has spacing at
                    // both ends.
                    if (this.includeLast && position == state.getItemCount() - 1) {
                        rect.bottom = rect.top;
                    }
                } else if (this.mOrientation == 0) {
                    rect.left = this.spacing;
                    if (this.includeLast && position == state.getItemCount() - 1) {
                        rect.right = rect.left;
                    }
                } else {
                    // Grid case applies both the top and left gap, and both trailing gaps on the
                    // last item.
                    rect.top = this.spacing;
                    if (this.includeLast && position == state.getItemCount() - 1) {
                        rect.bottom = rect.top;
                    }
                    rect.left = this.spacing;
                    if (this.includeLast && position == state.getItemCount() - 1) {
                        rect.right = rect.left;
                    }
                }
            }
        }
    }

    private int resolveOrientation(RecyclerView recyclerView) {
        if (this.mOrientation == -1) {
            // GridLayoutManager is checked first because it extends LinearLayoutManager and would
            // otherwise be treated as a plain linear list.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                this.mOrientation = 3;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                this.mOrientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
            } else {
                // Any other layout manager throws at the first offset query.
                throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
            }
        }
        return this.mOrientation;
    }
}
