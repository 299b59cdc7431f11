/*
 * Shows one switch per tracking app, checked when the current user's integration list holds that
 * app's key, and turns each toggle into a connect or a disconnect. Connecting is asynchronous:
 * Google Fit answers through client callbacks, Under Armour through an error callback, and Jawbone
 * through an authorization activity whose result comes back to onActivityResult. setIntegration
 * edits the user's list and uploads it, and refresh rebuilds every switch from that list, so a
 * connect that does not complete turns its switch back to the stored state. The Google Fit client
 * kept in a field links a connect to a later disconnect and is disconnected in onDestroy.
 */
package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.SettingsWrapper;
import com.skagen.connected.R;
import com.solrerio.BaseActivity;
import com.solrerio.ConnectedAppStorage;
import com.solrerio.Fitness;
import com.solrerio.GoogleApiClient;
import com.solrerio.Localization;
import com.solrerio.ResultListener;
import com.solrerio.SettingsAdapter;
import com.solrerio.UaManager;
import com.solrerio.VersionComparator;
import com.ua.sdk.UaException;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking apps: connects Google Fit, Under Armour or Jawbone UP to the account, or disconnects
 * them. A connected app is listed in the account's integrations ("google-fit", "underarmour",
 * "jawbone"), which the switches show.
 */
public class BaseSettingTrackingAppsActivity extends BaseActivity {
    private static final String TAG = BaseSettingTrackingAppsActivity.class.getSimpleName();
    /**
     * Request code that ties the Jawbone authorization result back in onActivityResult.
     */
    private static final int REQUEST_JAWBONE = 1001;
    private SettingsAdapter adapter;
    /**
     * Set only by a Google Fit connect made in this activity; while null, a disconnect skips
     * disabling Fit.
     */
    private GoogleApiClient googleFitClient;

    /**
     * Launches SettingTrackingAppsActivity, not this class.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingTrackingAppsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_support);
        setTitle(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_tracking_apps));
        setupActionBar(true, getResources().getColor(R.color.actionbar_color_background),
                getResources().getColor(R.color.actionbar_color_title), R.drawable.ic_back_actionbar);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_settings);
        // The switches reflect the user's integrations as they stand when the screen is created.
        adapter = new SettingsAdapter(buildSettings());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private List<SettingsWrapper> buildSettings() {
        List<SettingsWrapper> settings = new ArrayList<>();
        settings.add(buildAppSwitch(R.string.setting_tracking_google_fit, "google-fit"));
        settings.add(buildAppSwitch(R.string.setting_tracking_under_armour, "underarmour"));
        settings.add(buildAppSwitch(R.string.setting_tracking_jawbone, "jawbone"));
        return settings;
    }

    /**
     * The switch is checked when the key is in the integration list; a click reads the new
     * isChecked and connects or disconnects accordingly.
     */
    private SettingsWrapper buildAppSwitch(int titleId, final String integration) {
        return SettingsWrapper.buildSwitch(Localization.getLocalizedString(PortfolioApp.getInstance(), titleId), getIntegrations().contains(integration),
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper settingsItem) {
                        if (settingsItem.isChecked) {
                            connect(integration);
                        } else {
                            disconnect(integration);
                        }
                    }
                });
    }

    private void connect(String integration) {
        MFLogger.d(TAG, "connect - integration=" + integration);
        switch (integration) {
            case "google-fit":
                // The integration is added only once the client connects; until then the switch
                // shows checked but nothing is stored.
                googleFitClient = VersionComparator.buildGoogleApiClient(this, new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        setIntegration("google-fit", true);
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        // refresh rebuilds the switches from the stored list, where a connect that
                        // never completed is absent, so this switch turns back off.
                        refresh();
                    }
                });
                googleFitClient.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult result) {
                        MFLogger.d(TAG, "Google Fit not connected - errorCode=" + result.getErrorCode());
                        refresh();
                    }
                });
                googleFitClient.connect();
                break;
            case "underarmour":
                // Only errors are handled here: a failure refreshes the switch off, and this path
                // adds no integration.
                UaManager.getInstance(this).connect(this, new UaManager.ErrorCallback() {
                    @Override
                    public void onError(UaException exception) {
                        MFLogger.d(TAG, "Under Armour not connected - code=" + exception.getCode() + ", message=" + exception.getMessage());
                        refresh();
                    }
                });
                break;
            // Any key other than the two above starts the Jawbone authorization, answered in
            // onActivityResult.
            default:
                startActivityForResult(ConnectedAppStorage.getAuthIntent(this), REQUEST_JAWBONE);
                break;
        }
    }

    private void disconnect(String integration) {
        MFLogger.d(TAG, "disconnect - integration=" + integration);
        switch (integration) {
            case "google-fit":
                // Fit is disabled only through a client this activity connected; otherwise only
                // the stored integration is dropped.
                if (googleFitClient != null && googleFitClient.isConnected()) {
                    Fitness.ConfigApi.disableFit(googleFitClient).setResultCallback(new ResultListener<Status>() {
                        @Override
                        public void onResult(Status status) {
                            MFLogger.d(TAG, "Google Fit disabled - " + status.isSuccess());
                        }
                    });
                }
                break;
            case "underarmour":
                UaManager.getInstance(this).disconnect(new UaManager.ErrorCallback() {
                    @Override
                    public void onError(UaException exception) {
                        MFLogger.d(TAG, "Under Armour disconnect - code=" + exception.getCode());
                    }
                });
                break;
            default:
                ConnectedAppStorage.clearTokens(this);
                break;
        }
        // The integration is removed at once, without waiting for the provider's answer.
        setIntegration(integration, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK rebuilds the switches, turning the Jawbone switch back
        // off.
        if (requestCode == REQUEST_JAWBONE) {
            MFLogger.d(TAG, "Jawbone UP authorization - resultCode=" + resultCode);
            if (resultCode == RESULT_OK) {
                setIntegration("jawbone", true);
            } else {
                refresh();
            }
        }
    }

    private List<String> getIntegrations() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // With no signed-in user the list is empty, so every switch shows off.
        return user != null ? user.getIntegrations() : new ArrayList<String>();
    }

    /**
     * Adds or drops the app in the account's integrations and saves the account.
     */
    private void setIntegration(String integration, boolean connected) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (user != null) {
            List<String> integrations = user.getIntegrations();
            // Removing before adding keeps one copy of the key: connecting twice still leaves
            // "google-fit" in the list once.
            integrations.remove(integration);
            if (connected) {
                integrations.add(integration);
            }
            user.setIntegrations(integrations);
            // A failed save is only logged; the switches are rebuilt from the local list either
            // way.
            MFProfile.getInstance().updateCurrentUser(user, new MFProfile.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(MFResponse response, int errorCode) {
                    MFLogger.e(TAG, "setIntegration - saving failed, errorCode=" + errorCode);
                }
            });
        }
        // Runs even when there is no user, returning the switches to the stored state.
        refresh();
    }

    private void refresh() {
        // Replaces every row, so the whole integration list is read again on each change.
        adapter.replaceSettings(buildSettings());
    }

    @Override
    protected void onDestroy() {
        // Disconnects the Fit client when it is connected, so the connection does not outlive the
        // screen.
        if (googleFitClient != null && googleFitClient.isConnected()) {
            googleFitClient.disconnect();
        }
        super.onDestroy();
    }
}
