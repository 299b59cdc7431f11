/*
 * Lists contact groups in swipeable rows, each showing the first contact's name and phone, message
 * and email icons. Phone and message icons light up only when both the contact's flag and the
 * adapter-wide flag from setNotificationFlags are on. Email follows the contact's flag alone. Some
 * brands swap icon images and others dim icons with a disabled alpha. Row taps and taps on the
 * revealed remove area go to ContactActionListener with the row's layout position. The listener is
 * captured when a holder is created, so setListener must come before rows are inflated.
 * setContactGroups replaces the list without a refresh.
 */
package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ContactActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.skagen.connected.R;

import java.util.List;

public class ContactAdapter extends RecyclerSwipeAdapter {

    /**
     * Both callbacks receive the adapter layout position of the row that was tapped.
     */
    public interface ContactActionListener {
        void onContactClick(int position);

        void remove(int position);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The item view, it will be set public for accessing internal views.
         */
        public View itemView;

        public SwipeLayout swipeLayout;
        public TextView nameView;
        public ImageView phoneIcon;
        public ImageView messageIcon;
        public ImageView emailIcon;
        public RelativeLayout removeLayout;
        public ImageView removeIcon;

        Boolean clickableFlag = false;

        private final ContactActionListener listener;

        ContactViewHolder(View itemView, ContactActionListener listener) {
            super(itemView);
            this.itemView = itemView;
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            nameView = (TextView) itemView.findViewById(R.id.contact_name);
            phoneIcon = (ImageView) itemView.findViewById(R.id.contact_message_phone);
            messageIcon = (ImageView) itemView.findViewById(R.id.contact_message_icon);
            emailIcon = (ImageView) itemView.findViewById(R.id.contact_message_email);
            removeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_remove);
            removeIcon = (ImageView) itemView.findViewById(R.id.iv_remove);

