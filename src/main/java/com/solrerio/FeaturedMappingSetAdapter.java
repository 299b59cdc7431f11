/*
 * Adapter for featured mapping sets. Each row shows the set's localized name in lower case, a
 * subtitle, a button, and icons built from the active device's locked mappings plus the set's own
 * mappings, in comparator order. setMappingSets takes the device family from the first set, and
 * every row's icon lookup uses it. Only the button reports clicks, passing the id of the set at
 * that row to the listener. Icons are rebuilt on each bind, with no views kept across rebinds.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class FeaturedMappingSetAdapter extends RecyclerView.Adapter {
    private static final String TAG = FeaturedMappingSetAdapter.class.getName();
    /**
     * Loaded once at class load from the application's resources; the icon size resource here is
     * the featured one, and the margin is the same one used by the favorites list.
     */
    private static final int iconMarginStart = PortfolioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.favorite_mapping_set_icon_margin_start);
    private static final int iconSize = PortfolioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.feature_mapping_image_size);

    /**
     * Indexed directly by adapter position; replaced, not filled, by setMappingSets.
     */
    private List<FavoriteMappingSet> mappingSets = new ArrayList<FavoriteMappingSet>();
    private Context context;
    private OnMappingSetClickListener listener;

    private MFDeviceFamily deviceFamily;

    /**
     * Receives the set id of the clicked row.
     */
    public interface OnMappingSetClickListener {
        void onMappingSetClick(String setId);
    }

    public FeaturedMappingSetAdapter(android.content.Context context, OnMappingSetClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * SET THE MAPPINGSET
     */
    public void setMappingSets(List<FavoriteMappingSet> mappingSets) {
        // deviceFamily is assigned only when the list is non-empty, from its first element. A null
        // or empty list becomes a fresh empty list, so getItemCount returns 0.
        if (mappingSets != null && mappingSets.size() > 0) {
            this.mappingSets = mappingSets;
            deviceFamily = mappingSets.get(0).getDeviceFamily();
        } else {
            this.mappingSets = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFeaturedSetViewHolder(parent, viewType);
    }

    public FeaturedSetViewHolder createFeaturedSetViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_featured_mapping_set, parent, false);
        return new FeaturedSetViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFeaturedSet((FeaturedSetViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return mappingSets.size();
    }

    /**
     * Caches the row's views; featuredButton is the only view wired to onClick.
     */
    public class FeaturedSetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout mappingContainer;
        TextView nameTv;
        TextView subNameTv;
        TextView featuredButton;

        public FeaturedSetViewHolder(View itemView) {
            super(itemView);
            mappingContainer = (LinearLayout) itemView.findViewById(R.id.ln_body);
            subNameTv = (TextView) itemView.findViewById(R.id.tv_feature_set_description);
            nameTv = (TextView) itemView.findViewById(R.id.tv_feature_set_name);
            featuredButton = (TextView) itemView.findViewById(R.id.bt_feature_set);
            featuredButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The set id is read from the holder's current adapter position at the moment of the
            // click.
            if (listener != null) {
                listener.onMappingSetClick(mappingSets.get(getAdapterPosition()).getId());
            }
        }

    }

    public void bindFeaturedSet(FeaturedSetViewHolder holder, int position) {
        // Every child is cleared, because a recycled holder still shows the previous set's icons.
        holder.mappingContainer.removeAllViews();
        FavoriteMappingSet favoriteMappingSet = mappingSets.get(position);
        // toLowerCase() uses the device's default locale.
        holder.nameTv.setText(favoriteMappingSet.getLocalizedName().toLowerCase());
        holder.subNameTv.setText(favoriteMappingSet.getSubName());
        PortfolioApp app = PortfolioApp.getInstance();
        // For this brand, the button is solid black for the active set and #32000000 otherwise.
        // That value is black with alpha 0x32 (50 of 255, about 20% opaque).
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.MICHAELKORS) {
            if (favoriteMappingSet.isActive()) {
                holder.featuredButton.setBackgroundColor(Color.BLACK);
            } else {
                holder.featuredButton.setBackgroundColor(Color.parseColor("#32000000"));
            }
        }
        List<Mapping> mappings = new ArrayList<>();
        // Locked mappings of the active device are merged into every set before sorting, so they
        // appear in every row.
        mappings.addAll(DeviceHelper.getLockedMappings(PortfolioApp.getInstance().getActiveDeviceSerial()));
        mappings.addAll(favoriteMappingSet.getMappingList());
        Collections.sort(mappings, new MappingPusherComparator());
        if (!mappings.isEmpty()) {
            for (Mapping mapping : mappings) {
                // Unknown actions are dropped unless they match the LOCKED link's action, which is
                // then drawn with the LOCKED images.
                FeatureLink featureLink = FeatureLink.getFeatureLinkByAction(deviceFamily, mapping.getAction());
                if (featureLink == null) {
                    if (mapping.getAction() == FeatureLink.LOCKED.getLinkAction()) {
                        featureLink = FeatureLink.LOCKED;
                    } else {
                        continue;
                    }
                }
                // Built with the application context app rather than the adapter's stored context.
                ImageView imageView = new ImageView(app);
                if (favoriteMappingSet.isActive()) {
                    imageView.setImageResource(featureLink.getImageActive());
                } else {
                    imageView.setImageResource(featureLink.getImage());
                }
                // Square icons of iconSize with equal start and end margins, so n icons take n ×
                // (iconSize + 2 × iconMarginStart) pixels of width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                layoutParams.setMarginStart(iconMarginStart);
                layoutParams.setMarginEnd(iconMarginStart);
                // For this brand, the locked icon is inset by dp10 on each side within its square.
                if (PortfolioApp.getInstance().getBrand() == FossilBrand.MICHAELKORS && featureLink == FeatureLink.LOCKED) {
                    int p = (int) PortfolioApp.getInstance().getResources().getDimension(R.dimen.dp10);
                    imageView.setPadding(p, p, p, p);
                }
                holder.mappingContainer.addView(imageView, layoutParams);
            }
        }
    }

}
