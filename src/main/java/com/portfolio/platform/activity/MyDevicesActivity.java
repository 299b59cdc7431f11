/*
 * Lists the user's devices through DevicesAdapter and keeps each row's connection state and
 * battery level current from ButtonService broadcasts and a bus battery event. onCreate binds
 * views, sets the browse link and creates the adapter. The close and add buttons get their
 * listeners only after the enter animation's duration plus 200 ms. Between onResume and onPause,
 * the two broadcast receivers and the stolen-device subscriber are registered, and onPause
 * unregisters each one. onResume reloads the rows from DeviceHelper and asks the button service
 * for each device's battery level. When the service connects, LoadDeviceManager reloads devices,
 * either unconditionally in the new flow or at most every ten minutes.
 */
package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solrerio.Analytics;
import com.solrerio.ApiUrlUtils;
import com.solrerio.AppPreferences;
import com.solrerio.BaseActivity;
import com.solrerio.CounterAnimationUtils;
import com.solrerio.DeviceEvents;
import com.solrerio.DevicesAdapter;
import com.solrerio.ServerUrls;
import com.solrerio.Updatable;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ConnectionStateChange;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.StolenDeviceBox;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.MyDeviceData;
import com.portfolio.platform.view.FlexibleTextView;
import com.skagen.connected.R;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyDevicesActivity extends BaseActivity {

    private static final String TAG = MyDevicesActivity.class.getName();

    protected RecyclerView devicesRecyclerView;
    protected DevicesAdapter devicesAdapter;
    protected View noDevicesRegion;
    protected FlexibleTextView browseDevicesText;
    protected ImageButton closeButton;
    protected TextView addDeviceButton;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyDevicesActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binds on every start; refreshDevices calls buttonService, and any exception it throws
        // there is caught and only logged.
        connectButtonService();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_devices);
        initViews();
        setListeners();
        initialize();
    }

    protected void initialize() {
        devicesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.move_up_in);
        // The delay is the animation length plus 200 ms; with a 300 ms animation, taps on close or
        // add do nothing for the first 500 ms.
        long animationDuration = enterAnimation.getDuration();
        devicesAdapter = new DevicesAdapter(this);
        devicesRecyclerView.setAdapter(devicesAdapter);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The views come from findViewById, so either may be absent from the layout; a
                // missing one simply gets no listener.
                if (closeButton != null) {
                    closeButton.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           onBackPressed();
                                                       }
                                                   }
                    );
                }
                if (addDeviceButton != null) {
                    addDeviceButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The brand selects the pairing screen; both variants receive true.
                            if (FossilBrand.isSupportNewPairingFlow(PortfolioApp.getInstance().getBrand())) {
                                PairingOnboardingDeviceSelectActivity.start(MyDevicesActivity.this, true);
                            } else {
                                PairingOnboardingActivity.start(MyDevicesActivity.this, true);
                            }
                        }
                    });
                }
            }
        }, animationDuration + 200L);
    }

    private void setListeners() {
        browseDevicesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowseDevice();
            }
        });
    }

    private void openBrowseDevice() {
        // Formats the store URL with Locale.US, so digits are not localized, filling in the locale
        // code and the active device serial.
        Intent intentBrowser = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format(Locale.US, ServerUrls.STORE_URL_FORMAT, ApiUrlUtils.getLocaleCode(this), PortfolioApp.getInstance().getActiveDeviceSerial())));
        this.startActivity(intentBrowser);
    }

    /**
     * Has the single-View signature that a layout's android:onClick attribute needs, and does the
     * same as tapping the browse text.
     */
    public void onClickBrowseDevice(View view) {
        openBrowseDevice();
    }

    private void initViews() {
        devicesRecyclerView = (RecyclerView) findViewById(R.id.rv_my_devices);
        noDevicesRegion = findViewById(R.id.ll_no_devices_region);
        browseDevicesText = (FlexibleTextView) noDevicesRegion.findViewById(R.id.tv_browse_devices);
        closeButton = (ImageButton) findViewById(R.id.btn_close);
        addDeviceButton = (TextView) findViewById(R.id.btn_add);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any activity returning RESULT_OK triggers a reload, whatever its requestCode.
        if (resultCode == RESULT_OK) {
            refreshDevices();
        }
    }

    private void refreshDevices() {
        // The adapter's own list is cleared and refilled, so the receivers below find and update
        // the same objects that the rows display.
        devicesAdapter.getDevices().clear();
        List<MyDeviceData> myDeviceDatas = DeviceHelper.getInstance().getMyDevices();
        devicesAdapter.addDevices(myDeviceDatas);
        // An empty list hides the RecyclerView and shows the no-devices region with its browse
        // link.
        if (myDeviceDatas.size() > 0) {
            devicesRecyclerView.setVisibility(View.VISIBLE);
            noDevicesRegion.setVisibility(View.GONE);
        } else {
            devicesRecyclerView.setVisibility(View.GONE);
            noDevicesRegion.setVisibility(View.VISIBLE);
        }

        // The try wraps the whole loop, so an exception for one device also skips the battery
        // requests for the devices after it.
        try {
            for (MyDeviceData deviceData : myDeviceDatas) {
                buttonService.deviceGetBatteryLevel(deviceData.getSerialNumber());
            }
        } catch (Exception e) {
            MFLogger.d(TAG, "Error while getting device battery");
        }
    }

    private BroadcastReceiver connectionStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String serial = intent.getStringExtra("serial_number");
            // A missing state extra reads as GATT_OFF, so the row is marked disconnected. States
            // are compared by ordinal, so the enum order must match the sender's.
            int connectionState = intent.getIntExtra("com.evlaria.fw.connectionstate", ConnectionStateChange.GATT_OFF.ordinal());
            MFLogger.d(TAG, "Inside " + TAG + ".onGattConnectionStateChanged - serial=" + serial + ", state=" + connectionState);
            if (connectionState == ConnectionStateChange.GATT_ON.ordinal() || connectionState == ConnectionStateChange.GATT_OFF.ordinal()) {
                MyDeviceData item = devicesAdapter.getDeviceBySerial(serial);
                int position = devicesAdapter.getPositionBySerial(serial);
                boolean isConnected = connectionState == ConnectionStateChange.GATT_ON.ordinal();
                // A serial with no row in the adapter is ignored.
                if (item != null) {
                    item.setConnected(isConnected);
                    devicesAdapter.notifyItemChanged(position);
                }
            }
        }
    };

    private BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String serial = intent.getStringExtra("serial_number");
            int action = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, 0);
            int actionResult = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, ServiceActionResult.UNALLOWED_ACTION.ordinal());
            // The same response action carries other BLE phases, so only a successful
            // GET_BATTERY_LEVEL result updates a row.
            if (action == CommunicateMode.GET_BATTERY_LEVEL.ordinal() &&
                    actionResult == ServiceActionResult.SUCCEEDED.ordinal()) {
                int batteryLevel = intent.getExtras().getInt("battery");
                for (MyDeviceData deviceData : devicesAdapter.getDevices()) {
                    if (deviceData.getSerialNumber().equals(serial)) {
                        MFLogger.d(TAG, "mBatteryLevelReceiver, update device data with serial " + serial + ", battery level: " + batteryLevel);
                        deviceData.setBatteryPercentage(batteryLevel);
                        int position = devicesAdapter.getPositionBySerial(serial);
                        devicesAdapter.notifyItemChanged(position);
                        // Stops at the first row with that serial.
                        break;
                    }
                }
            }
        }
    };

    /**
     * Static, so they outlive this instance; onResume resets refreshedInResume and the delayed
     * task clears needsRefresh after it runs.
     */
    public static boolean needsRefresh = false;
    public static boolean refreshedInResume = false;
    @Override
    protected void onResume() {
        super.onResume();
        // Starting GetStartActivity does not stop the rest of onResume; the receivers are still
        // registered and the list is still refreshed.
        if (AppPreferences.isNeedShowOnboardingGetStart(this)) {
            GetStartActivity.start(this);
        }
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_my_devices));
        Analytics.getInstance(this).logEvent("DeviceMgmt");
        // Both filters are the package name plus a ButtonService action, so they match only
        // broadcasts whose action is built the same way.
        registerReceiver(connectionStateReceiver, new IntentFilter(getPackageName() + ButtonService.ACTION_CONNECTION_STATE_CHANGE));
        registerReceiver(batteryLevelReceiver, new IntentFilter(getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
        StolenDeviceBox.getInstance().subscribe(stolenDeviceUpdatable);
        // Sorts the rows already present before refreshDevices rebuilds them.
        refreshAdapter();
        refreshedInResume = false;
        // On Lollipop and later with needsRefresh set, the reload waits one second and is skipped
        // if refreshedInResume has turned true by then. In every other case it runs at once.
        if (MyDevicesActivity.needsRefresh && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!refreshedInResume) {
                        refreshDevices();
                    }
                    MyDevicesActivity.needsRefresh = false;
                }
            }, 1000);
        } else {
            refreshDevices();
        }
    }

    private void refreshAdapter() {
        // An empty or single-row list needs no sort.
        if (devicesAdapter.getItemCount() >= 2) {
            devicesAdapter.sortDevices();
            devicesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called: new-pairing-flow brands go to the dashboard, and
        // others finish with the counter animation.
        if (FossilBrand.isSupportNewPairingFlow(PortfolioApp.getInstance().getBrand())) {
            DashboardActivity.start(this);
        } else {
            CounterAnimationUtils.finishWithAnimation(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectionStateReceiver);
        unregisterReceiver(batteryLevelReceiver);
        StolenDeviceBox.getInstance().unSubscribe(stolenDeviceUpdatable);
    }

    @Override
    protected void onButtonServiceDisconnected() {
        super.onButtonServiceDisconnected();
    }

    @Override
    protected void onButtonServiceConnected() {
        super.onButtonServiceConnected();
        boolean isNewFlow = PortfolioApp.isNewFlow;
        long curTime = Calendar.getInstance().getTimeInMillis();
        // The new flow reloads on every service connection, and it still stamps the load time, so
        // the ten-minute window below counts from the latest load of either kind.
        if (isNewFlow == true) {
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).loadDevices();
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).setLastLoadTime(curTime);
            return;
        }
        // Otherwise reload at most once every ten minutes
        long offset = curTime - LoadDeviceManager.getInstance(PortfolioApp.getInstance()).getLastLoadTime();
        // 600000 ms. Example: a last load 9 minutes ago gives an offset of 540000, so no reload;
        // 11 minutes gives 660000, so it reloads and resets the time.
        if (offset > 10 * 60 * 1000) {
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).loadDevices();
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).setLastLoadTime(curTime);
        }
    }

    /**
     * Runs only while subscribed, from onResume to onPause. Only the first stolen device is
     * handled per update, even when several are present.
     */
    protected Updatable stolenDeviceUpdatable = new Updatable() {
        @Override
        public void update() {
            if (StolenDeviceBox.getInstance().get().isPresent()) {
                DeviceModel stolenDevice = StolenDeviceBox.getInstance().getFirstStolenDevice();
                if (stolenDevice != null) {
                    DeviceHelper.handleStolenDevice(stolenDevice.getDeviceId());
                } else {
                    MFLogger.d(TAG, "Inside " + TAG + " .stolenDeviceUpdatable, why did stolen device here null??");
                }
            }
        }
    };

    /**
     * Otto event handler that updates the row with the event's serial; the null check covers calls
     * before the adapter exists, and unknown serials are ignored.
     */
    @Subscribe
    public void onBatteryUpdated(DeviceEvents.BatteryLevelEvent batteryLevelEvent) {
        if (devicesAdapter != null) {
            MyDeviceData myDeviceData = devicesAdapter.getDeviceBySerial(batteryLevelEvent.getSerial());
            if (myDeviceData != null) {
                myDeviceData.setBatteryPercentage(batteryLevelEvent.getBatteryLevel());
                int pos = devicesAdapter.getPositionBySerial(batteryLevelEvent.getSerial());
                devicesAdapter.notifyItemChanged(pos);
            }
        }
    }
}
