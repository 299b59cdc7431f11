/*
 * Binds a list of SecondTimezone entries into swipeable dashboard rows. Each row shows the city,
 * the current time in that zone, its GMT offset, a selection radio and a synced label.
 * RecyclerView's onCreateViewHolder and onBindViewHolder hand off to createTimezoneViewHolder and
 * bindTimezone, so subclasses can call or replace those steps. Each TimezoneViewHolder forwards
 * row taps, remove taps and radio taps to the shared SecondTimezoneListener. Row and remove taps
 * only go through when the custom-link check or the second-timezone preference allows them. The
 * timezones list is held by reference, and the styling fields are read again on every bind.
 */
package com.solrerio;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.data.TimeUtils;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.SecondTimezone;
import com.skagen.connected.R;

import java.util.List;

public abstract class ItemCallbacks extends RecyclerView.Adapter {

    protected List<SecondTimezone> timezones;
    protected SecondTimezoneListener listener;

    protected boolean syncEnabled = true;
    /**
     * -1 means the layout's own radio button drawable is kept, and any other value is applied as a
     * resource id in bindTimezone. The background field below follows the same rule.
     */
    protected int checkButtonDrawableRes = -1;
    protected int checkButtonBackgroundRes = -1;
    /**
     * Read on every bind. The radio stays enabled only while this equals exactly 1.0f, and the
     * same value sets the alpha of the row's text views.
     */
    protected float itemAlpha = 1.0f;
    protected float secondaryAlpha = 1.0f;
    protected boolean swipeEnabled = true;

    public ItemCallbacks(List<SecondTimezone> timezones, SecondTimezoneListener listener) {
        this.timezones = timezones;
        this.listener = listener;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnabled = swipeEnable;
    }

    /**
     * Stores the flag through DashboardPreferences before updating the field. It then rebinds
     * every row, because the synced label of the active timezone depends on it.
     */
    public void setSyncEnabled(boolean enabled) {
        DashboardPreferences.getInstance().setSyncSuccessSecondTimezone(enabled);
        syncEnabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Positions are read from the holder at click time, so they index the timezones list as it
     * stands when the tap happens.
     */
    public interface SecondTimezoneListener {
        void onTimezoneClick(View view, TimezoneViewHolder holder, int position);
        void onRemoveClick(int position);
        void onRadioChanged(int position, boolean active);
    }

    public TimezoneViewHolder createTimezoneViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The holder wires its
        // click targets in its constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_time_zone_dashboard, parent, false);
        return new TimezoneViewHolder(view, listener);
    }

