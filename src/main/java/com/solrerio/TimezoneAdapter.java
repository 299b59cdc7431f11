/*
 * Holds the full list of SecondTimezone items and a filtered list. setData copies the full list
 * into the filtered one, and filter rebuilds the filtered list from the full list. Row binding,
 * the item count and click positions all refer to the filtered list. Clicks reach the listener as
 * a position, which the caller maps through getData.
 */
package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.portfolio.platform.model.SecondTimezone;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The cities to pick a second time zone from, filtered by the start of a city's name; a row shows
 * the city and its zone id.
 */
public class TimezoneAdapter extends RecyclerView.Adapter<TimezoneAdapter.ViewHolder> {
    /**
     * The caller's list is stored by reference, so changes the caller makes to it show in the next
     * filter result.
     */
    private List<SecondTimezone> data = new ArrayList<>();
    /**
     * This list is replaced whole by setData and filter and never edited in place; getData and
     * getFilteredList return this same object.
     */
    private List<SecondTimezone> filteredList = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * @param position the row's position in getData()
         */
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<SecondTimezone> data) {
        this.data = data;
        // setData does not notify the view, so on-screen rows change only after the caller
        // notifies the adapter or calls filter.
        this.filteredList = new ArrayList<>(data);
    }

    /**
     * @return the rows shown now, after the last filter
     */
    public List<SecondTimezone> getData() {
        return filteredList;
    }

    public List<SecondTimezone> getFilteredList() {
        return filteredList;
    }

    public void filter(String query) {
        // Both the query and the city names are lowercased in the default locale, making the match
        // case-insensitive. For example, "ne" keeps "New York" but not "Athens", and an empty
        // query keeps every city that has a name. The query itself must not be null.
        String prefix = query.toLowerCase(Locale.getDefault());
        filteredList = new ArrayList<>();
        for (SecondTimezone timezone : data) {
            // Entries with a null city name are left out for every query, including an empty one.
            if (timezone.getTimezoneCityName() != null && timezone.getTimezoneCityName().toLowerCase(Locale.getDefault()).startsWith(prefix)) {
                filteredList.add(timezone);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform two-line row layout provides the text1 and text2 views that ViewHolder
        // looks up.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SecondTimezone timezone = filteredList.get(position);
        holder.cityText.setText(timezone.getTimezoneCityName());
        holder.zoneText.setText(timezone.getTimezoneId());
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    /**
     * The holder is an inner class so that its click handler can read the adapter's current
     * listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView cityText;
        private final TextView zoneText;

        ViewHolder(View itemView) {
            super(itemView);
            cityText = (TextView) itemView.findViewById(android.R.id.text1);
            zoneText = (TextView) itemView.findViewById(android.R.id.text2);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition is NO_POSITION while a row is being removed or the data changed
            // before the next layout; such clicks are dropped.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position);
            }
        }
    }
}
