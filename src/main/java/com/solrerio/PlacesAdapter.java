/*
 * The AutoCompleteTextView runs the filter's performFiltering on a worker thread, which calls
 * getAutocomplete and blocks on the places API. publishResults then replaces the results list on
 * the UI thread and notifies the view. getCount, getItem and getView read only from results, never
 * from the superclass's array. convertResultToString puts a picked suggestion's full text into the
 * field.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Suggests places for the text typed in an AutoCompleteTextView, from the places API of a
 * connected GoogleApiClient. Each row shows the primary text in bold above the secondary text.
 */
public class PlacesAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {
    private static final String TAG = PlacesAdapter.class.getSimpleName();
    /**
     * One shared span styles the matched parts of every row's primary and secondary text.
     */
    private static final StyleSpan BOLD = new StyleSpan(Typeface.BOLD);

    private final GoogleApiClient googleApiClient;
    private final LatLngBounds bounds;
    private final AutocompleteFilter placeFilter;
    /**
     * Replaced only on the UI thread in publishResults. The worker builds a separate list, so the
     * adapter never reads a list that is still being filled.
     */
    private ArrayList<AutocompletePrediction> results = new ArrayList<>();

    public PlacesAdapter(Context context, GoogleApiClient googleApiClient, LatLngBounds bounds, AutocompleteFilter filter) {
        // The two-line system layout supplies text1 and text2 for the primary and secondary text.
        super(context, android.R.layout.simple_expandable_list_item_2, android.R.id.text1);
        this.googleApiClient = googleApiClient;
        this.bounds = bounds;
        this.placeFilter = filter;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return results.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the two-line row, and both texts are then overwritten
        // from the prediction.
        View row = super.getView(position, convertView, parent);
        AutocompletePrediction item = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getPrimaryText(BOLD));
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.getSecondaryText(BOLD));
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Nothing typed, or no connection: no suggestions.
                ArrayList<AutocompletePrediction> found = constraint != null ? getAutocomplete(constraint) : null;
                // A null result leaves the count at 0, which publishResults handles the same way
                // as an empty one.
                if (found != null) {
                    filterResults.values = found;
                    filterResults.count = found.size();
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // With no suggestions, the previous list stays in results while the view is told
                // that its data is no longer valid.
                if (filterResults != null && filterResults.count > 0) {
                    results = (ArrayList<AutocompletePrediction>) filterResults.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Picking a suggestion writes its full text, without styling, into the text field.
                return resultValue instanceof AutocompletePrediction ? ((AutocompletePrediction) resultValue).getFullText(null) : super.convertResultToString(resultValue);
            }
        };
    }

    /**
     * Asks the places API for predictions and waits up to 60 seconds; runs on the filter's worker
     * thread. Returns null when the client is not connected or the query fails.
     */
    private ArrayList<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
        if (!googleApiClient.isConnected()) {
            Log.e(TAG, "Google API client is not connected for autocomplete query.");
            return null;
        }
        // await blocks the worker thread for up to 60 seconds while the query, limited to bounds
        // and the filter, runs.
        AutocompletePredictionBuffer buffer = Places.placesApi.getAutocompletePredictions(googleApiClient, constraint.toString(), bounds, placeFilter).await(60, TimeUnit.SECONDS);
        if (!buffer.getStatus().isSuccess()) {
            Log.e(TAG, "Error getting autocomplete prediction API call: " + buffer.getStatus());
            buffer.release();
            return null;
        }
        // freezeAll makes each prediction independent of the buffer, so the list stays readable
        // after the query.
        return DataBufferUtils.freezeAll(buffer);
    }
}
