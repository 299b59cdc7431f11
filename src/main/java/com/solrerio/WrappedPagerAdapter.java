/*
 * Adapter decorator that forwards view creation, binding, counts, view types, ids and observers to
 * a wrapped adapter. On each bind it also stretches the item view to the pager's inner width or
 * height, so one item fills one page.
 */
package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.portfolio.platform.view.CustomRecyclerViewPager;

public class WrappedPagerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public RecyclerView.Adapter<VH> mAdapter;
    private final CustomRecyclerViewPager pager;

    public WrappedPagerAdapter(CustomRecyclerViewPager customRecyclerViewPager,
                               RecyclerView.Adapter<VH> adapter) {
        this.mAdapter = adapter;
        this.pager = customRecyclerViewPager;
        // Mirrors the wrapped adapter's stable-id flag; setHasStableIds below also pushes the flag
        // back to the wrapped adapter.
        setHasStableIds(mAdapter.hasStableIds());
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Observers are registered on both adapters, so notify calls made on the wrapped adapter
        // reach the RecyclerView directly.
        super.registerAdapterDataObserver(observer);
        mAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        mAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without params gets MATCH_PARENT on both sides; otherwise its existing params are
        // edited.
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params = view.getLayoutParams();
        }

        // Only the size along the scroll axis is overwritten. For example, a horizontal pager 1080
        // wide with 40 padding on each side sets width to 1000 and leaves height as it was. The
        // pager must have a layout manager.
        if(pager.getLayoutManager().canScrollHorizontally()) {
            params.width = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();

        } else {
            params.height = pager.getHeight() - pager.getPaddingTop() - pager.getPaddingBottom();
        }

        view.setLayoutParams(params);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        mAdapter.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

}
