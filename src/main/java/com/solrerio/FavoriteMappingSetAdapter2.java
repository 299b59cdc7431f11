/*
 * Adapter for a list of favorite mapping sets. Each row shows the set's name, a radio button
 * checked when the set is active, and a strip of icons built from the active device's locked
 * mappings plus the set's own mappings, sorted by MappingPusherComparator. setMappingSets replaces
 * the list and takes the device family from the first set, and that family is then used for every
 * row's icon lookup. Tapping a row reports selection of an inactive set through the listener.
 * Swiping reveals a remove button that reports removal.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.MappingPusherComparator;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteMappingSetAdapter2 extends RecyclerView.Adapter {
    /**
     * Read once, when the class loads, from the application instance's resources, so
     * PortfolioApp.getInstance() must already return a usable instance before this adapter is
     * first touched; every row shares these pixel sizes.
     */
    private static final int iconMarginStart = PortfolioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.favorite_mapping_set_icon_margin_start);
    private static final int iconSize = PortfolioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.favorite_mapping_image_size);

    /**
     * setMappingSets replaces this reference rather than filling it, and every adapter position
     * indexes straight into it.
     */
    private List<FavoriteMappingSet> mappingSets = new ArrayList<FavoriteMappingSet>();
    private Context context;
    private OnFavoriteSetActionListener listener;

    /**
     * Taken from the first set only and used for every row's FeatureLink lookup; UNKNOWN after an
     * empty or null list.
     */
    private MFDeviceFamily deviceFamily;

    /**
     * Both callbacks receive the id of the set at the clicked row, never a position.
     */
    public interface OnFavoriteSetActionListener {
        void onSetSelected(String setId);

        void onSetRemove(String setId);
    }

    public FavoriteMappingSetAdapter2(android.content.Context context, OnFavoriteSetActionListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * SET THE MAPPINGSET
     */
    public void setMappingSets(List<FavoriteMappingSet> mappingSets) {
        // Null or empty input leaves an empty list and getItemCount returns 0. Otherwise the
        // caller's list object itself is kept, so later changes the caller makes to it show up at
        // the next notify.
        if (mappingSets != null && mappingSets.size() > 0) {
            this.mappingSets = mappingSets;
            deviceFamily = mappingSets.get(0).getDeviceFamily();
        } else {
            deviceFamily = MFDeviceFamily.UNKNOWN;
            this.mappingSets = new ArrayList<>();
        }
        // Full refresh; every visible row is rebound through bindFavoriteSet.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFavoriteSetViewHolder(parent, viewType);
    }

    public FavoriteSetViewHolder createFavoriteSetViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_favorite_mapping_set, parent, false);
        FavoriteSetViewHolder viewHolder = new FavoriteSetViewHolder(view);
        // Views tagged 101 are kept in the mapping container across rebinds
        viewHolder.chooseRadio.setTag(Integer.valueOf(101));
        viewHolder.tvFavoriteSetName.setTag(Integer.valueOf(101));
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFavoriteSet((FavoriteSetViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return mappingSets.size();
    }

    /**
     * Holds the row's views and serves as the single click listener for all of its clickable
     * parts, dispatching on the clicked view's id.
     */
    public class FavoriteSetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout mappingContainer;
        LinearLayout rootLayout;
        TextView tvFavoriteSetName;
        AppCompatRadioButton chooseRadio;
        SwipeLayout swipeLayout;
        LinearLayout removeButton;
        RelativeLayout chooseWrapper;

        public FavoriteSetViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ln_root);
            chooseRadio = (AppCompatRadioButton) itemView.findViewById(R.id.rb_choose_favorite_set);
            tvFavoriteSetName = (TextView) itemView.findViewById(R.id.tv_favorite_set_name);
            chooseRadio.setOnClickListener(this);
            rootLayout.setOnClickListener(this);
            mappingContainer = (LinearLayout) itemView.findViewById(R.id.ln_body);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeContainer);
            removeButton = (LinearLayout) itemView.findViewById(R.id.rl_remove_favorite);
            chooseWrapper = (RelativeLayout) itemView.findViewById(R.id.rl_choose_wrapper);
            // Left-to-right layouts drag the remove button in from the right edge with only right
            // swipe enabled, and right-to-left layouts mirror this to the left edge. The direction
            // is fixed when the holder is built, so a later change of layout direction only
            // affects new holders.
            if (!RtlMirrorHelper.isRtl(PortfolioApp.getInstance())) {
                swipeLayout.setLeftSwipeEnabled(false);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Right, removeButton);
                swipeLayout.setRightSwipeEnabled(true);
            } else {
                swipeLayout.setLeftSwipeEnabled(true);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Left, removeButton);
                swipeLayout.setRightSwipeEnabled(false);
            }
            // Of the views wired here, only removeButton has its own case; the root, radio, choose
            // wrapper and mapping container all go to the default branch.
            chooseWrapper.setOnClickListener(this);
            removeButton.setOnClickListener(this);
            mappingContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while the item's position is not yet known after a data
            // change, so such clicks are dropped.
            int i = getAdapterPosition();
            if (i != RecyclerView.NO_POSITION) {
                switch (v.getId()) {
                    case R.id.rl_remove_favorite:
                        if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                            listener.onSetRemove(mappingSets.get(getAdapterPosition()).getId());
                        }
                        break;
                    default:
                        if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                            // An already active set sends nothing; for example, tapping the
                            // checked radio of the active row triggers no onSetSelected.
                            if (!mappingSets.get(getAdapterPosition()).isActive()) {
                                listener.onSetSelected(mappingSets.get(getAdapterPosition()).getId());
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds a row's icon strip from scratch on every bind, because a recycled holder still
     * carries the icons of whatever set it last showed.
     */
    public void bindFavoriteSet(FavoriteSetViewHolder holder, int position) {
        // The tagged views are gathered before removeAllViews would discard them, then re-added in
        // their original order, so they stay ahead of the icons added below.
        List<View> lockedView = new ArrayList<>();
        for (int i = 0, size = holder.mappingContainer.getChildCount(); i < size; i++) {
            View v = holder.mappingContainer.getChildAt(i);
            if (v != null && v.getTag() != null && ((Integer) v.getTag()).intValue() == 101) {
                lockedView.add(v);
            }
        }
        holder.mappingContainer.removeAllViews();
        for (View view : lockedView) {
            holder.mappingContainer.addView(view);
        }
        // position must be within mappingSets, which RecyclerView ensures through getItemCount.
        FavoriteMappingSet favoriteMappingSet = mappingSets.get(position);
        holder.tvFavoriteSetName.setText(favoriteMappingSet.getName());
        holder.chooseRadio.setChecked(favoriteMappingSet.isActive());
        List<Mapping> mappings = new ArrayList<>();
        // The device's locked mappings are merged into every row, so each set shows them alongside
        // its own mappings, in the order the comparator decides.
        mappings.addAll(DeviceHelper.getLockedMappings(PortfolioApp.getInstance().getActiveDeviceSerial()));
        mappings.addAll(favoriteMappingSet.getMappingList());
        Collections.sort(mappings, new MappingPusherComparator());
        if (!mappings.isEmpty()) {
            for (Mapping mapping : mappings) {
                // Actions with no FeatureLink for this device family are skipped unless they equal
                // the LOCKED link's action, which then gets the LOCKED icon; a row can therefore
                // show fewer icons than it has mappings.
                FeatureLink featureLink = FeatureLink.getFeatureLinkByAction(deviceFamily, mapping.getAction());
                if (featureLink == null) {
                    if (mapping.getAction() == FeatureLink.LOCKED.getLinkAction()) {
                        featureLink = FeatureLink.LOCKED;
                    } else {
                        continue;
                    }
                }
                ImageView imageView = new ImageView(context);
                // For this brand, the icon is the link's thumb drawable tinted grey. mutate()
                // gives this drawable its own state, so the color filter does not spread to other
                // users of the same resource. Other brands pick the active or inactive image from
                // the set's state.
                if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                    Drawable drawable = ContextCompat.getDrawable(context, featureLink.getThumb());
                    drawable.mutate().setColorFilter(ContextCompat.getColor(context, R.color.color_B8B8B8), PorterDuff.Mode.SRC_ATOP);
                    imageView.setImageDrawable(drawable);
                } else {
                    if (favoriteMappingSet.isActive()) {
                        imageView.setImageResource(featureLink.getImageActive());
                    } else {
                        imageView.setImageResource(featureLink.getImage());
                    }
                }
                // Each icon is a centered iconSize square with iconMarginStart on both sides, so
                // three icons take 3 × (iconSize + 2 × iconMarginStart) pixels of width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMarginStart(iconMarginStart);
                layoutParams.setMarginEnd(iconMarginStart);
                // For this brand, the locked icon gets dp2 of padding on every side, which shrinks
                // the image inside the same square.
                if (PortfolioApp.getInstance().getBrand() == FossilBrand.MICHAELKORS && featureLink == FeatureLink.LOCKED) {
                    int p = (int) PortfolioApp.getInstance().getResources().getDimension(R.dimen.dp2);
                    imageView.setPadding(p, p, p, p);
                }
                holder.mappingContainer.addView(imageView, layoutParams);
            }
        }
    }

}
