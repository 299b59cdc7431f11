/*
 * Shows feature links as a two-column grid in a RecyclerView, where adapter row i holds links 2i
 * and 2i+1, and lets the user pick one link and confirm it. Tapping a cell stores its link index
 * in selectedIndex and rebinds the old and new rows. Binding the selected cell opens a detail
 * panel whose action button reports selectedIndex to the LinkSelectListener. A link whose action
 * equals currentMapping's action gets a check mark, and the mappings list decides whether the
 * action button is enabled. setCurrentMapping must be called before any row binds, since binding
 * reads currentMapping's action for every link.
 */
package com.solrerio;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.model.link.FeatureLink;
import com.skagen.connected.R;

import java.util.List;

class LinkSelectAdapter extends RecyclerView.Adapter {

    /**
     * Mappings already assigned, checked in bindDetail to decide whether the selected link's
     * action can be set; while null, no check runs and the button stays enabled.
     */
    private List<Mapping> mappings;
    private List<FeatureLink> links;
    /**
     * Index into links, not an adapter position, of the chosen link; -1 means nothing is chosen,
     * so no row shows the detail panel.
     */
    private int selectedIndex = -1;
    /**
     * Mapping being edited; a link with the same action is drawn with its active image at full
     * opacity and a check mark.
     */
    private Mapping currentMapping;

    /**
     * Receives selectedIndex when the action button is tapped; the receiver indexes its own copy
     * of the link list with it.
     */
    interface LinkSelectListener {

        void onLinkSelected(int selectedIndex);
    }

