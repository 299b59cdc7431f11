/*
 * Shows a localized confirmation dialog before a sleep session is deleted, and holds a callback
 * stub that does nothing.
 */
package com.solrerio;

import android.app.AlertDialog;
import android.content.Context;

import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

public class SleepDialogUtils {
    private static final String TAG = SleepDialogUtils.class.getSimpleName();
    private static AlertDialog deleteDialog = null;

    /**
     * The title, message and both button labels are resolved through the application instance, not
     * hostActivity. Cancel gets a null listener, so only the delete button reaches
     * confirmDialogListener. The dialog is built and shown in one chain.
     */
    public static void showDeleteSleepSessionDialog(Context hostActivity, ConfirmDialog.ConfirmDialogListener confirmDialogListener) {
        new ConfirmDialog.ConfirmDialogBuilder(hostActivity).setTitle(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.add_alarm_sleep_delete_sleep_session_dialog_title)).setMessage(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.add_alarm_sleep_delete_sleep_session_dialog_content)).setNegativeButton(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.cancel), null).setPositiveButton(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.delete), confirmDialogListener).show();
    }

    // Intentionally does nothing.
    public static void ignore(Context context, int i, int i2, int i3) {
    }
}
