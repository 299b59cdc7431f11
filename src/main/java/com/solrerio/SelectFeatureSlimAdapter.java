/*
 * Feeds a RecyclerView with FeatureSlimRow rows, each showing up to two features (start and end)
 * and a details panel with a set/edit button. bindItem first resets what earlier bindings changed
 * on a recycled holder and fills both feature columns. It then dispatches on the row status to one
 * of three binders, which pick the feature for the panel, store its FeatureLink and gesture on the
 * holder and decide whether the button is usable. Clicks go from each holder to the
 * OnFeatureClickListener given at construction, and the shared Mapping decides whether titles show
 * live details.
 */
package com.solrerio;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.TimeUtils;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.model.link.FeatureLink;
import com.skagen.connected.R;

import java.util.List;

public class SelectFeatureSlimAdapter extends RecyclerView.Adapter {
    /**
     * Row callbacks: start and end clicks report the adapter position, while the button reports
     * the panel's link action and gesture.
     */
    public interface OnFeatureClickListener {
        void onStartClicked(int position);

        void onEndClicked(int position);

        void onSetClicked(int linkAction, Gesture gesture);
    }

    /**
     * Held by reference, not copied, so changes made by the owner appear once the RecyclerView is
     * notified; getItemCount reads its size directly.
     */
    private List<FeatureSlimRow> items;

    private MFDeviceFamily deviceFamily;
    private OnFeatureClickListener listener;
    /**
     * getDisplayTitle reads its action for every active or edit row whose feature resolves to a
     * FeatureLink, so it must be non-null by then.
     */
    private Mapping mapping;

    public SelectFeatureSlimAdapter(List<FeatureSlimRow> items, MFDeviceFamily deviceFamily, OnFeatureClickListener listener, Mapping mapping) {
        this.items = items;
        this.listener = listener;
        this.deviceFamily = deviceFamily;
        this.mapping = mapping;
    }

    /**
     * Does not notify the RecyclerView, so rows already bound keep their titles until they are
     * bound again.
     */
    public void setMapping(Mapping mapping) {
        this.mapping = mapping;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because inflateViewHolder creates a FeatureViewHolder for every view
        // type.
        bindItem((FeatureViewHolder) holder, position);
    }

