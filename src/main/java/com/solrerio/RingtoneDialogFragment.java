package com.solrerio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.SeekBar;

import com.portfolio.platform.model.Ringtone;
import com.skagen.connected.R;

import java.util.ArrayList;

/**
 * Chooses the ringtone that "ring my phone" plays and its volume. Moving the volume bar reports
 * the volume at once; OK reports the ringtone chosen (by its index in the list), Cancel reports
 * that none was. The bar starts at the ring stream's volume. The list and the ringtone to preselect
 * are kept in the arguments, the choice and the volume in the saved state, so that a dialog the
 * system rebuilds (after a rotation) shows them again; its host gives it the listener again.
 */
public class RingtoneDialogFragment extends DialogFragment {
    private static final int MAX_VOLUME = 100;
    private static final String KEY_RINGTONES = "RINGTONES";
    private static final String KEY_VOLUME = "VOLUME";
    private static final String KEY_SELECTED = "SELECTED";
    private ArrayList<Ringtone> ringtones = new ArrayList<>();
    private int volume;
    private int selected;
    private Listener listener;

    public interface Listener {
        void onVolumeChanged(int volume);

        void onRingtoneSelected(int ringtone);

        void onRingtoneCancelled();
    }

    /**
     * selected is the index of the ringtone to preselect, as the presenter passes it.
     */
    public static RingtoneDialogFragment newInstance(ArrayList<Ringtone> ringtones, int selected) {
        RingtoneDialogFragment fragment = new RingtoneDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_RINGTONES, ringtones);
        arguments.putInt(KEY_SELECTED, selected);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ArrayList<Ringtone> getRingtones() {
        return ringtones;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        ringtones = (ArrayList<Ringtone>) getArguments().getSerializable(KEY_RINGTONES);
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        volume = state.getInt(KEY_VOLUME, audioManager.getStreamVolume(AudioManager.STREAM_RING) * MAX_VOLUME
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        selected = state.getInt(KEY_SELECTED);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_VOLUME, volume);
        outState.putInt(KEY_SELECTED, selected);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[ringtones.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ringtones.get(i).getName();
        }
        SeekBar volumeBar = new SeekBar(getContext());
        volumeBar.setMax(MAX_VOLUME);
        volumeBar.setProgress(Math.max(0, Math.min(MAX_VOLUME, volume)));
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volume = progress;
                if (fromUser && listener != null) {
                    listener.onVolumeChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.select_ringtone)
                .setSingleChoiceItems(names, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        selected = which;
                    }
                })
                .setView(volumeBar)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null && selected >= 0 && selected < ringtones.size()) {
                            listener.onRingtoneSelected(selected);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null) {
                            listener.onRingtoneCancelled();
                        }
                    }
                })
                .create();
    }
}
