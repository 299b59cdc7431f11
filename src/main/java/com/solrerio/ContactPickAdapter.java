/*
 * Shows a list of contacts in a RecyclerView with a letter header on the first row of each
 * sort-key run, lets the user narrow it by name, and maps index letters to rows. Two lists hold
 * the state: `contacts` is the source list the caller passes in and keeps, and `filteredContacts`
 * is what the rows actually show. `refresh()` copies the source into the shown list, and the
 * filter replaces the shown list with its results. A tap on a row goes from the holder to
 * `itemClickListener` as an adapter position, is turned into the shown `ContactWrapper`, and is
 * passed to the listener set through `setOnContactSelectedListener`.
 */
package com.solrerio;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.ContactWrapper;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public class ContactPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, SectionIndexer {
    private static final String TAG = ContactPickAdapter.class.getName();

    /**
     * Turns a tapped position into a row of the shown list. The `position >= 0` check skips
     * `RecyclerView.NO_POSITION` (-1), which `getAdapterPosition()` returns while a holder is not
     * bound to a row.
     */
    private final OnPositionClickListener itemClickListener = new OnPositionClickListener() {
        @Override
        public void onPositionClicked(int position) {
            if (clickListener != null && position >= 0) {
                Object item = getFilteredContacts().get(position);
                if (item instanceof ContactWrapper) {
                    clickListener.onContactSelected((ContactWrapper) item);
                }
            }
        }
    };

    public interface OnContactSelectedListener {
        void onContactSelected(ContactWrapper wrapper);
    }

    /**
     * The caller's own list, not a copy, so `clearContacts()` also empties the list the caller
     * holds.
     */
    private List<ContactWrapper> contacts;
    /**
     * The rows currently shown; the only list that binding, view types and section lookups read.
     */
    private List<ContactWrapper> filteredContacts;
    private OnContactSelectedListener clickListener;

    public ContactPickAdapter(List<ContactWrapper> list) {
        contacts = list;
        // Starts empty, so the adapter shows no rows until `refresh()` or a filter result replaces
        // this list.
        filteredContacts = new ArrayList();
    }

    public List getFilteredContacts() {
        return filteredContacts;
    }

    /**
     * Empties only the source list; the shown rows stay until `refresh()` or a new filter pass
     * rebuilds them.
     */
    public void clearContacts() {
        contacts.clear();
    }

    public void refresh() {
        rebuildFilteredList();
        notifyDataSetChanged();
    }

    /**
     * Builds a new list, so later filtering or clearing of `contacts` does not change the rows
     * already shown; both branches produce a fresh list.
     */
    private void rebuildFilteredList() {
        if (contacts.size() > 0) {
            filteredContacts = new ArrayList<>(contacts);
        } else {
            filteredContacts = new ArrayList<>();
        }
    }

    // View type 1 starts a new letter section, view type 2 continues it
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same row layout; they differ only in how `onBindViewHolder`
        // fills it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pick_contact, parent, false);
        if (viewType == 1) {
            return new SectionViewHolder(view, itemClickListener);
        } else {
            return new ContactViewHolder(view, itemClickListener);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactWrapper contactWrapper = filteredContacts.get(position);
        switch (getItemViewType(position)) {
            // Header rows show the sort-key letter and reset the alpha, enabled and clickable
            // state, because a recycled holder may keep earlier values.
            case 1:
                ((SectionViewHolder) holder).letterView.setText(Character.toString(contactWrapper.getSortKeyInRightFormat()));
                ((SectionViewHolder) holder).container.setAlpha(1f);
                ((SectionViewHolder) holder).container.setEnabled(true);
                ((SectionViewHolder) holder).container.setClickable(true);
                if (contactWrapper.isSelected()) {
                    ((SectionViewHolder) holder).setSelected(true);
                } else {
                    ((SectionViewHolder) holder).setSelected(false);
                }
                // For this one brand value the display name is shown in lower case; every other
                // brand shows it unchanged.
                if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.KATESPADE) {
                    ((SectionViewHolder) holder).titleView.setText(contactWrapper.getContact().getDisplayName().toLowerCase());
                } else {
                    ((SectionViewHolder) holder).titleView.setText(contactWrapper.getContact().getDisplayName());
                }
                return;
            // Continuation rows hide the letter, so each run of equal keys shows only one letter,
            // on its first row.
            case 2:
                ((ContactViewHolder) holder).letterView.setVisibility(View.GONE);
                ((ContactViewHolder) holder).container.setAlpha(1f);
                ((ContactViewHolder) holder).container.setEnabled(true);
                ((ContactViewHolder) holder).container.setClickable(true);
                if (contactWrapper.isSelected()) {
                    ((ContactViewHolder) holder).setSelected(true);
                } else {
                    ((ContactViewHolder) holder).setSelected(false);
                }
                if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.KATESPADE) {
                    ((ContactViewHolder) holder).titleView.setText(contactWrapper.getContact().getDisplayName().toLowerCase());
                } else {
                    ((ContactViewHolder) holder).titleView.setText(contactWrapper.getContact().getDisplayName());
                }
                return;
            default:
                return;
        }
    }

    public int getItemCount() {
        // Reports 0 when the shown list is null.
        return filteredContacts != null ? filteredContacts.size() : 0;
    }

    public int getItemViewType(int position) {
        // Row position starts a section when it is first or its key differs from row position-1. Keys A, A, B
        // give types 1, 2, 1, so equal keys must be adjacent to share one letter header.
        boolean continuesSection = (position > 0) && filteredContacts.get(position).getSortKeyInRightFormat() == filteredContacts.get(position - 1).getSortKeyInRightFormat();
        if (continuesSection) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * A new `Filter` is built on each call. Android's `Filter` runs `performFiltering` off the
     * main thread and `publishResults` on it, so the shown list is only swapped on the main
     * thread.
     */
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Replaces the shown list with the filter's result and redraws every row.
                filteredContacts = (List<ContactWrapper>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                Filter.FilterResults results = new Filter.FilterResults();
                // For an empty or null query the source list itself becomes the shown list, so the
                // two share one list until `refresh()` copies it.
                if (TextUtils.isEmpty(constraint)) {
                    results.values = contacts;
                    results.count = contacts.size();
                } else {
                    List filteredList = new ArrayList<>();
                    for (Object item : contacts) {
                        // The match ignores case and looks for the query anywhere in the name. For
                        // example, query "AN" matches "Joan" because "joan" contains "an".
                        if (item instanceof ContactWrapper && ((ContactWrapper) item).getContact().getDisplayName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredList.add((ContactWrapper) item);
                        }
                    }
                    results.values = filteredList;
                    results.count = filteredList.size();
                }
                return results;
            }
        };
    }

    public Object[] getSections() {
        return null;
    }

    /**
     * Treats `section` as a character code and returns the first shown row whose key is equal or
     * later. For keys A, A, C, D and section 'B' (66), the loop passes A twice and returns index
     * 2. If no key is that late, it returns the last index.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < filteredContacts.size(); i++) {
            char sortKey = filteredContacts.get(i).getSortKeyInRightFormat();
            if (sortKey == section || sortKey > section) {
                return i;
            }
        }
        return this.filteredContacts.size() - 1;
    }

    /**
     * Returns the row's key as its character code, for example 'A' gives 65, which is the same
     * scale `getPositionForSection` compares against.
     */
    public int getSectionForPosition(int position) {
        return filteredContacts.get(position).getSortKeyInRightFormat();
    }

    public void setOnContactSelectedListener(OnContactSelectedListener onContactSelectedListener) {
        clickListener = onContactSelectedListener;
    }

    interface OnPositionClickListener {
        void onPositionClicked(int position);
    }

    /**
     * Holder for rows that continue a section. Only `container` takes clicks, and it reports the
     * holder's current adapter position, not the position it was bound at.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private FrameLayout container;
        private ImageView imageView;
        private TextView letterView;
        private OnPositionClickListener clickListener;
        private TextView titleView;

        private ContactViewHolder(View view, OnPositionClickListener onPositionClickListener) {
            super(view);
            container = (FrameLayout) view.findViewById(R.id.container);
            titleView = (TextView) view.findViewById(R.id.pick_contact_title);
            imageView = (ImageView) view.findViewById(R.id.pick_contact_Image_view);
            letterView = (TextView) view.findViewById(R.id.alpha);
            clickListener = onPositionClickListener;
            container.setOnClickListener(this);
        }

        /**
         * Shows the image view only when the row is selected and sets a background colour for each
         * state. For every brand except one, it also dims or brightens the title using alpha
         * values read from dimension resources.
         */
        public void setSelected(boolean isSelect) {
            imageView.setVisibility(isSelect? View.VISIBLE : View.GONE);
            int colorId = isSelect ? ContextCompat.getColor(PortfolioApp.getInstance().getApplicationContext(), R.color.color_notifcation_contact_selected) : ContextCompat.getColor(PortfolioApp.getInstance().getApplicationContext(), R.color.color_notifcation_contact_unselect);
            container.setBackgroundColor(colorId);
            if (PortfolioApp.getInstance().getCurrentBrand() != FossilBrand.AX) {
                float alpha = isSelect ? ResourceHelper.getFloat(PortfolioApp.getInstance().getApplicationContext(), R.dimen.alpha_notification_text_contact_selected) : ResourceHelper.getFloat(PortfolioApp.getInstance().getApplicationContext(), R.dimen.alpha_notification_text_contact_unselect);
                titleView.setAlpha(alpha);
            }
        }


        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onPositionClicked(getAdapterPosition());
            }
        }

    }

    /**
     * Has the same fields and behaviour as `ContactViewHolder`. It is a separate class so that
     * each view type's holder matches the cast used in `onBindViewHolder`.
     */
    public static class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private FrameLayout container;
        private ImageView imageView;
        private TextView letterView;
        private OnPositionClickListener clickListener;
        private TextView titleView;

        private SectionViewHolder(View view, OnPositionClickListener onPositionClickListener) {
            super(view);
            container = (FrameLayout) view.findViewById(R.id.container);
            titleView = (TextView) view.findViewById(R.id.pick_contact_title);
            imageView = (ImageView) view.findViewById(R.id.pick_contact_Image_view);
            letterView = (TextView) view.findViewById(R.id.alpha);
            clickListener = onPositionClickListener;
            container.setOnClickListener(this);
        }

        /**
         * Works the same way as `ContactViewHolder.setSelected`: the image shows only when
         * selected, the background colour follows the state, and the title alpha changes for every
         * brand but one.
         */
        public void setSelected(boolean isSelect) {
            imageView.setVisibility(isSelect? View.VISIBLE : View.GONE);
            int colorId = isSelect ? ContextCompat.getColor(PortfolioApp.getInstance().getApplicationContext(), R.color.color_notifcation_contact_selected) : ContextCompat.getColor(PortfolioApp.getInstance().getApplicationContext(), R.color.color_notifcation_contact_unselect);
            container.setBackgroundColor(colorId);
            if (PortfolioApp.getInstance().getCurrentBrand() != FossilBrand.AX) {
                float alpha = isSelect ? ResourceHelper.getFloat(PortfolioApp.getInstance().getApplicationContext(), R.dimen.alpha_notification_text_contact_selected) : ResourceHelper.getFloat(PortfolioApp.getInstance().getApplicationContext(), R.dimen.alpha_notification_text_contact_unselect);
                titleView.setAlpha(alpha);
            }
        }


        /**
         * Like the other holder, passes the live adapter position, which may be -1 once the row is
         * being removed; the outer listener drops that case.
         */
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onPositionClicked(getAdapterPosition());
            }
        }

    }

}
