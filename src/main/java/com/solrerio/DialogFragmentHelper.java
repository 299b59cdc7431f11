package com.solrerio;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.portfolio.platform.helper.DeviceHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A dialog built from a layout: the builder fills texts, images, switches and number pickers of
 * the layout by id and names the views whose click closes the dialog. The clicked view's id comes
 * back to the Callback (the fragment that showed the dialog, else its activity) with the dialog's
 * tag, in an Intent holding the arguments given to show, the switch states under
 * EXTRA_SWITCH_RESULTS and the picker values under EXTRA_NUMBER_PICKER_RESULTS (both keyed by
 * view id).
 */
public class DialogFragmentHelper extends DialogFragment implements View.OnClickListener {
    public static final String EXTRA_SWITCH_RESULTS = "EXTRA_SWITCH_RESULTS";
    public static final String EXTRA_NUMBER_PICKER_RESULTS = "EXTRA_NUMBER_PICKER_RESULTS";
    private static final String KEY_LAYOUT = "DIALOG_LAYOUT";
    private static final String KEY_CONFIG = "DIALOG_CONFIG";
    private static final String KEY_ARGUMENTS = "DIALOG_ARGUMENTS";
    private static final String KEY_ENTER_ANIMATION = "DIALOG_ENTER_ANIMATION";
    private static final String KEY_EXIT_ANIMATION = "DIALOG_EXIT_ANIMATION";
    private View rootView;

    /**
     * Receives the id of the view that closed the dialog.
     */
    public interface Callback {
        void onDialogFragmentResult(String tag, int clickedViewId, Intent data);
    }

    /**
     * What the builder asked for, kept in the dialog's arguments so it survives recreation.
     */
    static class Config implements Serializable {
        /**
         * Everything here goes into a Bundle: texts must be Serializable (a String is), and so
         * must formatters.
         */
        final ArrayList<Integer> clickableIds = new ArrayList<>();
        final ArrayList<Integer> switchIds = new ArrayList<>();
        final HashMap<Integer, CharSequence> texts = new HashMap<>();
        final HashMap<Integer, Integer> images = new HashMap<>();
        /**
         * Each entry is {min, max, value}.
         */
        final HashMap<Integer, int[]> pickers = new HashMap<>();
        final HashMap<Integer, NumberPicker.Formatter> formatters = new HashMap<>();
    }

    public static class Builder {
        private final int layoutId;
        private final Config config = new Config();

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        /**
         * A click on this view closes the dialog and reports the view's id.
         */
        public Builder addClickableView(int viewId) {
            config.clickableIds.add(viewId);
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            config.texts.put(viewId, text);
            return this;
        }

        public Builder setImage(int viewId, int drawableId) {
            config.images.put(viewId, drawableId);
            return this;
        }

        /**
         * Shows the large picture of the device with this serial number.
         */
        public Builder setDeviceImage(int viewId, String serial) {
            return setImage(viewId, DeviceHelper.getDeviceImageResId(serial, DeviceHelper.ImageStyle.LARGE));
        }

        /**
         * A switch (a CompoundButton) whose state is reported with the result.
         */
        public Builder addSwitch(int viewId) {
            config.switchIds.add(viewId);
            return this;
        }

        /**
         * A number picker from min to max on value, shown through formatter when one is given
         * (it has to be Serializable). Its value is reported with the result.
         */
        public Builder setNumberPicker(int viewId, int min, int max, int value, NumberPicker.Formatter formatter) {
            // A later call for the same id replaces the range; a null formatter keeps one set
            // earlier for that id.
            config.pickers.put(viewId, new int[]{min, max, value});
            if (formatter != null) {
                config.formatters.put(viewId, formatter);
            }
            return this;
        }

        public void show(FragmentManager fragmentManager, String tag) {
            showWithArgumentsAndAnimations(fragmentManager, tag, null, 0, 0);
        }

        /**
         * The arguments come back in the result's Intent.
         */
        public void showWithArguments(FragmentManager fragmentManager, String tag, Bundle arguments) {
            showWithArgumentsAndAnimations(fragmentManager, tag, arguments, 0, 0);
        }

