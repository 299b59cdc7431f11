/*
 * Feeds a RecyclerView with favorite mapping sets, where each row shows the set's name followed by
 * a row of icons for its mappings. setFavoriteMappingSets replaces the list and takes the device
 * family from the first set. onBindViewHolder uses that family to resolve each mapping's icon. A
 * row's remove icon reports that set's id to the OnRemoveListener. Clicks that come within one
 * second of the last accepted click are ignored, and that timestamp is shared by all rows.
 */
package com.solrerio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.MappingPusherComparator;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Displays the user's favorite mapping sets in a list for the Edit screen
 */
public class FavoriteMappingSetAdapter extends RecyclerView.Adapter {

    private static final String TAG = FavoriteMappingSetAdapter.class.getName();

    /**
     * The icon size and margin are read once, when the class loads, from the app's resources. The
     * PortfolioApp instance must therefore exist before this class is first used.
     */
    private static final int iconMarginStart = PortfolioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.favorite_mapping_set_icon_margin_start);

    private static final int iconSize = PortfolioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.favorite_mapping_image_size);

    private Context context;

    /**
     * Taken from the first set, so every row is resolved against one family. It is UNKNOWN when
     * the list is empty.
     */
    private MFDeviceFamily deviceFamily;

    private List<FavoriteMappingSet> favoriteMappingSets = new ArrayList<>();

    private OnRemoveListener listener;

    /**
     * Time of the last accepted remove click, in milliseconds. It belongs to the adapter rather
     * than to a row, so a click on any row blocks all rows for the next second.
     */
    private long lastClickTime = 0;

    public interface OnRemoveListener {

        void onRemoveRequested(String mappingSetId);

    }

    public class FavoriteSetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout bodyLayout;
        TextView tvFavoriteSetName;
        ImageView removeButton;

        public FavoriteSetViewHolder(View view) {
            super(view);
            bodyLayout = (LinearLayout) view.findViewById(R.id.ln_body);
            tvFavoriteSetName = (TextView) view.findViewById(R.id.tv_favorite_set_name);
            removeButton = (ImageView) view.findViewById(R.id.iv_remove_alarm_favorite);
            removeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_remove_alarm_favorite:
                    // Example: a click at 5000 ms is accepted. A click at 5600 ms gives 600, which
                    // is not above 1000, so it is ignored and the stored time stays 5000. A click
                    // at 6100 ms gives 1100 and passes. Because the starting value is 0, the first
                    // click always passes.
                    if (Calendar.getInstance().getTimeInMillis() - lastClickTime > 1000) {
                        lastClickTime = Calendar.getInstance().getTimeInMillis();
                        int pos = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION when the row has no current place
                        // in the data, for example after notifyDataSetChanged and before the next
                        // layout. This check keeps the list from being indexed with -1.
                        if (listener != null && pos != RecyclerView.NO_POSITION) {
                            listener.onRemoveRequested(favoriteMappingSets.get(pos).getId());
                        }
                    }
                    break;
            }
        }
    }

    public FavoriteMappingSetAdapter(Context context, OnRemoveListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void setFavoriteMappingSets(List<FavoriteMappingSet> favoriteMappingSets) {
        // A non-empty list is stored as given, without a copy, so later changes the caller makes
        // to it show through. A null or empty list becomes a fresh empty list.
        if(favoriteMappingSets != null && favoriteMappingSets.size() > 0){
            this.favoriteMappingSets = favoriteMappingSets;
            this.deviceFamily = favoriteMappingSets.get(0).getDeviceFamily();
            notifyDataSetChanged();
        } else {
            this.deviceFamily = MFDeviceFamily.UNKNOWN;
            this.favoriteMappingSets = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_edit_favorite_mapping_set, parent, false);
        FavoriteSetViewHolder vh = new FavoriteSetViewHolder(itemView);

        // Tag 101 marks the name view so that onBindViewHolder can tell it apart from the icon
        // views it adds to the same layout.
        vh.tvFavoriteSetName.setTag(101);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteSetViewHolder mappingHolder = (FavoriteSetViewHolder) holder;
        // clean data
        List<View> collection = new ArrayList<>();

        // A recycled row still holds the previous set's icons. All children are removed and only
        // the views tagged 101 are added back, which keeps icons from piling up across binds.
        for (int i = 0, count = mappingHolder.bodyLayout.getChildCount(); i < count; ++i) {
            View v = mappingHolder.bodyLayout.getChildAt(i);
            // The cast to int throws if a child carries a tag that is not an Integer.
            if (v != null && v.getTag() != null && (int) (v.getTag()) == 101) {
                collection.add(v);
            }
        }

        mappingHolder.bodyLayout.removeAllViews();

        for (View view : collection) {
            mappingHolder.bodyLayout.addView(view);
        }

        FavoriteMappingSet set = favoriteMappingSets.get(position);
        mappingHolder.tvFavoriteSetName.setText(set.getName());

        List<Mapping> tempMappingList = new ArrayList<>();
        // The active device's default mappings are merged with the set's own mappings.
        // MappingPusherComparator then decides the final icon order.
        tempMappingList.addAll(DeviceHelper.getDefaultMappings(PortfolioApp.getInstance().getActiveDeviceSerial()));
        tempMappingList.addAll(set.getMappingList());
        Collections.sort(tempMappingList, new MappingPusherComparator());

        if (!tempMappingList.isEmpty()) {

            for (Mapping mapping : tempMappingList
                    ) {
                FeatureLink featureLink = FeatureLink.getFeatureLinkByAction(deviceFamily, mapping.getAction());
                // Actions with no link for this family are skipped. The one exception is the
                // locked action, which is shown with the LOCKED icon.
                if (featureLink == null) {
                    if (mapping.getAction() != FeatureLink.LOCKED.getLinkAction()) {
                        continue;
                    }
                    featureLink = FeatureLink.LOCKED;
                }
                ImageView imageView = new ImageView(context);

                // Active sets show the active image of each link; inactive sets show the plain
                // image.
                if (set.isActive()) {
                    imageView.setImageResource(featureLink.getImageActive());
                } else {
                    imageView.setImageResource(featureLink.getImage());
                }

                // Each icon is a fixed square of iconSize, centred, with the same margin on both
                // sides.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMarginStart(iconMarginStart);
                layoutParams.setMarginEnd(iconMarginStart);

                mappingHolder.bodyLayout.addView(imageView, layoutParams);
            }

        }
    }

    @Override
    public int getItemCount() {
        return this.favoriteMappingSets.size();
    }
}
