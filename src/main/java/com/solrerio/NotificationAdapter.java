/*
 * Binds a mixed list held by SelectableAdapter as two view types, reusing
 * NotificationSettingsAdapter's view holders. Each NotificationType item becomes a section title,
 * and any other item becomes a row. A row first hides its icon, haptic mark and hour badge, then
 * bindFeature shows the ones its wrapped model and HourNotification call for. The hour colour
 * comes from NotificationListAdapter.paintHour, using the hand angles set here. After
 * bindSelectable, each non-selected row's alpha is scaled by the overlay alpha. Only
 * setOverlayAlpha refreshes the list itself; the other setters take effect at the next bind.
 */
package com.solrerio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.HapticOption;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.model.WrapperBaseFeatureModel;
import com.portfolio.platform.provider.HourNotification;
import com.skagen.connected.R;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.codeword.WordGroup;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;

/**
 * The list of NotificationFragment: NotificationType section headers (with their add or edit
 * action), plain labels (String) and one row per contact group, app filter or code word. A row
 * shows its hour badge in the colour of the watch's hand setting for that hour, or the vibration
 * mark when it only vibrates. While the colour drawer opens, every row but the selected one fades
 * with the overlay alpha.
 */
public class NotificationAdapter extends SelectableAdapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ROW = 1;

    private final Context mContext;
    private MFDeviceFamily mDeviceFamily;
    private HandAngles mHandAngles;
    /**
     * Starts at 1 so that no row fades until the drawer reports a value.
     */
    private float mOverlayAlpha = 1.0f;
    private boolean mContactEnabled;
    private boolean mAppFilterEnabled;

    public NotificationAdapter(Context context) {
        this.mContext = context;
    }

    public void setDeviceFamily(MFDeviceFamily deviceFamily) {
        this.mDeviceFamily = deviceFamily;
    }

    public void setHandAngles(HandAngles handAngles) {
        this.mHandAngles = handAngles;
    }

    /**
     * 1 with the drawer closed, 0 with it fully open.
     */
    public void setOverlayAlpha(float overlayAlpha) {
        this.mOverlayAlpha = overlayAlpha;
        // Rebinds every row so that each applies the new alpha.
        notifyDataSetChanged();
    }

    /**
     * Whether the contacts section holds rows: its action reads "edit" instead of "add".
     */
    public void setContactEnabled(boolean enabled) {
        this.mContactEnabled = enabled;
    }

    /**
     * Whether the apps section holds rows: its action reads "edit" instead of "add".
     */
    public void setAppFilterEnabled(boolean enabled) {
        this.mAppFilterEnabled = enabled;
    }

    @Override
    public int getItemViewType(int position) {
        // Strings and feature wrappers alike count as rows; only NotificationType items get the
        // section layout.
        return items.get(position) instanceof NotificationType ? TYPE_SECTION : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SECTION) {
            return new NotificationSettingsAdapter.SectionTitleViewHolder(
                    inflater.inflate(R.layout.list_item_notification_settings_section_title, parent, false), null);
        }
        return new NotificationSettingsAdapter.NotificationItemViewHolder(
                inflater.inflate(R.layout.list_item_notification_settings_item, parent, false), null, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof NotificationType) {
            NotificationType type = (NotificationType) item;
            NotificationSettingsAdapter.SectionTitleViewHolder section = (NotificationSettingsAdapter.SectionTitleViewHolder) holder;
            section.sectionTitle.setText(Localization.getLocalizedString(mContext, type.getSectionTitleResId()));
            // Sections other than CONTACT and APP_FILTER keep 0 as their action string id.
            int action = 0;
            if (type == NotificationType.CONTACT) {
                action = mContactEnabled ? R.string.edit : R.string.add;
            } else if (type == NotificationType.APP_FILTER) {
                action = mAppFilterEnabled ? R.string.edit : R.string.add;
            }
            section.sectionAction.setText(Localization.getLocalizedString(mContext, action));
        } else {
            NotificationSettingsAdapter.NotificationItemViewHolder row = (NotificationSettingsAdapter.NotificationItemViewHolder) holder;
            row.setEnabled(itemsEnabled);
            row.arrowIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
            // Holders are recycled, so all three optional parts are hidden before binding. That
            // way a plain String label ends with none of them showing, and bindFeature turns on
            // only those this item needs.
            row.itemIcon.setVisibility(View.GONE);
            row.hapticIcon.setVisibility(View.GONE);
            row.hourContainer.setVisibility(View.GONE);
            if (item instanceof WrapperBaseFeatureModel) {
                bindFeature(row, (WrapperBaseFeatureModel) item);
            } else {
                // Plain labels show their toString value.
                row.itemTitle.setText(String.valueOf(item));
            }
        }
        bindSelectable(holder);
        // This multiplies whatever alpha the view holds after bindSelectable. For example, 0.5
        // with an overlay of 0.4 gives 0.2. The selected row keeps its alpha, so it stays clear
        // while the drawer opens.
        if (position != selectedPosition) {
            holder.itemView.setAlpha(holder.itemView.getAlpha() * mOverlayAlpha);
        }
    }

    private void bindFeature(NotificationSettingsAdapter.NotificationItemViewHolder row, WrapperBaseFeatureModel wrapper) {
        BaseFeatureModel model = wrapper.getBaseFeatureModel();
        String title = model.getName();
        // A contact group shows its first contact's display name, and a word group its first word.
        // An empty group, or any other model, falls back to the model's name.
        if (model instanceof ContactGroup && !((ContactGroup) model).getContacts().isEmpty()) {
            title = ((ContactGroup) model).getContacts().get(0).getDisplayName();
        } else if (model instanceof WordGroup && !((WordGroup) model).getWords().isEmpty()) {
            title = ((WordGroup) model).getWords().get(0).getValue();
        }
        row.itemTitle.setText(title);
        // Only app filters that carry an icon drawable show it.
        if (model instanceof AppFilter && wrapper.getItemIconDrawable() != null) {
            row.itemIcon.setVisibility(View.VISIBLE);
            row.itemIcon.setImageDrawable(wrapper.getItemIconDrawable());
        }
        HourNotification notification = wrapper.getNotification();
        // Vibration-only takes precedence over the hour badge. A null notification, or one with an
        // empty hour that also vibrates normally, shows neither mark.
        if (notification != null && notification.isVibrationOnly()) {
            row.hapticIcon.setVisibility(View.VISIBLE);
            row.setHapticAndColor(HapticOption.OFF, ColorOption.VIBRATION);
        } else if (notification != null && !notification.isHourEmpty()) {
            row.hourContainer.setVisibility(View.VISIBLE);
            row.hourText.setText(String.valueOf(notification.getHour()));
            NotificationListAdapter.paintHour(row, notification, mHandAngles);
        }
    }
}
