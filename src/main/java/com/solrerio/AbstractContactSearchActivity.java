/*
 * Shows the device's visible contacts in a searchable, letter-indexed list, lets the user pick a
 * capped number of them, and stores each pick as a contact group for the active device family.
 * onCreate reads the launch extras and checks the read-contacts permission. Once the permission is
 * held, initContactList runs, from there or from onResume, and it binds the views, wires the
 * listeners and starts FetchContactTask. That task reads the contacts provider off the main
 * thread, marks contacts already stored in groups as selected, and hands the sorted list to the
 * adapter. contactWrappers, selectedCount, maxSelectable and phoneNumbers are shared by the task,
 * the selection listeners and saveSelection. Leaving by the close button or by back runs
 * saveSelection, which removes groups of deselected contacts and creates groups for newly selected
 * ones.
 */
package com.solrerio;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.EmailAddress;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ContactSearchActivity;
import com.portfolio.platform.activity.NotificationActivity;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.ContactWrapper;
import com.portfolio.platform.provider.HourNotification;
import com.portfolio.platform.view.MyLetterListView;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * start always launches ContactSearchActivity, and TAG is that class's name, so launches and log
 * lines from this base class both point at that concrete activity.
 */
public abstract class AbstractContactSearchActivity extends BaseActivity {
    protected static final String TAG;
    protected boolean fromContactActivity;
    protected Gesture gesture;
    protected boolean setupPending;
    /**
     * True until initContactList runs; onResume uses it to know the list still needs building, and
     * onCreateOptionsMenu uses it to decide whether to inflate the menu.
     */
    protected boolean permissionGranted;
    /**
     * Set only by onRequestPermissionsResult and consumed once by onResume, so the list is built
     * after the permission dialog closes.
     */
    protected MyLetterListView letterListView;
    protected View btnClose;
    protected LinearLayoutManager layoutManager;
    protected RecyclerView recyclerView;
    public RelativeLayout rlHeader;
    public LinearLayout searchHeader;
    public ImageView searchButton;
    public EditText searchEditText;
    public TextView tvCancel;
    protected ImageView ivClear;
    private LinearLayout wrapperLayout;
    protected RelativeLayout selectContainer;
    public TextView selectedText;
    protected TextView clearText;
    protected ContactPickAdapter adapter;
    protected List<ContactWrapper> contactWrappers;
    /**
     * Raised alongside selectedCount in FetchContactTask for each wrapper matched to a stored
     * group.
     */
    protected int initialSelectedCount;
    /**
     * Zero until FetchContactTask finishes and sets it to 6; toggleSelection refuses new
     * selections once selectedCount reaches it.
     */
    protected int maxSelectable;
    /**
     * Number of selected wrappers, changed by the load task, toggleSelection and the clear button,
     * with a floor of zero.
     */
    protected int selectedCount;
    /**
     * Holds placeholder numbers for contacts the provider reports as having no phone;
     * saveContactToFsl saves these instead of querying the phone table.
     */
    protected List<PhoneNumber> phoneNumbers;
    protected List<List<EmailAddress>> emailAddresses;

    /**
     * Packs the two extras that onCreate reads back; the gesture travels as its int value, so a
     * null gesture throws before the launch.
     */
    public static void start(Context context, boolean fromContactActivity, Gesture gesture) {
        Intent intent = new Intent(context, ContactSearchActivity.class);
        intent.putExtra("fromContactActivity", fromContactActivity);
        intent.putExtra("key_gesture", gesture.getValue());
        intent.setFlags(33554432);
        context.startActivity(intent);
    }

    public AbstractContactSearchActivity() {
        // Starting true lets the first onResume with the permission already held build the list.
        this.setupPending = true;
        this.permissionGranted = false;
        this.adapter = null;
        this.contactWrappers = new ArrayList();
        this.initialSelectedCount = 0;
        this.maxSelectable = 0;
        this.selectedCount = 0;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fromContactActivity = getIntent().getBooleanExtra("fromContactActivity", false);
        // A missing key_gesture extra falls back to Gesture.NONE; no layout is set here, because
        // bindViews sets it only after the permission check passes.
        this.gesture = Gesture.fromInt(getIntent().getIntExtra("key_gesture", Gesture.NONE.getValue()));
        checkContactPermission();
    }

