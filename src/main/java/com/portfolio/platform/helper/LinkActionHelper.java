package com.portfolio.platform.helper;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.Ringtone;
import com.portfolio.platform.service.microapp.CommuteTimeService;
import com.portfolio.platform.service.microapp.WeatherService;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.UserManager;

/**
 * Runs on the phone the action that a watch button is mapped to, when the watch reports the press:
 * ring the phone (505) with the ringtone the mapping names, open the camera (201, 202), control
 * the music player with media keys (101 play/pause, 102 next, 103 previous, 104/105 volume), or
 * start the weather (3001) or commute time (3002) micro-app with the settings saved in the mapping,
 * or count one event of the tracked goal (1000).
 * Actions the phone has no part in are left to the watch.
 */
public class LinkActionHelper {
    private static final String TAG = LinkActionHelper.class.getSimpleName();
    /**
     * One player is kept for the process and built with the first context that rings.
     */
    private static UserManager ringtonePlayer;

    public static void runAction(Context context, Mapping mapping) {
        MFLogger.d(TAG, "runAction - action=" + mapping.getAction() + ", gesture=" + mapping.getGesture());
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (mapping.getAction()) {
            case 505:
                if (ringtonePlayer == null) {
                    ringtonePlayer = new UserManager(context);
                }
                // A mapping with no extra info rings "Callisto".
                ringtonePlayer.playRingtone(new Ringtone(TextUtils.isEmpty(mapping.getExtraInfo()) ? "Callisto" : mapping.getExtraInfo()));
                break;
            case 201:
            case 202:
                Intent camera = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                // Needed because the context may be a service rather than an activity.
                camera.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(camera);
                break;
            case 101:
                sendMediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                break;
            case 102:
                sendMediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
            case 103:
                sendMediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                break;
            case 104:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case 105:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case 3001:
                WeatherService.start(context, microAppExtras(mapping), null);
                break;
            case 3002:
                CommuteTimeService.start(context, microAppExtras(mapping));
                break;
            case 1000:
                // The event is stamped with the time the phone handles the press.
                GoalTrackingHelper.saveGoalTrackingEventFromDevice(mapping.getExtraInfo(), System.currentTimeMillis());
                break;
            default:
                // Codes not listed are left to the watch.
                break;
        }
    }

    /**
     * The settings that the micro-app screen saved in the mapping, as its service reads them.
     */
    private static Bundle microAppExtras(Mapping mapping) {
        Bundle bundle = new Bundle();
        // The key must match the one the micro-app services read.
        bundle.putString("extra_info", mapping.getExtraInfo());
        return bundle;
    }

    private static void sendMediaKey(AudioManager audioManager, int keyCode) {
        long now = SystemClock.uptimeMillis();
        // A down followed by an up makes one full press. A down alone could leave the key held for
        // the player.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }
}
