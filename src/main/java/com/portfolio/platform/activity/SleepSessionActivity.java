/*
 * Walks the user through a chain of NumberPickerDialogs that all write into one shared Calendar,
 * start. onCreate opens the date picker, its pick opens the asleep-time picker, that pick opens
 * the awake-time picker, and the awake pick builds the session and finishes. Every dialog goes
 * through show(), which gives it its own picked flag so that closing it without a choice ends the
 * activity. Times go on to the session in epoch seconds.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.evlaria.frameworks.buttonservice.model.WrapperSleep;
import com.evlaria.frameworks.buttonservice.model.WrapperSleepStateChange;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.MFSleepSessionExtend;
import com.portfolio.platform.service.UploadSleepSessionIntentService;
import com.skagen.connected.R;
import com.solrerio.BaseActivity;
import com.solrerio.Localization;
import com.solrerio.NumberPickerDialog;
import com.solrerio.SleepDataManager;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

/**
 * Adds a night that the watch did not record: the user picks the day and the time of falling
 * asleep, then the time of waking (on the next day when it is not later). A night that overlaps a
 * stored one is not added; an added one is sent to the server as the synced ones are.
 */
public class SleepSessionActivity extends BaseActivity {
    private static final String TAG = SleepSessionActivity.class.getSimpleName();
    private final Calendar start = Calendar.getInstance();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SleepSessionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long now = System.currentTimeMillis();
        final boolean[] picked = {false};
        // The date picker's bounds are in milliseconds, from 24 hours before now until now.
        show(NumberPickerDialog.newSleepDatePicker(this, Localization.getLocalizedString(this, R.string.sleep_navigation_asleep), now - 24L * 60 * 60 * 1000, now,
                new NumberPickerDialog.OnPickListener() {
                    @Override
                    public void onPicked(Map<String, Object> values) {
                        picked[0] = true;
                        start.setTimeInMillis((Long) values.get("date"));
                        pickTime(true, 11, 0);
                    }
                }), picked);
    }

    private void pickTime(final boolean asleep, int hour, int min) {
        String title = Localization.getLocalizedString(this, asleep ? R.string.sleep_navigation_asleep : R.string.awake);
        final boolean[] picked = {false};
        show(NumberPickerDialog.newSleepTimePicker(this, title, hour, min, new NumberPickerDialog.OnPickListener() {
            @Override
            public void onPicked(Map<String, Object> values) {
                picked[0] = true;
                // The dialog gives a 12-hour value plus a pm flag: hour 11 with pm true yields 23,
                // while a missing or false pm leaves the hour unchanged.
                int hourOfDay = (Integer) values.get("hour") + (Boolean.TRUE.equals(values.get("pm")) ? 12 : 0);
                if (asleep) {
                    start.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    start.set(Calendar.MINUTE, (Integer) values.get("min"));
                    // Seconds are zeroed, and the awake picker then opens preset to hour 7, minute
                    // 0.
                    start.set(Calendar.SECOND, 0);
                    pickTime(false, 7, 0);
                } else {
                    // The end begins as a copy of start, so it keeps the same day and zero
                    // seconds; only the hour and minute are replaced.
                    Calendar end = (Calendar) start.clone();
                    end.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    end.set(Calendar.MINUTE, (Integer) values.get("min"));
                    // An end that is not after the start means waking on the next day. Asleep
                    // 23:00 and awake 07:00 on one date gives an end 16 hours early, so a day is
                    // added and the night becomes 8 hours. Equal times also move on a day, giving
                    // a 24-hour night.
                    if (!end.after(start)) {
                        end.add(Calendar.DATE, 1);
                    }
                    // Integer division cuts the milliseconds down to whole seconds.
                    addSession(start.getTimeInMillis() / 1000, end.getTimeInMillis() / 1000);
                }
            }
        }), picked);
    }

    /**
     * The activity ends when a picker closes without a pick.
     */
    private void show(NumberPickerDialog picker, final boolean[] picked) {
        // The one-element array lets this listener read a flag that onPicked sets. Every show call
        // gets a fresh array, so each picker is judged only by its own pick.
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!picked[0]) {
                    finish();
                }
            }
        });
        picker.show();
    }

    private void addSession(long startSeconds, long endSeconds) {
        // Length in whole minutes: 23:00 to 07:00 is 28,800 seconds, so 480 minutes.
        long minutes = (endSeconds - startSeconds) / 60;
        // The WrapperSleep gets the start and the length in seconds, the minutes, two zeros and an
        // empty list of state changes; cloneFromUserEdit turns it into the session to store.
        MFSleepSession session = MFSleepSessionExtend.cloneFromUserEdit(new WrapperSleep(startSeconds, endSeconds - startSeconds, minutes, 0, 0,
                new ArrayList<WrapperSleepStateChange>()), null, true);
        // An overlapping night is dropped with only a log line, and the user sees no message.
        if (SleepDataManager.hasOverlappingSession(session)) {
            MFLogger.d(TAG, "addSession - overlaps a stored night, not added");
        } else {
            // Saving runs asynchronously and the upload is queued at once; the screen finishes
            // without waiting for either.
            SleepDataManager.getInstance().addSleepSessionAsync(session);
            UploadSleepSessionIntentService.addToUpload(this, Collections.singletonList(session));
        }
        finish();
    }
}
