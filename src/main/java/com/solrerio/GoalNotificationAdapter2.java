/*
 * Lists goal notifications in a RecyclerView with a tick on each row, which the user toggles on
 * and off by tapping the row. itemStates keeps one checked or unchecked mark per list position.
 * setNotifications seeds it from the models, showItem and hideItem update it whenever a tick is
 * shown or hidden, and bindItem restores each row's tick from it. getItemStates hands the live
 * array back to the caller, indexed like the notifications list.
 */
package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.GoalNotificationModel;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public class GoalNotificationAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {

    private static final String TAG = GoalNotificationAdapter2.class.getName();
    private List<GoalNotificationModel> notifications = new ArrayList();
    private RecyclerView recyclerView;
    // 1996 marks a checked item, 1997 an unchecked one
    private int[] itemStates;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GoalNotificationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GoalNotificationAdapter2(RecyclerView hostRecyclerView) {
        recyclerView = hostRecyclerView;
    }

    /**
     * Every entry starts with the checked state of its model, whether or not its row is ever bound.
     */
    public void setNotifications(List<GoalNotificationModel> newNotifications) {
        // Keeps the given list itself. Its size must not change later without another call here,
        // or row positions would run past the end of itemStates.
        notifications = newNotifications;
        itemStates = new int[newNotifications.size()];
        int i = 0;
        while (i < itemStates.length) {
            itemStates[i] = newNotifications.get(i).isCheckedToDoNotification() ? 1996 : 1997;
            i += 1;
        }
        notifyDataSetChanged();
    }

    public GoalNotificationViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_goal_tracking_notification, parent, false);
        GoalNotificationViewHolder holder = new GoalNotificationViewHolder(itemView);
        holder.goalTypeText = ((TextView) itemView.findViewById(R.id.tv_goal_type));
        holder.deleteIcon = ((ImageView) itemView.findViewById(R.id.img_delete));
        holder.rootLayout = ((LinearLayout) itemView.findViewById(R.id.ln_root));
        // The row's delete icon view is reused to show a tick image.
        holder.deleteIcon.setImageResource(R.drawable.ic_tick);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants. The 1 pixel top margin
        // separates each row from the one above it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, 1, 0, 0);
        holder.rootLayout.setLayoutParams(params);
        // Only the row itself gets the listener, so a tap anywhere in it toggles the tick.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    public void bindItem(GoalNotificationViewHolder holder, int position) {
        GoalNotificationModel notification = notifications.get(position);
        // Only step goals get a label and gray text here; other rows set no text in this method.
        if (notification.isDailyStepGoal()) {
            holder.goalTypeText.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.daily_step_goal_complete));
            holder.goalTypeText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.gray));
        } else if (notification.getFrequency() == Frequency.DAILY) {
        }
        // The tick's tag is the index that showItem and hideItem write into itemStates. The row's
        // tag lets onClick find the holder.
        holder.deleteIcon.setTag(position);
        holder.itemView.setTag(position);
        // Shows the tick from itemStates each time the row is bound.
        if (itemStates[position] == 1996) {
            // showItem also writes 1996 back for this position, which leaves the state unchanged.
            showItem(holder.deleteIcon);
            return;
        }
        hideItem(holder.deleteIcon);
    }

    public int getItemCount() {
        return notifications.size();
    }

    public void onClick(View clickedView) {
        // Matches the tapped row against the visible rows by position tag; a tap with no match
        // does nothing.
        GoalNotificationViewHolder holder = findHolderForView(clickedView);
        if (holder != null) {
            toggleVisibility(holder.deleteIcon);
        }
    }

    private GoalNotificationViewHolder findHolderForView(View clickedView) {
        GoalNotificationViewHolder holder;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            holder = (GoalNotificationViewHolder) recyclerView.getChildViewHolder(child);
            if (isViewForHolder(holder, clickedView)) {
                return holder;
            }
        }
        holder = null;
        return holder;
    }

    private boolean isViewForHolder(GoalNotificationViewHolder holder, View clickedView) {
        return (holder.itemView.getTag() != null) && (clickedView.getTag() != null) && ((Integer) holder.itemView.getTag()).intValue() == ((Integer) clickedView.getTag()).intValue();
    }

    private void toggleVisibility(View tickView) {
        // 0 is View.VISIBLE, so a visible tick is hidden and a tick in any other state is shown.
        if (tickView.getVisibility() == 0) {
            hideItem(tickView);
            return;
        }
        showItem(tickView);
    }

    private void showItem(View tickView) {
        // 0 is View.VISIBLE and 8, below, is View.GONE. A tick without a tag changes only on
        // screen, not in itemStates.
        tickView.setVisibility(0);
        if (tickView.getTag() != null) {
            itemStates[((Integer) tickView.getTag()).intValue()] = 1996;
        }
    }

    private void hideItem(View tickView) {
        tickView.setVisibility(8);
        if (tickView.getTag() != null) {
            itemStates[((Integer) tickView.getTag()).intValue()] = 1997;
        }
    }

    public int[] getItemStates() {
        // Returns the adapter's own array, not a copy, so changes made by the caller show up in
        // later binds. Entries hold 1996 for ticked positions and 1997 for unticked ones.
        return itemStates;
    }

    public class GoalNotificationViewHolder extends RecyclerView.ViewHolder {

        TextView goalTypeText;
        ImageView deleteIcon;
        LinearLayout rootLayout;
        public GoalNotificationViewHolder(View itemView) {
            super(itemView);
        }

    }
}
