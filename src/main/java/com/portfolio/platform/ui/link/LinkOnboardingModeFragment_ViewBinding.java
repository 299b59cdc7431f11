/*
 * Binds the four display views of LinkOnboardingModeFragment and connects the do-not-show switch
 * and the OK and close buttons to its handlers. unbind reverses every field assignment and
 * listener. The lookups are required, so a layout missing one of these ids throws during
 * construction.
 */
package com.portfolio.platform.ui.link;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.skagen.connected.R;

public class LinkOnboardingModeFragment_ViewBinding<T extends LinkOnboardingModeFragment> implements Unbinder {
    protected T target;

    private View viewDoNotShowMessage;
    private View viewOk;
    private View viewClose;

    public LinkOnboardingModeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.iv_device_image, "field 'ivDeviceImage'", ImageView.class);
        target.vUnderline = Utils.findRequiredView(source, R.id.v_underline_line, "field 'vUnderline'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        // The switch is looked up as a plain View and then cast to CompoundButton, so a view of
        // another type at this id throws ClassCastException. Its changes are not debounced, unlike
        // the clicks below.
        viewDoNotShowMessage = Utils.findRequiredView(source, R.id.sc_do_not_show_message, "method 'onCheckedChanged'");
        ((CompoundButton) viewDoNotShowMessage).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        // Both buttons call the same onClick with the clicked view, which the fragment ignores.
        viewOk = Utils.findRequiredView(source, R.id.bt_ok, "method 'onClick'");
        viewOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared first, then listeners are removed, so the views stop calling into the
        // fragment.
        target.ivDeviceImage = null;
        target.vUnderline = null;
        target.tvTitle = null;
        target.tvDescription = null;

        ((CompoundButton) viewDoNotShowMessage).setOnCheckedChangeListener(null);
        viewDoNotShowMessage = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewClose.setOnClickListener(null);
        viewClose = null;

        this.target = null;
    }
}
