/*
 * Plays an mp3 from the app's assets named after a Ringtone, keeping at most one MediaPlayer
 * alive. Every play first releases the previous player, and stop releases the current one. If
 * opening or preparing the file throws IOException, the error is logged and the player is
 * released, so the failed attempt leaves no player behind.
 */
package com.solrerio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.Ringtone;

import java.io.IOException;

/**
 * Plays the preview of a ring-phone ringtone while the user picks one; the sounds are the app's
 * assets under ringtones/, named after the ringtone.
 */
public class UserManager {
    private static final String TAG = UserManager.class.getSimpleName();
    private static final String RINGTONE_FOLDER = "ringtones/";

    private final Context context;
    private MediaPlayer player;

    public UserManager(Context context) {
        // Keeps the application context, so holding this object does not keep a shorter-lived
        // context such as an activity alive.
        this.context = context.getApplicationContext();
    }

    public void playRingtone(Ringtone ringtone) {
        stopRingtone();
        try {
            // For example, a ringtone named Chime opens ringtones/Chime.mp3. openFd works only for
            // assets stored uncompressed.
            AssetFileDescriptor file = context.getAssets().openFd(RINGTONE_FOLDER + ringtone.getName() + ".mp3");
            player = new MediaPlayer();
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            // prepare is synchronous and blocks the calling thread until the player is ready.
            player.prepare();
            player.start();
        } catch (IOException e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".playRingtone - e=" + e);
            // Releases a player that was created before the failure, for example when prepare
            // threw.
            stopRingtone();
        }
    }

    public void stopRingtone() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
