/*
 * Connects the fragment's layout to its fields and click handlers, and later undoes that. The
 * constructor looks up each view by id and writes it straight into the target's package-visible
 * fields, keeping the five clickable views in its own fields. unbind then nulls the target's
 * fields, detaches those listeners and drops the target. ButterKnife.bind creates one instance per
 * call, and unbind may succeed only once afterward.
 */
package com.portfolio.platform.ui.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.portfolio.platform.view.AnnularView;
import com.portfolio.platform.view.ContactDetailWidget;
import com.portfolio.platform.view.FlexibleTextView;
import com.skagen.connected.R;

/**
 * Binds the views of NotificationHourFragment and routes their clicks to its handlers. Every click
 * goes through DebouncingOnClickListener.
 */
public class NotificationHourFragment_ViewBinding<T extends NotificationHourFragment> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null value marks the bindings as
     * cleared.
     */
    protected T target;
    /**
     * The five clickable views are kept so unbind can remove their listeners after the target's
     * fields are gone.
     */
    private View vibrationOnlyLayoutView;
    private View leftButtonView;
    private View rightButtonView;
    private View removeContactView;
    private View notReceiveNotificationView;

    public NotificationHourFragment_ViewBinding(final T target, View view) {
        this.target = target;
        // Each required lookup throws when the id is missing from the layout; the description
        // string names the field or method for that error.
        target.mContactDetailView = Utils.findRequiredView(view, R.id.contact_details, "field 'mContactDetailView'");
        target.mAnnularColorView = Utils.findRequiredViewAsType(view, R.id.clv_fragment_choose_hour_hand, "field 'mAnnularColorView'", AnnularView.class);
        target.mEnableVibrationView = Utils.findRequiredViewAsType(view, R.id.iv_enable_vibration, "field 'mEnableVibrationView'", ImageView.class);
        target.mVibrationOnlyTv = Utils.findRequiredViewAsType(view, R.id.tv_vibration_only, "field 'mVibrationOnlyTv'", FlexibleTextView.class);
        // Found as a plain View first, so the same instance can be cast into the field and also
        // receive the click listener.
        View vibrationOnlyLayout = Utils.findRequiredView(view, R.id.vibration_only_layout, "field 'mVibrationOnlyLayout' and method 'onVibrationOnlyClick'");
        target.mVibrationOnlyLayout = Utils.castView(vibrationOnlyLayout, R.id.vibration_only_layout, "field 'mVibrationOnlyLayout'", LinearLayout.class);
        this.vibrationOnlyLayoutView = vibrationOnlyLayout;
        // Debouncing ignores a click that follows too closely on another, so a rapid double tap
        // calls onVibrationOnlyClick once.
        vibrationOnlyLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onVibrationOnlyClick();
            }
        });
        target.mEmailContainer = Utils.findRequiredViewAsType(view, R.id.email_container, "field 'mEmailContainer'", ContactDetailWidget.class);
        target.mPhoneContainer = Utils.findRequiredViewAsType(view, R.id.phone_container, "field 'mPhoneContainer'", ContactDetailWidget.class);
        target.mSmsContainer = Utils.findRequiredViewAsType(view, R.id.sms_container, "field 'mSmsContainer'", ContactDetailWidget.class);
        target.toolbar = Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'");
        View leftButton = Utils.findRequiredView(view, R.id.left_button, "field 'mLeftToolbarTv' and method 'onCancelClick'");
        target.mLeftToolbarTv = Utils.castView(leftButton, R.id.left_button, "field 'mLeftToolbarTv'", TextView.class);
        this.leftButtonView = leftButton;
        leftButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick();
            }
        });
        View rightButton = Utils.findRequiredView(view, R.id.right_button, "field 'mRightToolbarTv' and method 'onSaveClick'");
        target.mRightToolbarTv = Utils.castView(rightButton, R.id.right_button, "field 'mRightToolbarTv'", TextView.class);
        this.rightButtonView = rightButton;
        rightButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveClick();
            }
        });
        target.mContactNameTv = Utils.findRequiredViewAsType(view, R.id.contact_name_tv, "field 'mContactNameTv'", FlexibleTextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        // The remove-contact and help views have no fields in the target; they are bound only for
        // their clicks.
        View removeContact = Utils.findRequiredView(view, R.id.remove_contact_btn, "method 'onRemoveContactClick'");
        this.removeContactView = removeContact;
        removeContact.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRemoveContactClick();
            }
        });
        View notReceiveNotification = Utils.findRequiredView(view, R.id.not_receive_noti_tv, "method 'onNotReceiveNotificationClick'");
        this.notReceiveNotificationView = notReceiveNotification;
        notReceiveNotification.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNotReceiveNotificationClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so the fragment must call unbind only once
        // per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mContactDetailView = null;
        target.mAnnularColorView = null;
        target.mEnableVibrationView = null;
        target.mVibrationOnlyTv = null;
        target.mVibrationOnlyLayout = null;
        target.mEmailContainer = null;
        target.mPhoneContainer = null;
        target.mSmsContainer = null;
        target.toolbar = null;
        target.mLeftToolbarTv = null;
        target.mRightToolbarTv = null;
        target.mContactNameTv = null;
        target.mScrollView = null;
        // Listeners are cleared so these views stop calling into the fragment after unbinding.
        this.vibrationOnlyLayoutView.setOnClickListener(null);
        this.vibrationOnlyLayoutView = null;
        this.leftButtonView.setOnClickListener(null);
        this.leftButtonView = null;
        this.rightButtonView.setOnClickListener(null);
        this.rightButtonView = null;
        this.removeContactView.setOnClickListener(null);
        this.removeContactView = null;
        this.notReceiveNotificationView.setOnClickListener(null);
        this.notReceiveNotificationView = null;
        // Cleared last, so the guard above trips only after a complete unbind.
        this.target = null;
    }
}
