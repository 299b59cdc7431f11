package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.notifications.search.app.NotificationsSearchAppActivity;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.provider.HourNotification;
import com.skagen.connected.R;
import com.solrerio.ChooseAppsAdapter;
import com.solrerio.DataManager;
import com.solrerio.HourNotificationDataSource;
import com.solrerio.NotificationsSearchAppContract;
import com.solrerio.NotificationsSearchAppFragment;

import java.util.List;

/**
 * The app chooser of AppActivity's add button: the chooser of NotificationsSearchAppActivity, for
 * the active watch. The apps saved there show in AppActivity when it resumes; on a hybrid watch
 * each chosen app also gets the default hour (1), as AbstractContactSearchActivity gives each chosen
 * contact, since NotificationFragment's rows show the hour of each app.
 */
public class AppSearchActivity extends NotificationsSearchAppActivity {

    /**
     * The gesture is not passed on; the chooser always works for the watch that is active when it
     * opens, whose serial rides in EXTRA_DEVICE_ID.
     */
    public static void start(Context context, Gesture gesture) {
        Intent intent = new Intent(context, AppSearchActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", PortfolioApp.getInstance().getActiveDeviceSerial());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment committed in super.onCreate is only attached once pending transactions run;
        // without this the lookup below may find nothing.
        getSupportFragmentManager().executePendingTransactions();
        NotificationsSearchAppFragment fragment = (NotificationsSearchAppFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // Every call goes through to the inherited presenter unchanged; only saving adds the
        // default hours.
        fragment.setPresenter(new NotificationsSearchAppContract.Presenter() {
            @Override
            public void start() {
                presenter.start();
            }

            @Override
            public void stop() {
                presenter.stop();
            }

            @Override
            public void toggleSelection(ChooseAppsAdapter.AppEntry app) {
                presenter.toggleSelection(app);
            }

            @Override
            public void saveSelection(List<ChooseAppsAdapter.AppEntry> selectedApps) {
                // The hours are written before the selection is saved, so each saved app on a
                // hybrid watch already has an hour.
                saveDefaultHours(selectedApps);
                presenter.saveSelection(selectedApps);
            }
        });
    }

    /**
     * An existing entry for the app and device family is kept as is, so choosing again does not
     * reset it.
     */
    private void saveDefaultHours(List<ChooseAppsAdapter.AppEntry> selectedApps) {
        String serial = getIntent().getStringExtra("EXTRA_DEVICE_ID");
        // Only hybrid watches keep an hour per app; other watches get no entries.
        if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(serial)) {
            HourNotificationDataSource hourNotificationDataSource = DataManager.getInstance().getHourNotificationProvider();
            // Entries are keyed by app identifier and device family name, so watches of one family
            // share an app's hour.
            String deviceFamily = DeviceHelper.getDeviceFamily(serial).name();
            for (ChooseAppsAdapter.AppEntry selectedApp : selectedApps) {
                String appId = selectedApp.app.getIdentifier();
                if (hourNotificationDataSource.getHourNotification(appId, deviceFamily) == null) {
                    hourNotificationDataSource.addOrUpdateHourNotification(new HourNotification(1, false, appId, deviceFamily));
                }
            }
        }
    }
}
