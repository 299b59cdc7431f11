/*
 * Tracks, as one lazily created singleton, whether each post-login download (user info, devices,
 * sample day, sample raw, sleep day, sleep session) is PENDING, FAILED or SUCCESS. The setters for
 * the five data downloads take effect only while isLoginProgress is true, and each writes the
 * state as an int to DashboardPreferences. reload rebuilds all six in-memory states from those
 * stored ints and from MFProfile's load flag, and reset returns memory, the stored ints and the
 * profile flag to pending. Setters, reload and reset are synchronized; getters are not.
 */
package com.portfolio.platform.data;

import com.solrerio.DashboardPreferences;
import com.evlaria.frameworks.profile.MFProfile;

public class LoginCriteria {

    private static LoginCriteria INSTANCE = null;

    /**
     * Preference keys under which the five data download states are stored as ints.
     */
    public static final String IS_DEVICE_LOADED = "com.portfolio.device.isloaded";
    public static final String IS_SAMPLE_DAY_LOADED = "com.portfolio.sampleday.isloaded";
    public static final String IS_SAMPLE_RAW_LOADED = "com.portfolio.sampleraw.isloaded";
    public static final String IS_SLEEP_DAY_LOADED = "com.portfolio.sleepday.isloaded";
    public static final String IS_SLEEP_SESSION_LOADED = "com.portfolio.sleepsession.isloaded";

    /**
     * These stored codes equal the ordinals of State (PENDING 0, FAILED 1, SUCCESS 2), which
     * revert relies on when writing.
     */
    public static final int PENDING = 0;
    public static final int LOAD_FAILED = 1;
    public static final int LOAD_SUCCESS = 2;

    private boolean isLoginProgress;
    private boolean isDownloadData;
    private State userInfoDownloading;
    private State userDevicesDownloading;
    private State sampleDayDownloading;
    private State sampleRawDownloading;
    private State sleepDayDownloading;
    private State sleepSessionDownloading;

