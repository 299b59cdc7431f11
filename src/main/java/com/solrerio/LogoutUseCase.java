/*
 * Signs the user out by clearing caches, app and dashboard preferences, integrations, alarms and
 * the linked device, and then reports success. logout runs the steps in a fixed order and calls
 * onSuccess as soon as it has started them. Asynchronous work may still be pending at that point,
 * such as the integration updates, the user update and the fitness disable. The activity given to
 * the constructor serves as the context for most steps and is held for the use case's lifetime.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.Status;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.LoginCriteria;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.enums.FossilBrand;
import com.ua.sdk.UaException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogoutUseCase extends UseCase<UseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    private final String TAG = LogoutUseCase.class.getSimpleName();
    FragmentActivity activity;
    UserRepository userRepository;
    MappingsRepository mappingsRepository;

    public LogoutUseCase(FragmentActivity activity, UserRepository userRepository, MappingsRepository mappingsRepository) {
        this.activity = activity;
        this.userRepository = userRepository;
        this.mappingsRepository = mappingsRepository;
    }

    @Override
    protected void executeUseCase(UseCase.RequestValues requestValues) {
        MFLogger.d(this.TAG, "executeUseCase");
        logout();
    }

    private void logout() {
        this.mappingsRepository.clearCache();
        PortfolioApp.getInstance().resetOnLogout();
        LoginCriteria.getInstance().reset();
        // disableIntegrations reads the user and integrations through userRepository, so it runs
        // here, before logoutAccount is called below.
        disableIntegrations();
        DataManager.getInstance().reset();
        DownloadManager.reset();
        this.userRepository.logoutAccount(this.activity);
        // Runs after logoutAccount but still reads the current device profile, because
        // PortfolioApp's active device is cleared only two lines later.
        clearDeviceData();
        ReceiverToggler.disableReceivers(this.activity);
        PortfolioApp.getInstance().setActiveDevice("", false);
        AppPreferences.setWhatsNewIsShowed(this.activity, false);
        DashboardPreferences.getInstance().setBoolean("KEY_FIRSTTIME_USE_LINKSLIM_FEATURE", true);
        Analytics.getInstance(PortfolioApp.getInstance()).setEnabled(false);
        // Both sync timestamps are reset to -1 rather than removed.
        DashboardPreferences.getInstance().setLong("lastSyncTimeSuccess", -1L);
        DashboardPreferences.getInstance().setLong("lastSyncTime", -1L);
        // Success is reported synchronously. Exceptions from the button service are caught inside
        // clearDeviceData, so they do not prevent this call.
        getUseCaseCallback().onSuccess(null);
    }

    private void clearDeviceData() {
        // The profile is read before alarms are cancelled and before any unlink, so the serial of
        // the current device is still available.
        EvlariaDeviceProfile evlariaDeviceProfile = PortfolioApp.getInstance().getCurrentDeviceProfile();
        AlarmHelper.cancelAll(this.activity);
        CountDownHelper.cancelAlarms(this.activity);
        // For the KATESPADE brand cancelAlarms runs a second time, followed by clearAll.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
            CountDownHelper.cancelAlarms(this.activity);
            CountDownHelper.clearAll();
        }
        try {
            // Unlinking happens only when a profile with a serial exists. logOut is then attempted
            // when a button service is present. Any exception from either call is caught and
            // logged, and the logout continues.
            if (!(evlariaDeviceProfile == null || evlariaDeviceProfile.getDeviceSerial() == null)) {
                PortfolioApp.getButtonService().deviceUnlink(evlariaDeviceProfile.getDeviceSerial());
            }
            if (PortfolioApp.getButtonService() != null) {
                PortfolioApp.getButtonService().logOut();
            }
        } catch (Exception ex) {
            MFLogger.e(this.TAG, "Inside " + this.TAG + ".onLogout - ex=" + ex.toString());
        }
    }

    private void disableIntegrations() {
        // The disconnect outcome is only logged on error; it does not affect the rest of the
        // logout.
        UaManager.getInstance(this.activity).disconnect(new UaManager.ErrorCallback() {
            @Override
            public void onError(UaException exception) {
                MFLogger.d(LogoutUseCase.this.TAG, "code = " + exception.getCode() + ", message = " + exception.getMessage());
            }
        });
        ConnectedAppStorage.clearTokens(this.activity);
        // A disable request is sent only if the client from createGoogleFitClient already reports
        // isConnected(). Otherwise nothing is sent and this listener is never called.
        disconnectGoogleFit(new ResultListener<Status>() {
            @Override
            public void onResult(Status status) {
                if (status.isSuccess()) {
                    MFLogger.d(LogoutUseCase.this.TAG, "Google Fit disabled");
                } else {
                    MFLogger.d(LogoutUseCase.this.TAG, "Google Fit wasn't disabled " + status);
                }
            }
        });
        // Indices 0, 1 and 2 select the three integration names handled in changeIntegration, and
        // true removes each one. Each call does its own read and write of the list.
        changeIntegration(0, true);
        changeIntegration(1, true);
        changeIntegration(2, true);
        // Reloads the user and writes it back with a null callback, so the outcome of that update
        // is not observed.
        this.userRepository.getUser(new UserDataSource.UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                LogoutUseCase.this.userRepository.updateUser(user, null);
            }

            @Override
            public void onUserError() {
            }
        });
    }

    // remove == true drops the integration from the user's list, false adds it.
    protected void changeIntegration(final int integration, final boolean remove) {
        // Reads the current list, edits a set built from it, and writes the result back through
        // updateIntegration. For example, [a, google-fit] with integration 2 and remove true
        // becomes [a]. An index outside 0–2 leaves the set unchanged but still rewrites the list.
        // Going through a HashSet also drops duplicate names and can change their order.
        this.userRepository.getIntegration(new UserDataSource.GetUserIntegrationCallback() {
            @Override
            public void onGetUserIntegrationSuccess(List<String> currentIntegrations) {
                Set<String> newIntegrations = new HashSet<>();
                newIntegrations.addAll(currentIntegrations);
                switch (integration) {
                    case 0:
                        if (remove) {
                            newIntegrations.remove("underarmour");
                            break;
                        } else {
                            newIntegrations.add("underarmour");
                            break;
                        }
                    case 1:
                        if (remove) {
                            newIntegrations.remove("jawbone");
                            break;
                        } else {
                            newIntegrations.add("jawbone");
                            break;
                        }
                    case 2:
                        if (remove) {
                            newIntegrations.remove("google-fit");
                            break;
                        } else {
                            newIntegrations.add("google-fit");
                            break;
                        }
                }
                // The list from the callback is cleared and refilled in place, so it must be
                // mutable. An unmodifiable list would throw UnsupportedOperationException here.
                currentIntegrations.clear();
                currentIntegrations.addAll(newIntegrations);
                LogoutUseCase.this.userRepository.updateIntegration(currentIntegrations);
            }
        });
    }

    private GoogleApiClient createGoogleFitClient() {
        // The connection callbacks only log; nothing in this use case waits for the client to
        // connect.
        return VersionComparator.buildGoogleApiClient(this.activity, new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                MFLogger.d(LogoutUseCase.this.TAG, " Inside " + LogoutUseCase.this.TAG + ", connect to GoogleFit success.");
            }

            @Override
            public void onConnectionSuspended(int i) {
                MFLogger.d(LogoutUseCase.this.TAG, " Inside " + LogoutUseCase.this.TAG + ", connect to GoogleFit suspended with code = " + i);
            }
        });
    }

    protected void disconnectGoogleFit(ResultListener<Status> callback) {
        GoogleApiClient client = createGoogleFitClient();
        if (client != null && client.isConnected()) {
            Fitness.ConfigApi.disableFit(client).setResultCallback(callback);
        }
    }
}
