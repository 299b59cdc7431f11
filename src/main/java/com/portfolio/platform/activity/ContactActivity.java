package com.portfolio.platform.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;
import com.solrerio.BaseActivity;
import com.solrerio.ContactAdapter;
import com.solrerio.ContactGroupManager;
import com.solrerio.DashboardPreferences;
import com.solrerio.wearables.fsl.contact.ContactGroup;

import java.util.List;

/**
 * The contacts whose calls and messages reach the watch (opened from the contacts section of
 * NotificationFragment): the saved contact groups of the active watch, a switch that turns them all
 * on or off (ContactAdapter lets a row be clicked only while it is on), and a button that opens the
 * contact search to add more.
 */
public class ContactActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private SwitchCompat notificationSwitch;
    private ContactAdapter adapter;
    /**
     * Passed on unchanged to the contact search; Gesture.NONE when the extra is missing.
     */
    private Gesture gesture;

    public static void start(Context context, Gesture gesture) {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra("key_gesture", gesture.getValue());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        gesture = Gesture.fromInt(getIntent().getIntExtra("key_gesture", Gesture.NONE.getValue()));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactAdapter();
        recyclerView.setAdapter(adapter);
        notificationSwitch = (SwitchCompat) findViewById(R.id.sc_switch_notification);
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    /**
     * Reloads the groups, which the contact search may have changed. The switch is on when there
     * are groups and all of them are enabled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<ContactGroup> contactGroups = ContactGroupManager.getInstance().getContactGroups(PortfolioApp.getInstance().getActiveDeviceFamily());
        // Starts from "not empty", so no groups means off. For every group, one disabled group
        // turns the switch off: three groups with one off show off.
        boolean enabled = !contactGroups.isEmpty();
        for (ContactGroup contactGroup : contactGroups) {
            enabled &= contactGroup.isEnabled();
        }
        // The listener is detached while the stored state is shown. Otherwise setChecked would run
        // onCheckedChanged, saving every group again and marking notifications as changed.
        notificationSwitch.setOnCheckedChangeListener(null);
        notificationSwitch.setChecked(enabled);
        notificationSwitch.setOnCheckedChangeListener(this);
        // Permissions are checked again on every resume, since they can change while the screen is
        // away.
        adapter.setNotificationFlags(isPermissionGranted(Manifest.permission.READ_PHONE_STATE), isPermissionGranted(Manifest.permission.READ_SMS));
        adapter.setContactGroups(contactGroups);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sets and saves every group shown, one save per group. With no groups nothing is saved,
        // but notifications are still marked as changed.
        for (ContactGroup contactGroup : adapter.getContactGroups()) {
            contactGroup.setEnabled(isChecked);
            ContactGroupManager.getInstance().saveContactGroup(contactGroup);
        }
        DashboardPreferences.getInstance().setChangedNotifications(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // The search gets the same gesture; what it saves is shown by the next onResume.
                ContactSearchActivity.start(this, true, gesture);
                return;
            case R.id.btn_close:
                // Close behaves like back.
                onBackPressed();
                return;
            default:
        }
    }

    /**
     * Once onResume has run, changing this switch's checked state fires onCheckedChanged, which
     * saves every group.
     */
    public CompoundButton getNotificationSwitch() {
        return notificationSwitch;
    }
}
