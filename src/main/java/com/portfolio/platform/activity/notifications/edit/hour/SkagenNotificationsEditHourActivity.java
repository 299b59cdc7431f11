/*
 * Subclass of the hour editor that repeats the base fragment setup and injection, then copies the
 * injected presenter into its own field and hands it to the fragment explicitly. The overridden
 * saveState and restoreState read and write through that field with the same six bundle keys as
 * the base class. The base onCreate still calls initFragment before restoreState, so the field is
 * set before any state is restored into it.
 */
package com.portfolio.platform.activity.notifications.edit.hour;

import android.content.Intent;
import android.os.Bundle;

import com.solrerio.NotificationEditHourFragment;
import com.solrerio.HourNotificationModule;
import com.solrerio.HourNotificationPresenter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.provider.HourNotification;
import com.skagen.connected.R;

/**
 * Variant of the hour editor that drives the shared fragment through skagenPresenter, the presenter
 * that the hour notification component injects.
 */
public class SkagenNotificationsEditHourActivity extends NotificationsEditHourActivity {

    /**
     * Package-private copy of the injected presenter, assigned only in initFragment and null until
     * that runs.
     */
    HourNotificationPresenter skagenPresenter;

    @Override
    void initFragment() {
        NotificationEditHourFragment fragment = (NotificationEditHourFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = NotificationEditHourFragment.newInstance();
            addFragment(fragment, R.id.content);
        }

        Intent intent = getIntent();
        PortfolioApp.getInstance().getAppComponent()
                .plus(new HourNotificationModule(fragment,
                        intent.getStringExtra("EXTRA_DEVICE_ID"),
                        (BaseModel) intent.getSerializableExtra("EXTRA_BASE_MODEL"),
                        (HourNotification) intent.getParcelableExtra("EXTRA_HOUR_NOTIFICATION")))
                .inject(this);
        // Copied after inject, so the field holds the presenter the component has just supplied;
        // before inject the base field would still be null.
        skagenPresenter = presenter;
        // The fragment gets its presenter through this call; the base class never calls
        // setPresenter.
        fragment.setPresenter(skagenPresenter);
    }

    @Override
    void saveState(Bundle outState) {
        // Uses the same keys as the base class, so the bundle layout is identical whichever class
        // writes it.
        outState.putSerializable("CONTACT_STATE", skagenPresenter.getContact());
        outState.putBoolean("USE_EMAIL_STATE", skagenPresenter.isUseEmail());
        outState.putBoolean("USE_PHONE_STATE", skagenPresenter.isUseCall());
        outState.putBoolean("USE_SMS_STATE", skagenPresenter.isUseSms());
        outState.putInt("HOUR_STATE", skagenPresenter.getHour());
        outState.putBoolean("IS_VIBRATION_ONLY_STATE", skagenPresenter.isVibrationOnly());
    }

    @Override
    void restoreState(Bundle outState) {
        skagenPresenter.setContact((Contact) outState.getSerializable("CONTACT_STATE"));
        skagenPresenter.setUseEmail(outState.getBoolean("USE_EMAIL_STATE"));
        skagenPresenter.setUseCall(outState.getBoolean("USE_PHONE_STATE"));
        skagenPresenter.setUseSms(outState.getBoolean("USE_SMS_STATE"));
        skagenPresenter.setHour(outState.getInt("HOUR_STATE"));
        skagenPresenter.setVibrationOnly(outState.getBoolean("IS_VIBRATION_ONLY_STATE"));
    }
}