    public void bindTimezone(TimezoneViewHolder holder, int position) {

        // get runs before the null check, so position must lie inside the list. Only a null
        // element or a null holder returns early.
        SecondTimezone timezone = timezones.get(position);
        if (timezone == null || holder == null) return;

        holder.cityName.setText(timezone.getTimezoneCityName());
        String time = TimeUtils.calculateTimeFromOffsetBySystem(timezone.getTimezoneId(), PortfolioApp.getInstance());
        if (DateFormat.is24HourFormat(PortfolioApp.getInstance())) {
            holder.timeText.setText(time);
            holder.timeSuffix.setVisibility(View.GONE);
        } else {
            // In 12-hour mode the time string is cut into a main part and a two-letter marker. For
            // "10:30 AM" (length 8) the main text is substring(0, 5) = "10:30" and the suffix is
            // substring(6, 8) = "AM". A string shorter than three characters throws here.
            holder.timeText.setText(time.substring(0, time.length() - 3));
            holder.timeSuffix.setText(time.substring(time.length() - 2, time.length()));
            holder.timeSuffix.setVisibility(View.VISIBLE);
        }
        holder.gmtText.setText(TimeUtils.getGMTFormatFromSecondTimezone(timezone));
        // Swiping to reveal the remove panel uses the same condition that gates the remove click
        // in onClick.
        holder.swipeLayout.setSwipeEnabled(holder.isCustomLinkEnabled() || AppPreferences.isSecondTimezoneEnabled(PortfolioApp.getInstance()));
        // A single timezone hides the radio because there is nothing to choose between, unless the
        // custom-link feature applies to this device.
        if (timezones.size() == 1 && !holder.isCustomLinkEnabled()) {
            holder.selectRadio.setVisibility(View.GONE);
        } else {
            holder.selectRadio.setVisibility(View.VISIBLE);
            if (checkButtonDrawableRes != -1) {
                holder.selectRadio.setButtonDrawable(checkButtonDrawableRes);
            }
            if (checkButtonBackgroundRes != -1) {
                holder.selectRadio.setBackgroundResource(checkButtonBackgroundRes);
            }
        }
        // The radio mirrors the model's isActive flag. The active entry shows the synced label
        // only when there is no active device serial or sync is disabled. Inactive entries never
        // show it.
        if (timezone.isActive()) {
            holder.selectRadio.setChecked(true);
            if (!TextUtils.isEmpty(PortfolioApp.getInstance().getActiveDeviceSerial())
                    && syncEnabled) {
                holder.syncedText.setVisibility(View.GONE);
            } else {
                holder.syncedText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.selectRadio.setChecked(false);
            holder.syncedText.setVisibility(View.GONE);
        }
        // The row is first faded by its active state, then the adapter-wide itemAlpha is applied
        // on top to individual views.
        holder.setItemAlpha(timezone.isActive());
        holder.selectRadio.setEnabled(itemAlpha == 1.0f);
        holder.syncedText.setAlpha(itemAlpha);
        holder.cityName.setAlpha(itemAlpha);
        holder.timeSuffix.setAlpha(itemAlpha);
        holder.timeText.setAlpha(itemAlpha);
        // For CHAPS the GMT label and the radio keep the alpha they already have.
        if (PortfolioApp.getInstance().getCurrentBrand() != FossilBrand.CHAPS) {
            holder.gmtText.setAlpha(itemAlpha);
            holder.selectRadio.setAlpha(itemAlpha);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from createTimezoneViewHolder.
        bindTimezone((TimezoneViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTimezoneViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return timezones != null ? timezones.size() : 0;
    }

    /**
     * Not static, so onClick can read the adapter's timezones list.
     */
    public class TimezoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected SwipeLayout swipeLayout;
        protected RelativeLayout removeContainer;
        protected RelativeLayout timezoneContainer;
        protected TextView cityName;
        protected TextView gmtText;
        protected TextView syncedText;
        protected TextView timeText;
        protected TextView timeSuffix;
        protected AppCompatRadioButton selectRadio;
        protected SecondTimezoneListener listener;
        protected boolean deviceSupported = false;

        public TimezoneViewHolder(View itemView, SecondTimezoneListener listener) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeContainer);
            removeContainer = (RelativeLayout) itemView.findViewById(R.id.rl_remove_second_timezone);
            timezoneContainer = (RelativeLayout) itemView.findViewById(R.id.rl_time_zone);
            cityName = (TextView) itemView.findViewById(R.id.tv_second_time_zone_city_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            timeSuffix = (TextView) itemView.findViewById(R.id.tv_time_suffix);
            selectRadio = (AppCompatRadioButton) itemView.findViewById(R.id.rb_choose_second_time_zone);
            gmtText = (TextView) itemView.findViewById(R.id.tv_time_zone);
            syncedText = (TextView) itemView.findViewById(R.id.tv_time_zone_synced);
            // In left-to-right layouts the remove panel is dragged in from the right edge and only
            // right swipes are allowed. In RTL the edges swap, so the panel sits at the reading
            // end.
            if (!RtlMirrorHelper.isRtl(PortfolioApp.getInstance())) {
                swipeLayout.setLeftSwipeEnabled(false);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Right, removeContainer);
                swipeLayout.setRightSwipeEnabled(true);
            } else {
                swipeLayout.setLeftSwipeEnabled(true);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Left, removeContainer);
                swipeLayout.setRightSwipeEnabled(false);
            }
            removeContainer.setOnClickListener(this);
            timezoneContainer.setOnClickListener(this);
            selectRadio.setOnClickListener(this);
            this.listener = listener;
            // Evaluated once, with the device serial active when the holder is created.
            // isCustomLinkEnabled reuses this value on every bind and click.
            this.deviceSupported = DeviceHelper.isSupportedDevice(PortfolioApp.getInstance().getActiveDeviceSerial());
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_remove_second_timezone:
                case R.id.iv_remove_time_zone:
                    if (listener != null && (isCustomLinkEnabled() || AppPreferences.isSecondTimezoneEnabled(PortfolioApp.getInstance()))) {
                        listener.onRemoveClick(getLayoutPosition());
                    }
                    break;
                case R.id.rl_time_zone:
                    if (listener != null && (isCustomLinkEnabled() || AppPreferences.isSecondTimezoneEnabled(PortfolioApp.getInstance()))) {
                        listener.onTimezoneClick(view, this, getLayoutPosition());
                    }
                    break;
                case R.id.rb_choose_second_time_zone:
                    // Without Bluetooth the error screen opens and both the radio and the listener
                    // are left untouched.
                    if (!BluetoothUtils.isBluetoothEnable()) {
                        ErrorOnboardingActivity.startErrorActivity(view.getContext(), ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
                        return;
                    }

                    // By the time onClick runs the RadioButton has already checked itself, so the
                    // state is recomputed from the model. An active entry becomes unchecked and
                    // any other becomes checked, which lets a tap on the active radio deselect it.
                    // The listener then receives the new state and the row fades to match.
                    SecondTimezone current = timezones.get(getAdapterPosition());
                    if (current != null && current.isActive()) {
                        selectRadio.setChecked(false);
                    } else {
                        selectRadio.setChecked(true);
                    }
                    if (listener != null) {
                        listener.onRadioChanged(getAdapterPosition(), selectRadio.isChecked());
                    }
                    setItemAlpha(selectRadio.isChecked());

                    break;
            }
        }

        public boolean isCustomLinkEnabled() {
            return FossilBrand.isSupportedCustomLinkFeature() && deviceSupported;
        }

        public void setItemAlpha(final boolean active) {
            // Active rows are fully opaque and inactive ones half transparent. For MICHAELKORS
            // only the remove panel, the time zone block and the synced label are faded instead of
            // the whole row.
            float alpha = active ? 1.0f : 0.5f;
            if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.MICHAELKORS) {
                itemView.findViewById(R.id.rl_remove_second_timezone).setAlpha(alpha);
                itemView.findViewById(R.id.rl_time_zone).setAlpha(alpha);
                itemView.findViewById(R.id.tv_time_zone_synced).setAlpha(alpha);
            } else {
                itemView.setAlpha(alpha);
            }
        }
    }
}
