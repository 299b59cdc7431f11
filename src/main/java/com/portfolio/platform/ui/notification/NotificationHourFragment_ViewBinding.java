package com.portfolio.platform.ui.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solrerio.DebouncedClickListener;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.AnnularView;
import com.portfolio.platform.view.ContactDetailWidget;
import com.portfolio.platform.view.FlexibleTextView;
import com.skagen.connected.R;

/**
 * Binds the views of NotificationHourFragment and routes their clicks to its handlers. Every click
 * goes through DebouncedClickListener.
 */
public class NotificationHourFragment_ViewBinding<T extends NotificationHourFragment> implements Unbinder {
    protected T target;
    private View vibrationOnlyLayoutView;
    private View leftButtonView;
    private View rightButtonView;
    private View removeContactView;
    private View notReceiveNotificationView;

    public NotificationHourFragment_ViewBinding(final T target, View view) {
        this.target = target;
        // findRequiredView fails when an id is absent, so each id below must exist in the inflated
        // layout.
        target.mContactDetailView = ViewFinder.findRequiredView(view, R.id.contact_details, "field 'mContactDetailView'");
        target.mAnnularColorView = ViewFinder.findRequiredViewAsType(view, R.id.clv_fragment_choose_hour_hand, "field 'mAnnularColorView'", AnnularView.class);
        target.mEnableVibrationView = ViewFinder.findRequiredViewAsType(view, R.id.iv_enable_vibration, "field 'mEnableVibrationView'", ImageView.class);
        target.mVibrationOnlyTv = ViewFinder.findRequiredViewAsType(view, R.id.tv_vibration_only, "field 'mVibrationOnlyTv'", FlexibleTextView.class);
        // Views that carry a click handler are kept in fields so unbind can detach their
        // listeners.
        View vibrationOnlyLayout = ViewFinder.findRequiredView(view, R.id.vibration_only_layout, "field 'mVibrationOnlyLayout' and method 'onVibrationOnlyClick'");
        target.mVibrationOnlyLayout = ViewFinder.castView(vibrationOnlyLayout, R.id.vibration_only_layout, "field 'mVibrationOnlyLayout'", LinearLayout.class);
        this.vibrationOnlyLayoutView = vibrationOnlyLayout;
        vibrationOnlyLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View view) {
                target.onVibrationOnlyClick();
            }
        });
        target.mEmailContainer = ViewFinder.findRequiredViewAsType(view, R.id.email_container, "field 'mEmailContainer'", ContactDetailWidget.class);
        target.mPhoneContainer = ViewFinder.findRequiredViewAsType(view, R.id.phone_container, "field 'mPhoneContainer'", ContactDetailWidget.class);
        target.mSmsContainer = ViewFinder.findRequiredViewAsType(view, R.id.sms_container, "field 'mSmsContainer'", ContactDetailWidget.class);
        target.toolbar = ViewFinder.findRequiredView(view, R.id.toolbar, "field 'toolbar'");
        View leftButton = ViewFinder.findRequiredView(view, R.id.left_button, "field 'mLeftToolbarTv' and method 'onCancelClick'");
        target.mLeftToolbarTv = ViewFinder.castView(leftButton, R.id.left_button, "field 'mLeftToolbarTv'", TextView.class);
        this.leftButtonView = leftButton;
        leftButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick();
            }
        });
        View rightButton = ViewFinder.findRequiredView(view, R.id.right_button, "field 'mRightToolbarTv' and method 'onSaveClick'");
        target.mRightToolbarTv = ViewFinder.castView(rightButton, R.id.right_button, "field 'mRightToolbarTv'", TextView.class);
        this.rightButtonView = rightButton;
        rightButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveClick();
            }
        });
        target.mContactNameTv = ViewFinder.findRequiredViewAsType(view, R.id.contact_name_tv, "field 'mContactNameTv'", FlexibleTextView.class);
        target.mScrollView = ViewFinder.findRequiredViewAsType(view, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        // The remove and not-received views are not stored on the target. Only their listeners are
        // bound.
        View removeContact = ViewFinder.findRequiredView(view, R.id.remove_contact_btn, "method 'onRemoveContactClick'");
        this.removeContactView = removeContact;
        removeContact.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View view) {
                target.onRemoveContactClick();
            }
        });
        View notReceiveNotification = ViewFinder.findRequiredView(view, R.id.not_receive_noti_tv, "method 'onNotReceiveNotificationClick'");
        this.notReceiveNotificationView = notReceiveNotification;
        notReceiveNotification.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View view) {
                target.onNotReceiveNotificationClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call throws here instead of clearing
        // fields twice.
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
        // Listeners are removed because each anonymous listener holds a reference to the target.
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
        this.target = null;
    }
}
