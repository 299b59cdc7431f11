package com.solrerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.portfolio.platform.data.ColorOption;
import com.skagen.connected.R;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;

import java.util.List;

/**
 * Shows the colour (or vibration) that one app or contact notifies with on a device that has no
 * hour notifications.
 */
public class NotificationsEditColorFragment extends BaseFragment implements NotificationsEditColorContract.View2 {
    private NotificationsEditColorContract.Presenter presenter;
    private TextView nameView;
    private TextView colorView;
    private View progressView;

    public static NotificationsEditColorFragment newInstance() {
        return new NotificationsEditColorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notifications_edit_color_fragment, container, false);
        nameView = (TextView) view.findViewById(R.id.name);
        colorView = (TextView) view.findViewById(R.id.color_name);
        progressView = view.findViewById(R.id.progress);
        view.findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void setPresenter(NotificationsEditColorContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showColor(String deviceId, ColorOption colorOption) {
        if (colorOption != null) {
            colorView.setText(colorOption.getColorTitleResId());
        }
    }

    @Override
    public void showColorOptions(List<ColorOption> list) {
    }

    @Override
    public void showAppFilter(AppFilter appFilter) {
        nameView.setText(appFilter.getName());
    }

    @Override
    public void showContact(Contact contact) {
        nameView.setText(contact.getDisplayName());
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void setVibrationOnly(boolean isVibrationOnly) {
    }

    @Override
    public void setUseEmail(boolean useEmail) {
    }

    @Override
    public void setUseCall(boolean useCall) {
    }

    @Override
    public void setUseSms(boolean useSms) {
    }

    @Override
    public void setColorSupported(boolean supported) {
    }
}
