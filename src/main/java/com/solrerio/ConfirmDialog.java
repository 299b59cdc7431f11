/*
 * Wraps AlertDialog.Builder in a chained builder that sets a title, a message and two buttons,
 * then shows the dialog. Each button passes its click on to a ConfirmDialogListener when one is
 * given.
 */
package com.solrerio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A question with a title and two buttons. Only the positive button reaches its listener; the
 * negative one just closes the dialog when it has none.
 */
public class ConfirmDialog {

    /**
     * Both button setters forward their click to this single callback.
     */
    public interface ConfirmDialogListener {
        void onConfirmed();
    }

    public static class ConfirmDialogBuilder {
        private final AlertDialog.Builder builder;

        public ConfirmDialogBuilder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public ConfirmDialogBuilder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String text, final ConfirmDialogListener listener) {
            // The dialog and button index from the click are dropped. With a null listener the
            // click only closes the dialog, because AlertDialog buttons dismiss it themselves.
            builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (listener != null) {
                        listener.onConfirmed();
                    }
                }
            });
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, final ConfirmDialogListener listener) {
            // Wired the same way as the positive button, so a listener passed here also receives
            // onConfirmed.
            builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (listener != null) {
                        listener.onConfirmed();
                    }
                }
            });
            return this;
        }

        /**
         * Builds and shows the dialog in one step and returns it, so the caller can dismiss it
         * later.
         */
        public AlertDialog show() {
            return builder.show();
        }
    }
}
