/*
 * Shows the general error screen, logging an analytics event each time the view is built; its only
 * button hands ERROR_GENERAL to the host ErrorOnboardingActivity as a secondary action.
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

public class ErrorGeneralFragment extends Fragment {
    public static ErrorGeneralFragment newInstance() {
        return new ErrorGeneralFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_general, container, false);
        view.findViewById(R.id.bt_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the host is another activity; once detached,
                // getActivity() is null and the click is dropped.
                ErrorOnboardingActivity activity = (ErrorOnboardingActivity) ErrorGeneralFragment.this.getActivity();
                if (activity != null) {
                    activity.handleErrorSecondaryAction(ErrorOnboardingActivity.Error.ERROR_GENERAL);
                }
            }
        });
        Analytics.getInstance(PortfolioApp.getInstance()).logEvent("General_Error");
        return view;
    }
}
