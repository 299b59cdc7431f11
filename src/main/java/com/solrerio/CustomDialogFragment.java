/*
 * Shows a styled dialog with an optional title, message, custom content view and up to two
 * buttons; each button calls its listener and then dismisses the dialog. Callers fill a Builder
 * and call build or show. build copies every value into the fragment, and onCreateView reads those
 * fields to fill the layout. Because the values live only in fields, the fragment is retained
 * across activity recreation, and onDestroyView keeps that rebuild from counting as a dismissal.
 * The modal flag decides whether back presses and outside touches can cancel the dialog. A real
 * dismissal reaches the dismiss listener when one is set.
 */
package com.solrerio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaria.frameworks.common.log.MFLogger;
import com.skagen.connected.R;

public class CustomDialogFragment extends DialogFragment {
    private static final String TAG = CustomDialogFragment.class.getSimpleName();
    private ButtonClickListener negativeListener;
    private String negativeText;
    private String message;
    private ButtonClickListener positiveListener;
    private String positiveText;
    /**
     * Called from onDismiss on every real close of the dialog.
     */
    private CustomDialogFragment.DismissListener dismissListener;
    private String title;
    private View contentView;
    /**
     * When true, back presses and outside touches cannot cancel the dialog; it then closes only
     * through its buttons or a dismiss call.
     */
    private boolean modal;

    public interface ButtonClickListener {
        void onClick();
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Collects dialog values through chained setters, each of which returns the same builder.
     */
    public static class Builder {
        private AppCompatActivity activity;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private ButtonClickListener positiveListener;
        private String negativeText;
        private ButtonClickListener negativeListener;
        private CustomDialogFragment.DismissListener dismissListener;
        private boolean modal;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public CustomDialogFragment.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CustomDialogFragment.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CustomDialogFragment.Builder setPositiveButton(String text, ButtonClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomDialogFragment.Builder setNegativeButton(String text, ButtonClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Copies the builder's values into a new fragment through its setters. The values are held
         * in fields, not in arguments; the fragment is retained across recreation.
         */
        public CustomDialogFragment build() {
            CustomDialogFragment customDialogFragment = new CustomDialogFragment();
            customDialogFragment.setTitle(this.title);
            customDialogFragment.setMessage(this.message);
            customDialogFragment.setContentView(this.contentView);
            customDialogFragment.setPositiveText(this.positiveText);
            customDialogFragment.setPositiveListener(this.positiveListener);
            customDialogFragment.setNegativeText(this.negativeText);
            customDialogFragment.setNegativeListener(this.negativeListener);
            customDialogFragment.dismissListener = this.dismissListener;
            customDialogFragment.setModal(this.modal);
            return customDialogFragment;
        }

        /**
         * Builds and shows the dialog in one call, always under the same fragment tag. Any
         * exception thrown while showing, such as the one raised when the activity has already
         * saved its state, is logged, and the dialog is then not shown.
         */
        public void show() {
            try {
                build().show(this.activity.getSupportFragmentManager(), "some_tag");
            } catch (Exception e) {
                MFLogger.e(TAG, "Exception caught when trying to show dialog. " + e.getMessage());
            }
        }
    }

    /**
     * Read in onCreateDialog, so it must be set before the dialog is shown.
     */
    public void setModal(boolean modal) {
        this.modal = modal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Added to the dialog container at index 1 in onCreateView, taking the place of the message
     * text view.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setPositiveListener(ButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setNegativeListener(ButtonClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The texts and listeners live in fields that no bundle can hold, so the fragment is kept
        // when the activity is recreated (e.g. on rotation).
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        // The kept dialog is only being rebuilt: its dismissal must not remove the fragment or
        // reach the dismiss listener.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 1 = Window.FEATURE_NO_TITLE
        dialog.getWindow().requestFeature(1);
        // Both cancel paths follow the modal flag, so a modal dialog ignores back presses and
        // outside touches alike.
        dialog.setCancelable(!this.modal);
        dialog.setCanceledOnTouchOutside(!this.modal);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_custom, container, false);
        // A null or empty title leaves the title view as inflated.
        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) v.findViewById(R.id.title_text_view)).setText(this.title);
        }
        if (!TextUtils.isEmpty(this.message)) {
            ((TextView) v.findViewById(R.id.message_text_view)).setText(this.message);
        }
        // A custom view hides the message view and is inserted at position 1, directly after the
        // container's first child.
        if (this.contentView != null) {
            v.findViewById(R.id.message_text_view).setVisibility(View.GONE);
            ((LinearLayout) v.findViewById(R.id.dialog_container)).addView(this.contentView, 1);
        }
        TextView btnPos = (TextView) v.findViewById(R.id.button_pos);
        // The positive button is never hidden; without text it keeps its inflated text and gets no
        // click listener.
        if (!TextUtils.isEmpty(this.positiveText)) {
            btnPos.setText(this.positiveText);
            btnPos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dismissal; with a null listener the button only
                    // dismisses.
                    if (CustomDialogFragment.this.positiveListener != null) {
                        CustomDialogFragment.this.positiveListener.onClick();
                    }
                    CustomDialogFragment.this.dismiss();
                }
            });
        }
        TextView btnNeg = (TextView) v.findViewById(R.id.button_neg);
        if (!TextUtils.isEmpty(this.negativeText)) {
            btnNeg.setText(this.negativeText);
            btnNeg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CustomDialogFragment.this.negativeListener != null) {
                        CustomDialogFragment.this.negativeListener.onClick();
                    }
                    CustomDialogFragment.this.dismiss();
                }
            });
        } else {
            // Without negative text, both the button and the space view are removed, leaving the
            // positive button alone.
            btnNeg.setVisibility(View.GONE);
            v.findViewById(R.id.space).setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The framework's own dismissal handling runs first; the listener is then told about every
        // real close, whether by button, cancel or dismiss call.
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }
}
