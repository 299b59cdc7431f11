/*
 * Fills the package-private view fields of a NotificationFragment from the inflated layout and
 * sends taps on the four colour swatches, the vibration button and the close button to the
 * fragment's handler methods. Because it writes those fields directly, it has to live in the same
 * package as the fragment. Each clickable view is also kept in its own field here so that unbind
 * can remove its listener. unbind clears the fields and listeners, and it may run only once; a
 * second call throws.
 */
package com.portfolio.platform.ui.notification;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.portfolio.platform.view.ChooseColorHapticDrawerLayout;
import com.skagen.connected.R;

public class NotificationFragment_ViewBinding<T extends NotificationFragment> implements Unbinder {
    protected T target;
    /**
     * One reference per clickable view, kept only so that unbind can remove its listener.
     */
    private View color0View;
    private View color1View;
    private View color2View;
    private View color3View;
    private View vibrationView;
    private View closeView;

    public NotificationFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.sc_switch_notification, "field 'mSwitch'", SwitchCompat.class);
        // The main panel is stored as a plain View, so no cast is needed.
        target.mMainPanel = Utils.findRequiredView(source, R.id.ln_list_item, "field 'mMainPanel'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", ChooseColorHapticDrawerLayout.class);
        // Each swatch is looked up once and then used twice: it is cast to ImageView for the field
        // and it receives a click listener.
        View view = Utils.findRequiredView(source, R.id.color0, "field 'mColor0' and method 'onClickImageView0'");
        target.mColor0 = Utils.castView(view, R.id.color0, "field 'mColor0'", ImageView.class);
        color0View = view;
        // DebouncingOnClickListener filters rapid repeat taps before doClick runs, which limits
        // duplicate colour selections.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImageView0();
            }
        });
        view = Utils.findRequiredView(source, R.id.color1, "field 'mColor1' and method 'onClickImageView1'");
        target.mColor1 = Utils.castView(view, R.id.color1, "field 'mColor1'", ImageView.class);
        color1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImageView1();
            }
        });
        view = Utils.findRequiredView(source, R.id.color2, "field 'mColor2' and method 'onClickImageView2'");
        target.mColor2 = Utils.castView(view, R.id.color2, "field 'mColor2'", ImageView.class);
        color2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImageView2();
            }
        });
        view = Utils.findRequiredView(source, R.id.color3, "field 'mColor3' and method 'onClickImageView3'");
        target.mColor3 = Utils.castView(view, R.id.color3, "field 'mColor3'", ImageView.class);
        color3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImageView3();
            }
        });
        // The vibration view follows the same pattern, cast to Button for mVibrationBtn.
        view = Utils.findRequiredView(source, R.id.vibration, "field 'mVibrationBtn' and method 'onClickVibration'");
        target.mVibrationBtn = Utils.castView(view, R.id.vibration, "field 'mVibrationBtn'", Button.class);
        vibrationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVibration();
            }
        });
        // The underline is only a field and gets no listener.
        target.mUnderlineView = Utils.findRequiredView(source, R.id.underline, "field 'mUnderlineView'");
        // The close button has no field on the fragment; it is bound only to the close method.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mSwitch = null;
        target.mMainPanel = null;
        target.mRecyclerView = null;
        target.mDrawerLayout = null;
        target.mColor0 = null;
        target.mColor1 = null;
        target.mColor2 = null;
        target.mColor3 = null;
        target.mVibrationBtn = null;
        target.mUnderlineView = null;
        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold listeners that capture the fragment.
        color0View.setOnClickListener(null);
        color0View = null;
        color1View.setOnClickListener(null);
        color1View = null;
        color2View.setOnClickListener(null);
        color2View = null;
        color3View.setOnClickListener(null);
        color3View = null;
        vibrationView.setOnClickListener(null);
        vibrationView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        // Clearing the target last marks the binding as used, so a later unbind throws.
        this.target = null;
    }
}
