package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter in which one row can be selected. Rows report clicks and long clicks by
 * position; while selection is on, a click also selects the row. -1 means no selection.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final List<Object> items = new ArrayList<>();
    protected int selectedPosition = -1;
    protected boolean selectionEnabled;
    protected boolean itemsEnabled = true;
    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public void setItemListeners(OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        this.itemClickListener = clickListener;
        this.itemLongClickListener = longClickListener;
    }

    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        if (selectedPosition >= items.size()) {
            selectedPosition = -1;
        }
        notifyDataSetChanged();
    }

    public List<Object> getItems() {
        return items;
    }

    public void clearItems() {
        items.clear();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    /**
     * Disabled rows are drawn dimmed and take no clicks.
     */
    public void setItemsEnabled(boolean itemsEnabled) {
        this.itemsEnabled = itemsEnabled;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position >= 0 && position < items.size() ? position : -1;
        notifyDataSetChanged();
    }

    /**
     * The selected item, or null without a selection.
     */
    public Object getSelectedItem() {
        return selectedPosition >= 0 && selectedPosition < items.size() ? items.get(selectedPosition) : null;
    }

    /**
     * Marks the row's selected and enabled state and wires its clicks; subclasses call this from
     * onBindViewHolder.
     */
    protected void bindSelectable(final RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.setSelected(holder.getAdapterPosition() == selectedPosition);
        view.setEnabled(itemsEnabled);
        view.setAlpha(itemsEnabled ? 1f : 0.4f);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (!itemsEnabled || position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (selectionEnabled) {
                    setSelectedPosition(position);
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (!itemsEnabled || itemLongClickListener == null || position == RecyclerView.NO_POSITION) {
                    return false;
                }
                itemLongClickListener.onItemLongClick(position);
                return true;
            }
        });
    }
}
