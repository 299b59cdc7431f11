/*
 * Shows alarm sleep entries in a RecyclerView, one row per entry with its start and end time and a
 * day label for each. The list comes from setData. RecyclerView's onCreateViewHolder and
 * onBindViewHolder pass straight to createAlarmSleepViewHolder and bindAlarmSleepItem. A tap on a
 * row's container goes to the click listener along with the row's layout position. Each holder
 * keeps the listener it was given when it was built, so setOnItemClickListener has to be called
 * before rows are created.
 */
package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.AlarmSleepData;
import com.skagen.connected.R;

import java.util.List;

public class AlarmSleepAdapter extends RecyclerView.Adapter {
    
    private static final String TAG = AlarmSleepAdapter.class.getName();
    private OnAlarmItemClickListener listener;
    private List<AlarmSleepData> alarmSleepData;
    
    public AlarmSleepAdapter() {
    }
    
    /**
     * Keeps the caller's list reference and does not notify the RecyclerView, so the caller must
     * refresh it. A null list is allowed because getItemCount then reports zero rows.
     */
    public void setData(List<AlarmSleepData> alarmSleepData) {
        this.alarmSleepData = alarmSleepData;
    }
    
    /**
     * The listener is read now and stored in the holder, so a listener set later never reaches
     * holders that already exist.
     */
    public AlarmSleepViewHolder createAlarmSleepViewHolder(ViewGroup viewGroup, int i) {
        return new AlarmSleepViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_alarm_sleep, viewGroup, false), listener);
    }
    
    /**
     * If the item or holder is null, nothing is written, and a recycled holder keeps the text from
     * its previous item.
     */
    public void bindAlarmSleepItem(AlarmSleepViewHolder alarmSleepViewHolder, int index) {
        AlarmSleepData item = alarmSleepData.get(index);
        if (item != null && alarmSleepViewHolder != null) {
            MFLogger.d(TAG, "Inside " + TAG + ".onBindViewHolder - set Data");
            alarmSleepViewHolder.startTimeText.setText(item.getStringStartTime());
            // The day label is worked out from the raw start time, while the time text comes from
            // the item's own formatted string.
            alarmSleepViewHolder.startDayText.setText(DateHelper2.getDayLabel(item.getStartTime(), alarmSleepViewHolder.startDayText.getContext()));
            alarmSleepViewHolder.endTimeText.setText(item.getStringEndTime());
            alarmSleepViewHolder.endDayText.setText(DateHelper2.getDayLabel(item.getEndTime(), alarmSleepViewHolder.endDayText.getContext()));
        }
    }
    
    /**
     * A null list gives zero rows, so binding never reads the list before setData supplies one.
     */
    public int getItemCount() {
        return alarmSleepData != null ? alarmSleepData.size() : 0;
    }
    
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindAlarmSleepItem((AlarmSleepViewHolder) holder, i);
    }
    
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createAlarmSleepViewHolder(viewGroup, i);
    }
    
    public void setOnItemClickListener(OnAlarmItemClickListener onAlarmItemClickListener) {
        listener = onAlarmItemClickListener;
    }
    
    public static class AlarmSleepViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout container;
        public TextView endDayText;
        public TextView endTimeText;
        public TextView startDayText;
        public TextView startTimeText;
        private final OnAlarmItemClickListener listener;
        
        AlarmSleepViewHolder(View view, OnAlarmItemClickListener onAlarmItemClickListener) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.rl_container);
            startDayText = (TextView) view.findViewById(R.id.tv_item_start_day);
            startTimeText = (TextView) view.findViewById(R.id.tv_item_start_time);
            endDayText = (TextView) view.findViewById(R.id.tv_item_end_day);
            endTimeText = (TextView) view.findViewById(R.id.tv_item_end_time);
            container.setOnClickListener(this);
            listener = onAlarmItemClickListener;
        }
        
        /**
         * The position is looked up at tap time rather than stored, so it follows rows that have
         * moved since they were bound.
         */
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, this, getLayoutPosition());
            }
        }
    }
    
    public interface OnAlarmItemClickListener {
        void onItemClick(View view, AlarmSleepViewHolder alarmSleepViewHolder, int i);
    }
}
