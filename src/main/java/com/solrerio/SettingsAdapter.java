/*
 * Renders a mixed settings list, where each SettingsWrapper's type picks a row layout and a holder
 * class. Binding first copies the item's id into the holder, then fills views according to the
 * holder class. Clickable holders report the text they show and that id to one shared listener
 * built in the constructor. That listener finds the matching SettingsWrapper with findSetting,
 * calls its onClick, and writes it back through updateSetting. The profile row's picture view is
 * saved when that row is created, so callers can fetch it with getProfileImageView.
 */
package com.solrerio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.SettingsWrapper;
import com.skagen.connected.R;

import java.util.Calendar;
import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private static final String TAG = SettingsAdapter.class.getCanonicalName();
    
    /**
     * One instance is shared by every clickable holder this adapter creates.
     */
    private final OnSettingClickListener itemClickListener;
    private final int dayOfYear;
    /**
     * This list is mutated in place by updateSetting and replaceSettings, so the list handed to
     * the constructor must be modifiable, and anyone else holding it sees those changes.
     */
    private final List<SettingsWrapper> settings;
    /**
     * Stays null until a row of type -1 is created; after that it points at the picture view of
     * the most recently created profile holder.
     */
    private ImageView profileImageView;
    
    public SettingsAdapter(List<SettingsWrapper> list) {
        dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Holders pass the text they currently show as the title, so the lookup only succeeds
        // while that text still equals the wrapper's title. With id 0, the first row whose title
        // matches is used.
        itemClickListener = new OnSettingClickListener() {
            @Override
            public void onItemClicked(String title, int id) {
                DebugLog.d(TAG, title + " clicked");
                SettingsWrapper settingsItem = findSetting(title, id);
                settingsItem.onClick();
                // No notify call follows, so the updated row is not redrawn here.
                updateSetting(settingsItem);
            }
        };
        settings = list;
    }
    
    public ImageView getProfileImageView() {
        return profileImageView;
    }
    
    /**
     * Finds the row using the wrapper's equals and returns its index. It returns 0 both for the
     * first row and for an item that is not in the list, so callers cannot tell these two cases
     * apart by the result.
     */
    public int updateSetting(SettingsWrapper settingsItem) {
        int oldIndex = 0;
        if (settings.contains(settingsItem)) {
            oldIndex = settings.indexOf(settingsItem);
            settings.set(oldIndex, settingsItem);
        } else {
            DebugLog.e(TAG, "Setting Item is not in list!");
        }
        return oldIndex;
    }
    
    /**
     * Scans the rows in order, comparing titles case-insensitively. An id of 0 matches any id; any
     * other id must also match. For example, with rows "Units"/3 and "Units"/5, ("units", 5)
     * returns the second row, ("units", 0) returns the first, and an unknown title returns null.
     */
    public SettingsWrapper findSetting(String title, int id) {
        for (int j = 0; j < settings.size(); j++) {
            if (settings.get(j).title.equalsIgnoreCase(title)) {
                if (id == 0) {
                    return settings.get(j);
                }
                if (id == settings.get(j).getId()) {
                    return settings.get(j);
                }
            }
        }
        return null;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case -1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_profile_image, parent, false);
                ProfileImageViewHolder profileImageViewHolder = new ProfileImageViewHolder(itemView, itemClickListener);
                profileImageView = profileImageViewHolder.profilePicture;
                return profileImageViewHolder;
            case 0:
                // Headers get no listener, so they never report clicks.
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_header, parent, false));
            case 6:
                return new TextCenterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_text_center, parent, false), itemClickListener);
            case 2:
                return new TextItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_text_item, parent, false), itemClickListener);
            case 3:
                return new SwitchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_switch_item, parent, false), itemClickListener);
            case 4:
                return new CheckBoxViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_check_box_item, parent, false), itemClickListener);
            case 5:
                return new LogOutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_logout_button, parent, false), itemClickListener);
            case 7:
                return new TextItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_text_item_upper_case_first_letter, parent, false), itemClickListener);
            case 8:
                // Spacer rows get no listener and bind nothing.
                return new TypeBetweenViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_type_between_items, parent, false));
            default:
                return new TextItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_text_item, parent, false), itemClickListener);
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        return settings.get(position).type;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingsWrapper settingsItem = settings.get(position);
        ((BaseViewHolder) holder).id = settingsItem.getId();
        if (holder instanceof TextItemViewHolder) {
            TextView textView = ((TextItemViewHolder) holder).titleText;
            textView.setText(settingsItem.title);
            // An empty subtitle is hidden. One that contains "<" is parsed as HTML, so "<b>On</b>"
            // shows in bold. Anything else is shown as plain text.
            if (TextUtils.isEmpty(settingsItem.subtitle)) {
                ((TextItemViewHolder) holder).subtitleText.setVisibility(View.GONE);
            } else if (settingsItem.subtitle.contains("<")) {
                ((TextItemViewHolder) holder).subtitleText.setText(Html.fromHtml(settingsItem.subtitle));
                ((TextItemViewHolder) holder).subtitleText.setVisibility(View.VISIBLE);
            } else {
                ((TextItemViewHolder) holder).subtitleText.setText(settingsItem.subtitle);
                ((TextItemViewHolder) holder).subtitleText.setVisibility(View.VISIBLE);
            }
            // -1 means no start icon. The else branch clears the icon a recycled row may still
            // carry.
            if (settingsItem.imageResId != -1) {
                textView.setCompoundDrawablesWithIntrinsicBounds(settingsItem.imageResId, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The end image is only set when it is not -1, so otherwise the arrow keeps whatever
            // image it already has.
            if (settingsItem.getImageEndResId() != -1) {
                ((TextItemViewHolder) holder).setEndImageResource(settingsItem.getImageEndResId());
            }
            ((TextItemViewHolder) holder).setEnabled(settingsItem.enabled);
        } else if (holder instanceof CheckBoxViewHolder) {
            ((CheckBoxViewHolder) holder).titleText.setText(settingsItem.title);
            ((CheckBoxViewHolder) holder).ivIcon.setImageResource(settingsItem.imageResId);
            // The check mark is GONE when the item is unchecked, so it takes no layout space.
            ImageView imageView = ((CheckBoxViewHolder) holder).checkBox;
            int visibility = View.GONE;
            if (settingsItem.isChecked) {
                visibility = View.VISIBLE;
            }
            // Both states are written each time, so a recycled row never keeps the previous item's
            // check state.
            imageView.setVisibility(visibility);
        } else if (holder instanceof SwitchViewHolder) {
            ((SwitchViewHolder) holder).titleText.setText(settingsItem.title);
            ((SwitchViewHolder) holder).switchView.setChecked(settingsItem.isChecked);
            ((SwitchViewHolder) holder).setSelected(settingsItem.isChecked);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).titleText.setText(settingsItem.title);
        } else if (holder instanceof ProfileImageViewHolder) {
            ProfileImageViewHolder profileImageViewHolder = (ProfileImageViewHolder) holder;
            // The profile row reuses the item's title as its since-date text and its subtitle as
            // the picture source.
            profileImageViewHolder.sinceDateText.setText(settingsItem.title);
            profileImageViewHolder.profileNameText.setText(settingsItem.getProfileName());
            profileImageViewHolder.avgDailyStepsText.setText(NumberFormatUtils.formatNumber(settingsItem.getStep()));
            // getMin is a total in minutes, split into hours and the remainder. For example, 455
            // gives hour 7 and min 35.
            int max = settingsItem.getMin();
            int hour = max / 60;
            int min = max - (hour * 60);
            // Every brand except CHAPS sets the accent color first. After that, SKAGEN formats
            // with SpanFormatter, MICHAELKORS uses formatSleepDurationSpan with true, and every
            // other brand uses it with false.
            FossilBrand brand = PortfolioApp.getInstance().getBrand();
            if (brand != FossilBrand.CHAPS) {
                SpanFormatter.setAccentColor(R.color.color_unit_setting_fragment);
            }
            if (brand == FossilBrand.SKAGEN) {
                profileImageViewHolder.avgNightSleepText.setText(SpanFormatter.formatSleepText("", hour, min, "", false));
            } else if (brand == FossilBrand.MICHAELKORS) {
                profileImageViewHolder.avgNightSleepText.setText(DateTimeFormatUtils.formatSleepDurationSpan(hour, min, true));
            } else {
                profileImageViewHolder.avgNightSleepText.setText(DateTimeFormatUtils.formatSleepDurationSpan(hour, min, false));
            }
            Context context = profileImageViewHolder.profilePicture.getContext();
            // With no subtitle, a picture is drawn from the user's initials at 0.15f; otherwise
            // the picture is loaded from the subtitle.
            if (TextUtils.isEmpty(settingsItem.subtitle)) {
                ImageHelper.buildInitialsPicture(context, SpanFormatter.getCurrentUserInitials(), R.color.setting_picture_name_color, R.dimen.text_size_picture_name, R.string.settings_picture_font_name, R.dimen.setting_profile_picture_size, R.color.setting_picture_name_color_background, profileImageViewHolder.profilePicture, R.color.setting_picture_name_color_background_border, context.getResources().getDimension(R.dimen.setting_profile_picture_border), 0.15f);
            } else {
                ImageHelper.loadProfilePicture(context, settingsItem.subtitle, profileImageViewHolder.profilePicture);
            }
        } else if (holder instanceof LogOutViewHolder) {
            ((LogOutViewHolder) holder).logOutText.setText(settingsItem.title);
        } else if (holder instanceof TextCenterViewHolder) {
            ((TextCenterViewHolder) holder).textCenter.setText(settingsItem.title);
        }
    }
    
    @Override
    public int getItemCount() {
        return settings.size();
    }
    
    /**
     * Clears the list and refills it in place, then redraws every row. The argument must be a
     * different list from the one the adapter holds, because clearing first would otherwise leave
     * nothing to copy.
     */
    public void replaceSettings(List<SettingsWrapper> list) {
        settings.clear();
        settings.addAll(list);
        notifyDataSetChanged();
    }
    
    /**
     * Spacer row: it holds no views and handles no clicks.
     */
    public static class TypeBetweenViewHolder extends BaseViewHolder {
        public TypeBetweenViewHolder(View view) {
            super(view);
        }
    }
    
    /**
     * Only the centered text is clickable, not the whole row.
     */
    public static class TextCenterViewHolder extends BaseViewHolder implements View.OnClickListener {
        private final OnSettingClickListener listener;
        TextView textCenter;
        
        public TextCenterViewHolder(View view, OnSettingClickListener clickListener) {
            super(view);
            textCenter = (TextView) view.findViewById(R.id.tv_text_center);
            listener = clickListener;
            textCenter.setOnClickListener(this);
        }
        
        public void onClick(View view) {
            if (listener != null) {
                // The reported title is the shown text, which onBindViewHolder sets from the
                // item's title so that findSetting can match it.
                listener.onItemClicked(textCenter.getText().toString(), id);
            }
        }
    }
    
    public static class HeaderViewHolder extends BaseViewHolder {
        TextView titleText;
        
        public HeaderViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_setting_item_title);
        }
    }
    
    public static class LogOutViewHolder extends BaseViewHolder implements View.OnClickListener {
        private final OnSettingClickListener listener;
        TextView logOutText;
        
        public LogOutViewHolder(View view, OnSettingClickListener clickListener) {
            super(view);
            logOutText = (TextView) view.findViewById(R.id.tv_log_out);
            listener = clickListener;
            // Only the label is clickable, not the surrounding row.
            logOutText.setOnClickListener(this);
        }
        
        public void onClick(View view) {
            listener.onItemClicked(logOutText.getText().toString(), id);
        }
    }
    
    /**
     * The id starts at 0, which findSetting treats as matching any id, until onBindViewHolder sets
     * the item's id.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        protected int id;
        
        public BaseViewHolder(View view) {
            super(view);
            id = 0;
        }
    }
    
    public static class CheckBoxViewHolder extends BaseViewHolder implements View.OnClickListener {
        private final OnSettingClickListener listener;
        ImageView checkBox;
        ImageView ivIcon;
        View rootView;
        TextView titleText;
        
        /**
         * The whole row is clickable, while the check mark only shows the state.
         */
        public CheckBoxViewHolder(View view, OnSettingClickListener clickListener) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_setting_item_title);
            checkBox = (ImageView) view.findViewById(R.id.iv_check_box);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            rootView = view;
            rootView.setOnClickListener(this);
            listener = clickListener;
        }
        
        public void onClick(View view) {
            listener.onItemClicked(titleText.getText().toString(), id);
        }
    }
    
    public static class SwitchViewHolder extends BaseViewHolder implements View.OnClickListener {
        private final OnSettingClickListener listener;
        SwitchCompat switchView;
        TextView titleText;
        
        public SwitchViewHolder(View view, OnSettingClickListener clickListener) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_setting_item_title);
            switchView = (SwitchCompat) view.findViewById(R.id.setting_switch);
            view.setOnClickListener(this);
            listener = clickListener;
        }
        
        /**
         * The switch is flipped on screen before the listener runs. The next bind sets it again
         * from the wrapper's isChecked, so the wrapper's onClick decides the state that lasts.
         */
        public void onClick(View view) {
            switchView.setChecked(!switchView.isChecked());
            listener.onItemClicked(titleText.getText().toString(), id);
        }
        
        /**
         * Only recolors the title to match the checked state; it does not change the view's own
         * selected state.
         */
        public void setSelected(boolean selected) {
            if (selected) {
                titleText.setTextColor(titleText.getResources().getColor(R.color.setting_color_item_title_selected_text));
            } else {
                titleText.setTextColor(titleText.getResources().getColor(R.color.setting_color_item_title_unselect_text));
            }
        }
    }
    
    public static class TextItemViewHolder extends BaseViewHolder implements View.OnClickListener {
        private final OnSettingClickListener listener;
        TextView subtitleText;
        TextView titleText;
        private ImageView arrowView;
        View rootView;
        
        public TextItemViewHolder(View view, OnSettingClickListener clickListener) {
            super(view);
            subtitleText = (TextView) view.findViewById(R.id.tv_setting_item_sub_title);
            titleText = (TextView) view.findViewById(R.id.tv_setting_item_title);
            arrowView = (ImageView) view.findViewById(R.id.iv_arrow_end);
            rootView = view;
            rootView.setOnClickListener(this);
            listener = clickListener;
        }
        
        public void onClick(View view) {
            listener.onItemClicked(titleText.getText().toString(), id);
        }
        
        public void setBackgroundResource(int imageResId) {
            rootView.setBackgroundResource(imageResId);
        }
        
        /**
         * The null check lets layouts that have no iv_arrow_end use this holder.
         */
        public void setEndImageResource(int imageResId) {
            if (arrowView != null) {
                arrowView.setImageResource(imageResId);
            }
        }
        
        /**
         * Disabling the root view stops it from handling clicks, so a disabled row never reaches
         * the listener. The title and subtitle colors are switched together to match.
         */
        public void setEnabled(boolean enabled) {
            rootView.setEnabled(enabled);
            if (enabled) {
                titleText.setTextColor(rootView.getResources().getColor(R.color.setting_color_item_title_selected_text));
                subtitleText.setTextColor(rootView.getResources().getColor(R.color.setting_color_item_sub_title_selected_text));
                return;
            }
            titleText.setTextColor(rootView.getResources().getColor(R.color.setting_color_item_title_unselect_text));
            subtitleText.setTextColor(rootView.getResources().getColor(R.color.setting_color_item_sub_title_unselect_text));
        }
    }
    
    public static class ProfileImageViewHolder extends BaseViewHolder implements View.OnClickListener {
        private final OnSettingClickListener listener;
        private TextView avgDailyStepsText;
        private TextView avgNightSleepText;
        private ImageView profilePicture;
        private TextView profileNameText;
        private TextView sinceDateText;
        
        /**
         * Only the picture is clickable, and a click reports the since-date text, which is the
         * item's title at bind time.
         */
        public ProfileImageViewHolder(View view, OnSettingClickListener clickListener) {
            super(view);
            sinceDateText = (TextView) view.findViewById(R.id.tv_since_date);
            profilePicture = (ImageView) view.findViewById(R.id.iv_profile_picture);
            profileNameText = (TextView) view.findViewById(R.id.tv_profile_name);
            avgDailyStepsText = (TextView) view.findViewById(R.id.tv_avg_daily_steps);
            avgNightSleepText = (TextView) view.findViewById(R.id.tv_avg_nightdaily_sleep);
            listener = clickListener;
            profilePicture.setOnClickListener(this);
        }
        
        public void onClick(View view) {
            listener.onItemClicked(sinceDateText.getText().toString(), id);
        }
    }
    
    /**
     * Receives the text a row shows plus its bound id, which findSetting uses to pick the wrapper.
     */
    public interface OnSettingClickListener {
        void onItemClicked(String title, int id);
    }
}
