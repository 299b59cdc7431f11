/*
 * Copies views from an inflated weather layout into the fields of a WeatherFragment and routes
 * taps on its set and cancel buttons to the fragment's onSetClick and onCancelClick. The
 * constructor does every lookup at once, and the required lookups throw if a view is missing or
 * has the wrong type, so the layout must contain each listed id. unbind reverses this work and may
 * run only once per binding; a second call throws.
 */
package com.portfolio.platform.ui.microapp;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.portfolio.platform.view.FlexibleTextView;
import com.skagen.connected.R;

public class WeatherFragment_ViewBinding<T extends WeatherFragment> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the click listeners from these two views.
     */
    private View setButtonView;
    private View cancelButtonView;

    public WeatherFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mMinCb = Utils.findRequiredViewAsType(source, R.id.min_cb, "field 'mMinCb'", CheckBox.class);
        target.mMaxCb = Utils.findRequiredViewAsType(source, R.id.max_cb, "field 'mMaxCb'", CheckBox.class);
        target.mRangeCb = Utils.findRequiredViewAsType(source, R.id.range_cb, "field 'mRangeCb'", CheckBox.class);
        target.mCurrentTempCb = Utils.findRequiredViewAsType(source, R.id.current_temp_cb, "field 'mCurrentTempCb'", CheckBox.class);
        target.mCelsiousCb = Utils.findRequiredViewAsType(source, R.id.celsius_cb, "field 'mCelsiousCb'", CheckBox.class);
        target.mFarienheitCb = Utils.findRequiredViewAsType(source, R.id.farienheit_cb, "field 'mFarienheitCb'", CheckBox.class);
        // Fetched as a plain View first because this one view both fills mSetBtn and receives the
        // click listener below.
        View view = Utils.findRequiredView(source, R.id.set_btn, "field 'mSetBtn' and method 'onSetClick'");
        target.mSetBtn = Utils.castView(view, R.id.set_btn, "field 'mSetBtn'", FlexibleTextView.class);
        setButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSetClick();
            }
        });
        target.mCurrentValue = Utils.findRequiredViewAsType(source, R.id.current_value_tv, "field 'mCurrentValue'", FlexibleTextView.class);
        target.mCurrentLocationCb = Utils.findRequiredViewAsType(source, R.id.use_current_location, "field 'mCurrentLocationCb'", CheckBox.class);
        target.mAutocompleteView = Utils.findRequiredViewAsType(source, R.id.autocomplete_places, "field 'mAutocompleteView'", AutoCompleteTextView.class);
        // The cancel button has no field on the fragment; this reference exists only so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelClick'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so failing here avoids calling
        // setOnClickListener on view references that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mMinCb = null;
        target.mMaxCb = null;
        target.mRangeCb = null;
        target.mCurrentTempCb = null;
        target.mCelsiousCb = null;
        target.mFarienheitCb = null;
        target.mSetBtn = null;
        target.mCurrentValue = null;
        target.mCurrentLocationCb = null;
        target.mAutocompleteView = null;
        // Listeners are removed before the references are dropped, so the views no longer hold
        // listeners that capture the fragment.
        setButtonView.setOnClickListener(null);
        setButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        this.target = null;
    }
}
