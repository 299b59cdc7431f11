/*
 * Wires the height fragment's annotated fields and click methods to views in an inflated layout,
 * and undoes that wiring in `unbind`. The constructor looks up each id as a required view, so a
 * layout missing any of them throws. It keeps its own references to the four clickable views so
 * that `unbind` can detach their listeners after the fragment's fields are nulled. Each click is
 * routed through a debouncing listener to the matching fragment method. A binding can be unbound
 * once; a second call throws.
 */
package com.portfolio.platform.ui.onboarding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.portfolio.platform.view.NumberPickerLarge;
import com.skagen.connected.R;

public class FitnessOnboardingSetHeightFragment_ViewBinding<T extends FitnessOnboardingSetHeightFragment> implements Unbinder {
    protected T target;
    private View saveView;
    private View continueBtnView;
    private View cancelView;
    private View backView;

    public FitnessOnboardingSetHeightFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rlContainerToolbar = Utils.findRequiredViewAsType(source, R.id.rl_container_toolbar, "field 'rlContainerToolbar'", ViewGroup.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_fragment, "field 'mTitleTv'", TextView.class);
        target.mNumberPickerOne = Utils.findRequiredViewAsType(source, R.id.number_picker_one, "field 'mNumberPickerOne'", NumberPickerLarge.class);
        target.mNumberPickerTwo = Utils.findRequiredViewAsType(source, R.id.number_picker_two, "field 'mNumberPickerTwo'", NumberPickerLarge.class);
        // The continue button is found once as a plain View to attach the listener, then cast to
        // `TextView` for the field. The description string names both the field and the method so
        // that a failed lookup reports both.
        view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mContinueBtn' and method 'moveToNextScreen'");
        target.mContinueBtn = Utils.findRequiredViewAsType(view, R.id.continue_btn, "field 'mContinueBtn'", TextView.class);
        continueBtnView = view;

        // Each handler goes through DebouncingOnClickListener, so rapid repeat taps do not fire the
        // action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveToNextScreen();
            }
        });
        // Cancel, save and left_button are bound only for clicks and have no fields, yet they are
        // still required, so both layouts the fragment inflates must contain them.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        cancelView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
        saveView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
        view = Utils.findRequiredView(source, R.id.left_button, "method 'back'");
        backView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        // A null `target` means `unbind` has already run, which is why the second call throws.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlContainerToolbar = null;
        target.mTitleTv = null;
        target.mNumberPickerOne = null;
        target.mNumberPickerTwo = null;
        target.mContinueBtn = null;

        // Clearing each listener drops the anonymous listener objects, and with them the reference
        // to `target`.
        continueBtnView.setOnClickListener(null);
        continueBtnView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        backView.setOnClickListener(null);
        backView = null;

        // `target` is nulled last so that the guard above rejects any later call.
        this.target = null;
    }
}
