/*
 * Shows a list of AppEntry items as rows that swipe open to reveal a remove control. setAppItems
 * replaces the backing list without notifying the RecyclerView. Each holder configures its swipe
 * edge from the layout direction and turns taps into listener calls: a tap on the row gives
 * onAppClicked, a tap on the remove area gives remove, each with the holder's layout position.
 * Binding sets title and icon and closes any swipe left open on a recycled view.
 */
package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.skagen.connected.R;

import java.util.List;

public class SwipeAppsAdapter extends RecyclerSwipeAdapter {
    private static final String TAG = SwipeAppsAdapter.class.getName();
    private List<ChooseAppsAdapter.AppEntry> appItems;
    /**
     * Scratch reference overwritten on every bind; it only holds the most recently bound entry.
     */
    private ChooseAppsAdapter.AppEntry currentItem;
    /**
     * Copied into each holder at creation, so setListener affects only holders created afterwards.
     */
    private SwipeAppsListener listener;

    public interface SwipeAppsListener {
        void onAppClicked(int i);

        void remove(int i);
    }

    public static class SwipeAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View itemView;
        public SwipeLayout swipeLayout;
        public RelativeLayout removeContainer;
        public ImageView removeButton;
        public ImageView iconView;
        public TextView titleView;
        private final SwipeAppsListener listener;

        SwipeAppViewHolder(View itemView, SwipeAppsListener listener) {
            super(itemView);
            this.itemView = itemView;

            this.swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            this.removeContainer = (RelativeLayout) itemView.findViewById(R.id.rl_remove);
            this.removeButton = (ImageView) itemView.findViewById(R.id.iv_remove);
            // The tag is set once here, before the holder is bound, and binding never updates it.
            this.removeButton.setTag(String.valueOf(getLayoutPosition()));
            this.titleView = (TextView) itemView.findViewById(R.id.tv_app_name);
            this.iconView = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            RtlMirrorHelper.alignEditTextRtl(this.titleView, this.titleView.getContext());

            // The remove action is revealed from the trailing edge, which depends on layout direction.
            if (!RtlMirrorHelper.isRtl(PortfolioApp.getInstance())) {
                // Left-to-right layouts allow only the right-edge drag, so swiping toward the
                // other side does nothing.
                this.swipeLayout.setLeftSwipeEnabled(false);
                this.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, this.removeContainer);
                this.swipeLayout.setRightSwipeEnabled(true);
            } else {
                // Right-to-left layouts mirror this, revealing the remove area from the left edge.
                this.swipeLayout.setLeftSwipeEnabled(true);
                this.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, this.removeContainer);
                this.swipeLayout.setRightSwipeEnabled(false);
            }

            itemView.findViewById(R.id.container).setOnClickListener(this);
            this.removeContainer.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // With no listener, taps are ignored; otherwise the view id picks the action, and
            // getLayoutPosition reports where the row currently is on screen.
            if (this.listener != null) {
                switch (v.getId()) {
                    case R.id.container:
                        this.listener.onAppClicked(getLayoutPosition());
                        return;
                    case R.id.rl_remove:
                        this.listener.remove(getLayoutPosition());
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public List<ChooseAppsAdapter.AppEntry> getAppItems() {
        return this.appItems;
    }

    public void setAppItems(List<ChooseAppsAdapter.AppEntry> appItems) {
        this.appItems = appItems;
    }

    public SwipeAppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        return new SwipeAppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app, parent, false), this.listener);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void bindViewHolder(SwipeAppViewHolder holder, int position) {
        // Assumes appItems is set and position is within it; getItemCount returns 0 when the list
        // is null, so no bind happens then.
        this.currentItem = this.appItems.get(position);
        // Kate Spade shows titles in lowercase; every other brand shows the title as stored.
        if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.KATESPADE) {
            holder.titleView.setText(this.currentItem.app.getTitle().toLowerCase());
        } else {
            holder.titleView.setText(this.currentItem.app.getTitle());
        }
        holder.iconView.setImageDrawable(this.currentItem.icon);
        // Recycled views may still be swiped open from their previous item, so each bind resets
        // them to closed.
        holder.swipeLayout.close();
    }

    @Override
    public int getItemCount() {
        return this.appItems != null ? this.appItems.size() : 0;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }

    public void setListener(SwipeAppsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders always come from createAppViewHolder, so this cast holds.
        bindViewHolder((SwipeAppViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }
}