    public FeatureViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slim_select_feature, parent, false);
        FeatureViewHolder viewHolder = new FeatureViewHolder(convertView, listener);
        return viewHolder;
    }

    public void bindItem(FeatureViewHolder holder, final int position) {
        final FeatureSlimRow item = items.get(position);
        // Holders are recycled, so the error text, button alpha, enabled state, colours and marker
        // drawables are reset first; otherwise a disabled or selected look from an earlier row
        // would carry over.
        holder.errorText.setVisibility(View.GONE);
        holder.errorText.setText("");
        holder.setButton.setAlpha(1);
        holder.setButton.setEnabled(true);
        holder.setButton.setTextColor(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.color_select_set_enable));
        holder.viewUnderline.setBackgroundColor(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.color_select_set_enable));
        holder.startText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        holder.endText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        FeatureSlimRow.FeatureSlimItem startFeature = item.getFirstFeature();
        FeatureSlimRow.FeatureSlimItem endFeature = item.getSecondFeature();
        // A missing feature hides its column with INVISIBLE rather than GONE, so the other column
        // keeps its position.
        if (startFeature != null) {
            holder.startWrapper.setVisibility(View.VISIBLE);
            holder.startText.setText(startFeature.getFeature());
            holder.startIcon.setImageResource(startFeature.getImage());
            // A selected feature gets the active marker drawable to the left of its label.
            if (startFeature.getSelected()) {
                holder.startIcon.setImageResource(startFeature.getImage());
                holder.startText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_feature_active, 0, 0, 0);
            }
        } else {
            holder.startWrapper.setVisibility(View.INVISIBLE);
        }

        if (endFeature != null) {
            holder.endWrapper.setVisibility(View.VISIBLE);
            holder.endText.setText(endFeature.getFeature());
            holder.endIcon.setImageResource(endFeature.getImage());
            if (endFeature.getSelected()) {
                holder.endIcon.setImageResource(endFeature.getImage());
                holder.endText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_feature_active, 0, 0, 0);

            }
        } else {
            holder.endWrapper.setVisibility(View.INVISIBLE);
        }

        // Status -1 binds the unset look, 0 the edit panel for the start feature and 1 the active
        // panel for the second feature; any other value keeps only the binding above.
        switch (item.getStatus()) {
            case -1:
                bindUnsetState(holder, item);
                break;
            case 0:
                bindEditState(holder, item);
                break;
            case 1:
                bindActiveState(holder, item);
                break;
        }
    }

    /**
     * Hides the panel and dims both columns to 0.6 alpha, raising a column to full alpha only when
     * its feature is selected. The start column is forced visible even when bindItem hid it for a
     * missing start feature. The end column is only made visible again when its feature exists and
     * is selected.
     */
    private void bindUnsetState(FeatureViewHolder holder, FeatureSlimRow item) {
        holder.wrapper.setVisibility(View.GONE);
        holder.startWrapper.setVisibility(View.VISIBLE);
        holder.startWrapper.setAlpha(0.6f);
        FeatureSlimRow.FeatureSlimItem startFeature = item.getFirstFeature();
        FeatureSlimRow.FeatureSlimItem endFeature = item.getSecondFeature();
        if (startFeature != null) {
            holder.startText.setText(startFeature.getFeature());
            if (startFeature.getSelected()) {
                holder.startWrapper.setAlpha(1);
            }
        }
        if (holder.endWrapper != null) {
            holder.endWrapper.setAlpha(0.6f);
            if (endFeature != null && endFeature.getSelected()) {
                holder.endWrapper.setVisibility(View.VISIBLE);
                holder.endWrapper.setAlpha(1);
            }
        }
        if (holder.endText != null && endFeature != null) {
            holder.endText.setText(endFeature.getFeature());
        }
    }

    /**
     * Panel for the second feature: the start column is dimmed and the end column is at full
     * alpha. The link and gesture are stored on the holder before the helper calls, because
     * updateMusicControlVisibility and updateButtonState read them back from the holder and
     * onClick later sends them through onSetClicked.
     */
    private void bindActiveState(FeatureViewHolder holder, FeatureSlimRow item) {
        holder.wrapper.setVisibility(View.VISIBLE);
        if (holder.endWrapper != null) {
            holder.endWrapper.setAlpha(1);
        }
        FeatureSlimRow.FeatureSlimItem featureItem = item.getSecondFeature();
        holder.startWrapper.setAlpha(0.6f);
        holder.setFeatureLink(FeatureLink.getFeatureLinkByFeatureContent(deviceFamily, featureItem.getFeature()));
        holder.setGesture(featureItem.getGesture());
        holder.titleText.setText(featureItem.getTitle());
        // The description is rendered as HTML, so markup in the item's text shows as formatting.
        setHtmlText(holder.descriptionText, featureItem.getDescription());
        holder.wrapper.setVisibility(View.VISIBLE);
        holder.startWrapper.setAlpha(0.6f);
        if (holder.endWrapper != null) {
            holder.endWrapper.setAlpha(1);
        }
        updateMusicControlVisibility(holder);
        updateButtonState(holder, featureItem);
        // When a FeatureLink matches, the item title set above is replaced, and getDisplayTitle
        // may add live details.
        FeatureLink featureLink = FeatureLink.getFeatureLinkByFeatureContent(deviceFamily, featureItem.getFeature());
        if (featureLink != null) {
            String displayTitle = getDisplayTitle(featureLink);
            holder.titleText.setText(displayTitle);
        }
    }

    /**
     * Mirror of the active binding for the start feature: start at full alpha, end dimmed. With no
     * start feature the holder keeps whatever link and gesture an earlier binding left,
     * updateButtonState does nothing and the title keeps its previous text.
     */
    private void bindEditState(FeatureViewHolder holder, FeatureSlimRow item) {
        holder.wrapper.setVisibility(View.VISIBLE);
        holder.endWrapper.setAlpha(0.6f);
        holder.startWrapper.setAlpha(1f);

        FeatureSlimRow.FeatureSlimItem startFeature = item.getFirstFeature();
        if (startFeature != null) {
            holder.setFeatureLink(FeatureLink.getFeatureLinkByFeatureContent(deviceFamily, startFeature.getFeature()));
            holder.setGesture(startFeature.getGesture());
            holder.titleText.setText(startFeature.getTitle());
            setHtmlText(holder.descriptionText, startFeature.getDescription());
        }
        updateMusicControlVisibility(holder);
        updateButtonState(holder, startFeature);
        if (startFeature != null) {
            FeatureLink featureLink = FeatureLink.getFeatureLinkByFeatureContent(deviceFamily, startFeature.getFeature());
            if (featureLink != null) {
                String displayTitle = getDisplayTitle(featureLink);
                holder.titleText.setText(displayTitle);
            }
        }
    }

    /**
     * The mode-flag overload of Html.fromHtml exists only from API 24 (N); older devices use the
     * one-argument form, which matches FROM_HTML_MODE_LEGACY.
     */
    private void setHtmlText(TextView textView, String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    /**
     * Reads the link stored on the holder, so it has to run after setFeatureLink. Details show
     * only for the music-control action and only when the active device serial supports
     * music-control details.
     */
    private void updateMusicControlVisibility(FeatureViewHolder holder) {
        if (holder.getFeatureLink().getLinkAction() == FeatureLink.MUSIC_CONTROL.getLinkAction() && DeviceHelper.isMusicControlDetailsSupported(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            holder.mappingDetails.setVisibility(View.VISIBLE);
        } else {
            holder.mappingDetails.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the button label and whether it can be pressed. Toggle content shows only when the
     * item's feature resolves to the TOGGLE link. A selected feature gets Edit and stays enabled
     * for second timezone, alarm, ring phone, goal tracking and countdown, and for commute time or
     * weather under the PORTFOLIO brand. Any other selected feature is disabled with the
     * same-feature error. An unselected feature gets Set and is enabled only when its gesture is
     * NONE.
     */
    private void updateButtonState(FeatureViewHolder holder, FeatureSlimRow.FeatureSlimItem featureItem) {
        if (featureItem != null) {
            FeatureLink featureLink = FeatureLink.getFeatureLinkByFeatureContent(deviceFamily, featureItem.getFeature());
            if (featureLink != null && featureLink.getLinkAction() == FeatureLink.TOGGLE.getLinkAction()) {
                holder.toggleContent.setVisibility(View.VISIBLE);
            } else {
                holder.toggleContent.setVisibility(View.GONE);
            }
            if (featureItem.getSelected()) {
                // These checks use the holder's stored link, while the toggle check above resolves
                // the link again from the item; both come from the same feature content.
                if (holder.getFeatureLink().getLinkAction() == FeatureLink.SECOND_TIMEZONE.getLinkAction()
                        || holder.getFeatureLink().getLinkAction() == FeatureLink.ALARM.getLinkAction()
                        || holder.getFeatureLink().getLinkAction() == FeatureLink.RING_PHONE.getLinkAction()
                        || holder.getFeatureLink().getLinkAction() == FeatureLink.GOAL_TRACKING.getLinkAction()
                        || holder.getFeatureLink().getLinkAction() == FeatureLink.COUNTDOWN.getLinkAction()
                        || (PortfolioApp.getInstance().getBrand() == FossilBrand.PORTFOLIO
                        && (holder.getFeatureLink().getLinkAction() == FeatureLink.COMMUTE_TIME.getLinkAction()
                        || holder.getFeatureLink().getLinkAction() == FeatureLink.WEATHER.getLinkAction()))
                        ) {
                    Localization.setLocalizedText(holder.setButton, R.string.edit);
                    // Only alpha and enabled state are restored here; the enabled colours come
                    // from the reset in bindItem.
                    holder.setButton.setAlpha(1);
                    holder.setButton.setEnabled(true);
                    holder.errorText.setVisibility(View.GONE);
                } else {
                    holder.setButton.setAlpha(0.6F);
                    holder.setButton.setEnabled(false);
                    holder.setButton.setTextColor(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.color_select_set_disable));
                    holder.viewUnderline.setBackgroundColor(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.color_select_set_disable));
                    holder.errorText.setVisibility(View.VISIBLE);
                    Localization.setLocalizedText(holder.errorText, R.string.select_slim_error_same);
                }

            } else {
                Localization.setLocalizedText(holder.setButton, R.string.set);
                if (featureItem.getGesture() == Gesture.NONE) {
                    holder.setButton.setAlpha(1);
                    holder.setButton.setEnabled(true);
                    holder.errorText.setVisibility(View.GONE);
                } else {
                    // Example: an unselected item whose gesture is not NONE gets a Set button at
                    // 0.6 alpha, disabled, with disable colours and the select_slim_error_same
                    // message shown.
                    holder.setButton.setAlpha(0.6F);
                    holder.setButton.setEnabled(false);
                    holder.setButton.setTextColor(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.color_select_set_disable));
                    holder.viewUnderline.setBackgroundColor(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.color_select_set_disable));
                    holder.errorText.setVisibility(View.VISIBLE);
                    Localization.setLocalizedText(holder.errorText, R.string.select_slim_error_same);
                }

            }
        }
    }

    /**
     * All rows use one layout, so the default view type is kept.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once and keeps the link and gesture of the panel's feature, which
     * the binders set and onClick reads.
     */
    class FeatureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FeatureLink featureLink;
        private Gesture gesture;
        OnFeatureClickListener listener;

        // Start feature
        LinearLayout startWrapper;
        ImageView startIcon;
        TextView startText;
        // End feature
        LinearLayout endWrapper;
        ImageView endIcon;
        TextView endText;
        LinearLayout wrapper;
        LinearLayout mappingDetails;
        LinearLayout toggleContent;
        TextView titleText;
        TextView descriptionText;
        TextView errorText;
        TextView setButton;
        View viewUnderline;
        ImageView thumbIcon;

        /**
         * Only the start column, end column and button get this handler; onClick tells them apart
         * by view id.
         */
        FeatureViewHolder(View itemView, OnFeatureClickListener listener) {
            super(itemView);

            this.startWrapper = (LinearLayout) itemView.findViewById(R.id.ll_wrapper_start);
            this.endWrapper = (LinearLayout) itemView.findViewById(R.id.ll_wrapper_end);
            this.wrapper = (LinearLayout) itemView.findViewById(R.id.ll_wrapper);
            this.mappingDetails = (LinearLayout) itemView.findViewById(R.id.ll_mapping_mode_details);
            this.toggleContent = (LinearLayout) itemView.findViewById(R.id.toggle_mode_content);
            this.startIcon = (ImageView) itemView.findViewById(R.id.iv_feature_start);
            this.endIcon = (ImageView) itemView.findViewById(R.id.iv_feature_end);
            this.thumbIcon = (ImageView) itemView.findViewById(R.id.iv_feature_thumb);
            this.startText = (TextView) itemView.findViewById(R.id.tv_feature_start);
            this.endText = (TextView) itemView.findViewById(R.id.tv_feature_end);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_feature_title);
            this.descriptionText = (TextView) itemView.findViewById(R.id.tv_feature_description);
            this.errorText = (TextView) itemView.findViewById(R.id.tv_error);
            this.setButton = (TextView) itemView.findViewById(R.id.bt_feature_set);
            this.viewUnderline = itemView.findViewById(R.id.view_underline);
            this.listener = listener;
            startWrapper.setOnClickListener(this);
            endWrapper.setOnClickListener(this);
            setButton.setOnClickListener(this);
        }

        public FeatureLink getFeatureLink() {
            return featureLink;
        }

        public void setFeatureLink(FeatureLink featureLink) {
            this.featureLink = featureLink;
        }

        Gesture getGesture() {
            return gesture;
        }

        void setGesture(Gesture gesture) {
            this.gesture = gesture;
        }
        /**
         * Start and end clicks pass getAdapterPosition(), which is RecyclerView.NO_POSITION (-1)
         * while the row has no position, such as during removal. The button passes the stored link
         * action and gesture, not a position.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_wrapper_start:
                    listener.onStartClicked(getAdapterPosition());
                    break;
                case R.id.ll_wrapper_end:
                    listener.onEndClicked(getAdapterPosition());
                    break;
                case R.id.bt_feature_set:
                    listener.onSetClicked(getFeatureLink().getLinkAction(), getGesture());
                    break;
                default:

            }
        }
    }

    /**
     * Starts from the link's own title and replaces it only when the mapping's action equals this
     * link's action. Example: for mapping action 505 the title becomes the localized find-phone
     * string in sentence case, then " : ", then the mapping's extra info. Actions with no case
     * here, and a null timezone or goal, keep the default title.
     */
    private String getDisplayTitle(FeatureLink featureLink) {
        String displayTitle = featureLink.getTitle();
        if (mapping.getAction() == featureLink.getLinkAction()) {
            switch (featureLink.getLinkAction()) {
                // find phone: show the chosen ringtone
                case 505:
                    String findPhoneTitle = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.find_phone_rington);
                    displayTitle = CaseFormatter.toSentenceCase(findPhoneTitle.toLowerCase()) + " : " + mapping.getExtraInfo();
                    break;
                // second timezone: show the active city and its offset
                case 2004:
                    SecondTimezone secondTimezone = DataManager.getInstance().getSecondTimezoneProvider().getActiveSecondTimezone();
                    if (secondTimezone != null) {
                        // The GMT text from TimeUtils is appended straight after the city name,
                        // with no separator added here.
                        displayTitle = secondTimezone.getTimezoneCityName() + TimeUtils.getGMTFormatFromSecondTimezone(secondTimezone);
                    }
                    break;
                // goal tracking: show the active goal's name
                case 1000:
                    GoalTracking goalTracking = DataManager.getInstance().getGoalTrackingProvider().getActiveGoalTracking();
                    if (goalTracking != null) {
                        displayTitle = goalTracking.getName();
                    }
                    break;
            }
        }
        return displayTitle;
    }
}
