/*
 * Shows contacts in a RecyclerView with a letter header for each sort key, a text filter on
 * display names, and a lookup from a letter to a list position. It keeps two lists. allContacts is
 * the list object the caller hands in; displayedContacts is replaced by the filter and by
 * refreshDisplayedContacts, and every bind, click and section lookup indexes it. A tap on a row's
 * title, data or check view goes from the view holder to the adapter's internal click listener.
 * That listener maps the adapter position into displayedContacts and passes the contact to the
 * OnContactSelectedListener the owner set.
 */
package com.solrerio;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.portfolio.platform.model.ContactWrapper;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchAdapter extends RecyclerView.Adapter<ContactSearchAdapter.ContactViewHolder> implements Filterable, SectionIndexer {
    private static final String TAG;
    /**
     * Held by reference, so changes the caller makes to this list are seen by the filter and by
     * resetDisplayedContacts without creating a new adapter.
     */
    private List<ContactWrapper> allContacts;
    private OnContactSelectedListener contactSelectedListener;
    /**
     * Positions from the RecyclerView refer to this list, not to allContacts, so after filtering
     * position 0 is the first match.
     */
    private List<ContactWrapper> displayedContacts;
    private final OnItemClickListener itemClickListener;

    public static class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final Context mContext;
        private OnItemClickListener itemClickListener;
        private View rowView;
        private ImageView checkView;
        private TextView alphaView;
        private TextView titleView;
        private TextView dataView;

        public ContactViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.mContext = itemView.getContext();
            this.rowView = itemView;
            this.titleView = (TextView) itemView.findViewById(R.id.contact_title);
            this.dataView = (TextView) itemView.findViewById(R.id.contact_data);
            this.checkView = (ImageView) itemView.findViewById(R.id.check_view);
            this.alphaView = (TextView) itemView.findViewById(R.id.alpha);
            this.itemClickListener = itemClickListener;
            this.titleView.setOnClickListener(this);
            this.dataView.setOnClickListener(this);
            this.checkView.setOnClickListener(this);
        }

        /**
         * Selected rows show the check mark, make the data line transparent and dim the title to
         * 40% opacity. Unselected rows hide the check but keep its space (INVISIBLE) and restore
         * full opacity.
         */
        public void setSelected(boolean isSelected) {
            if (isSelected) {
                this.checkView.setVisibility(View.VISIBLE);
                this.dataView.setTextColor(ContextCompat.getColor(this.mContext, (int) R.color.transparent));
                this.titleView.setAlpha(0.4f);
                return;
            }
            this.checkView.setVisibility(View.INVISIBLE);
            this.dataView.setTextColor(ContextCompat.getColor(this.mContext, (int) R.color.coolGreyTwo));
            this.titleView.setAlpha(1.0f);
        }

        @Override
        public void onClick(View v) {
            if (this.itemClickListener != null) {
                DebugLog.d(ContactSearchAdapter.TAG, "Adapter position is " + getAdapterPosition());
                DebugLog.d(ContactSearchAdapter.TAG, "Layout position is " + getLayoutPosition());
                // getAdapterPosition can be NO_POSITION while the adapter is updating, for example
                // just after notifyDataSetChanged, so such clicks are dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    this.itemClickListener.onItemClick(position);
                }
            }
        }
    }

    // Filters contacts by display name, case-insensitively
    class ContactFilter extends Filter {
        ContactFilter() {
        }

        /**
         * Runs on Filter's worker thread. Matching is a case-insensitive substring test, so typing
         * "an" keeps both Anna and Dan.
         */
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            int i;
            if (TextUtils.isEmpty(constraint)) {
                // An empty query publishes allContacts itself rather than a copy, so
                // displayedContacts then shares the caller's list.
                filterResults.values = ContactSearchAdapter.this.allContacts;
                i = ContactSearchAdapter.this.allContacts.size();
            } else {
                List<ContactWrapper> filteredContacts = new ArrayList();
                for (ContactWrapper contact : ContactSearchAdapter.this.allContacts) {
                    if (contact instanceof ContactWrapper) {
                        if (contact.getContact().getDisplayName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredContacts.add(contact);
                        }
                    }
                }
                filterResults.values = filteredContacts;
                i = filteredContacts.size();
            }
            filterResults.count = i;
            return filterResults;
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, where swapping the list and notifying the RecyclerView is
            // allowed.
            ContactSearchAdapter.this.displayedContacts = (List) results.values;
            ContactSearchAdapter.this.notifyDataSetChanged();
        }
    }

    public interface OnContactSelectedListener {
        void onContactSelected(ContactWrapper contactWrapper);
    }

    interface OnItemClickListener {
        void onItemClick(int i);
    }

    static {
        TAG = ContactSearchAdapter.class.getName();
    }

    public ContactSearchAdapter(List<ContactWrapper> allContacts) {
        // Looks the position up in the displayed list, so with displayed [Anna, Dan] a tap at
        // position 1 reports Dan. Nothing happens when no selection listener is set.
        this.itemClickListener = new OnItemClickListener() {
            public void onItemClick(int position) {
                if (ContactSearchAdapter.this.contactSelectedListener != null) {
                    Object obj = ContactSearchAdapter.this.getDisplayedContacts().get(position);
                    if (obj instanceof ContactWrapper) {
                        ContactSearchAdapter.this.contactSelectedListener.onContactSelected((ContactWrapper) obj);
                    }
                }
            }
        };
        this.allContacts = allContacts;
        // A copy, so filtering never changes the caller's list.
        this.displayedContacts = new ArrayList(allContacts);
    }

    public List getDisplayedContacts() {
        return this.displayedContacts;
    }

    public List<ContactWrapper> getAllContacts() {
        return this.allContacts;
    }

    public void refreshDisplayedContacts() {
        resetDisplayedContacts();
        notifyDataSetChanged();
    }

    private void resetDisplayedContacts() {
        if (this.allContacts.size() > 0) {
            this.displayedContacts = new ArrayList(this.allContacts);
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_search_contact_adapter, parent, false), this.itemClickListener);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        // Recycled holders keep state from the row they showed before. So enabled, clickable and
        // selection are reset first and then set from this contact.
        ContactWrapper mContact = (ContactWrapper) this.displayedContacts.get(position);
        holder.rowView.setEnabled(true);
        holder.rowView.setClickable(true);
        holder.setSelected(false);
        // An already selected contact is drawn checked with its row disabled; a pre-selected one
        // is drawn checked but stays enabled.
        if (mContact.isSelected()) {
            holder.rowView.setEnabled(false);
            holder.rowView.setClickable(false);
            holder.setSelected(true);
        } else if (mContact.isPreSelected()) {
            holder.rowView.setEnabled(true);
            holder.rowView.setClickable(true);
            holder.setSelected(mContact.isPreSelected());
        }
        // Show the letter header only on the first contact of each sort key
        if (position <= 0 || mContact.getSortKeyInRightFormat() != ((ContactWrapper) this.displayedContacts.get(position - 1)).getSortKeyInRightFormat()) {
            // With sort keys A, A, B the header shows at positions 0 and 2 and is removed at
            // position 1.
            holder.alphaView.setVisibility(View.VISIBLE);
            holder.alphaView.setText(Character.toString(mContact.getSortKeyInRightFormat()));
        } else {
            holder.alphaView.setVisibility(View.GONE);
        }
        holder.titleView.setText(mContact.getContact().getDisplayName());
        holder.dataView.setText(mContact.getData1());
    }

    public int getItemCount() {
        // Returns 0 rather than failing when the list is null.
        return this.displayedContacts != null ? this.displayedContacts.size() : 0;
    }

    public Filter getFilter() {
        return new ContactFilter();
    }

    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the first index whose sort key is at or after the requested letter: for keys A, C,
     * D, a request for B gives 1. When every key is earlier, it returns the last index, which is
     * -1 for an empty list; ContactSearchFragment skips scrolling on -1.
     */
    public int getPositionForSection(int sectionIndex) {
        int i = 0;
        while (i < this.displayedContacts.size()) {
            char sortKey = ((ContactWrapper) this.displayedContacts.get(i)).getSortKeyInRightFormat();
            if (sortKey == sectionIndex || sortKey > sectionIndex) {
                return i;
            }
            i++;
        }
        return this.displayedContacts.size() - 1;
    }

    public int getSectionForPosition(int position) {
        // The section number is the sort-key character's code value, the same unit
        // getPositionForSection takes.
        return ((ContactWrapper) this.displayedContacts.get(position)).getSortKeyInRightFormat();
    }

    public void setOnContactSelectedListener(OnContactSelectedListener contactSelectedListener) {
        this.contactSelectedListener = contactSelectedListener;
    }
}
