package com.solrerio;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.HandAnglesSetting;
import com.portfolio.platform.model.WrapperBaseFeatureModel;
import com.portfolio.platform.provider.HourNotification;

import java.util.List;

/**
 * The notification settings list of BaseNotificationsActivity: the section headers and rows of
 * NotificationSettingsAdapter, with each row's hour badge painted in the colour that the active
 * watch's hand setting for that hour has.
 */
public class NotificationListAdapter extends NotificationSettingsAdapter {

    private HandAngles mHandAngles;

    public NotificationListAdapter(Context context) {
        super(context);
    }

    /**
     * The caller redraws the list afterwards.
     */
    public void setHandAngles(HandAngles handAngles) {
        this.mHandAngles = handAngles;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds the row first; this only recolours the badge it drew.
        super.onBindViewHolder(holder, position);
        Object item = mItems.get(position);
        if (item instanceof WrapperBaseFeatureModel) {
            // Only feature wrappers get a badge colour; headers and labels stay as the base class
            // bound them.
            paintHour((NotificationItemViewHolder) holder, ((WrapperBaseFeatureModel) item).getNotification(), mHandAngles);
        }
    }

    /**
     * Paints the row's hour badge in the colour of the hand setting at the notification's hour. A
     * row without hand angles, without an hour or with vibration only keeps the badge as it is.
     */
    static void paintHour(NotificationItemViewHolder holder, HourNotification notification, HandAngles handAngles) {
        if (handAngles == null || notification == null || notification.isHourEmpty() || notification.isVibrationOnly()) {
            return;
        }
        List<HandAnglesSetting> settings = handAngles.getHandAnglesSettingList();
        int hour = notification.getHour();
        // The hour indexes the setting list directly, so hour 3 takes the fourth setting. An hour
        // outside the list leaves the badge unpainted.
        if (settings != null && hour >= 0 && hour < settings.size()) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read as a
            // colour.
            holder.hourWrapper.setBackgroundColor(Color.parseColor(HandColorNames.toHexColor(settings.get(hour).getColor())));
        }
    }
}
