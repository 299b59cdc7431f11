/*
 * Shows the app's error dialogs. Each method checks that the fragment still has an activity that
 * is not finishing. It then builds a DialogFragmentHelper from one layout and the ids passed to
 * addClickableView, and shows it in the fragment's child fragment manager under a fixed tag. The
 * Bluetooth dialog also sets BluetoothUtils.errorShown, which changes what the Bluetooth state
 * receiver does on later off and on events.
 */
package com.solrerio;

import android.support.v4.app.Fragment;

import com.skagen.connected.R;

public class ErrorDialogHelper {
    public static void showSetMappingError(Fragment fragment) {
        // Committing a dialog on a missing or finishing activity would fail, so the dialog is
        // skipped in those cases.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            new DialogFragmentHelper.Builder(R.layout.fragment_error_set_mapping).addClickableView(R.id.bt_continue).addClickableView(R.id.iv_close).show(fragment.getChildFragmentManager(), "ERROR_SET_MAPPINGS");
        }
    }

    public static void showBluetoothClosedError(Fragment fragment) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // Set before the dialog is shown, so later off events no longer start the error
            // activity and an on event closes the current one.
            BluetoothUtils.errorShown = true;
            new DialogFragmentHelper.Builder(R.layout.fragment_error_bluetooth_closed).addClickableView(R.id.bt_settings).addClickableView(R.id.iv_close).addClickableView(R.id.bt_ok).show(fragment.getChildFragmentManager(), "ERROR_BLUETOOTH_CLOSED");
        }
    }

    public static void showNetworkError(Fragment fragment) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            new DialogFragmentHelper.Builder(R.layout.error_network_dialog_fragment).addClickableView(R.id.ok).show(fragment.getChildFragmentManager(), "ERROR_NETWORK");
        }
    }

    public static void showGeneralError(Fragment fragment) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            new DialogFragmentHelper.Builder(R.layout.error_general_dialog_fragment).addClickableView(R.id.ok).show(fragment.getChildFragmentManager(), "ERROR_GENERAL");
        }
    }

    public static void showConnectionError(Fragment fragment) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            new DialogFragmentHelper.Builder(R.layout.error_connection_dialog_fragment).addClickableView(R.id.ok).show(fragment.getChildFragmentManager(), "ERROR_CONNECTION");
        }
    }

    public static void showServerError(Fragment fragment) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            new DialogFragmentHelper.Builder(R.layout.error_server_dialog_fragment).addClickableView(R.id.ok).show(fragment.getChildFragmentManager(), "ERROR_SERVER");
        }
    }
}
