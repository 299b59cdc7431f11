/*
 * Shows an onboarding screen for a link mode. A fixed layout is inflated; its do-not-show switch
 * reports to the presenter, and its OK and close buttons finish the host activity. The arguments
 * carry the device serial and the mode as its enum ordinal, which onCreate turns back into a
 * LinkMode.
 */
package com.portfolio.platform.ui.link;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solrerio.BaseFragment;
import com.solrerio.OnboardingModeContract;
import com.google.common.base.Preconditions;
import android.widget.SlidingDrawer;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.common.log.MFLogger;
import com.skagen.connected.R;

public class LinkOnboardingModeFragment extends BaseFragment implements OnboardingModeContract.OnboardingModeViewContract {

    private static final String TAG = LinkOnboardingModeFragment.class.getName();

    @BindView(R.id.iv_device_image)
    ImageView ivDeviceImage;

    @BindView(R.id.v_underline_line)
    View vUnderline;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_description)
    TextView tvDescription;
    private OnboardingModeContract.OnboardingModePresenterContract presenter;
    private String deviceSerial;
    private LinkMode linkMode;
    private SlidingDrawer slidingDrawer;

    public static LinkOnboardingModeFragment newInstance(String deviceSerial, LinkMode linkMode) {
        Bundle args = new Bundle();
        args.putString("Link_Onboarding_Mode_Fragment_Serial", deviceSerial);
        // Stored as an ordinal, so reordering LinkMode's constants changes which mode an existing
        // argument maps to.
        args.putInt("Link_Onboarding_Mode_Fragment_Link_Mode", linkMode.ordinal());
        LinkOnboardingModeFragment mappingOnboardingModeFragment = new LinkOnboardingModeFragment();
        mappingOnboardingModeFragment.setArguments(args);
        return mappingOnboardingModeFragment;
    }

    @Override
    public void setPresenter(OnboardingModeContract.OnboardingModePresenterContract presenter) {
        MFLogger.d(TAG, "setPresenter");
        // checkNotNull throws NullPointerException for a null presenter, so the field is never set
        // to null through this method.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deviceSerial = getArguments().getString("Link_Onboarding_Mode_Fragment_Serial");
            int linkModeInt = getArguments().getInt("Link_Onboarding_Mode_Fragment_Link_Mode");
            // Reverses newInstance by indexing values() with the ordinal. A missing key reads as
            // 0, the first constant, and an out-of-range number throws
            // ArrayIndexOutOfBoundsException.
            linkMode = LinkMode.values()[linkModeInt];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.link_onboarding_watch_mode_control_music, container, false);
        // Binding here sets ivDeviceImage before onResume posts work through it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts through the image view's handler, so the check runs on the UI thread 100 ms later.
        ivDeviceImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (slidingDrawer != null && !slidingDrawer.isOpened()) {
                    slidingDrawer.open();
                }
            }
        }, 100);
    }

    @OnCheckedChanged(R.id.sc_do_not_show_message)
    public void onCheckedChanged(CompoundButton buttonView, boolean isCheckedChanged) {
        // Forwards the switch state on each toggle, both on and off.
        presenter.setDoNotShowAgain(isCheckedChanged);
    }

    /**
     * OK and close share one handler, so both finish the activity the same way.
     */
    @OnClick({R.id.bt_ok,
              R.id.iv_close})
    public void onClick(View v) {
        close();
    }


    private void close() {
        Activity activity = getActivity();
        // The activity is null if the fragment has already been detached.
        if (activity != null) {
            activity.finish();
        }
    }
}