    protected void checkContactPermission() {
        // With the permission already held the list is built at once; otherwise a request is made
        // with code 12, the code onRequestPermissionsResult matches.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == 0) {
            initContactList();
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, 12);
    }

    public void cancel(View view) {
        this.finish();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 12) {
            // A grant counts only when exactly one permission came back and its first result
            // equals 0; any other result for code 12 finishes the activity, and the list itself is
            // built later in onResume.
            if (permissions.length == 1 && grantResults[0] == 0) {
                this.permissionGranted = true;
            } else {
                this.finish();
            }
        }
    }

    protected void onResume() {
        super.onResume();
        // After a grant, the list is built once and the flag is reset. The second check covers a
        // permission held without the dialog while setupPending is still true; because
        // initContactList clears setupPending, both branches never build in the same call.
        if (this.permissionGranted) {
            this.initContactList();
            this.permissionGranted = false;
        }
        if (this.setupPending && this.isPermissionGranted("android.permission.READ_CONTACTS")) {
            this.initContactList();
        }
    }

    protected void bindViews() {
        // Sets the content view, so it must run before any of the lookups and listeners in
        // initContactList; searchEditText is looked up there, not here.
        this.setContentView(R.layout.activity_contact_search);
        this.selectContainer = this.findViewById(R.id.contact_search_select_container);
        this.selectedText = this.findViewById(R.id.contact_search_selected);
        this.clearText = this.findViewById(R.id.contact_search_clear);
        this.letterListView = this.findViewById(R.id.contact_letter_list_view);
        this.searchHeader = this.findViewById(R.id.rl_header_search);
        this.searchButton = this.findViewById(R.id.btn_search);
        this.tvCancel = this.findViewById(R.id.tv_cancel);
        this.ivClear = this.findViewById(R.id.iv_clear);
        this.btnClose = this.findViewById(R.id.btn_close);
        this.rlHeader = this.findViewById(R.id.rl_header);
        this.recyclerView = this.findViewById(R.id.contact_search_rv);
        this.wrapperLayout = this.findViewById(R.id.ll_wrapper);
        this.setStatusBarColor(this.getResources().getColor(R.color.status_color_activity_contact_search));
    }

    public void setupSearchToggle() {
        this.searchButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The tag on searchHeader records which header is showing. A tag of 1 means search
                // is open, so the click swaps back to rlHeader; any other tag, including none on
                // the first click, opens search, focuses the field and shows the keyboard.
                if (AbstractContactSearchActivity.this.searchHeader.getTag() != null && AbstractContactSearchActivity.this.searchHeader.getTag().toString().equals("1")) {
                    AbstractContactSearchActivity.this.searchHeader.setTag("0");
                    AbstractContactSearchActivity.this.searchHeader.setVisibility(View.GONE);
                    AbstractContactSearchActivity.this.rlHeader.setTag("1");
                    AbstractContactSearchActivity.this.rlHeader.setVisibility(View.VISIBLE);
                } else {
                    AbstractContactSearchActivity.this.searchHeader.setTag("1");
                    AbstractContactSearchActivity.this.searchHeader.setVisibility(View.VISIBLE);
                    AbstractContactSearchActivity.this.searchEditText.requestFocus();
                    KeyboardHelper.showKeyboard(AbstractContactSearchActivity.this.searchEditText, v.getContext());
                    AbstractContactSearchActivity.this.rlHeader.setTag("0");
                    AbstractContactSearchActivity.this.rlHeader.setVisibility(View.GONE);
                }

            }
        });
    }

    public void setupCancelButton() {
        this.tvCancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Emptying the field also refilters the adapter back to every contact through the
                // TextWatcher, then the normal header returns with the same tags the toggle uses.
                AbstractContactSearchActivity.this.searchEditText.setText("");
                KeyboardHelper.hideKeyboard(AbstractContactSearchActivity.this.searchEditText, v.getContext());
                AbstractContactSearchActivity.this.searchHeader.setTag("0");
                AbstractContactSearchActivity.this.searchHeader.setVisibility(View.GONE);
                AbstractContactSearchActivity.this.rlHeader.setTag("1");
                AbstractContactSearchActivity.this.rlHeader.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void initContactList() {
        // Clearing setupPending before invalidating the menu makes the next onCreateOptionsMenu
        // call inflate the search menu. Order matters below: bindViews must come before every view
        // it looks up is used, and the adapter must exist before loadContacts clears it and before
        // the letter or text listeners can fire.
        this.setupPending = false;
        this.invalidateOptionsMenu();
        this.bindViews();
        this.updateSelectedText();
        // Close saves the selection and opens NotificationActivity before finishing, unlike back,
        // which only saves.
        this.btnClose.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                AbstractContactSearchActivity.this.setResult(RESULT_OK);
                AbstractContactSearchActivity.this.saveSelection();
                NotificationActivity.start(AbstractContactSearchActivity.this);
                AbstractContactSearchActivity.this.finish();
            }
        });
        // Emptying the text here refilters through the TextWatcher added below.
        this.ivClear.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                AbstractContactSearchActivity.this.searchEditText.setText("");
            }
        });
        this.setupCancelButton();
        this.setupSearchToggle();
        this.letterListView.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(char s) {
                // Scrolls so the first row of the touched letter's section sits at the top; -1
                // from the adapter means there is no such section, and the scroll stays put.
                int position = AbstractContactSearchActivity.this.adapter.getPositionForSection(s);
                if (position != -1) {
                    AbstractContactSearchActivity.this.layoutManager.scrollToPositionWithOffset(position, 0);
                }

            }
        });
        this.phoneNumbers = new ArrayList();
        this.emailAddresses = new ArrayList();
        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new ContactPickAdapter(this.contactWrappers);
        this.searchEditText = this.findViewById(R.id.et_search);
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit runs the adapter filter with the full current text; any exception is only
            // logged.
            public void afterTextChanged(Editable s) {
                try {
                    AbstractContactSearchActivity.this.adapter.getFilter().filter(s.toString());
                } catch (Exception e) {
                    MFLogger.e(AbstractContactSearchActivity.TAG, "Error Inside " + AbstractContactSearchActivity.TAG + ".addTextChangedListener.afterTextChanged - ex=" + e.toString());
                }

            }
        });
        this.recyclerView.setAdapter(this.adapter);
        // Row taps go to toggleSelection, which enforces the count and the cap.
        this.adapter.setOnContactSelectedListener(new ContactPickAdapter.OnContactSelectedListener() {
            public void onContactSelected(ContactWrapper contact) {
                AbstractContactSearchActivity.this.toggleSelection(contact);
            }

        });
        this.clearText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Clears only the rows in the current filtered list, and entries that are not
                // ContactWrapper are skipped. Each selected row lowers selectedCount, so contacts
                // hidden by the filter stay selected and stay counted.
                Iterator iterator = AbstractContactSearchActivity.this.adapter.getFilteredContacts().iterator();

                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item instanceof ContactWrapper) {
                        if (((ContactWrapper) item).isSelected()) {
                            --AbstractContactSearchActivity.this.selectedCount;
                        }
                        ((ContactWrapper) item).setSelected(false);
                        ((ContactWrapper) item).setPreSelected(false);
                    }
                }

                if (AbstractContactSearchActivity.this.selectedCount < 0) {
                    AbstractContactSearchActivity.this.selectedCount = 0;
                }
                AbstractContactSearchActivity.this.adapter.notifyDataSetChanged();
                AbstractContactSearchActivity.this.updateSelectedText();
            }
        });
        this.loadContacts();
    }

    /**
     * Deselecting lowers the count with a floor of zero. Selecting is refused while the count is
     * at or above maxSelectable, and the count is then set to the cap. For example, with the cap
     * at 6 and 6 selected, tapping an unselected row changes nothing. Before the load task sets
     * the cap it is 0, so no row can be selected yet.
     */
    private void toggleSelection(ContactWrapper contact) {
        if (contact.isSelected()) {
            --this.selectedCount;
            if (this.selectedCount <= 0) {
                this.selectedCount = 0;
            }

            contact.setSelected(false);
        } else if (this.selectedCount >= this.maxSelectable) {
            this.selectedCount = this.maxSelectable;
        } else {
            ++this.selectedCount;
            contact.setSelected(true);
        }

        if (this.selectedCount <= this.maxSelectable) {
            this.adapter.notifyDataSetChanged();
            this.updateSelectedText();
        }

    }

    protected void updateSelectedText() {
        // Formats the localized contacts_selected string with the current count as its only
        // argument.
        this.selectedText.setText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.contacts_selected), String.valueOf(this.selectedCount)));
    }

    public void onBackPressed() {
        // Saves like the close button, but returns without opening NotificationActivity.
        this.setResult(RESULT_OK);
        this.saveSelection();
        this.finish();
    }

    /**
     * Matches by contact id across every contact of every group; an empty group list yields false.
     */
    private boolean containsContact(List<ContactGroup> contactGroups, Contact contact) {
        Iterator groupIterator = contactGroups.iterator();

        while (groupIterator.hasNext()) {
            ContactGroup contactGroup = (ContactGroup) groupIterator.next();
            Iterator contactIterator = contactGroup.getContacts().iterator();

            while (contactIterator.hasNext()) {
                Contact c = (Contact) contactIterator.next();
                if (c.getContactId() == contact.getContactId()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Removes each stored group of the active device family that holds a contact whose loaded
     * wrapper is unselected. Contacts missing from contactWrappers, such as ones the query
     * filtered out, leave their groups untouched.
     */
    private void removeDeselectedGroups() {
        List contactGroups = ContactGroupManager.getInstance().getContactGroups(PortfolioApp.getInstance().getActiveDeviceFamily());
        if (contactGroups.size() != 0) {
            Iterator groupIterator = contactGroups.iterator();

            while (groupIterator.hasNext()) {
                ContactGroup group = (ContactGroup) groupIterator.next();
                Iterator contactIterator = group.getContacts().iterator();

                while (contactIterator.hasNext()) {
                    Contact c = (Contact) contactIterator.next();
                    Iterator wrapperIterator = this.contactWrappers.iterator();

                    while (wrapperIterator.hasNext()) {
                        ContactWrapper contactWrapper = (ContactWrapper) wrapperIterator.next();
                        if (c.getContactId() == contactWrapper.getContact().getContactId() && !contactWrapper.isSelected()) {
                            ContactGroupManager.getInstance().removeContactGroup(group);
                        }
                    }
                }
            }
        }

    }

    protected void saveSelection() {
        // Does nothing before initContactList has created the adapter. Removal runs first and the
        // groups are read again afterwards, so the presence check sees the store after removal.
        // The loop covers all loaded wrappers, not only the filtered ones.
        if (this.adapter != null && this.adapter.getFilteredContacts() != null) {
            this.removeDeselectedGroups();
            List contactGroups = ContactGroupManager.getInstance().getContactGroups(PortfolioApp.getInstance().getActiveDeviceFamily());
            Iterator wrapperIterator = this.contactWrappers.iterator();

            while (wrapperIterator.hasNext()) {
                ContactWrapper wrapper = (ContactWrapper) wrapperIterator.next();
                if (wrapper.isSelected() && !this.containsContact(contactGroups, wrapper.getContact())) {
                    this.saveContactToFsl(wrapper);
                }
            }

        }
    }

    /**
     * Creates one group per contact with a fixed color and haptic and the active device family's
     * ordinal. It then links the contact to that group with call, SMS and email all enabled. Phone
     * numbers come from the cached placeholders when any match this contact, and otherwise from
     * the phone table. Email addresses are always queried. An exception inside a cursor loop is
     * logged and the cursor closed, which ends that loop but keeps the rows already saved.
     */
    private void saveContactToFsl(ContactWrapper wrapper) {
        DashboardPreferences.getInstance().setChangedNotifications(true);
        ContactGroup contactGroup = new ContactGroup();
        contactGroup.setColor(WatchSettingConstants.purpleColorName);
        contactGroup.setHaptic(WatchSettingConstants.echoHapticFsl);
        contactGroup.setDeviceFamily(PortfolioApp.getInstance().getActiveDeviceFamily().ordinal());
        ContactGroupManager.getInstance().saveContactGroup(contactGroup);
        Contact contact = wrapper.getContact();
        contact.setContactGroup(contactGroup);
        contact.setUseCall(true);
        contact.setUseSms(true);
        contact.setUseEmail(true);
        ContactGroupManager.getInstance().saveContact(contact);
        ContentResolver contentResolver = this.getContentResolver();
        boolean phoneFound = false;

        PhoneNumber phone;
        Cursor phoneCursor;
        // Every cached entry with this contact's id is saved, not just the first one.
        for (PhoneNumber cachedPhone : this.phoneNumbers) {
            if (wrapper.getContact().getContactId() == cachedPhone.getContact().getContactId()) {
                ContactGroupManager.getInstance().savePhoneNumber(cachedPhone);
                phoneFound = true;
            }
        }

        // No cached number for this contact, so read its numbers from the contacts provider
        int i;
        if (!phoneFound) {
            // Restricts the phone table to this contact id; each number gets the contact object
            // just linked to the new group.
            phoneCursor = contentResolver.query(Phone.CONTENT_URI, null, "contact_id = " + wrapper.getContact().getContactId(), null, null);
            if (phoneCursor != null) {
                try {
                    // The data1 column index is looked up once, and the loop's update step saves
                    // each number after the body has filled it.
                    for (i = phoneCursor.getColumnIndex("data1"); phoneCursor.moveToNext(); ContactGroupManager.getInstance().savePhoneNumber(phone)) {
                        phone = new PhoneNumber();
                        phone.setNumber(phoneCursor.getString(i));
                        phone.setContact(contact);
                    }
                } catch (Exception e) {
                    MFLogger.e(AbstractContactSearchActivity.TAG, "Error Inside " + AbstractContactSearchActivity.TAG + ".saveContactToFSL - ex=" + e.toString());
                } finally {
                    phoneCursor.close();
                }
            }
        }

        HourNotificationDataSource mHourNotificationDataSource = DataManager.getInstance().getHourNotificationProvider();
        // Only for hybrid smart watch serials is an hour notification, keyed by contact id and
        // device family name, created, and only when none exists; an existing one is left
        // unchanged.
        if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            HourNotification hourNotification = mHourNotificationDataSource.getHourNotification(String.valueOf(contact.getContactId()), DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()).name());
            if (hourNotification == null) {
                MFLogger.d(TAG, "Save hour notification with contact id=" + contact.getContactId());
                hourNotification = new HourNotification(1, false, String.valueOf(contact.getContactId()), DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()).name());
                mHourNotificationDataSource.addOrUpdateHourNotification(hourNotification);
            }
        }

        // The same cursor variable is reused for the email query, which runs whether or not phone
        // numbers were found.
        phoneCursor = contentResolver.query(Email.CONTENT_URI, null, "contact_id = " + contact.getContactId(), null, null);
        if (phoneCursor != null) {
            try {
                EmailAddress emailAddress;
                for (i = phoneCursor.getColumnIndex("data1"); phoneCursor.moveToNext(); ContactGroupManager.getInstance().saveEmailAddress(emailAddress)) {
                    emailAddress = new EmailAddress();
                    emailAddress.setContact(contact);
                    emailAddress.setAddress(phoneCursor.getString(i));
                }
            } catch (Exception e) {
                MFLogger.e(AbstractContactSearchActivity.TAG, "Error Inside " + AbstractContactSearchActivity.TAG + ".saveContactToFSL - ex=" + e.toString());
            } finally {
                phoneCursor.close();
            }
        }

    }

    private void loadContacts() {
        // Empties the adapter before starting a fresh task; the shared contactWrappers list is
        // replaced only later, in onPostExecute.
        this.adapter.clearContacts();
        (new AbstractContactSearchActivity.FetchContactTask()).execute(new Void[0]);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Before the list is built the menu stays empty, though true is still returned. After
        // that, the action-bar search view filters the adapter on both submit and every text
        // change, just as the in-layout field does.
        if (!this.setupPending) {
            this.getMenuInflater().inflate(R.menu.menu_contact_search, menu);
            MenuItem searchItem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) searchItem.getActionView();
            if (searchView != null) {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    public boolean onQueryTextSubmit(String query) {
                        AbstractContactSearchActivity.this.adapter.getFilter().filter(query);
                        return true;
                    }

                    public boolean onQueryTextChange(String newText) {
                        AbstractContactSearchActivity.this.adapter.getFilter().filter(newText);
                        return true;
                    }
                });
            }
        }

        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch(item.getItemId()) {
            // This one fixed item id is routed to onBackPressed, so it saves and finishes; every
            // other item goes to the superclass.
            case 16908332:
                this.onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimen by name; when the lookup finds nothing
        // the id is 0, and the method returns 0.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    static {
        TAG = ContactSearchActivity.class.getName();
    }

    /**
     * Reads contacts in doInBackground on a worker thread, which also writes selectedCount,
     * initialSelectedCount and phoneNumbers, and publishes the result on the main thread in
     * onPostExecute.
     */
    class FetchContactTask extends AsyncTask<Void, Void, List<ContactWrapper>> {
        final String SORT_KEY_PRIMARY;

        private FetchContactTask() {
            // The chosen column drives the projection, the selection and the sort order together.
            this.SORT_KEY_PRIMARY = ContactUtils.isHoneycombOrLater() ? "sort_key" : "display_name";
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the caches refill from empty on
            // every load.
            AbstractContactSearchActivity.this.phoneNumbers.clear();
            AbstractContactSearchActivity.this.emailAddresses.clear();
        }

        protected List<ContactWrapper> doInBackground(Void... voids) {
            List<ContactWrapper> contactWrappers = new ArrayList();


            String[] PROJECTION = new String[]{"_id", "lookup", "has_phone_number", ContactUtils.isHoneycombOrLater() ? "display_name" : "display_name", ContactUtils.isHoneycombOrLater() ? "photo_thumb_uri" : "_id", this.SORT_KEY_PRIMARY};
            // Keeps only contacts that have a non-empty sort key and belong to a visible group,
            // returned in sort-key order.
            String SELECTION = this.SORT_KEY_PRIMARY + "<>'' AND " + "in_visible_group" + "=1";
            String SORT_ORDER = this.SORT_KEY_PRIMARY;
            Cursor cursor = AbstractContactSearchActivity.this.getContentResolver().query(Contacts.CONTENT_URI, PROJECTION, SELECTION, null, SORT_ORDER);
            if (cursor != null) {
                MFLogger.d(AbstractContactSearchActivity.TAG, "Inside " + AbstractContactSearchActivity.TAG + ".FetchContactTask.doInBackground - cursorSize=" + cursor.getCount());
                int idIndex = cursor.getColumnIndex("_id");
                int nameIndex = cursor.getColumnIndex("display_name");
                int hasPhoneNumber = cursor.getColumnIndex("has_phone_number");
                int sortKeyIndex = cursor.getColumnIndex(this.SORT_KEY_PRIMARY);

                try {
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        String displayName = cursor.getString(nameIndex);
                        String hasPhoneNumberStr = cursor.getString(hasPhoneNumber);
                        String sortKey = cursor.getString(sortKeyIndex);
                        // A repeated id reuses the earlier wrapper, so each contact appears once
                        // in the list, though each repeated row can still add another placeholder
                        // number.
                        ContactWrapper found = this.findWrapperByContactId(id, contactWrappers);
                        // A has_phone_number value below 1 adds a placeholder with an empty number
                        // for that contact. A value that fails to parse throws into the catch,
                        // which ends the loop and keeps the rows read so far.
                        int phoneNumberCount = Integer.parseInt(hasPhoneNumberStr);
                        if (found == null) {
                            Contact contact = new Contact();
                            contact.setContactId(id);
                            contact.setFirstName(displayName);
                            contactWrappers.add(new ContactWrapper(contact, false, false, sortKey));
                            if (phoneNumberCount < 1) {
                                PhoneNumber phone = new PhoneNumber();
                                phone.setNumber("");
                                phone.setContact(contact);
                                AbstractContactSearchActivity.this.phoneNumbers.add(phone);
                            }
                        } else if (phoneNumberCount < 1) {
                            PhoneNumber phone = new PhoneNumber();
                            phone.setNumber("");
                            phone.setContact(found.getContact());
                            AbstractContactSearchActivity.this.phoneNumbers.add(phone);
                        }
                    }
                } catch (Exception e) {
                    MFLogger.e(AbstractContactSearchActivity.TAG, "Error Inside " + AbstractContactSearchActivity.TAG + ".FetchContactTask.doInBackground - ex=" + e.toString());
                } finally {
                    cursor.close();
                }
            }

            // Each stored group is matched by its first contact only, so get(0) requires every
            // group to hold at least one contact; each match marks the wrapper selected and raises
            // both counters.
            List<ContactGroup> contactGroups = ContactGroupManager.getInstance().getContactGroups(PortfolioApp.getInstance().getActiveDeviceFamily());
            Iterator groupIterator = contactGroups.iterator();

            while (groupIterator.hasNext()) {
                ContactGroup group = (ContactGroup) groupIterator.next();
                Iterator wrapperIterator = contactWrappers.iterator();

                while (wrapperIterator.hasNext()) {
                    ContactWrapper contactWrapper = (ContactWrapper) wrapperIterator.next();
                    if (((Contact) group.getContacts().get(0)).getContactId() == contactWrapper.getContact().getContactId()) {
                        contactWrapper.setSelected(true);
                        ++AbstractContactSearchActivity.this.selectedCount;
                        ++AbstractContactSearchActivity.this.initialSelectedCount;
                    }
                }
            }

            // Compares upper-cased sort keys, so 'anna' and 'Bob' compare as ANNA and BOB, and
            // anna sorts first regardless of case.
            Collections.sort(contactWrappers, new Comparator() {
                public int compare(Object lhs, Object rhs) {
                    return this.compareSortKeys((ContactWrapper) lhs, (ContactWrapper) rhs);
                }

                public int compareSortKeys(ContactWrapper lhs, ContactWrapper rhs) {
                    return lhs.getSortKey().toUpperCase().compareTo(rhs.getSortKey().toUpperCase());
                }
            });
            return contactWrappers;
        }

        /**
         * Linear search that skips wrappers with no contact and returns the first wrapper whose
         * contact has the id, or null if none matches.
         */
        private ContactWrapper findWrapperByContactId(int contactId, Collection<ContactWrapper> contactWrappers) {
            Iterator iterator = contactWrappers.iterator();

            ContactWrapper wrapper;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                wrapper = (ContactWrapper) iterator.next();
            } while (wrapper.getContact() == null || wrapper.getContact().getContactId() != contactId);

            return wrapper;
        }

        protected void onPostExecute(List<ContactWrapper> contactWrappers) {
            super.onPostExecute(contactWrappers);
            // Refills the shared list in place, so the adapter built over it sees the new rows
            // after refresh; only then is the cap set to 6 and the count from doInBackground
            // shown.
            AbstractContactSearchActivity.this.contactWrappers.clear();
            AbstractContactSearchActivity.this.contactWrappers.addAll(contactWrappers);
            AbstractContactSearchActivity.this.adapter.refresh();
            AbstractContactSearchActivity.this.maxSelectable = 6;
            AbstractContactSearchActivity.this.updateSelectedText();
        }
    }
}
