/*
 * Connects the fragment's eight bound view fields to views in the inflated layout, finding each by
 * id. Construction fails as soon as any id is missing or its view has the wrong type. unbind nulls
 * the same fields and drops the target, so a second call throws.
 */
package com.portfolio.platform.activity.assign.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.portfolio.platform.view.ButtonFeatureView;
import com.portfolio.platform.view.RTLImageView;
import com.skagen.connected.R;

public class AssignFeatureToWatchFragment_ViewBinding<T extends AssignFeatureToWatchFragment> implements Unbinder {
    protected T target;

    /**
     * Assigns each field from its id; the field-name string labels the error raised when a view is
     * absent or of the wrong type.
     */
    public AssignFeatureToWatchFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.tvDefaultSetup = Utils.findRequiredViewAsType(source, R.id.tv_default_setup, "field 'tvDefaultSetup'", TextView.class);
        target.btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
        target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", RTLImageView.class);
        target.btnHelp = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp'");
        target.btnTopButton = Utils.findRequiredViewAsType(source, R.id.btn_top_button, "field 'btnTopButton'", ButtonFeatureView.class);
        target.btnMiddleButton = Utils.findRequiredViewAsType(source, R.id.btn_middle_button, "field 'btnMiddleButton'", ButtonFeatureView.class);
        target.btnBottomButton = Utils.findRequiredViewAsType(source, R.id.btn_bottom_button, "field 'btnBottomButton'", ButtonFeatureView.class);
        target.rlMappingWatch = Utils.findRequiredViewAsType(source, R.id.rl_mappings_watch, "field 'rlMappingWatch'", RelativeLayout.class);
    }

    /**
     * Calling unbind a second time throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvDefaultSetup = null;
        target.btnClose = null;
        target.ivDevice = null;
        target.btnHelp = null;
        target.btnTopButton = null;
        target.btnMiddleButton = null;
        target.btnBottomButton = null;
        target.rlMappingWatch = null;
        this.target = null;
    }
}
