/*
 * Connects a CommuteFragment's view fields to the views of its inflated layout and routes the set
 * and cancel buttons to onSetClick and onCancelClick. The constructor does every lookup at once
 * and fails if a required id is missing or has the wrong type. unbind undoes the same fields and
 * listeners and may run only once.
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

/**
 * The type parameter lets a subclass of CommuteFragment be bound with the same code.
 */
public class CommuteFragment_ViewBinding<T extends CommuteFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the cancel button is kept for the same reason.
   */
  private View setBtnView;

  private View cancelBtnView;

  public CommuteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is not a CheckBox; the quoted text names the field
    // in that error.
    target.mMinsCb = Utils.findRequiredViewAsType(source, R.id.mins_cb, "field 'mMinsCb'", CheckBox.class);
    target.mEtaCb = Utils.findRequiredViewAsType(source, R.id.eta_cb, "field 'mEtaCb'", CheckBox.class);
    target.mAvoidTollsCb = Utils.findRequiredViewAsType(source, R.id.avoid_tolls, "field 'mAvoidTollsCb'", CheckBox.class);
    target.mAutocompleteView = Utils.findRequiredViewAsType(source, R.id.autocomplete_places, "field 'mAutocompleteView'", AutoCompleteTextView.class);
    // The set button is looked up once and used both for the mSetBtn field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.set_btn, "field 'mSetBtn' and method 'onSetClick'");
    target.mSetBtn = Utils.castView(view, R.id.set_btn, "field 'mSetBtn'", FlexibleTextView.class);
    setBtnView = view;
    // The debouncing listener drops repeat taps that arrive close together, so a quick double tap
    // calls onSetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetClick();
      }
    });
    target.mCurrentValue = Utils.findRequiredViewAsType(source, R.id.current_value_tv, "field 'mCurrentValue'", FlexibleTextView.class);
    // The cancel button has no field, only the click method.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelClick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMinsCb = null;
    target.mEtaCb = null;
    target.mAvoidTollsCb = null;
    target.mAutocompleteView = null;
    target.mSetBtn = null;
    target.mCurrentValue = null;

    // Listeners are removed so the views no longer refer to the fragment.
    setBtnView.setOnClickListener(null);
    setBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    // target is cleared last, and its being null is what marks the binding as cleared for the
    // check above.
    this.target = null;
  }
}
