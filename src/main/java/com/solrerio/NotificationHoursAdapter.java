/*
 * Feeds a RecyclerView from a mixed List<Object>. NotificationType entries become section titles
 * or empty-section placeholders, and every other entry is bound as a WrapperBaseFeatureModel row.
 * getItemViewType maps each item to a code (0 title, 1 empty contacts, 2 empty apps, 3 feature
 * row), and the create and bind methods switch on those same codes. setItems and setAllEnabled
 * only store state, with no notify call, so the caller must refresh the list. Row clicks and title
 * button clicks go to the ItemListener with the item found at the holder's position.
 */
package com.solrerio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.codeword.Word;
import com.solrerio.wearables.fsl.codeword.WordGroup;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.AppType;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.WrapperBaseFeatureModel;
import com.portfolio.platform.provider.HourNotification;
import com.skagen.connected.R;

import java.util.List;

/**
 * HourNotification adapter (components for RecyclerView) for listing notifications
 */
class NotificationHoursAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = NotificationHoursAdapter.class.getSimpleName();

    private final ItemListener listener;
    private final Context mContext;
    /**
     * Stays null until setItems is called; getItemCount reports 0 in that case, so nothing is
     * bound before then.
     */
    private List<Object> items;
    /**
     * Defaults to false, so every row, title and placeholder is drawn dimmed and disabled until
     * setAllEnabled(true) is called before a bind.
     */
    private boolean enabled;
    private boolean showAppEmpty;
    private boolean showContactEmpty;

    NotificationHoursAdapter(Context context,
            ItemListener listener) {
        mContext = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a NotificationType keeps code 3. For example, a
        // WrapperBaseFeatureModel gives 3, APP_EMPTY gives 2, and any other NotificationType
        // constant is treated as a section title with code 0.
        int result = 3;
        if (items.get(position) instanceof NotificationType) {
            switch ((NotificationType) items.get(position)) {
                case CONTACT_EMPTY:
                    result = 1;
                    break;
                case APP_EMPTY:
                    result = 2;
                    break;
                default:
                    result = 0;
                    break;
            }
        }
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder holder;
        // These codes must match getItemViewType. Codes 1 and 2 share one layout and differ only
        // in the message chosen at bind time.
        switch (viewType) {
            case 0:
                holder = new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.notifications_title_view_holder, parent, false));
                break;
            case 1:
            case 2:
                holder = new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.notifications_empty_view_holder, parent, false));
                break;
            default:
                holder = new FeatureViewHolder(LayoutInflater.from(context).inflate(R.layout.notifications_item_view_holder, parent, false));
                break;
        }
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        switch (holder.getItemViewType()) {
            case 1:
            case 2: {
                // The message follows the view type, 1 for contacts and 2 for apps, and is dimmed
                // when the adapter is disabled.
                bindEmptyViewHolder((EmptyViewHolder) holder, holder.getItemViewType() == 1 ? R.string.notifications_contact_empty_message : R.string.notifications_app_empty_message, enabled);
                break;
            }
            case 0: {
                float alpha = enabled ? 1f : 0.4f;
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.itemView.setEnabled(enabled);
                titleViewHolder.title.setText(Localization.getLocalizedString(mContext, ((NotificationType) item).getSectionTitleResId()));
                titleViewHolder.title.setAlpha(alpha);
                titleViewHolder.addButton.setAlpha(alpha);
                // Only the contacts and apps sections get an add/edit label, matched by comparing
                // their title string ids.
                if (((NotificationType) item).getSectionTitleResId() == R.string.notifications_section_contacts) {
                    bindTitleViewHolder(titleViewHolder, showContactEmpty);
                } else if (((NotificationType) item).getSectionTitleResId() == R.string.notifications_section_apps) {
                    bindTitleViewHolder(titleViewHolder, showAppEmpty);
                }
                break;
            }
            default: {
                // Every item that reaches the default branch must be a WrapperBaseFeatureModel;
                // any other type would throw ClassCastException on this cast.
                WrapperBaseFeatureModel wrapperBaseFeatureModel = (WrapperBaseFeatureModel) item;
                BaseFeatureModel model = wrapperBaseFeatureModel.getBaseFeatureModel();
                FeatureViewHolder featureViewHolder = (FeatureViewHolder) holder;
                // Holders are recycled, so the icon is hidden on each bind and shown again only
                // for app filters.
                featureViewHolder.iconView.setVisibility(View.GONE);
                // For word and contact groups, the title is the first member's value or display
                // name. When the list is null or empty, the title text is not set on this bind.
                if (model instanceof WordGroup) {
                    WordGroup wordGroup = (WordGroup) model;
                    if (wordGroup.getWords() != null && wordGroup.getWords().size() > 0) {
                        featureViewHolder.titleView.setText(((Word) wordGroup.getWords().get(0)).getValue());
                    }
                } else if (model instanceof ContactGroup) {
                    ContactGroup contactGroup = (ContactGroup) model;
                    if (contactGroup.getContacts() != null && contactGroup.getContacts().size() > 0) {
                        featureViewHolder.titleView.setText(((Contact) contactGroup.getContacts().get(0)).getDisplayName());
                    }
                } else if (model instanceof AppFilter) {
                    AppFilter appFilter = (AppFilter) model;
                    Drawable icon = null;
                    // Same icon lookup as the edit screen: built-in drawables for the all-calls
                    // and all-SMS types, otherwise the installed package's icon, or no icon if the
                    // package is not found.
                    if (appFilter.getType().equalsIgnoreCase(AppType.ALL_CALLS.name())) {
                        icon = ContextCompat.getDrawable(PortfolioApp.getInstance(), R.drawable.sign_phone_icon);
                    } else if (appFilter.getType().equalsIgnoreCase(AppType.ALL_SMS.name())) {
                        icon = ContextCompat.getDrawable(PortfolioApp.getInstance(), R.drawable.sign_message_icon);
                    } else {
                        try {
                            icon = PortfolioApp.getInstance().getPackageManager().getApplicationIcon(appFilter.getType());
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.d(TAG, "Error when get icon of package name=" + appFilter.getType());
                        }
                    }
                    featureViewHolder.iconView.setImageDrawable(icon);
                    featureViewHolder.iconView.setVisibility(View.VISIBLE);
                    featureViewHolder.titleView.setText(wrapperBaseFeatureModel.getBaseFeatureModel().getName());
                } else {
                    featureViewHolder.titleView.setText(wrapperBaseFeatureModel.getBaseFeatureModel().getName());
                }
                // A row is active only when both the adapter-wide flag and the model's own flag
                // are on.
                if (enabled && wrapperBaseFeatureModel.getBaseFeatureModel().isEnabled()) {
                    featureViewHolder.setEnabled(true);
                    // On devices that support hour notifications, the stored hour is shown, with 0
                    // shown as "12" (for example, 0 shows "12" and 5 shows "5"), and an empty hour
                    // shows blank. The badge background filter is cleared so it is drawn untinted.
                    if (DeviceHelper.supportsHourNotification(PortfolioApp.getInstance().getActiveDeviceSerial())) {
                        HourNotification notification = wrapperBaseFeatureModel.getNotification();
                        if (notification.isHourEmpty()) {
                            Log.d(TAG, "Set text with empty");
                            featureViewHolder.hourView.setText("");
                        } else {
                            Log.d(TAG, "Set text with " + notification.getHour());
                            if (notification.getHour() == 0) {
                                featureViewHolder.hourView.setText("12");
                            } else {
                                featureViewHolder.hourView.setText(String.valueOf(notification.getHour()));
                            }
                        }
                        featureViewHolder.hourView.getBackground().clearColorFilter();
                    } else {
                        featureViewHolder.hourView.setText("");
                        // On devices without hour support, the badge has no text and its
                        // background is tinted with the model's color. SRC_ATOP paints that color
                        // only over the drawable's opaque pixels, so the badge keeps its shape.
                        int color = ContextCompat.getColor(mContext, ColorOption.find(wrapperBaseFeatureModel.getBaseFeatureModel().getColor()).getAppColorResId());
                        Drawable backgroundDrawable = featureViewHolder.hourView.getBackground();
                        backgroundDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    // Disabled rows show the hour the same way, but on devices without hour
                    // support they always use the VIBRATION color instead of the model's color.
                    if(DeviceHelper.supportsHourNotification(PortfolioApp.getInstance().getActiveDeviceSerial())) {
                        HourNotification notification = wrapperBaseFeatureModel.getNotification();
                        if (notification.isHourEmpty()) {
                            Log.d(TAG, "Set text with empty");
                            featureViewHolder.hourView.setText("");
                        } else {
                            Log.d(TAG, "Set text with " + notification.getHour());
                            if (notification.getHour() == 0) {
                                featureViewHolder.hourView.setText("12");
                            } else {
                                featureViewHolder.hourView.setText(String.valueOf(notification.getHour()));
                            }
                        }
                        featureViewHolder.hourView.getBackground().clearColorFilter();
                    } else {
                        featureViewHolder.hourView.setText("");
                        Drawable backgroundDrawable = featureViewHolder.hourView.getBackground();
                        int color = ContextCompat.getColor(mContext, ColorOption.VIBRATION.getAppColorResId());
                        backgroundDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    }
                    featureViewHolder.setEnabled(false);
                }
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private void bindEmptyViewHolder(EmptyViewHolder holder, int resId, boolean enabled) {
        float alpha = enabled ? 1f : 0.4f;
        holder.descriptionView.setAlpha(alpha);
        holder.descriptionView.setText(Localization.getLocalizedString(mContext, resId));
    }

    private void bindTitleViewHolder(TitleViewHolder holder, boolean isEmptyGroup) {
        // Shows "add" when the section was marked empty by setItems, and "edit" otherwise.
        String addOrEdit = isEmptyGroup ? Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.add) : Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.edit);
        holder.addButton.setText(addOrEdit);
    }

    /**
     * objects must be non-null, because contains is called on it. Both flags are reset first, so
     * an empty state from a previous list does not carry over.
     */
    void setItems(List<Object> objects) {
        this.items = objects;
        // Remember which sections are empty, so their title button reads "add" instead of "edit"
        showAppEmpty = false;
        showContactEmpty = false;
        if (objects.contains(NotificationType.APP_EMPTY)) {
            showAppEmpty = true;
        }
        if (objects.contains(NotificationType.CONTACT_EMPTY)) {
            showContactEmpty = true;
        }
    }

    /**
     * Takes effect only on the next bind, since no refresh is triggered here.
     */
    public void setAllEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    interface ItemListener {
        void onItemClicked(WrapperBaseFeatureModel normal);

        void onAddClicked(NotificationType notificationType);
    }

    /**
     * Holder for a single notification item
     */
    class FeatureViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView hourView;
        TextView titleView;
        ImageView iconView;

        FeatureViewHolder(View view) {
            super(view);
            itemView = view;
            iconView = view.findViewById(R.id.app_icon);
            hourView = view.findViewById(R.id.hour_view);
            titleView = view.findViewById(R.id.title_view);
            // The item is looked up when the click happens, so it follows the holder's current
            // adapter position rather than the position at creation.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClicked((WrapperBaseFeatureModel) items.get(getAdapterPosition()));
                    }
                }
            });
        }

        /**
         * A disabled view does not respond to taps, so disabled rows ignore clicks as well as
         * being drawn at 40% opacity.
         */
        void setEnabled(boolean enabled) {
            itemView.setEnabled(enabled);
            itemView.setAlpha(enabled ? 1f : 0.4f);
        }
    }

    /**
     * EmptyViewHolder placeholder for an empty section
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView descriptionView;

        EmptyViewHolder(View view) {
            super(view);
            descriptionView = view.findViewById(R.id.description);
        }
    }

    /**
     * TitleViewHolder title for section (Group for contacts, Group for Apps)
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView addButton;
        TextView title;
        View itemView;

        TitleViewHolder(View view) {
            super(view);
            itemView = view;
            title = view.findViewById(R.id.title);
            addButton = view.findViewById(R.id.add);
            // The item at a title holder's position is the section's NotificationType, and that is
            // what the listener receives.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddClicked((NotificationType) items.get((getAdapterPosition())));
                    }
                }
            });
        }
    }
}
