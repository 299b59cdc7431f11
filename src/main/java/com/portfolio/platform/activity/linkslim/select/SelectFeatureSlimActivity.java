/*
 * Lets the user pick a feature for one button mapping of a device. launch() passes the Mapping and
 * serial as extras and raises a static flag. onCreate() reads the extras, creates the fragment
 * with that flag as an argument if none was restored, and injects featurePresenter with the serial
 * and mapping. On recreation, the presenter's mapping, serial and mapping list are replaced with
 * the values onSaveInstanceState() took from it, so saved state wins over the intent.
 */
package com.portfolio.platform.activity.linkslim.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.solrerio.BaseActivity;
import com.solrerio.ButtonMappingPresenter;
import com.solrerio.ButtonMappingPresenterModule;
import com.solrerio.DeviceIdModule;
import com.solrerio.SelectFeatureFragment;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

import java.util.ArrayList;

public class SelectFeatureSlimActivity extends BaseActivity {
    // Set by launch() and handed to the fragment as "another_feature"
    private static boolean anotherFeature;
    private String deviceSerial;
    public ButtonMappingPresenter featurePresenter;
    private Mapping mapping;

    public static void launch(Activity activity, Mapping mapping, String serial) {
        Intent intent = new Intent(activity, SelectFeatureSlimActivity.class);
        intent.putExtra("MAPPING", mapping);
        intent.putExtra("DEVICE_SERIAL", serial);
        // The flag is static, not an intent extra, so once set it stays true for the rest of the
        // process. It is false only until the first launch().
        anotherFeature = true;
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.base_activity);
        readFromIntent();
        SelectFeatureFragment selectFeatureFragment = (SelectFeatureFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (selectFeatureFragment == null) {
            selectFeatureFragment = SelectFeatureFragment.newInstance();
            Bundle arguments = new Bundle();
            // Only a newly created fragment gets this argument; a restored fragment keeps the
            // arguments it was created with.
            arguments.putBoolean("another_feature", anotherFeature);
            selectFeatureFragment.setArguments(arguments);
            addFragment(selectFeatureFragment, SelectFeatureFragment.TAG);
        }
        // The modules are built from the intent values even on recreation; saved values are
        // applied after this through the presenter's setters.
        PortfolioApp.getInstance().getApplicationComponent().plus(new DeviceIdModule(this.deviceSerial), new ButtonMappingPresenterModule(selectFeatureFragment, this.mapping)).inject(this);
        // This must come after injection, because featurePresenter stays null until inject() fills
        // it.
        if (bundle != null) {
            this.featurePresenter.setMapping((Mapping) bundle.getParcelable("MAPPING"));
            this.featurePresenter.setDeviceSerial(bundle.getString("DEVICE_SERIAL"));
            this.featurePresenter.setMappingList(bundle.getParcelableArrayList("LIST_LINK_MAPPING"));
        }
    }

    private void readFromIntent() {
        Intent intent = getIntent();
        this.mapping = (Mapping) intent.getParcelableExtra("MAPPING");
        this.deviceSerial = intent.getStringExtra("DEVICE_SERIAL");
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        bundle.putParcelable("MAPPING", this.featurePresenter.getMapping());
        bundle.putString("DEVICE_SERIAL", this.featurePresenter.getDeviceSerial());
        // The cast requires getMappingList() to return an ArrayList; any other List type throws a
        // ClassCastException here.
        bundle.putParcelableArrayList("LIST_LINK_MAPPING", (ArrayList) this.featurePresenter.getMappingList());
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(ContextCompat.getColor(this, R.color.status_color_activity_select_feature));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
