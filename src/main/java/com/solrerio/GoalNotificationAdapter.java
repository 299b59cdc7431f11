/*
 * Lists completed goal notifications in a RecyclerView and lets the user pick one row to delete.
 * setNotifications keeps only the checked models and resets the selection. bindItem tags each row
 * view with its adapter position, and onClick compares those tags to toggle a single selected row,
 * whose delete icon is then shown. Tapping that icon clears the stored step-goal or active-goal
 * notification in DashboardPreferences, chosen by whether the row shows a goal name, and then
 * calls the Listener. The adapter handles clicks for every row and delete icon it creates.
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

public class GoalNotificationAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Holds the views of one row. createHolder fills the fields after construction, and the show
     * and hide methods do nothing when the delete icon is missing.
     */
    public class GoalNotificationDeleteViewHolder extends RecyclerView.ViewHolder {

        TextView goalTypeText;
        TextView goalNameText;
        LinearLayout goalNameLayout;
        ImageView deleteIcon;
        public GoalNotificationDeleteViewHolder(View itemView) {
            super(itemView);
        }

        public void showDeleteIcon() {
            if(deleteIcon != null) {
                deleteIcon.setVisibility(View.VISIBLE);
            }
        }

        public void hideDeleteIcon() {
            if(deleteIcon != null) {
                deleteIcon.setVisibility(View.GONE);
            }
        }
    }

    private static final String TAG = GoalNotificationAdapter.class.getName();
    private List<GoalNotificationModel> notifications = new ArrayList();
    private RecyclerView recyclerView;
    private Listener deleteListener;
    /**
     * Adapter position of the row whose delete icon is shown, or -1 when no row is selected.
     */
    private int selectedPosition = -1;

    public GoalNotificationAdapter(RecyclerView hostRecyclerView, Listener listener) {
        recyclerView = hostRecyclerView;
        deleteListener = listener;
    }

    public void setNotifications(List<GoalNotificationModel> goalNotifications) {
        // The selection is cleared because positions in the new list no longer refer to the old
        // rows.
        selectedPosition = -1;
        // 1996 marks a checked item, 1997 an unchecked one
        int[] listcheckedItems = new int[goalNotifications.size()];
        for (int i = 0; i < goalNotifications.size(); i++) {
            if (goalNotifications.get(i).isCheckedToDoNotification()) {
                listcheckedItems[i] = 1996;
            } else {
                listcheckedItems[i] = 1997;
            }
        }
        // Remove from the end so earlier indices stay valid
        for (int i = listcheckedItems.length - 1; i >= 0; i--) {
            if (listcheckedItems[i] == 1997) {
                // Removes entries from the caller's own list, which the adapter then keeps as its
                // data, so the caller also sees the unchecked entries gone. For example, checked
                // flags true, false, true, false give the marks 1996, 1997, 1996, 1997. Index 3 is
                // removed and then index 1, which leaves the two checked models.
                goalNotifications.remove(i);
            }
        }
        this.notifications = goalNotifications;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GoalNotificationDeleteViewHolder createHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_goal_tracking_notification, parent, false);
        GoalNotificationDeleteViewHolder holder = new GoalNotificationDeleteViewHolder(itemView);
        holder.goalNameLayout = ((LinearLayout) itemView.findViewById(R.id.ln_goal_name));
        holder.goalTypeText = ((TextView) itemView.findViewById(R.id.tv_goal_type));
        holder.goalNameText = ((TextView) itemView.findViewById(R.id.tv_goal_name));
        holder.deleteIcon = ((ImageView) itemView.findViewById(R.id.img_delete));
        // Both the row and its delete icon report to this adapter's onClick, which tells them
        // apart by view id.
        holder.itemView.setOnClickListener(this);
        holder.deleteIcon.setOnClickListener(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GoalNotificationDeleteViewHolder) holder, position);
    }

    public int getItemCount() {
        return notifications.size();
    }

    public void onClick(View clickedView) {
        if (clickedView.getId() == R.id.img_delete) {
            View itemView = recyclerView.getChildAt(selectedPosition);
            GoalNotificationDeleteViewHolder holder = (GoalNotificationDeleteViewHolder) recyclerView.getChildViewHolder(itemView);
            // bindItem hides the name layout only for daily step goals. So a hidden layout means
            // the step-goal preferences are cleared, and any other row clears the active-goal
            // ones.
            if (holder.goalNameLayout.getVisibility() != View.VISIBLE) {
                DashboardPreferences.getInstance().setBoolean("keygoalnotificationstepgoalenable", false);
                DashboardPreferences.getInstance().setObject("keygoalnotificationstepgoalobject", null);
            } else {
                DashboardPreferences.getInstance().setBoolean("keygoalnotificationactivegoalenable", false);
                DashboardPreferences.getInstance().setObject("keygoalnotificationactivegoalobject", null);
            }
            // Only the stored preferences change here; the list is left as it is, and the listener
            // is called if one was given.
            if (deleteListener != null) {
                deleteListener.onDelete();
            }
        } else {
            // Walks only the rows currently laid out. The tapped row toggles its selection and
            // every other visible row hides its icon, so at most one icon is shown among them.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View itemView = recyclerView.getChildAt(i);
                GoalNotificationDeleteViewHolder holder = (GoalNotificationDeleteViewHolder) recyclerView.getChildViewHolder(itemView);
                if (isViewForHolder(holder, clickedView)) {
                    // Tapping the selected row again deselects it.
                    if (selectedPosition == (int) holder.itemView.getTag()) {
                        selectedPosition = -1;
                        holder.hideDeleteIcon();
                    } else {
                        selectedPosition = (int) holder.itemView.getTag();
                        holder.showDeleteIcon();
                    }
                } else {
                    holder.hideDeleteIcon();
                }

            }
        }
    }

    private boolean isViewForHolder(GoalNotificationDeleteViewHolder holder, View clickedView) {
        // Both tags must be set. The row tags are Integer positions from bindItem, so the casts
        // unbox them for the comparison.
        return (holder.itemView.getTag() != null) && (clickedView.getTag() != null) && (int) holder.itemView.getTag() == (int) clickedView.getTag();
    }

    public void bindItem(GoalNotificationDeleteViewHolder holder, int position) {
        GoalNotificationModel notification = notifications.get(position);
        // Step goals show only the type label. Other goals show a daily or weekly label plus the
        // goal name, and any frequency other than DAILY reads as weekly.
        if (notification.isDailyStepGoal()) {
            holder.goalNameLayout.setVisibility(View.GONE);
            holder.goalTypeText.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.daily_step_goal_complete));
        } else {
            holder.goalNameLayout.setVisibility(View.VISIBLE);
            if (notification.getFrequency() == Frequency.DAILY) {
                holder.goalTypeText.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.daily_goal_complete));
            } else {
                holder.goalTypeText.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.weekly_goal_complete));
            }
            holder.goalNameText.setText(notification.getName());

        }
        // The tag lets onClick map a view back to its position. It is reset on every bind because
        // holders are recycled.
        holder.itemView.setTag(position);

        // Reapplies the selection so that a recycled holder does not keep another row's icon
        // state.
        if ((int) holder.itemView.getTag() == selectedPosition) {
            holder.showDeleteIcon();
        } else {
            holder.hideDeleteIcon();
        }
    }

    /**
     * Called after a tap on a delete icon has cleared the stored notification.
     */
    public interface Listener {
        public abstract void onDelete();
    }
}
