package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.skagen.connected.R;

/**
 * A card of ErrorOnboardingActivity for the error the screen was started with. Its main button
 * (bt_continue or bt_ok) goes to the host's primary action, bt_secondary or bt_settings to the
 * secondary one, and iv_close leaves like the back key.
 */
public class BaseCardFragment extends Fragment {

    /**
     * The layout of the card; the plain card tells that the watch could not be reached.
     */
    protected int getLayoutId() {
        return R.layout.fragment_error_card;
    }

    protected ErrorOnboardingActivity.Error getError() {
        // The error comes from the host's intent extra. Without that extra it is null.
        return (ErrorOnboardingActivity.Error) getActivity().getIntent().getSerializableExtra(ErrorOnboardingActivity.EXTRA_ERROR);
    }

    protected void onPrimaryAction(ErrorOnboardingActivity activity) {
        activity.handleErrorAction(getError());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be ErrorOnboardingActivity, or this cast fails.
                ErrorOnboardingActivity activity = (ErrorOnboardingActivity) getActivity();
                // Clicks that arrive after detach do nothing.
                if (activity == null) {
                    return;
                }
                // Any other wired button (bt_continue, bt_ok) goes to the primary action.
                if (v.getId() == R.id.iv_close) {
                    activity.onBackPressed();
                } else if (v.getId() == R.id.bt_secondary || v.getId() == R.id.bt_settings) {
                    activity.handleErrorSecondaryAction(getError());
                } else {
                    onPrimaryAction(activity);
                }
            }
        };
        // A layout may hold any of these buttons. Ids it lacks are skipped.
        for (int id : new int[]{R.id.bt_continue, R.id.bt_ok, R.id.bt_secondary, R.id.bt_settings, R.id.iv_close}) {
            View button = view.findViewById(id);
            if (button != null) {
                button.setOnClickListener(listener);
            }
        }
        return view;
    }
}
