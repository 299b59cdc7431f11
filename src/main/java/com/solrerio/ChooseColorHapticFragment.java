/*
 * Lets the user cycle through a notification colour and a haptic pattern by tapping two views, and
 * reports each change to a listener. The colour view's background shows the current colour. The
 * haptic icon shows the current pattern's icon tinted with that colour, so a colour tap redraws
 * both views. Values can also be pushed in from outside through the setters, which redraw without
 * notifying anyone. The listener is set by newInstance, replaced by the host activity in onAttach,
 * and cleared in onDetach.
 */
package com.solrerio;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.data.HapticOption;
import com.skagen.connected.R;

public class ChooseColorHapticFragment extends Fragment {
    private static final String TAG = ChooseColorHapticFragment.class.getSimpleName();
    /**
     * Receives colour and haptic changes; reassigned in onAttach and null after onDetach.
     */
    private ColorHapticListener listener;
    /**
     * Defaults used until a setter or tap supplies another value.
     */
    private ColorOption colorOption = ColorOption.ORANGE;
    private HapticOption hapticOption = HapticOption.LONG;
    private View colorView;
    private ImageView hapticIcon;
    private View hapticContainer;

    public interface ColorHapticListener {
        void onColorChanged(ColorOption colorOption);

        void onHapticChanged(HapticOption hapticOption);
    }

    public static ChooseColorHapticFragment newInstance(ColorHapticListener listener) {
        ChooseColorHapticFragment chooseColorHapticFragment = new ChooseColorHapticFragment();
        chooseColorHapticFragment.listener = listener;
        return chooseColorHapticFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_choose_color_haptic, container, false);
        this.colorView = rootView.findViewById(R.id.choose_color);
        this.colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseColorHapticFragment.this.onColorClicked();
            }
        });
        this.hapticIcon = (ImageView) rootView.findViewById(R.id.choose_haptic_icon);
        this.hapticContainer = rootView.findViewById(R.id.choose_haptic_container);
        this.hapticContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseColorHapticFragment.this.onHapticClicked();
            }
        });
        // Draws the haptic icon from the default values. The colour view's background stays as
        // inflated until a colour setter call or a tap.
        updateHaptic();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement ColorHapticListener; otherwise the cast fails and
            // is rethrown with a message naming the activity.
            this.listener = (ColorHapticListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " + getClass().getSimpleName() + "Listener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * updateColor draws on colorView at once, so this needs the views from onCreateView. Unlike a
     * tap, it does not call the listener.
     */
    public void setColorOption(ColorOption colorOption) {
        this.colorOption = colorOption;
        updateColor();
    }

    /**
     * Redraws the icon with the new pattern and the current colour, without notifying the
     * listener.
     */
    public void setHapticOption(HapticOption hapticOption) {
        this.hapticOption = hapticOption;
        updateHaptic();
    }

    /**
     * Moves to the next colour in the cycle, redraws both views because the haptic icon's tint
     * follows the colour, and then reports the new colour.
     */
    private void onColorClicked() {
        this.colorOption = this.colorOption.getNextNotificationOption();
        updateColor();
        updateHaptic();
        this.listener.onColorChanged(this.colorOption);
    }

    /**
     * Moves to the next haptic pattern and reports it; the colour is left unchanged.
     */
    private void onHapticClicked() {
        this.hapticOption = this.hapticOption.getNextOption();
        updateHaptic();
        this.listener.onHapticChanged(this.hapticOption);
    }

    private void updateColor() {
        if (this.colorOption != null) {
            this.colorView.setBackgroundColor(PortfolioApp.getInstance().getResources().getColor(this.colorOption.getAppColorResId()));
        }
    }

    private void updateHaptic() {
        if (this.hapticOption != null) {
            // getActivity() supplies the context for the drawable, so this runs only while the
            // fragment is attached.
            Drawable hapticDrawable = ContextCompat.getDrawable(getActivity(), this.hapticOption.getIconResId());
            if (this.colorOption != null) {
                // tint the haptic icon with the selected color
                hapticDrawable = DrawableCompat.wrap(hapticDrawable);
                // The tint is read from the same colour resource as the colour view's background,
                // so icon and background always match.
                DrawableCompat.setTint(hapticDrawable, ResourceHelper.getColor(PortfolioApp.getInstance(), this.colorOption.getAppColorResId()));
            }
            this.hapticIcon.setImageDrawable(hapticDrawable);
        }
    }
}
