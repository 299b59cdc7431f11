/*
 * Shows the server maintenance screen, whose continue button hands ERROR_SERVER_MAINTENANCE to the
 * host ErrorOnboardingActivity as a secondary action; building the view logs an analytics event.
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

public class ErrorServerMaintenanceFragment extends Fragment {
    public static ErrorServerMaintenanceFragment newInstance() {
        return new ErrorServerMaintenanceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_server_maintenance, container, false);
        view.findViewById(R.id.bt_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be an ErrorOnboardingActivity or the cast throws, and a null host
                // after detaching skips the call.
                ErrorOnboardingActivity activity = (ErrorOnboardingActivity) ErrorServerMaintenanceFragment.this.getActivity();
                if (activity != null) {
                    activity.handleErrorSecondaryAction(ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                }
            }
        });
        // Runs each time the view is inflated, so the event can be logged more than once per
        // fragment.
        Analytics.getInstance(PortfolioApp.getInstance()).logEvent("error_server_maintenance");
        return view;
    }
}
