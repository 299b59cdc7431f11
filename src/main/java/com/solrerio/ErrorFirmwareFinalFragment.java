/*
 * Shows the final firmware-error screen and forwards each of its three buttons to the host
 * ErrorOnboardingActivity with ERROR_FIRMWARE_FINAL_FOR_WATCH. It logs an analytics event each
 * time the view is built.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.skagen.connected.R;

public class ErrorFirmwareFinalFragment extends Fragment {
    public static ErrorFirmwareFinalFragment newInstance() {
        return new ErrorFirmwareFinalFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_firmware_final_for_watch, container, false);

        // Close calls handleErrorAction, continue calls handleErrorSecondaryAction and try again
        // calls handleWatchError, all with the same error code.
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the host to be an ErrorOnboardingActivity; the null check drops
                // clicks that arrive after the fragment is detached.
                ErrorOnboardingActivity activity = (ErrorOnboardingActivity) ErrorFirmwareFinalFragment.this.getActivity();
                if (activity != null) {
                    activity.handleErrorAction(ErrorOnboardingActivity.Error.ERROR_FIRMWARE_FINAL_FOR_WATCH);
                }
            }
        });
        view.findViewById(R.id.bt_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorOnboardingActivity activity = (ErrorOnboardingActivity) ErrorFirmwareFinalFragment.this.getActivity();
                if (activity != null) {
                    activity.handleErrorSecondaryAction(ErrorOnboardingActivity.Error.ERROR_FIRMWARE_FINAL_FOR_WATCH);
                }
            }
        });
        view.findViewById(R.id.bt_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorOnboardingActivity activity = (ErrorOnboardingActivity) ErrorFirmwareFinalFragment.this.getActivity();
                if (activity != null) {
                    activity.handleWatchError(ErrorOnboardingActivity.Error.ERROR_FIRMWARE_FINAL_FOR_WATCH);
                }
            }
        });
        // Logged in onCreateView, so rebuilding the view, such as on return from the back stack,
        // logs the event again.
        Analytics.getInstance(PortfolioApp.getInstance()).logEvent("Firmware_Error_Final");
        return view;
    }
}
