/*
 * Hosts the screen for editing the favourite setup of a device whose serial comes from the SERIAL
 * extra. onCreate() reuses or adds the fragment, then injects the presenter through a
 * DeviceIdModule built from that serial and a ViewModule for the fragment. On recreation it
 * replaces the presenter's serial with the saved one. onSaveInstanceState() stores the presenter's
 * current serial under the same key.
 */
package com.portfolio.platform.activity.linkslim.edit;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.solrerio.BaseActivity;
import com.solrerio.DeviceIdModule;
import com.solrerio.LinkSlimFavoritePresenter;
import com.solrerio.ViewModule;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.linkslim.main.LinkSlimEditFavoriteSetupFragment;
import com.skagen.connected.R;

public class LinkSlimEditFavoriteSetupActivity extends BaseActivity {
    public LinkSlimFavoritePresenter presenter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.base_activity);
        if (getIntent() != null) {
            getIntent().getExtras().getString("SERIAL");
        }
        LinkSlimEditFavoriteSetupFragment linkSlimEditFavoriteSetupFragment = (LinkSlimEditFavoriteSetupFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (linkSlimEditFavoriteSetupFragment == null) {
            linkSlimEditFavoriteSetupFragment = LinkSlimEditFavoriteSetupFragment.newInstance();
            addFragment(linkSlimEditFavoriteSetupFragment, LinkSlimEditFavoriteSetupFragment.TAG);
        }
        // The DeviceIdModule is always built from the intent's serial, even on recreation; the
        // saved value is applied afterwards.
        PortfolioApp.getInstance().getApplicationComponent().plus(new DeviceIdModule(getIntent().getExtras().getString("SERIAL")), new ViewModule(linkSlimEditFavoriteSetupFragment)).inject(this);
        // This must follow injection because it calls the presenter. The saved value is whatever
        // serial the presenter held when state was saved.
        if (bundle != null) {
            this.presenter.setDeviceSerial(bundle.getString("SERIAL"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // Reads from the presenter rather than the intent, so a serial set through
        // setDeviceSerial() survives recreation.
        bundle.putString("SERIAL", this.presenter.getDeviceSerial());
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(ContextCompat.getColor(this, R.color.status_color_activity_linkslim_edit_favorite_setup));
    }
}
