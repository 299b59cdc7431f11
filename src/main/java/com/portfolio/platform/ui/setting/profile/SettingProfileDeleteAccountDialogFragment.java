/*
 * A full-screen confirmation dialog for deleting the account. An analytics event is logged when
 * the fragment is created, and the two buttons are bound through ButterKnife. "Not now" just
 * dismisses the dialog. "Yes" checks network availability first: when online it notifies
 * `deleteAccountCallback` and dismisses; when offline it opens the general network error screen
 * and leaves the dialog showing.
 */
package com.portfolio.platform.ui.setting.profile;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrerio.Analytics;
import com.solrerio.BaseDialogFragment;
import com.evlaria.frameworks.network.utils.NetworkUtils;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.skagen.connected.R;

public class SettingProfileDeleteAccountDialogFragment extends BaseDialogFragment {
    public static String TAG = SettingProfileDeleteAccountDialogFragment.class.getSimpleName();

    @BindView(R.id.btn_not_now)
    protected View notNowBtn;
    @BindView(R.id.btn_yes)
    protected View yesBtn;
    private DeleteAccountCallback deleteAccountCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // style 1: no title
        setStyle(1, android.R.style.Theme_NoTitleBar);
        // `onCreate` runs again whenever the fragment is recreated, so the event is logged on each
        // creation, not only on the first display.
        Analytics.getInstance(getActivity()).logEvent("Profile_Delete");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_confirm_delete_account, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Android requires window features to be requested before the dialog's content is set, so
        // this happens here rather than later in the lifecycle.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // The `black_80` color fills the whole screen, because both dimensions are
            // `MATCH_PARENT`. The null check covers a dialog that has no window.
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.black_80)));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @OnClick(R.id.btn_not_now)
    public void onNotNowClick(View view) {
        dismiss();
    }

    @OnClick(R.id.btn_yes)
    public void onYesClick() {
        // The callback fires, and the dialog closes, only when a network is available; otherwise
        // the dialog stays open, so the user can retry after the error screen.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            deleteAccountCallback.onDeleteConfirmed();
            dismiss();
        } else {
            ErrorOnboardingActivity.startErrorActivity(getActivity(), ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
        }
    }

    /**
     * Receives the confirmed choice; it is called only from `onYesClick`, and only when the
     * network check passes.
     */
    public interface DeleteAccountCallback {
        void onDeleteConfirmed();
    }
}