            removeIcon.setTag(String.valueOf(getLayoutPosition()));
            // In left-to-right layouts the remove area is dragged in from the right edge;
            // right-to-left layouts mirror this to the left edge with the opposite swipe.
            if (!RtlMirrorHelper.isRtl(PortfolioApp.getInstance())) {
                swipeLayout.setLeftSwipeEnabled(false);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Right, removeLayout);
                swipeLayout.setRightSwipeEnabled(true);
            } else {
                swipeLayout.setLeftSwipeEnabled(true);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Left, removeLayout);
                swipeLayout.setRightSwipeEnabled(false);
            }
            // The row body and the remove area share one click handler, which tells them apart by
            // view id.
            itemView.findViewById(R.id.container).setOnClickListener(this);
            removeLayout.setOnClickListener(this);
            this.listener = listener;
            RtlMirrorHelper.alignEditTextRtl(nameView, nameView.getContext());
        }

        @Override
        public void onClick(View v) {
            // A null listener makes taps do nothing.
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.container:
                        listener.onContactClick(getLayoutPosition());
                        break;
                    case R.id.rl_remove:
                        listener.remove(getLayoutPosition());
                        break;
                }
            }
        }

        /**
         * Enables or disables the whole row together with its two tap targets.
         */
        public void setClickable(boolean clickableFlag) {
            itemView.setClickable(clickableFlag);
            itemView.setEnabled(clickableFlag);
            itemView.findViewById(R.id.container).setEnabled(clickableFlag);
            removeLayout.setEnabled(clickableFlag);
        }
    }


    private static final String TAG = ContactAdapter.class.getName();
    private ContactActionListener listener;
    private List<ContactGroup> contactGroups;
    private boolean callEnabled;
    private boolean smsEnabled;

    /**
     * Holds the group most recently bound.
     */
    ContactGroup contactGroup;

    public void setNotificationFlags(boolean callEnabled, boolean smsEnabled) {
        this.callEnabled = callEnabled;
        this.smsEnabled = smsEnabled;
    }

    public List<ContactGroup> getContactGroups() {
        return contactGroups;
    }

    public void setContactGroups(List<ContactGroup> contactGroups) {
        this.contactGroups = contactGroups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ContactViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_contact, parent, false);
        // Takes the listener set at this moment, so calling setListener later leaves existing
        // holders unchanged.
        return new ContactViewHolder(itemView, listener);
    }
    /**
     * Records the last position asked for in getItemId.
     */
    int position;

    @Override
    public long getItemId(int position) {
        this.position = position;
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        bindViewHolder((ContactViewHolder) viewHolder, position);

    }

    public void bindViewHolder(ContactViewHolder holder, int position) {
        FossilBrand brand = PortfolioApp.getInstance().getBrand();
        contactGroup = contactGroups.get(position);
        contactGroup = contactGroups.get(position);

        // Only the group's first contact is shown, so each group must hold at least one contact.
        Contact contact = contactGroup.getContacts().get(0);
        // Recycled holders may carry icons hidden by a previous contact, so all three are made
        // visible again before the checks.
        holder.phoneIcon.setVisibility(View.VISIBLE);
        holder.messageIcon.setVisibility(View.VISIBLE);
        holder.emailIcon.setVisibility(View.VISIBLE);

        if (contact != null) {
            MFLogger.d(TAG,
                    "onBindViewHolder: " + "contact.name = " + contact.getDisplayName() +
                            " - [isUseCall = " + contact.isUseCall() + "], " +
                            "[isUseSms = " + contact.isUseSms() + "], " +
                            "[isUseEmail = " + contact.isUseEmail() + "]");
            // Handle contact with no phone number (email only)
            if (!ContactUtils.hasNoPhoneNumbers(contact)) {
                // Call Contact
                if (contact.isUseCall() && callEnabled) {
                    // these brands switch the icon image instead of the alpha
                    if (brand == FossilBrand.SKAGEN ||
                            brand == FossilBrand.KATESPADE ||
                            brand == FossilBrand.CHAPS) {
                        // Reached only when the contact allows calls and callEnabled is set. With
                        // callEnabled false, a call-enabled contact still gets the unchecked or
                        // dimmed icon.
                        holder.phoneIcon.setImageResource(R.drawable.ic_phone_notification);
                    } else {
                        holder.phoneIcon.setAlpha(1.0f);
                    }
                } else {
                    if (brand == FossilBrand.SKAGEN ||
                            brand == FossilBrand.CHAPS ||
                            brand == FossilBrand.KATESPADE) {
                        holder.phoneIcon.setImageResource(R.drawable.ic_phone_notification_uncheck);
                    } else {
                        // The disabled alpha comes from a dimension resource read as a float.
                        float alpha = ResourceHelper.getFloat(holder.phoneIcon.getContext(), R.dimen.disabled_alpha);
                        holder.phoneIcon.setAlpha(alpha);
                    }
                }

                // Message Contact
                if (contact.isUseSms() && smsEnabled) {
                    // these brands switch the icon image instead of the alpha
                    if (brand == FossilBrand.SKAGEN ||
                            brand == FossilBrand.KATESPADE ||
                            brand == FossilBrand.CHAPS) {
                        // Same rule as the phone icon, gated by both the contact's SMS flag and
                        // smsEnabled.
                        holder.messageIcon.setImageResource(R.drawable.ic_message_notification);
                    } else {
                        holder.messageIcon.setAlpha(1.0f);
                    }
                } else {
                    if (brand == FossilBrand.SKAGEN ||
                            brand == FossilBrand.KATESPADE ||
                            brand == FossilBrand.CHAPS) {
                        holder.messageIcon.setImageResource(R.drawable.ic_message_notification_uncheck);
                    } else {
                        float alpha = ResourceHelper.getFloat(holder.messageIcon.getContext(), R.dimen.disabled_alpha);
                        holder.messageIcon.setAlpha(alpha);
                    }
                }
            } else {
                // Contact has no phone number. Don't show the phone or message icon
                holder.phoneIcon.setVisibility(View.GONE);
                // Without a phone number, calls and messages cannot apply, so both icons are
                // hidden.
                holder.messageIcon.setVisibility(View.GONE);
            }

            // Email Contact
            if (contact.getEmailAddresses().size() != 0) {
                if (contact.isUseEmail()) {
                    // these brands switch the icon image instead of the alpha
                    if (brand == FossilBrand.SKAGEN ||
                            brand == FossilBrand.KATESPADE ||
                            brand == FossilBrand.CHAPS ||
                            brand == FossilBrand.AX) {
                        holder.emailIcon.setImageResource(R.drawable.ic_email_notification);
                    } else {
                        holder.emailIcon.setAlpha(1.0f);
                    }
                } else {
                    if (brand == FossilBrand.SKAGEN ||
                            brand == FossilBrand.KATESPADE ||
                            brand == FossilBrand.CHAPS ||
                            brand == FossilBrand.AX) {
                        holder.emailIcon.setImageResource(R.drawable.ic_email_notification_uncheck);
                    } else {
                        float alpha = ResourceHelper.getFloat(holder.emailIcon.getContext(), R.dimen.disabled_alpha);
                        holder.emailIcon.setAlpha(alpha);
                    }
                }
            } else {
                // No email address hides the email icon.
                holder.emailIcon.setVisibility(View.GONE);
            }

            if (brand == FossilBrand.KATESPADE) {
                // KATESPADE shows names in lower case; other brands show them unchanged.
                holder.nameView.setText(contactGroup.getContacts().get(0).getDisplayName().toLowerCase());
            } else {
                holder.nameView.setText(contactGroup.getContacts().get(0).getDisplayName());
            }

            // Item is clickable only while the activity's notification switch is checked
            boolean value = true;
            // If the context is not a ContactActivity, the cast throws and is caught. That case
            // and a null switch both leave the row clickable.
            try {
                if (((ContactActivity) holder.messageIcon.getContext()).getNotificationSwitch() != null) {
                    value = ((ContactActivity) holder.messageIcon.getContext()).getNotificationSwitch().isChecked();
                } else {
                    value = true;
                }
            } catch (Exception e) {
                MFLogger.d(TAG, e.toString());
                value = true;
            }

            holder.setClickable(value);


        }


    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty rather than failing.
        return contactGroups != null ? contactGroups.size() : 0;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }

    /**
     * Affects only holders created after this call.
     */
    public void setListener(ContactActionListener listener) {
        this.listener = listener;
    }
}
