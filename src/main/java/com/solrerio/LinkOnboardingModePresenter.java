/*
 * Presenter for the link-mode onboarding screen: it logs an analytics event on start and records
 * the user's do-not-show-again choice as a per-user boolean preference. Two things fixed at
 * construction decide the preference key. Whether the device id matches the hybrid smart watch
 * serial pattern picks the watch or tracker key family, and the link mode picks the key within
 * that family. attachView gives the view this presenter, and stop does nothing.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.google.common.base.Preconditions;

public class LinkOnboardingModePresenter implements OnboardingModeContract.OnboardingModePresenterContract {
    private Context applicationContext;
    private Analytics analyticsHelper;
    private SharedPreferencesManager sharedPreferencesManager;
    private String deviceId;
    private LinkMode linkMode;
    private OnboardingModeContract.OnboardingModeViewContract view;

    /**
     * Every argument is required; a null one fails here with a NullPointerException naming it, so
     * the fields are never null afterwards.
     */
    public LinkOnboardingModePresenter(Context applicationContext, Analytics analyticsHelper, SharedPreferencesManager sharedPreferencesManager, String deviceId, LinkMode linkMode, OnboardingModeContract.OnboardingModeViewContract view) {
        this.applicationContext = Preconditions.checkNotNull(applicationContext, "applicationContext cannot be null!");
        this.analyticsHelper = Preconditions.checkNotNull(analyticsHelper, "analyticsHelper cannot be null!");
        this.sharedPreferencesManager = Preconditions.checkNotNull(sharedPreferencesManager, "sharedPreferencesManager cannot be null!");
        this.deviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        this.linkMode = Preconditions.checkNotNull(linkMode, "linkMode cannot be null!");
        this.view = Preconditions.checkNotNull(view, "linkView cannot be null!");
    }

    @Override
    public void start() {
        // Logged on every start, so returning to the screen logs the event again.
        this.analyticsHelper.logEvent("Link_Onboarding");
    }

    @Override
    public void stop() {
    }

    /**
     * Not part of the presenter contract; the onboarding members injector calls it after
     * construction so the view holds a reference back to this presenter.
     */
    public void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void setDoNotShowAgain(boolean doNotShow) {
        // For example, a watch serial with mode TAKE_PHOTO writes the WATCH_MODE_TAKE_PHOTO key,
        // while any non-matching serial writes the TRACKER_MODE one.
        if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(this.deviceId)) {
            setWatchDoNotShow(doNotShow);
        } else {
            setTrackerDoNotShow(doNotShow);
        }
    }

    private void setWatchDoNotShow(boolean doNotShow) {
        switch (this.linkMode) {
            case RING_PHONE:
                AppPreferences.setUserBoolean(this.applicationContext, "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_RING_PHONE", doNotShow);
                return;
            case TAKE_PHOTO:
                AppPreferences.setUserBoolean(this.applicationContext, "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_TAKE_PHOTO", doNotShow);
                return;
            case CONTROL_MUSIC:
                AppPreferences.setUserBoolean(this.applicationContext, "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_CONTROL_MUSIC", doNotShow);
                return;
            case GOAL_TRACKING:
                AppPreferences.setUserBoolean(this.applicationContext, "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_TRACK_GOAL", doNotShow);
                return;
            // Modes other than the four listed write nothing, so the choice is dropped for them.
            default:
                return;
        }
    }

    private void setTrackerDoNotShow(boolean doNotShow) {
        switch (this.linkMode) {
            case RING_PHONE:
                AppPreferences.setUserBoolean(this.applicationContext, "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_RING_PHONE", doNotShow);
                return;
            case TAKE_PHOTO:
                AppPreferences.setUserBoolean(this.applicationContext, "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_TAKE_PHOTO", doNotShow);
                return;
            case CONTROL_MUSIC:
                AppPreferences.setUserBoolean(this.applicationContext, "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_CONTROL_MUSIC", doNotShow);
                return;
            case GOAL_TRACKING:
                AppPreferences.setUserBoolean(this.applicationContext, "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_TRACK_GOAL", doNotShow);
                return;
            default:
                return;
        }
    }
}
