/*
 * Connects the views of LinkFragment's layout to its fields and routes clicks on the four mode
 * views and the left button to the fragment's handlers; unbind later undoes all of this.
 * ButterKnife.bind(this, view) in the fragment constructs this class. Every lookup is required, so
 * a layout that lacks one of these ids, or holds a view of the wrong type there, throws during
 * construction. The five clickable views are also kept in private fields so that unbind can remove
 * their listeners. unbind works once: it clears target, and a second call throws
 * IllegalStateException.
 */
package com.portfolio.platform.ui.link;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.skagen.connected.R;
import com.portfolio.platform.view.FlexibleTextView;

public class LinkFragment_ViewBinding<T extends LinkFragment> implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Held only so unbind can detach the click listeners; the fragment keeps its own references to
     * four of these views.
     */
    private View viewRingPhone;
    private View viewControlMusic;
    private View viewTakePhoto;
    private View viewGoalTracking;
    private View viewLeftButton;

    public LinkFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string is used only in the exception message when the view is missing or
        // has the wrong type.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // Only the field is bound here. The switch's checked listener is attached by the fragment
        // itself, so unbind does not clear it.
        target.mSwitch = Utils.findRequiredViewAsType(source, com.skagen.connected.R.id.right_switch, "field 'mSwitch'", SwitchCompat.class);
        viewRingPhone = Utils.findRequiredView(source, com.skagen.connected.R.id.ring_phone, "field 'mRingPhone' and method 'onRingPhoneSelected'");
        target.mRingPhone = viewRingPhone;
        // Clicks pass through DebouncingOnClickListener before the fragment sees them, so the
        // fragment handlers deal only with debounced clicks.
        viewRingPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRingPhoneSelected();
            }
        });
        target.mRingPhoneDescription = Utils.findRequiredViewAsType(source, com.skagen.connected.R.id.ring_phone_description, "field 'mRingPhoneDescription'", FlexibleTextView.class);
        // Bound as a plain View with no type check, since only its visibility is changed.
        target.mRingtoneHolder = Utils.findRequiredView(source, com.skagen.connected.R.id.ringtone_holder, "field 'mRingtoneHolder'");
        target.mRingtone = Utils.findRequiredViewAsType(source, com.skagen.connected.R.id.ringtone, "field 'mRingtone'", FlexibleTextView.class);
        viewControlMusic = Utils.findRequiredView(source, com.skagen.connected.R.id.control_music, "field 'mControlMusic' and method 'onControlMusicSelected'");
        target.mControlMusic = viewControlMusic;
        viewControlMusic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onControlMusicSelected();
            }
        });
        target.mControlMusicDescription = Utils.findRequiredViewAsType(source, com.skagen.connected.R.id.control_music_description, "field 'mControlMusicDescription'", FlexibleTextView.class);
        target.mControlMusicHolder = Utils.findRequiredView(source, com.skagen.connected.R.id.control_music_holder, "field 'mControlMusicHolder'");
        viewTakePhoto = Utils.findRequiredView(source, com.skagen.connected.R.id.take_photo, "field 'mTakePhoto' and method 'onTakePhotoSelected'");
        target.mTakePhoto = viewTakePhoto;
        viewTakePhoto.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakePhotoSelected();
            }
        });
        target.mTakePhotoDescription = Utils.findRequiredViewAsType(source, com.skagen.connected.R.id.take_photo_description, "field 'mTakePhotoDescription'", FlexibleTextView.class);
        target.mTakePhotoHolder = Utils.findRequiredView(source, com.skagen.connected.R.id.take_photo_holder, "field 'mTakePhotoHolder'");
        viewGoalTracking = Utils.findRequiredView(source, com.skagen.connected.R.id.goal_tracking, "field 'mGoalTracking' and method 'onGoalTrackingSelected'");
        target.mGoalTracking = viewGoalTracking;
        viewGoalTracking.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoalTrackingSelected();
            }
        });
        target.mGoalTrackingDescription = Utils.findRequiredViewAsType(source, com.skagen.connected.R.id.goal_tracking_description, "field 'mGoalTrackingDescription'", FlexibleTextView.class);
        // left_button has no field in the fragment, only a click method, so this private field is
        // the only reference to it.
        viewLeftButton = Utils.findRequiredView(source, com.skagen.connected.R.id.left_button, "method 'onLeftItemSelected'");
        viewLeftButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLeftItemSelected();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every fragment field the constructor assigned, so the fragment no longer holds
        // views from the old layout.
        target.mTitle = null;
        target.mSwitch = null;
        target.mRingPhone = null;
        target.mRingPhoneDescription = null;
        target.mRingtoneHolder = null;
        target.mRingtone = null;
        target.mControlMusic = null;
        target.mControlMusicDescription = null;
        target.mControlMusicHolder = null;
        target.mTakePhoto = null;
        target.mTakePhotoDescription = null;
        target.mTakePhotoHolder = null;
        target.mGoalTracking = null;
        target.mGoalTrackingDescription = null;

        // Listeners are removed before the references are dropped, so the views can no longer call
        // into the fragment.
        viewRingPhone.setOnClickListener(null);
        viewRingPhone = null;
        viewControlMusic.setOnClickListener(null);
        viewControlMusic = null;
        viewTakePhoto.setOnClickListener(null);
        viewTakePhoto = null;
        viewGoalTracking.setOnClickListener(null);
        viewGoalTracking = null;
        viewLeftButton.setOnClickListener(null);
        viewLeftButton = null;

        this.target = null;
    }
}
