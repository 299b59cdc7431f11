/*
 * Loads the user, then asks LoadDeviceManager to load devices, and finishes when a local
 * DEVICES.LOADED broadcast arrives carrying a boolean "result" extra. The waitingForResult flag is
 * set in executeUseCase and cleared by whichever path reports first. After that, later events for
 * the same run are ignored. registerReceiver must be called before executing, or the completion
 * broadcast is missed.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.manager.LoadDeviceManager;

public class LoadDevicesUseCase extends UseCase<UseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    private static final String TAG = LoadDevicesUseCase.class.getSimpleName();
    private UserRepository userRepository;
    private boolean waitingForResult;
    private BroadcastReceiver devicesLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MFLogger.d(TAG, "onReceive()");
            // A broadcast that arrives with no run pending, or after the run has already reported,
            // changes nothing.
            if (waitingForResult) {
                waitingForResult = false;
                // A missing "result" extra defaults to false and is reported as an error.
                if (intent.getBooleanExtra("result", false)) {
                    MFLogger.d(TAG, "onReceive() isSuccess");
                    getUseCaseCallback().onSuccess(null);
                    return;
                }
                MFLogger.d(TAG, "onReceive() isSuccess = false");
                getUseCaseCallback().onError(null);
            }
        }
    };

    public LoadDevicesUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected void executeUseCase(UseCase.RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase()");
        waitingForResult = true;
        userRepository.getUser(new UserDataSource.UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                MFLogger.d(TAG, "executeUseCase() onUserSuccess");
                // onUserLoaded runs before device loading starts. The outcome of device loading
                // comes back only through the broadcast receiver.
                PortfolioApp.getInstance().onUserLoaded();
                LoadDeviceManager.getInstance(PortfolioApp.getInstance()).loadDevices();
            }

            @Override
            public void onUserError() {
                MFLogger.d(TAG, "executeUseCase() onUserError");
                // Uses the same guard as the receiver, so a user-load error and a late broadcast
                // cannot both report for one run.
                if (waitingForResult) {
                    waitingForResult = false;
                    getUseCaseCallback().onError(null);
                }
            }
        });
    }

    public void registerReceiver() {
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(this.devicesLoadedReceiver, new IntentFilter("com.portfolio.platform.manager.DEVICES.LOADED"));
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.devicesLoadedReceiver);
    }
}
