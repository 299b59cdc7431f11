/*
 * Edits a contact's notification color options. start() passes a device serial and a BaseModel;
 * onCreate puts a NoOpFeatureView in the content container and builds a
 * NotificationsEditColorModule from it and the two extras, and the application component injects
 * editColorPresenter. Each time state is saved, the presenter's contact, email, call and SMS
 * flags, color option and vibration-only flag are stored, and they are written back after
 * recreation.
 */
package com.portfolio.platform.activity.notifications.edit.color;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.BaseActivity;
import com.solrerio.NoOpFeatureView;
import com.solrerio.NotificationsEditColorModule;
import com.solrerio.NotificationsEditColorPresenter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.ColorOption;
import com.skagen.connected.R;

public class NotificationsEditColorActivity extends BaseActivity {
    /**
     * Extra keys shared by start() and onCreate. Changing one side alone makes onCreate read null.
     */
    private static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    private static final String EXTRA_BASE_MODEL = "EXTRA_BASE_MODEL";

    /**
     * Saved-state keys. Each must match between onSaveInstanceState and the restore block in
     * onCreate.
     */
    private static final String CONTACT_STATE = "CONTACT_STATE";
    private static final String USE_EMAIL_STATE = "USE_EMAIL_STATE";
    private static final String USE_PHONE_STATE = "USE_PHONE_STATE";
    private static final String USE_SMS_STATE = "USE_SMS_STATE";
    private static final String COLOR_STATE = "COLOR_STATE";
    private static final String IS_VIBRATION_ONLY_STATE = "IS_VIBRATION_ONLY_STATE";

    public NotificationsEditColorPresenter editColorPresenter;

    /**
     * Starts the activity for the given device and model.
     *
     * @param context     Context from which to start the activity
     * @param activeDeviceSerial Serial of the device
     * @param baseModel The model to edit
     */
    public static void start(Context context, String activeDeviceSerial, BaseModel baseModel) {
        Intent intent = new Intent(context, NotificationsEditColorActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, activeDeviceSerial);
        // BaseModel travels as a Serializable extra, which is why onCreate reads it with
        // getSerializableExtra and a cast.
        intent.putExtra(EXTRA_BASE_MODEL, baseModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Reuses a fragment the manager restored after recreation instead of always creating a new
        // one.
        NoOpFeatureView noOpFeatureView = (NoOpFeatureView) getSupportFragmentManager().findFragmentById(R.id.content);

        if (noOpFeatureView == null) {
            noOpFeatureView = NoOpFeatureView.newInstance();
            addFragment(noOpFeatureView, R.id.content);
        }
        Intent intent = getIntent();

        NotificationsEditColorModule module = new NotificationsEditColorModule(noOpFeatureView, intent.getStringExtra(EXTRA_DEVICE_ID), (BaseModel) intent.getSerializableExtra(EXTRA_BASE_MODEL));

        PortfolioApp.getInstance().getApplicationComponent().plus(module).inject(this);

        // Restoring must follow the inject call, because editColorPresenter is first read here.
        if (savedInstanceState != null) {
            editColorPresenter.setContact((Contact) savedInstanceState.getSerializable(CONTACT_STATE));
            editColorPresenter.setUseEmail(savedInstanceState.getBoolean(USE_EMAIL_STATE));
            // USE_PHONE_STATE feeds setUseCall, matching isUseCall in the save method.
            editColorPresenter.setUseCall(savedInstanceState.getBoolean(USE_PHONE_STATE));
            editColorPresenter.setUseSms(savedInstanceState.getBoolean(USE_SMS_STATE));
            editColorPresenter.setColorOption((ColorOption) savedInstanceState.getSerializable(COLOR_STATE));
            editColorPresenter.setVibrationOnly(savedInstanceState.getBoolean(IS_VIBRATION_ONLY_STATE));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Every value read back in onCreate is written here. Adding a presenter field means adding
        // a key, a put here and a matching set in the restore block.
        outState.putSerializable(CONTACT_STATE, editColorPresenter.getContact());
        outState.putBoolean(USE_EMAIL_STATE, editColorPresenter.isUseEmail());
        outState.putBoolean(USE_PHONE_STATE, editColorPresenter.isUseCall());
        outState.putBoolean(USE_SMS_STATE, editColorPresenter.isUseSms());
        outState.putSerializable(COLOR_STATE, editColorPresenter.getColorOption());
        outState.putBoolean(IS_VIBRATION_ONLY_STATE, editColorPresenter.isVibrationOnly());
        super.onSaveInstanceState(outState);
    }
}
