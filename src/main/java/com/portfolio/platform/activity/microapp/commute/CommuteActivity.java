/*
 * Hosts a commute screen whose presenter holds CommuteTimeSettings for the active device.
 * launchForResult() copies a caller-supplied bundle into the intent. onCreate() reads a Gesture
 * under "gesture" and a string under "extraInfo" from it, and combines them with this activity,
 * the fragment and the app's active device serial to build the CommuteTimeModule that injects
 * commutePresenter. The settings are saved in onSaveInstanceState() and set back on the presenter
 * after injection on recreation.
 */
package com.portfolio.platform.activity.microapp.commute;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solrerio.BaseActivity;
import com.solrerio.CommuteTimeModule;
import com.solrerio.CommuteTimePresenter;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.microapp.CommuteTimeSettings;
import com.portfolio.platform.ui.microapp.CommuteFragment;
import com.skagen.connected.R;

public class CommuteActivity extends BaseActivity {
    CommuteFragment commuteFragment;
    public CommuteTimePresenter commutePresenter;

    /**
     * The bundle should hold the "gesture" and "extraInfo" keys that onCreate() reads. The intent
     * is built from the fragment's host activity.
     */
    public static void launchForResult(Fragment fragment, Bundle bundle, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CommuteActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.base_activity);
        this.commuteFragment = (CommuteFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (this.commuteFragment == null) {
            this.commuteFragment = CommuteFragment.newInstance();
        }
        addFragment(this.commuteFragment, R.id.content);
        Gesture gesture = (Gesture) getIntent().getExtras().getSerializable("gesture");
        String extraInfo = getIntent().getExtras().getString("extraInfo");
        // The serial comes from PortfolioApp's active device, not from the intent.
        PortfolioApp.getInstance().getApplicationComponent().plus(new CommuteTimeModule(this, this.commuteFragment, PortfolioApp.getInstance().getActiveDeviceSerial(), gesture, extraInfo)).inject(this);
        // The settings are restored after injection, since commutePresenter is set only by
        // inject().
        if (bundle != null) {
            this.commutePresenter.setSettings((CommuteTimeSettings) bundle.getParcelable("COMMUTE_SETTINGS"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saves the presenter's current settings, not the launch extras, so edits made on this
        // screen survive recreation.
        bundle.putParcelable("COMMUTE_SETTINGS", this.commutePresenter.getSettings());
        super.onSaveInstanceState(bundle);
    }
}
