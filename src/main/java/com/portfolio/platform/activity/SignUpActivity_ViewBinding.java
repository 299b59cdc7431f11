/*
 * Binds SignUpActivity's hint views and underline and routes the female and male button clicks to
 * onGenderClick, building on the base binder for the inherited fields. The constructor assigns the
 * activity's fields and keeps the two buttons, and unbind clears the same fields and detaches both
 * listeners. unbind relies on the constructor having run and nulls the button fields, so it is
 * meant to be called once.
 */
package com.portfolio.platform.activity;

import android.view.View;
import android.widget.TextView;

import com.skagen.connected.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignUpActivity_ViewBinding<T extends SignUpActivity> extends BaseSignUpActivity_ViewBinding<T> {
	private View femaleButton;
	private View maleButton;

	public SignUpActivity_ViewBinding(T target, View source) {
		super(target, source);
		// findRequiredViewAsType fails when the id is missing or the view has another type, and
		// the quoted text names the field in that failure.
		target.tvHintFirstname = Utils.findRequiredViewAsType(source, R.id.tv_hint_firstname, "field 'tvHintFirstname'", TextView.class);
		target.tvHintLastname = Utils.findRequiredViewAsType(source, R.id.tv_hint_lastname, "field 'tvHintLastname'", TextView.class);
		target.tvHintEmail = Utils.findRequiredViewAsType(source, R.id.tv_hint_email, "field 'tvHintEmail'", TextView.class);
		target.tvHintPassword = Utils.findRequiredViewAsType(source, R.id.tv_hint_password, "field 'tvHintPassword'", TextView.class);
		target.tvHintBirthday = Utils.findRequiredViewAsType(source, R.id.tv_hint_birthday, "field 'tvHintBirthday'", TextView.class);
		target.viewUnderline = Utils.findRequiredView(source, R.id.id_underline, "field 'viewUnderline'");

		// Clicks go through DebouncingOnClickListener, whose doClick forwards to onGenderClick. The
		// button is kept so unbind can detach it.
		View view =  Utils.findRequiredView(source, R.id.bt_sign_up_female, "method 'onGenderClick'");
		this.femaleButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onGenderClick(v);
			}
		});

		view =  Utils.findRequiredView(source, R.id.bt_sign_up_male, "method 'onGenderClick'");
		this.maleButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onGenderClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		// The target is captured before super.unbind so this class can still clear its own fields
		// after the base class has finished its part.
		T target = this.target;
		super.unbind();
		target.tvHintFirstname = null;
		target.tvHintLastname = null;
		target.tvHintEmail = null;
		target.tvHintPassword = null;
		target.tvHintBirthday = null;
		target.viewUnderline = null;
		// Each listener is removed before its reference is dropped, so the buttons no longer call
		// into the activity.
		this.femaleButton.setOnClickListener(null);
		this.femaleButton = null;
		this.maleButton.setOnClickListener(null);
		this.maleButton = null;
	}
}
