// Stand-in for RecyclerViewPager's FragmentStatePagerAdapter (not served): each page is a
// container that holds the page's fragment while it is attached; a detached page's fragment is
// removed and its saved state handed back when the page returns.
package com.lsjwzh.widget.recyclerviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class FragmentStatePagerAdapter extends RecyclerView.Adapter<FragmentStatePagerAdapter.FragmentViewHolder> {
    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment.SavedState> states = new SparseArray<>();

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position, Fragment.SavedState savedState);

    public abstract void onDestroyItem(int position, Fragment fragment);

    @Override
    public FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new FragmentViewHolder(container);
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position) {
        holder.position = position;
    }

    @Override
    public void onViewAttachedToWindow(FragmentViewHolder holder) {
        Fragment fragment = getItem(holder.position, states.get(holder.position));
        fragmentManager.beginTransaction().replace(holder.itemView.getId(), fragment).commitNowAllowingStateLoss();
        holder.fragment = fragment;
    }

    @Override
    public void onViewDetachedFromWindow(FragmentViewHolder holder) {
        Fragment fragment = holder.fragment;
        if (fragment != null && fragment.isAdded()) {
            states.put(holder.position, fragmentManager.saveFragmentInstanceState(fragment));
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            onDestroyItem(holder.position, fragment);
        }
        holder.fragment = null;
    }

    public static class FragmentViewHolder extends RecyclerView.ViewHolder {
        int position;
        Fragment fragment;

        FragmentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
