/*
 * Hosts the contact-search fragment for notifications. start passes a device id and an onboarding
 * flag through the intent into ContactsModule, which injects the presenter. The fragment is reused
 * on recreation and added to R.id.content otherwise, and onResume sets the notification status-bar
 * colour.
 */
package com.portfolio.platform.activity.notifications.search.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.solrerio.BaseActivity;
import com.solrerio.WatchContactsPresenter;
import com.solrerio.ContactsModule;
import com.solrerio.ContactSearchFragment;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

import javax.inject.Inject;

public class NotificationsSearchContactActivity extends BaseActivity {

    /**
     * Set by the inject call at the end of onCreate and null before it.
     */
    @Inject
    public WatchContactsPresenter presenter;

    public static void start(Context context, String deviceId, boolean isOnboarding) {
        Intent intent = new Intent(context, NotificationsSearchContactActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        // Read back with a default of false, so an intent without this extra counts as not
        // onboarding.
        intent.putExtra("EXTRA_IS_ONBOARDING", isOnboarding);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Reuses a fragment restored on recreation instead of adding a second one.
        ContactSearchFragment fragment = (ContactSearchFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = ContactSearchFragment.newInstance();
            addFragment(fragment, R.id.content);
        }

        Intent intent = getIntent();
        PortfolioApp.getInstance().getAppComponent()
                .plus(new ContactsModule(fragment, intent.getStringExtra("EXTRA_DEVICE_ID"), intent.getBooleanExtra("EXTRA_IS_ONBOARDING", false)))
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(ContextCompat.getColor(this, R.color.status_color_activity_notification));
    }

}