    private LinkSelectListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever returns a LinkViewHolder.
        bindItem((LinkViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLinkViewHolder(parent, viewType);
    }

    /**
     * The list is kept by reference, so the owner can refill it in place and call
     * notifyDataSetChanged without building a new adapter.
     */
    LinkSelectAdapter(List<FeatureLink> links) {
        this.links = links;
    }

    public LinkViewHolder createLinkViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        return new LinkViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.link_select_adapter, parent, false));
    }

    // Each row shows two links side by side.
    public void bindItem(LinkViewHolder holder, int i) {
        // Row i starts at link 2i, e.g. row 3 shows links 6 and 7.
        int leftPosition = 2 * i;
        FeatureLink left = links.get(leftPosition);
        holder.leftName.setText(left.getName());
        // Clears a check mark left on a recycled holder before the branches below set it again
        // where needed.
        holder.leftName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (leftPosition == selectedIndex) {
            holder.leftIcon.setImageResource(left.getImageActive());
            holder.leftIcon.setAlpha(1f);
            holder.leftName.setAlpha(1f);
            holder.indicator.setVisibility(View.VISIBLE);
            // Cloning the row's current constraints and re-applying them moves only the indicator
            // under the left icon and keeps every other constraint.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(holder.rootLayout);
            constraintSet.centerHorizontally(R.id.indicator, R.id.left_icon);
            constraintSet.applyTo(holder.rootLayout);
            bindDetail(holder, left, true);
        } else {
            // Not selected but already assigned to the mapping being edited: shown active with a
            // check mark.
            if (left.getLinkAction() == currentMapping.getAction()) {
                holder.leftIcon.setImageResource(left.getImageActive());
                holder.leftIcon.setAlpha(1f);
                holder.leftName.setAlpha(1f);
                holder.leftName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_feature_check, 0, 0, 0);
            } else {
                // Otherwise the name is dimmed to 35% opacity, and only the TOGGLE link also has
                // its icon alpha set to 0.35 here.
                holder.leftIcon.setImageResource(left.getImage());
                if (left == FeatureLink.TOGGLE) {
                    holder.leftIcon.setAlpha(0.35f);
                }
                holder.leftName.setAlpha(0.35f);
            }
        }
        int rightPosition = 2 * i + 1;
        holder.rightName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // With an odd link count the last row has no right link, and its right cell is cleared.
        if (rightPosition < links.size()) {
            FeatureLink right = links.get(rightPosition);
            holder.rightName.setText(right.getName());
            // Same three-way choice as the left cell, with the indicator centered under the right
            // icon and bindDetail told the cell is not the left one.
            if (rightPosition == selectedIndex) {
                holder.rightIcon.setImageResource(right.getImageActive());
                holder.rightIcon.setAlpha(1f);
                holder.rightName.setAlpha(1f);
                holder.indicator.setVisibility(View.VISIBLE);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(holder.rootLayout);
                constraintSet.centerHorizontally(R.id.indicator, R.id.right_icon);
                constraintSet.applyTo(holder.rootLayout);
                bindDetail(holder, right, false);
            } else {
                if (right.getLinkAction() == currentMapping.getAction()) {
                    holder.rightIcon.setImageResource(right.getImageActive());
                    holder.rightIcon.setAlpha(1f);
                    holder.rightName.setAlpha(1f);
                    holder.rightName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_feature_check, 0, 0, 0);
                } else {
                    holder.rightIcon.setImageResource(right.getImage());
                    if (right == FeatureLink.TOGGLE) {
                        holder.rightIcon.setAlpha(0.35f);
                    }
                    holder.rightName.setAlpha(0.35f);
                }
            }
        } else {
            holder.rightName.setText("");
            holder.rightIcon.setImageDrawable(null);
        }

        // When neither cell of this row is selected, the panel, indicator and error view are
        // hidden, because a recycled holder may still show them from a row that was selected.
        if (selectedIndex != leftPosition && selectedIndex != rightPosition) {
            holder.detailPanel.setVisibility(View.GONE);
            holder.indicator.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Rounds up so an odd count still gets a last row: 5 links give (5 + 1) / 2 = 3 rows, 4
        // links give 2, none give 0.
        return (links.size() + 1) / 2;
    }

    /**
     * Fills the detail panel for the selected link and sets the action button: it starts with the
     * set label, and its state is then decided by the existing mappings that share this link's
     * action.
     */
    private void bindDetail(LinkViewHolder holder, FeatureLink link, boolean isLeft) {
        holder.detailPanel.setVisibility(View.VISIBLE);
        holder.title.setText(link.getTitle());
        holder.descriptionText.setText(link.getDescription());
        // The music control panel is set both ways, so a recycled panel never keeps it for another
        // link.
        holder.musicControlPanel.setVisibility(link == FeatureLink.MUSIC_CONTROL ? View.VISIBLE : View.GONE);
        holder.actionButton.setText(Localization.getLocalizedString(holder.context, R.string.set));
        // The selected branch in bindItem does not set the check mark, so it is added here when
        // the selected link is the current mapping's action.
        if (link.getLinkAction() == currentMapping.getAction()) {
            if (isLeft) {
                holder.leftName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_feature_check, 0, 0, 0);
            } else {
                holder.rightName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_feature_check, 0, 0, 0);
            }
        }

        // For a matching action of 505, 1000, 2004 or 2005 the label becomes the edit string and
        // the loop goes on; any other matching action disables the button at 35% alpha, shows the
        // error view and returns early, skipping the reset below.
        if (mappings != null) {
            for (Mapping mapping : mappings) {
                if (mapping.getAction() == link.getLinkAction()) {
                    switch (link.getLinkAction()) {
                        case 505:
                        case 1000:
                        case 2004:
                        case 2005:
                            holder.actionButton.setText(Localization.getLocalizedString(holder.context, R.string.edit));
                            continue;
                        default:
                            holder.actionButton.setEnabled(false);
                            holder.actionButton.setAlpha(0.35f);
                            holder.errorView.setVisibility(View.VISIBLE);
                            return;
                    }
                }
            }
        }
        // Reached when no blocking mapping was found, including when mappings is null; re-enables
        // the button and hides the error, undoing a disabled state left on a recycled holder.
        holder.actionButton.setEnabled(true);
        holder.actionButton.setAlpha(1f);
        holder.errorView.setVisibility(View.INVISIBLE);
    }

    /**
     * Only stores the list; rows show it after the caller's notifyDataSetChanged, as the fragment
     * does.
     */
    void setMappings(List<Mapping> mappings) {
        this.mappings = mappings;
    }

    void setCurrentMapping(Mapping currentMapping) {
        this.currentMapping = currentMapping;
    }

    void setListener(LinkSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of one two-cell row and its detail panel, and handles that row's left, right
     * and action-button taps.
     */
    class LinkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Context context;
        ConstraintLayout rootLayout;

        ImageView leftIcon;
        ImageView rightIcon;
        TextView leftName;
        TextView rightName;
        View indicator;
        View detailPanel;
        TextView title;
        TextView descriptionText;
        View musicControlPanel;

        TextView actionButton;
        View errorView;

        public LinkViewHolder(View itemView) {
            super(itemView);
            // Kept for the localized string lookups in bindDetail.
            context = itemView.getContext();
            rootLayout = (ConstraintLayout) itemView.findViewById(R.id.root);
            leftIcon = (ImageView) itemView.findViewById(R.id.left_icon);
            rightIcon = (ImageView) itemView.findViewById(R.id.right_icon);
            leftName = (TextView) itemView.findViewById(R.id.left_name);
            rightName = (TextView) itemView.findViewById(R.id.right_name);
            detailPanel = itemView.findViewById(R.id.detail_panel);
            title = (TextView) itemView.findViewById(com.skagen.connected.R.id.title);
            descriptionText = (TextView) itemView.findViewById(R.id.description);
            musicControlPanel = itemView.findViewById(R.id.music_control_panel);
            actionButton = (TextView) itemView.findViewById(com.skagen.connected.R.id.button);
            indicator = itemView.findViewById(R.id.indicator);
            errorView = itemView.findViewById(R.id.error);
            // The holder is the one click listener for both tap areas and the action button;
            // onClick tells them apart by view id.
            itemView.findViewById(R.id.left_click).setOnClickListener(this);
            itemView.findViewById(R.id.right_click).setOnClickListener(this);
            actionButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_click:
                    // Rebinds the row of the previous selection (selectedIndex / 2) so its panel
                    // closes; with nothing selected, -1 / 2 is 0 in Java, so row 0 is refreshed.
                    notifyItemChanged(selectedIndex / 2);
                    // The left cell of this row is link 2 * position, e.g. row 2 selects link 4;
                    // this row is then rebound to open its panel.
                    selectedIndex = 2 * getAdapterPosition();
                    notifyItemChanged(getAdapterPosition());
                    break;
                case R.id.right_click:
                    int rightIndex = getAdapterPosition() * 2 + 1;
                    // A tap on the empty right cell of the last row is ignored: with 5 links, row
                    // 2 would give index 5, which is out of range.
                    if (rightIndex < links.size()) {
                        notifyItemChanged(selectedIndex / 2);
                        selectedIndex = rightIndex;
                        notifyItemChanged(getAdapterPosition());
                    }
                    break;
                case com.skagen.connected.R.id.button:
                    if (listener != null) {
                        // Reports the link index, not the adapter position.
                        listener.onLinkSelected(selectedIndex);
                    }
                    break;
            }
        }
    }
}
