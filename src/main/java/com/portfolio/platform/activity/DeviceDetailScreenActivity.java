/*
 * Shows a device's detail screen, adjusting the base class's views to the connection, sync and
 * active-device state. initViews looks up the connect view, sync time group, connection icon and
 * underline. updateUiForConnection then drives those views after the base class has updated its
 * own.
 */
package com.portfolio.platform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrerio.BaseDeviceDetailActivity;
import com.solrerio.DeviceEvents;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.KateSpadeConnectView;
import com.squareup.otto.Subscribe;

public class DeviceDetailScreenActivity extends BaseDeviceDetailActivity {
    private ImageView connectionIcon;
    private KateSpadeConnectView connectView;
    private RelativeLayout syncTimeGroup;
    private View vUnderline;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupActivityTransition(Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        super.initViews();
        this.connectView = (KateSpadeConnectView) findViewById(com.skagen.connected.R.id.connectView);
        this.syncTimeGroup = (RelativeLayout) findViewById(com.skagen.connected.R.id.rl_sync_time_group);
        this.connectionIcon = (ImageView) findViewById(com.skagen.connected.R.id.ic_connected);
        this.vUnderline = findViewById(com.skagen.connected.R.id.v_underline);
    }

    @Override
    public void updateUiForConnection(boolean connected) {
        super.updateUiForConnection(connected);
        boolean isSyncing = PortfolioApp.getInstance().isSyncing();
        // The connected text is tinted cerulean in every state.
        this.connectedText.setTextColor(getResources().getColor(com.skagen.connected.R.color.cerulean));
        if (connected) {
            this.connectView.setVisibility(View.VISIBLE);
            this.connectionIcon.setImageResource(com.skagen.connected.R.drawable.circle_connected);
        } else if (!this.isActiveDevice || !isSyncing || connected) {
            this.connectView.setVisibility(View.GONE);
            this.connectionIcon.setImageResource(com.skagen.connected.R.drawable.circle_disconnected);
        } else {
            this.connectView.setVisibility(View.GONE);
            this.connectionIcon.setImageResource(com.skagen.connected.R.drawable.circle_connecting);
        }
        // This check compares the active device serial with the displayed serial text. It runs
        // last and sets connectView again in both branches, overriding the choice made above. The
        // active device shows the connect view and sync time and hides make-active and the
        // underline; any other device gets the reverse.
        if (PortfolioApp.getInstance().getActiveDeviceSerial().equals(this.serialNumberText.getText().toString())) {
            this.makeActiveButton.setVisibility(View.GONE);
            this.connectView.setVisibility(View.VISIBLE);
            this.syncTimeGroup.setVisibility(View.VISIBLE);
            this.vUnderline.setVisibility(View.GONE);
            return;
        }
        this.makeActiveButton.setVisibility(View.VISIBLE);
        this.connectView.setVisibility(View.GONE);
        this.syncTimeGroup.setVisibility(View.GONE);
        this.vUnderline.setVisibility(View.VISIBLE);
    }

    @Override
    @Subscribe
    public void onDeviceSyncedSucceeded(DeviceEvents.SyncSucceededEvent event) {
        super.onDeviceSyncedSucceeded(event);
    }

    @Override
    @Subscribe
    public void onDeviceSyncedFailed(DeviceEvents.SyncFailedEvent event) {
        super.onDeviceSyncedFailed(event);
    }

    @Override
    @Subscribe
    public void onDeviceSyncing(DeviceEvents.SyncingEvent event) {
        super.onDeviceSyncing(event);
    }

    @Override
    @Subscribe
    public void onDeviceSyncUnAllow(DeviceEvents.SyncUnallowedEvent event) {
        super.onDeviceSyncUnAllow(event);
    }

    @Override
    @Subscribe
    public void onDeviceConnectionStateChanged(DeviceEvents.ConnectionStateChangedEvent event) {
        super.onDeviceConnectionStateChanged(event);
    }
}
