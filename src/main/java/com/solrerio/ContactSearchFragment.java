/*
 * Screen for choosing contacts from the device address book, driven by a
 * NotificationsSearchContactContract presenter. onViewCreated connects the adapter to the
 * fragment's own contacts list, the search box to the adapter's filter, row taps to
 * presenter.toggleContact, and the letter scroller to getPositionForSection. setPresenter must
 * supply the presenter before onResume. The presenter is started only when READ_CONTACTS is
 * granted and is stopped in onPause. The fragment implements the contract's view methods, such as
 * showContacts, setContactSelected, setSaveEnabled and showContact. Saving first requires the
 * phone and SMS permissions, then hands the selected contacts to the presenter.
 */
package com.solrerio;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.activity.notifications.edit.hour.NotificationsEditHourActivity;
import com.portfolio.platform.adapter.SpaceItemDecoration;
import com.portfolio.platform.model.ContactWrapper;
import com.portfolio.platform.provider.HourNotification;
import com.portfolio.platform.view.LetterFastScroller;
import com.skagen.connected.R;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchFragment extends BaseFragment implements View.OnClickListener, NotificationsSearchContactContract.View, EasyPermissions.PermissionCallbacks {
    public static final String TAG;
    private ContactSearchAdapter contactsAdapter;
    /**
     * The adapter keeps this exact list as its full list, so it is refilled in place instead of
     * being replaced.
     */
    private List<ContactWrapper> contacts;
    private TextView actionButton;
    private boolean presenterStarted;
    private NotificationsSearchContactContract.Presenter presenter;
    private TextView selectedCountView;

    static {
        TAG = ContactSearchFragment.class.getSimpleName();
    }

    public ContactSearchFragment() {
        this.contacts = new ArrayList();
    }

    public static ContactSearchFragment newInstance() {
        return new ContactSearchFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MFLogger.d(TAG, "onCreateView - R.layout.notifications_search_contact_fragment");
        return inflater.inflate(R.layout.notifications_search_contact_fragment, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        TextView leftButton = (TextView) view.findViewById(R.id.left_button);
        this.actionButton = (TextView) view.findViewById(R.id.right_button);
        this.selectedCountView = (TextView) view.findViewById(R.id.contacts_selected_view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        ((TextView) view.findViewById(com.skagen.connected.R.id.title)).setText(Localization.getLocalizedString(context, (int) R.string.title_contact_search_activity));
        leftButton.setText(Localization.getLocalizedString(context, (int) R.string.cancel));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, false, false, context));
        this.contactsAdapter = new ContactSearchAdapter(this.contacts);
        recyclerView.setAdapter(this.contactsAdapter);
        leftButton.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
        ((EditText) view.findViewById(R.id.search_view)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new filter pass, and the adapter publishes the matches
                // when that pass completes.
                ContactSearchFragment.this.contactsAdapter.getFilter().filter(s);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        this.contactsAdapter.setOnContactSelectedListener(new ContactSearchAdapter.OnContactSelectedListener() {
            public void onContactSelected(ContactWrapper contactWrapper) {
                // The presenter changes the contact's selection, and the full notify redraws its
                // check mark.
                ContactSearchFragment.this.presenter.toggleContact(contactWrapper);
                ContactSearchFragment.this.contactsAdapter.notifyDataSetChanged();
            }
        });
        ((LetterFastScroller) view.findViewById(R.id.fast_scroller)).setOnTouchingLetterChangedListener(new LetterFastScroller.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(char s) {
                int position = ContactSearchFragment.this.contactsAdapter.getPositionForSection(s);
                // The adapter returns -1 only for an empty list, where there is nothing to scroll
                // to.
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    public void onResume() {
        super.onResume();
        String[] perms = new String[]{"android.permission.READ_CONTACTS"};
        // Without the permission the presenter is not started. The request uses code 1, and
        // onPermissionsDenied handles a denial of it by leaving the screen.
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            this.presenter.start();
            this.presenterStarted = true;
            return;
        }
        PermissionUtils.requestPermissionsForFragment(this, 1, perms);
    }

    public void onPause() {
        super.onPause();
        // The flag keeps stop paired with a real start, since onResume may have asked for
        // permission instead of starting the presenter.
        if (this.presenterStarted) {
            this.presenterStarted = false;
            this.presenter.stop();
        }
    }

    public void onPermissionsDenied(int requestCode, List<String> list) {
        switch (requestCode) {
            case 1:
                Log.d(TAG, "onPermissionsDenied: " + ((String) list.get(0)));
                // Denying contacts access closes this screen; denials for other request codes are
                // ignored.
                getActivity().onBackPressed();
                return;
            default:
                return;
        }
    }

    public void setPresenter(NotificationsSearchContactContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setSaveEnabled(boolean enabled) {
        // True shows the next label, false shows the save label.
        this.actionButton.setText(Localization.getLocalizedString(getContext(), enabled ? R.string.next : R.string.save));
    }

    public void setContactSelected(int contactSelectedCount, boolean allowed) {
        if (allowed) {
            this.selectedCountView.setVisibility(View.VISIBLE);
            // Six is the cap. At six, the count line shows the maximum-reached text on orange.
            // Below six it shows the count formatted as, for example, 3/6 on the cerulean
            // background.
            if (contactSelectedCount == 6) {
                this.selectedCountView.setText(Localization.getLocalizedString(getContext(), (int) R.string.contact_max_selected));
                this.selectedCountView.setBackgroundResource(R.color.brightOrange);
                return;
            }
            this.selectedCountView.setText(String.format(Localization.getLocalizedString(getContext(), (int) R.string.contacts_selected), new Object[]{contactSelectedCount + "/6"}));
            this.selectedCountView.setBackgroundResource(R.color.cerulean);
            return;
        }
        this.selectedCountView.setVisibility(View.GONE);
    }

    public void showContacts(List<ContactWrapper> contactWrappers) {
        // Clearing and refilling the same list keeps the adapter's reference valid;
        // refreshDisplayedContacts then copies it into the displayed list.
        this.contacts.clear();
        this.contacts.addAll(contactWrappers);
        this.contactsAdapter.refreshDisplayedContacts();
    }

    public void showEmptyContacts() {
        // Only the selected flags are cleared; the adapter is not notified here.
        for (ContactWrapper contact : this.contactsAdapter.getAllContacts()) {
            if (contact.isSelected()) {
                contact.setSelected(false);
            }
        }
    }

    public void showContact(String id, boolean nextView, String key, HourNotification notification) {
        // Does nothing when the activity is gone or finishing, since onBackPressed and starting
        // the next screen need a live activity.
        if (!(getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing())) {
            getActivity().onBackPressed();
            if (nextView) {
                // Only the first selected contact is opened
                for (ContactWrapper contact : this.contactsAdapter.getAllContacts()) {
                    if (contact.isSelected()) {
                        // The edit screen needs the notification, so with a null one the method
                        // returns after the back press without opening anything.
                        if (notification != null) {
                            NotificationsEditHourActivity.start(getContext(), id, contact.getContact(), notification);
                        }
                        return;
                    }
                }
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                getActivity().onBackPressed();
                return;
            case R.id.right_button:
                save();
                return;
            default:
                return;
        }
    }

    /**
     * EasyPermissions runs this method again once every permission requested under code 2 is
     * granted, so the save continues without another tap.
     */
    @AfterPermissionGranted(2)
    private void save() {
        String[] perms = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_SMS", "android.permission.RECEIVE_SMS"};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            List<ContactWrapper> listSelected = new ArrayList();
            // The full list is scanned, not the filtered one, so contacts selected before a search
            // are still saved.
            for (ContactWrapper wrapper : this.contactsAdapter.getAllContacts()) {
                if (wrapper.isSelected()) {
                    listSelected.add(wrapper);
                }
            }
            this.presenter.saveContacts(listSelected);
            return;
        }
        PermissionUtils.requestPermissionsForFragment(this, 2, perms);
    }
}