    public static LoginCriteria getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LoginCriteria();
        }
        return INSTANCE;
    }

    /**
     * Only the in-memory states are set to PENDING here; the persisted flags and the profile load
     * flag are left for reload to restore.
     */
    private LoginCriteria() {
        userInfoDownloading = State.PENDING;
        userDevicesDownloading = State.PENDING;
        sampleDayDownloading = State.PENDING;
        sampleRawDownloading = State.PENDING;
        sleepDayDownloading = State.PENDING;
        sleepSessionDownloading = State.PENDING;
    }

    public boolean isLoginProgress() {
        return isLoginProgress;
    }

    public synchronized void setLoginProgress(boolean loginProgress) {
        isLoginProgress = loginProgress;
    }

    public boolean isDownloadData() {
        return isDownloadData;
    }

    public synchronized void setDownloadData(boolean downloadData) {
        isDownloadData = downloadData;
    }

    public State getUserInfoDownloading() {
        return userInfoDownloading;
    }

    /**
     * Unlike the data download setters, this one ignores isLoginProgress and stores nothing;
     * reload reads user info from MFProfile instead.
     */
    public synchronized void setUserInfoDownloading(State userInfoDownloading) {
        this.userInfoDownloading = userInfoDownloading;
    }

    public State getUserDevicesDownloading() {
        return userDevicesDownloading;
    }

    public synchronized void setUserDevicesDownloading(State userDevicesDownloading) {
        // Outside a login in progress the call is dropped: neither the field nor the stored value
        // changes.
        if (isLoginProgress) {
            this.userDevicesDownloading = userDevicesDownloading;
            DashboardPreferences.getInstance().setInt(IS_DEVICE_LOADED, revert(userDevicesDownloading));
        }
    }

    public State getSampleDayDownloading() {
        return sampleDayDownloading;
    }

    public synchronized void setSampleDayDownloading(State sampleDayDownloading) {
        if (isLoginProgress) {
            this.sampleDayDownloading = sampleDayDownloading;
            DashboardPreferences.getInstance().setInt(IS_SAMPLE_DAY_LOADED, revert(sampleDayDownloading));
        }
    }

    public State getSampleRawDownloading() {
        return sampleRawDownloading;
    }

    public synchronized void setSampleRawDownloading(State sampleRawDownloading) {
        if (isLoginProgress) {
            this.sampleRawDownloading = sampleRawDownloading;
            DashboardPreferences.getInstance().setInt(IS_SAMPLE_RAW_LOADED, revert(sampleRawDownloading));
        }
    }

    public State getSleepDayDownloading() {
        return sleepDayDownloading;
    }

    public synchronized void setSleepDayDownloading(State sleepDayDownloading) {
        if (isLoginProgress) {
            this.sleepDayDownloading = sleepDayDownloading;
            DashboardPreferences.getInstance().setInt(IS_SLEEP_DAY_LOADED, revert(sleepDayDownloading));
        }
    }

    public State getSleepSessionDownloading() {
        return sleepSessionDownloading;
    }

    public synchronized void setSleepSessionDownloading(State sleepSessionDownloading) {
        if (isLoginProgress) {
            this.sleepSessionDownloading = sleepSessionDownloading;
            DashboardPreferences.getInstance().setInt(IS_SLEEP_SESSION_LOADED, revert(sleepSessionDownloading));
        }
    }

    public synchronized void reload() {
        // The profile flag is compared with the same codes; any value other than 1 or 2 is read as
        // pending.
        int userInfoLoaded = MFProfile.getInstance().isLoaded();
        // A key that was never written reads as PENDING, which convert turns into State.PENDING.
        int deviceLoaded = DashboardPreferences.getInstance().getInt(IS_DEVICE_LOADED, PENDING);
        int sampleDayLoaded = DashboardPreferences.getInstance().getInt(IS_SAMPLE_DAY_LOADED, PENDING);
        int sampleRawLoaded = DashboardPreferences.getInstance().getInt(IS_SAMPLE_RAW_LOADED, PENDING);
        int sleepDayLoaded = DashboardPreferences.getInstance().getInt(IS_SLEEP_DAY_LOADED, PENDING);
        int sleepSessionLoaded = DashboardPreferences.getInstance().getInt(IS_SLEEP_SESSION_LOADED, PENDING);

        if (userInfoLoaded == LOAD_SUCCESS) {
            userInfoDownloading = State.SUCCESS;
        } else if (userInfoLoaded == LOAD_FAILED) {
            userInfoDownloading = State.FAILED;
        } else {
            userInfoDownloading = State.PENDING;
        }

        userDevicesDownloading = convert(deviceLoaded);
        sampleDayDownloading = convert(sampleDayLoaded);
        sampleRawDownloading = convert(sampleRawLoaded);
        sleepDayDownloading = convert(sleepDayLoaded);
        sleepSessionDownloading = convert(sleepSessionLoaded);
    }

    /**
     * Writing PENDING back to every key, and resetting the profile flag, makes a later reload give
     * all-pending states too.
     */
    public synchronized void reset() {
        isLoginProgress = false;
        isDownloadData = false;
        userInfoDownloading = State.PENDING;
        userDevicesDownloading = State.PENDING;
        sampleDayDownloading = State.PENDING;
        sampleRawDownloading = State.PENDING;
        sleepDayDownloading = State.PENDING;
        sleepSessionDownloading = State.PENDING;
        MFProfile.getInstance().resetLoadFlag();
        DashboardPreferences.getInstance().setInt(IS_DEVICE_LOADED, PENDING);
        DashboardPreferences.getInstance().setInt(IS_SAMPLE_DAY_LOADED, PENDING);
        DashboardPreferences.getInstance().setInt(IS_SAMPLE_RAW_LOADED, PENDING);
        DashboardPreferences.getInstance().setInt(IS_SLEEP_DAY_LOADED, PENDING);
        DashboardPreferences.getInstance().setInt(IS_SLEEP_SESSION_LOADED, PENDING);
    }

    /**
     * Maps stored codes to states; unknown values fall to PENDING. For example 2 gives SUCCESS and
     * 7 gives PENDING.
     */
    private State convert(int loaded) {
        State result = State.PENDING;
        switch (loaded) {
            case PENDING:
                result = State.PENDING;
                break;
            case LOAD_FAILED:
                result = State.FAILED;
                break;
            case LOAD_SUCCESS:
                result = State.SUCCESS;
                break;
            default:
                result = State.PENDING;
        }
        return result;
    }

    /**
     * Stores the ordinal, for example FAILED becomes 1, which matches LOAD_FAILED only while State
     * keeps its declaration order. A null state throws NullPointerException.
     */
    private int revert(State loading) {
        return loading.ordinal();
    }

    /**
     * Declaration order is part of the stored format; reordering would change what stored ints
     * mean.
     */
    public enum State {
        PENDING,
        FAILED,
        SUCCESS
    }
}
