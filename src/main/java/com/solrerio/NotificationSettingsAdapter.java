/*
 * Builds a sectioned RecyclerView list of notification settings from one flat mItems list.
 * NotificationType entries become section headers (view type 0), and every other entry becomes a
 * setting row (view type 1), which is bound only when it is a WrapperBaseFeatureModel. Callers
 * fill the list with clearItems, addItem and addItems, and set the feature flags, selection, alpha
 * and listeners. None of these mutators notify the RecyclerView, so the caller must.
 * onBindViewHolder reads all of that state to choose header labels, row titles, haptic and color
 * icons, the hour badge and the alpha of each view. Both holder types report clicks through
 * OnItemClickListener with the adapter position, while disabled setting rows swallow touches and
 * report them through OnDisabledTouchListener.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.codeword.Word;
import com.solrerio.wearables.fsl.codeword.WordGroup;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.data.HapticOption;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.WrapperBaseFeatureModel;
import com.portfolio.platform.provider.HourNotification;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class NotificationSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final static String TAG = NotificationListAdapter.class.getSimpleName();

    /**
     * Defaults to the RMM family until setDeviceFamily replaces it.
     */
    protected MFDeviceFamily mDeviceFamily = MFDeviceFamily.DEVICE_FAMILY_RMM;

    protected OnItemClickListener mOnItemClickListener;
    protected OnDisabledTouchListener mOnDisabledTouchListener;

    /**
     * Each flag turns its section header's action label from add to edit. The codeword and
     * fitness-goal flags have no setter in this class.
     */
    protected boolean mCodewordEnabled;
    protected boolean mContactEnabled;
    protected boolean mAppFilterEnabled;
    protected boolean mFitnessGoalEnabled;
    /**
     * Chooses between the hour badge and the haptic icon on every setting row, and enables the
     * hour text binding.
     */
    protected boolean mShowHourModel = false;
    protected final List<Object> mItems = new ArrayList<>();

    /**
     * -1 means no row is selected. The selected row shows the arrow and full opacity.
     */
    protected int mSelectedItemPosition = -1;

    /**
     * mItemAlpha and mItemDisabledAlgha start at 1.0 and change only through setContentAlpha.
     * mDisabledAlgha is read from a dimen resource in the constructor.
     */
    protected float mItemAlpha = 1.0f;
    protected float mItemDisabledAlgha = 1.0f;
    protected float mDisabledAlgha;
    /**
     * Package-private with no setter here. When false, every setting row binds disabled with
     * haptic OFF and no color.
     */
    boolean mNotificationOn = true;
    /**
     * Separate from mNotificationOn. It decides the final enabled state of headers and the opacity
     * of row titles, containers and haptic icons.
     */
    protected boolean mEnable = true;

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }

    public NotificationSettingsAdapter(Context context) {
        this.mDisabledAlgha = ResourceHelper.getFloat(context, R.dimen.notification_list_item_disabled_alpha);
    }

    public void setContactEnabled(final boolean value) {
        this.mContactEnabled = value;
    }

    public void setAppFilterEnabled(final boolean value) {
        this.mAppFilterEnabled = value;
    }

    public void setDeviceFamily(final MFDeviceFamily device) {
        this.mDeviceFamily = device;
    }

    public void setShowHourModel(boolean showHourModel) {
        this.mShowHourModel = showHourModel;
    }

    public boolean isContactEnabled() {
        return mContactEnabled;
    }

    public boolean isAppFilterEnabled() {
        return mAppFilterEnabled;
    }

    /**
     * Does nothing in this class. It is public and non-final, so subclasses can override it.
     */
    public void onAttachedContext(final Context context) {

    }

    public void setListeners(final OnItemClickListener itemClickListener, final OnDisabledTouchListener disabledTouchListener) {
        this.mOnItemClickListener = itemClickListener;
        this.mOnDisabledTouchListener = disabledTouchListener;
    }

    public int getSelectedPosition() {
        return mSelectedItemPosition;
    }

    public void setSelectedPosition(final int position) {
        this.mSelectedItemPosition = position;
    }

    public Object getSelectedItem() {
        // Any position outside the list, including the default -1, gives null instead of throwing.
        return (mSelectedItemPosition >= 0 && mSelectedItemPosition < mItems.size()) ? mItems.get(mSelectedItemPosition) : null;
    }

    public void clearItems() {
        mItems.clear();
    }

    public void addItem(final Object item) {
        mItems.add(item);
    }

    public void addItems(final Collection items) {
        mItems.addAll(items);
    }

    public List<Object> getItems() {
        // Returns the live list rather than a copy, so changes made through it show up on the next
        // bind.
        return mItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder;

        // The view type comes from getItemViewType: 0 for NotificationType headers, anything else
        // for setting rows.
        if (viewType == 0) {
            View titleView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_notification_settings_section_title, parent, false);
            holder = new SectionTitleViewHolder(titleView, mOnItemClickListener);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_notification_settings_item, parent, false);
            holder = new NotificationItemViewHolder(itemView, mOnItemClickListener, mOnDisabledTouchListener);
        }

        return holder;
    }

    public void setContentAlpha(float alpha) {
        this.mItemAlpha = alpha;
        // The disabled alpha is the resource value plus the content alpha. With a dimen of 0.3 and
        // an alpha of 0.5, faded views get 0.8.
        this.mItemDisabledAlgha = mDisabledAlgha + alpha;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // mItems.get throws for a position outside the list. The holder always matches the type
        // because getItemViewType applies the same instanceof rule.
        Object item = mItems.get(position);

        switch (getItemViewType(position)) {
        case 0:
            // Bind the section title view holder...
            NotificationType type = (NotificationType) item;
            ((SectionTitleViewHolder) holder).sectionTitle.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), type.getSectionTitleResId()));
            ((SectionTitleViewHolder) holder).sectionTitle.setAlpha(mItemDisabledAlgha);
            // Header action label: add by default, and edit when the flag for that section is set.
            int action_resource = R.string.add;
            switch (type) {
            case CONTACT:
                if (mContactEnabled) {
                    action_resource = R.string.edit;
                }
                break;
            case CODE_WORD:
                if (mCodewordEnabled) {
                    action_resource = R.string.edit;
                }
                break;
            case APP_FILTER:
                if (mAppFilterEnabled) {
                    action_resource = R.string.edit;
                }
                break;
            case FITNESS_GOAL_ACHIEVED:
                if (mFitnessGoalEnabled) {
                    action_resource = R.string.edit;
                }
                break;
            // Any other section type passes resource id 0 to Localization instead of add or edit.
            default:
                action_resource = 0;
                break;
            }
            ((SectionTitleViewHolder) holder).sectionAction.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), action_resource));
            ((SectionTitleViewHolder) holder).setEnabled(mNotificationOn && mItemAlpha > 0.3);
            // This branch runs after the setEnabled call above and sets the enabled state and
            // alpha again, so mEnable decides how the header finally looks.
            if (isEnable()) {
                ((SectionTitleViewHolder) holder).setEnabled(true);
                ((SectionTitleViewHolder) holder).sectionTitle.setAlpha(1);
                ((SectionTitleViewHolder) holder).sectionAction.setAlpha(1);
            } else {
                ((SectionTitleViewHolder) holder).setEnabled(false);
                ((SectionTitleViewHolder) holder).sectionTitle.setAlpha(mItemDisabledAlgha);
                ((SectionTitleViewHolder) holder).sectionAction.setAlpha(mItemDisabledAlgha);
            }
            break;
        case 1:
            // Items that are not WrapperBaseFeatureModel still get a type-1 row, but nothing in it
            // is bound.
            if (item instanceof WrapperBaseFeatureModel) {
                WrapperBaseFeatureModel notification = (WrapperBaseFeatureModel) item;
                BaseFeatureModel baseFeatureModel = notification.getBaseFeatureModel();
                ((NotificationItemViewHolder) holder).itemIcon.setVisibility(View.GONE);
                ((NotificationItemViewHolder) holder).arrowIcon.setImageDrawable(((NotificationItemViewHolder) holder).arrowDrawable);
                // Bind the notification item view holder...
                if (baseFeatureModel instanceof WordGroup) {
                    // Code-word groups show their first word and contact groups their first
                    // contact's display name. With a null or empty list, setText is skipped.
                    WordGroup wordGroup = (WordGroup) baseFeatureModel;
                    if (wordGroup.getWords() != null && wordGroup.getWords().size() > 0) {
                        ((NotificationItemViewHolder) holder).itemTitle.setText(((Word) wordGroup.getWords().get(0)).getValue());
                    }
                } else if (baseFeatureModel instanceof ContactGroup) {
                    ContactGroup contactGroup = (ContactGroup) baseFeatureModel;
                    if (contactGroup.getContacts() != null && contactGroup.getContacts().size() > 0) {
                        ((NotificationItemViewHolder) holder).itemTitle.setText(((Contact) contactGroup.getContacts().get(0)).getDisplayName());
                    }
                } else if (baseFeatureModel instanceof AppFilter) {
                    ((NotificationItemViewHolder) holder).itemTitle.setText(notification.getBaseFeatureModel().getName());
                    // The app icon is optional in the layout, so it is null-checked. A missing
                    // icon drawable hides the view.
                    ImageView itemIcon = ((NotificationItemViewHolder) holder).itemIcon;
                    if (itemIcon != null) {
                        if (notification.getItemIconDrawable() != null) {
                            itemIcon.setVisibility(View.VISIBLE);
                            itemIcon.setImageDrawable(notification.getItemIconDrawable());
                        } else {
                            itemIcon.setVisibility(View.GONE);
                        }
                    }
                }
                // First pass at opacity from mEnable. The enabled and selection checks further
                // down may overwrite these values.
                if (isEnable()) {
                    ((NotificationItemViewHolder) holder).itemTitle.setAlpha(1);
                    ((NotificationItemViewHolder) holder).itemContainer.setAlpha(1);
                    ((NotificationItemViewHolder) holder).hapticIcon.setAlpha(1);
                    // Only KATESPADE has its hour container faded together with the rest of the
                    // row here.
                    if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.KATESPADE) {
                        ((NotificationItemViewHolder) holder).hourContainer.setAlpha(1);
                    }
                } else {
                    ((NotificationItemViewHolder) holder).itemTitle.setAlpha(mItemDisabledAlgha);
                    ((NotificationItemViewHolder) holder).itemContainer.setAlpha(mItemDisabledAlgha);
                    ((NotificationItemViewHolder) holder).hapticIcon.setAlpha(mItemDisabledAlgha);
                    if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.KATESPADE) {
                        ((NotificationItemViewHolder) holder).hourContainer.setAlpha(mItemDisabledAlgha);
                    }
                }
                // Either the hour container or the haptic icon is shown, depending on the hour model.
                if (mShowHourModel) {
                    ((NotificationItemViewHolder) holder).hourContainer.setVisibility(View.VISIBLE);
                    ((NotificationItemViewHolder) holder).hapticIcon.setVisibility(View.GONE);
                } else {
                    ((NotificationItemViewHolder) holder).hourContainer.setVisibility(View.GONE);
                    ((NotificationItemViewHolder) holder).hapticIcon.setVisibility(View.VISIBLE);
                }

                // An empty hour shows blank text, and any other hour shows its number. The
                // container is then forced opaque even if the branch above faded it.
                if (mShowHourModel) {
                    HourNotification hourNotification = notification.getNotification();
                    if (hourNotification.isHourEmpty()) {
                        Log.d(TAG, "Set text with empty");
                        ((NotificationItemViewHolder) holder).hourText.setText("");
                    } else {
                        Log.d(TAG, "Set text with " + hourNotification.getHour());
                        ((NotificationItemViewHolder) holder).hourText.setText(String.valueOf(hourNotification.getHour()));
                    }
                    ((NotificationItemViewHolder) holder).hourContainer.setAlpha(1);
                }
                // A row is active only when notifications are on and the model itself is enabled.
                // mEnable does not enter this test. Inactive rows hide the arrow, keep the hour
                // badge opaque and show the OFF haptic with no color.
                if (mNotificationOn && notification.getBaseFeatureModel().isEnabled()) {
                    ((NotificationItemViewHolder) holder).setEnabled(true);
                    // find maps the model's stored haptic and color values to options.
                    // setHapticAndColor reads hapticOption's icon id without a null check.
                    HapticOption hapticOption = HapticOption.find(notification.getBaseFeatureModel().getHaptic());
                    ColorOption colorOption = ColorOption.find(notification.getBaseFeatureModel().getColor());
                    ((NotificationItemViewHolder) holder).setHapticAndColor(hapticOption, colorOption);

                    // The selected row shows the arrow at full opacity. Without the hour model,
                    // the arrow is tinted with the row's color and the haptic icon is made opaque.
                    if (mSelectedItemPosition == position) {
                        ((NotificationItemViewHolder) holder).arrowIcon.setVisibility(View.VISIBLE);
                        ((NotificationItemViewHolder) holder).itemTitle.setAlpha(1);
                        ((NotificationItemViewHolder) holder).itemContainer.setAlpha(1);
                        if (!mShowHourModel) {
                            if (colorOption != null) {
                                ((NotificationItemViewHolder) holder).arrowDrawable.setColorFilter(ResourceHelper.getColor(((NotificationItemViewHolder) holder).arrowIcon.getContext(), colorOption.getAppColorResId()), PorterDuff.Mode.SRC_IN);
                            }
                            ((NotificationItemViewHolder) holder).hapticIcon.setAlpha(1);
                        }
                    } else {
                        ((NotificationItemViewHolder) holder).arrowIcon.setVisibility(View.INVISIBLE);
                        // Other rows hide the arrow but keep its space. Except for KATESPADE, they
                        // are faded to the disabled alpha.
                        if (PortfolioApp.getInstance().getCurrentBrand() != FossilBrand.KATESPADE) {
                            ((NotificationItemViewHolder) holder).itemTitle.setAlpha(mItemDisabledAlgha);
                            ((NotificationItemViewHolder) holder).itemContainer.setAlpha(mItemDisabledAlgha);
                            ((NotificationItemViewHolder) holder).hapticIcon.setAlpha(mItemDisabledAlgha);
                            ((NotificationItemViewHolder) holder).hourContainer.setAlpha(mItemDisabledAlgha);
                        }
                    }
                } else {
                    ((NotificationItemViewHolder) holder).arrowIcon.setVisibility(View.INVISIBLE);
                    ((NotificationItemViewHolder) holder).hourContainer.setAlpha(1);
                    ((NotificationItemViewHolder) holder).setEnabled(false);
                    ((NotificationItemViewHolder) holder).setHapticAndColor(HapticOption.OFF, ColorOption.NOCOLOR);
                }
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        return (mItems != null) ? mItems.size() : 0;
    }

    @Override
    public int getItemViewType(final int position) {
        // Decides the holder type in onCreateViewHolder and the binding branch in
        // onBindViewHolder.
        return (mItems.get(position) instanceof NotificationType) ? 0 : 1;
    }

    /**
     * Fired on ACTION_UP over a setting row whose holder is disabled.
     */
    public interface OnDisabledTouchListener {
        void onDisabledItemTouch(final int position);
    }

    public interface OnItemClickListener {
        void onItemClick(final int position);
    }

    public static final class NotificationItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

        /**
         * Caches untinted haptic drawables by icon resource id, with the number of haptic options
         * as initial capacity. Tinted copies are not stored.
         */
        protected final SparseArray<Drawable> iconCache = new SparseArray<>(HapticOption.values().length);

        protected View rootView;
        protected ViewGroup itemContainer;
        protected TextView itemTitle;
        protected ImageView hapticIcon;
        protected ImageView itemIcon;
        protected ImageView arrowIcon;
        protected Drawable arrowDrawable;
        protected RelativeLayout hourContainer;
        protected TextView hourText;
        protected RelativeLayout hourWrapper;
        protected OnItemClickListener itemClickListener;
        protected OnDisabledTouchListener touchListener;
        protected boolean enabled = true;
        /**
         * Last haptic and color applied, kept so setHapticAndColor can skip repeated updates.
         */
        private HapticOption haptic;
        private ColorOption color;

        public NotificationItemViewHolder(View itemView, OnItemClickListener itemClickListener, OnDisabledTouchListener touchListener) {
            super(itemView);
            rootView = itemView;
            itemContainer = (ViewGroup) itemView.findViewById(R.id.notification_item_container);
            itemTitle = (TextView) itemView.findViewById(R.id.notification_item_title);
            hapticIcon = (ImageView) itemView.findViewById(R.id.notification_item_color_haptic_icon);
            itemIcon = (ImageView) itemView.findViewById(R.id.iv_item_icon);
            // The app icon view is optional in the layout and starts hidden until an app filter
            // row binds it.
            if (itemIcon != null) {
                itemIcon.setVisibility(View.GONE);
            }
            arrowIcon = (ImageView) itemView.findViewById(R.id.notification_item_arrow);
            hourContainer = (RelativeLayout) itemView.findViewById(R.id.hour_round_icon_container);
            // Both lookups go through hourContainer, so the layout must contain the hour
            // container.
            hourText = (TextView) hourContainer.findViewById(R.id.tv_hour_display);
            hourWrapper = (RelativeLayout) hourContainer.findViewById(R.id.rl_wrapper_hour);
            itemView.setOnClickListener(this);
            // The touch listener runs before the click listener and can block it.
            itemView.setOnTouchListener(this);
            // Loaded once per holder. Auto-mirroring flips the arrow in right-to-left layouts.
            arrowDrawable = ResourceHelper.getDrawable(itemView.getContext(), R.drawable.ic_notification_arrow);
            arrowDrawable.setAutoMirrored(true);
            this.itemClickListener = itemClickListener;
            this.touchListener = touchListener;
        }

        @Override
        public void onClick(final View v) {
            if (itemClickListener != null) {
                DebugLog.d(TAG, "onClick : enabled = " + enabled);
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }

        public void setHapticAndColor(final HapticOption hapticOption, final ColorOption colorOption) {
            // The icon is rebuilt unless both previous values are non-null and equal to the new
            // ones. For example, binding OFF with NOCOLOR twice in a row sets the drawable only
            // once.
            final boolean sameColorHaptic = !(this.haptic != null && this.color != null && this.haptic == hapticOption && this.color == colorOption);

            if (sameColorHaptic) {
                // Set the haptic icon...
                Drawable icon = iconCache.get(hapticOption.getIconResId());

                // On a cache miss the drawable is loaded and stored under its resource id for
                // later binds.
                if (icon == null) {
                    icon = ResourceHelper.getDrawable(hapticIcon.getContext(), hapticOption.getIconResId());
                    iconCache.put(hapticOption.getIconResId(), icon);
                }
                // A non-null color tints a fresh copy of the haptic icon with that color, so the
                // cached icon stays untinted for a row with no color.
                // mutate() keeps the color filter from spreading to other users of the same
                // drawable state.
                if (colorOption != null) {
                    icon = ResourceHelper.getDrawable(hapticIcon.getContext(), hapticOption.getIconResId());
                    int color = ResourceHelper.getColor(hapticIcon.getContext(), colorOption.getAppColorResId());
                    icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
                hapticIcon.setImageDrawable(icon);
            }

            // Stored after drawing, so the next call compares against what is now on screen.
            this.color = colorOption;
            this.haptic = hapticOption;
        }

        /**
         * Reads the disabled alpha from the dimen on every call and stores the flag that onTouch
         * checks. When disabled, CHAPS keeps the container and haptic icon alpha and KATESPADE
         * keeps the title alpha. SKAGEN also fades the app icon, arrow and hour container.
         */
        public void setEnabled(final boolean enabled) {
            FossilBrand brand = PortfolioApp.getInstance().getCurrentBrand();
            this.enabled = enabled;
            float disabledAlpha = ResourceHelper.getFloat(rootView.getContext(), R.dimen.notification_list_item_disabled_alpha);
            if (enabled) {
                itemTitle.setAlpha(1.0f);
                hapticIcon.setAlpha(1.0f);
                itemContainer.setAlpha(1.0f);
            } else {
                if (brand != FossilBrand.CHAPS) {
                    itemContainer.setAlpha(disabledAlpha);
                    hapticIcon.setAlpha(disabledAlpha);
                }
                if (brand != FossilBrand.KATESPADE) {
                    itemTitle.setAlpha(disabledAlpha);
                }
            }
            if (brand == FossilBrand.CHAPS) {
                // CHAPS also switches the hour text and hour background colors between active and
                // inactive resources.
                itemIcon.setAlpha(enabled ? 1.0f : disabledAlpha);
                hourText.setTextColor(ResourceHelper.getColor(PortfolioApp.getInstance(),
                        enabled ? R.color.chooseHourHandActiveTextColor : R.color.chooseHourHandDeactiveTextColor
                ));
                hourWrapper.setBackgroundColor(ResourceHelper.getColor(PortfolioApp.getInstance(),
                        enabled ? R.color.chooseHourHandActiveBackgroundColor : R.color.chooseHourHandDeactiveBackgroundColor
                ));
            }
            if (brand == FossilBrand.SKAGEN) {
                itemIcon.setAlpha(enabled ? 1.0f : disabledAlpha);
                arrowIcon.setAlpha(enabled ? 1.0f : disabledAlpha);
                hourContainer.setAlpha(enabled ? 1.0f : disabledAlpha);
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Disabled rows consume every event, which stops the click listener from firing. Only
            // ACTION_UP reports the position, so one tap gives one callback. Enabled rows return
            // false so the normal click path runs.
            boolean consumed = false;
            DebugLog.d(TAG, "onTouch : enabled = " + enabled);
            if (!enabled) {
                consumed = true;
                if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_UP) {
                    if (touchListener != null) {
                        touchListener.onDisabledItemTouch(getAdapterPosition());
                    }
                }
            }

            return consumed;
        }
    }

    public static final class SectionTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected View rootView;
        protected TextView sectionTitle;
        protected TextView sectionAction;
        protected OnItemClickListener itemClickListener;

        public SectionTitleViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.rootView = itemView;
            this.sectionTitle = (TextView) this.rootView.findViewById(R.id.notification_settings_section_title);
            this.sectionAction = (TextView) this.rootView.findViewById(R.id.notification_settings_section_title_action);
            this.rootView.setOnClickListener(this);
            this.itemClickListener = itemClickListener;
        }

        /**
         * Disabling turns off clicks on the whole header and fades it to the dimen alpha.
         */
        public void setEnabled(boolean enabled) {
            rootView.setClickable(enabled);
            rootView.setEnabled(enabled);
            if (enabled) {
                rootView.setAlpha(1.0f);
            } else {
                float alpha = ResourceHelper.getFloat(rootView.getContext(), R.dimen.notification_list_item_disabled_alpha);
                rootView.setAlpha(alpha);
            }
        }

        @Override
        public void onClick(final View v) {
            // Reports the adapter position, which the caller uses to find the header's
            // NotificationType in the list.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
