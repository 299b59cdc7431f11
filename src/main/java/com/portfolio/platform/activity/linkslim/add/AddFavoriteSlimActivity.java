/*
 * Hosts the screen for adding or editing a favourite on a device. launchForResult() starts it from
 * a fragment with the device serial, the FavoriteMappingSet and an edit flag, and rejects a null
 * serial or set. onCreate() loads the serial and set from the intent, lets saved state override
 * them, and passes both to the modules that inject the presenter. onSaveInstanceState() writes the
 * same two keys back, so recreation restores them.
 */
package com.portfolio.platform.activity.linkslim.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.solrerio.AddFavoriteSlimModule;
import com.solrerio.AddFavoriteSlimPresenter;
import com.solrerio.BaseActivity;
import com.solrerio.DeviceIdModule;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.ui.linkslim.add.AddFavoriteSlimFragment;
import com.skagen.connected.R;

public class AddFavoriteSlimActivity extends BaseActivity {
    /**
     * Together with mappingSet, this is read before injection and written out in
     * onSaveInstanceState().
     */
    private String deviceSerial;
    private FavoriteMappingSet mappingSet;
    public AddFavoriteSlimPresenter presenter;

    public static void launchForResult(Fragment fragment, FavoriteMappingSet favoriteMappingSet, String serial, Boolean isEditFavorite, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), AddFavoriteSlimActivity.class);
        Bundle bundle = new Bundle();
        // isEditFavorite is unboxed here, so a null Boolean throws a NullPointerException.
        bundle.putBoolean("IS_EDIT_FAVORITE", isEditFavorite.booleanValue());
        // checkNotNull throws a NullPointerException carrying the given message, so the activity
        // is not started with a null serial or mapping set.
        bundle.putString("DEVICE_SERIAL", Preconditions.checkNotNull(serial, "deviceSerial cannot be null!"));
        bundle.putParcelable("MAPPING_SET", Preconditions.checkNotNull(favoriteMappingSet, "mappingSet cannot be null!"));
        intent.putExtras(bundle);
        // The result comes back to the calling fragment's onActivityResult under requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.base_activity);
        readFromIntent();
        AddFavoriteSlimFragment addFavoriteSlimFragment = (AddFavoriteSlimFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (addFavoriteSlimFragment == null) {
            addFavoriteSlimFragment = AddFavoriteSlimFragment.newInstance();
            addFragment(addFavoriteSlimFragment, AddFavoriteSlimFragment.TAG);
        }
        // Saved state takes precedence over the launch intent
        if (bundle != null) {
            this.deviceSerial = bundle.getString("DEVICE_SERIAL");
            this.mappingSet = (FavoriteMappingSet) bundle.getParcelable("MAPPING_SET");
        }
        // Injection runs after the saved-state override, so on recreation the modules get the
        // restored serial and set rather than the intent's.
        PortfolioApp.getInstance().getApplicationComponent().plus(new DeviceIdModule(this.deviceSerial), new AddFavoriteSlimModule(addFavoriteSlimFragment, this.mappingSet)).inject(this);
    }

    private void readFromIntent() {
        Intent intent = getIntent();
        this.deviceSerial = intent.getStringExtra("DEVICE_SERIAL");
        this.mappingSet = (FavoriteMappingSet) intent.getParcelableExtra("MAPPING_SET");
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // Writes the current fields under the keys onCreate() reads back, so a recreated activity
        // builds its modules with the same serial and set.
        bundle.putString("DEVICE_SERIAL", this.deviceSerial);
        bundle.putParcelable("MAPPING_SET", this.mappingSet);
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(ContextCompat.getColor(this, R.color.status_color_activity_link_devices_list));
    }
}
