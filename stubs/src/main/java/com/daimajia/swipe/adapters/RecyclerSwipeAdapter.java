// Stand-in for AndroidSwipeLayout's RecyclerSwipeAdapter (not served): a RecyclerView adapter
// whose rows hold a SwipeLayout.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

/**
 * Unlike the library's adapter, this one keeps no open-item state and has no openItem, closeItem
 * or closeAllItems.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract int getSwipeLayoutResourceId(int position);
}
