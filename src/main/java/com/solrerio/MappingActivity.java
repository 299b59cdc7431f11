/*
 * Screen for editing one button mapping. start packs the mapping and device id into the launch
 * intent. onCreate makes sure a LinkSelectFragment is present, builds ButtonMappingModule from
 * that fragment and the intent extras, and injects the activity so its presenter is set.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

public class MappingActivity extends BaseActivity {

    ButtonMappingPresenter2 presenter;

    public static void start(Context context, Mapping mapping, String deviceId) {
        Intent starter = new Intent(context, MappingActivity.class);
        // These keys must match the ones onCreate reads back; the mapping travels as a Parcelable.
        starter.putExtra("EXTRA_MAPPING", mapping);
        starter.putExtra("EXTRA_DEVICE_ID", deviceId);

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        LinkSelectFragment mappingFragment = (LinkSelectFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // After a recreation the fragment manager restores the fragment, so a new one is only
        // added the first time.
        if (mappingFragment == null) {
            mappingFragment = LinkSelectFragment.newInstance();
            addFragment(mappingFragment, SelectFeatureFragment.TAG);
        }

        Intent intent = getIntent();
        ButtonMappingModule mappingModule = new ButtonMappingModule(mappingFragment,
                (Mapping) intent.getParcelableExtra("EXTRA_MAPPING"),
                intent.getStringExtra("EXTRA_DEVICE_ID"));

        // Injection comes last because the module needs both the fragment and the extras.
        PortfolioApp.getInstance().getAppComponent().mappingModule(mappingModule).inject(this);
    }
}