        /**
         * Like showWithArguments, with the window animations to run on showing and closing (0 for
         * none).
         */
        public void showWithArgumentsAndAnimations(FragmentManager fragmentManager, String tag, Bundle arguments, int enterAnimation, int exitAnimation) {
            DialogFragmentHelper dialog = new DialogFragmentHelper();
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_LAYOUT, layoutId);
            bundle.putSerializable(KEY_CONFIG, config);
            // May be null; onClick checks before copying.
            bundle.putBundle(KEY_ARGUMENTS, arguments);
            bundle.putInt(KEY_ENTER_ANIMATION, enterAnimation);
            bundle.putInt(KEY_EXIT_ANIMATION, exitAnimation);
            dialog.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(dialog, tag);
            // Allows showing after the host saved its state, at the cost of losing the dialog if
            // the host is recreated.
            transaction.commitAllowingStateLoss();
        }
    }

    private Config getConfig() {
        return (Config) getArguments().getSerializable(KEY_CONFIG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Has to come before the dialog gets its content, so it is done here rather than in
        // onStart.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getArguments().getInt(KEY_LAYOUT), container, false);
        Config config = getConfig();
        for (Integer id : config.texts.keySet()) {
            View view = rootView.findViewById(id);
            // Ids missing from the layout, or of another view type, are skipped without notice;
            // the same holds below.
            if (view instanceof TextView) {
                ((TextView) view).setText(config.texts.get(id));
            }
        }
        for (Integer id : config.images.keySet()) {
            View view = rootView.findViewById(id);
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(config.images.get(id));
            }
        }
        for (Integer id : config.pickers.keySet()) {
            View view = rootView.findViewById(id);
            if (view instanceof NumberPicker) {
                NumberPicker picker = (NumberPicker) view;
                int[] range = config.pickers.get(id);
                picker.setMinValue(range[0]);
                picker.setMaxValue(range[1]);
                // The value is clamped into range: min 1, max 12, value 15 shows 12.
                picker.setValue(Math.max(range[0], Math.min(range[1], range[2])));
                // A null formatter shows plain numbers.
                picker.setFormatter(config.formatters.get(id));
            }
        }
        for (Integer id : config.clickableIds) {
            View view = rootView.findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width with a transparent background, so the layout draws the dialog's own
            // shape.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int enter = getArguments().getInt(KEY_ENTER_ANIMATION);
            int exit = getArguments().getInt(KEY_EXIT_ANIMATION);
            // setWindowAnimations takes a single style, so when both are given only enterAnimation
            // is used.
            if (enter != 0 || exit != 0) {
                window.setWindowAnimations(enter != 0 ? enter : exit);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Config config = getConfig();
        Intent data = new Intent();
        // The caller's arguments go in first, so the result extras below replace any keys of the
        // same name.
        Bundle arguments = getArguments().getBundle(KEY_ARGUMENTS);
        if (arguments != null) {
            data.putExtras(arguments);
        }
        HashMap<Integer, Boolean> switchResults = new HashMap<>();
        for (Integer id : config.switchIds) {
            // rootView is set, since the listeners were attached in onCreateView.
            View switchView = rootView.findViewById(id);
            if (switchView instanceof CompoundButton) {
                switchResults.put(id, ((CompoundButton) switchView).isChecked());
            }
        }
        data.putExtra(EXTRA_SWITCH_RESULTS, switchResults);
        HashMap<Integer, Integer> pickerResults = new HashMap<>();
        for (Integer id : config.pickers.keySet()) {
            View pickerView = rootView.findViewById(id);
            if (pickerView instanceof NumberPicker) {
                pickerResults.put(id, ((NumberPicker) pickerView).getValue());
            }
        }
        data.putExtra(EXTRA_NUMBER_PICKER_RESULTS, pickerResults);
        // The dialog is dismissed before the callback runs, so the callback can show another
        // dialog.
        dismissAllowingStateLoss();
        Callback callback = findCallback();
        // With no listener found, the result is dropped.
        if (callback != null) {
            callback.onDialogFragmentResult(getTag(), view.getId(), data);
        }
    }

    /**
     * The fragment that showed the dialog if it listens, else the activity.
     */
    private Callback findCallback() {
        // A parent fragment exists only when the dialog was shown through a fragment's child
        // FragmentManager.
        Fragment parent = getParentFragment();
        if (parent instanceof Callback) {
            return (Callback) parent;
        }
        if (getActivity() instanceof Callback) {
            return (Callback) getActivity();
        }
        return null;
    }
}
