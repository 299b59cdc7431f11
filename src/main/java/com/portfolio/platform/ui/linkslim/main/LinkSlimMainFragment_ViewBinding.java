/*
 * Connects each view field of LinkSlimMainFragment to the view with the matching id in the
 * inflated layout, and clears those fields again. The constructor looks up twenty views and keeps
 * the target. unbind nulls the same twenty fields and then the target, so a second unbind throws
 * IllegalStateException. It must be created with an inflated root view, and unbind should run once
 * the views are no longer used.
 */
package com.portfolio.platform.ui.linkslim.main;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.portfolio.platform.view.ButtonFeatureView;
import com.portfolio.platform.view.FlexibleButton;
import com.skagen.connected.R;

/**
 * The type parameter lets the same binding serve subclasses of the fragment.
 */
public class LinkSlimMainFragment_ViewBinding<T extends LinkSlimMainFragment> implements Unbinder {
    /**
     * Held until unbind, where null marks that the bindings are already cleared.
     */
    protected T target;

    public LinkSlimMainFragment_ViewBinding(T t, View view) {
        this.target = t;
        // Throws if an id is missing from the layout or its view has the wrong type, with the
        // quoted field name in the message. The layout must therefore contain all twenty ids with
        // matching view types.
        t.ivDevice = Utils.findRequiredViewAsType(view, R.id.iv_device, "field 'ivDevice'", ImageView.class);
        t.tvFavoriteSetName = Utils.findRequiredViewAsType(view, R.id.tv_default_setup, "field 'tvFavoriteSetName'", TextView.class);
        t.btnTopButton = Utils.findRequiredViewAsType(view, R.id.btn_top_button, "field 'btnTopButton'", ButtonFeatureView.class);
        t.btnMiddleButton = Utils.findRequiredViewAsType(view, R.id.btn_middle_button, "field 'btnMiddleButton'", ButtonFeatureView.class);
        t.btnBottomButton = Utils.findRequiredViewAsType(view, R.id.btn_bottom_button, "field 'btnBottomButton'", ButtonFeatureView.class);
        t.btnDouble = Utils.findRequiredViewAsType(view, R.id.btn_double, "field 'btnDouble'", ButtonFeatureView.class);
        t.btnTripple = Utils.findRequiredViewAsType(view, R.id.btn_tripple, "field 'btnTripple'", ButtonFeatureView.class);
        t.ivSaveFavor = Utils.findRequiredViewAsType(view, R.id.iv_save_to_favorites, "field 'ivSaveFavor'", ImageView.class);
        t.tvSaveFavor = Utils.findRequiredViewAsType(view, R.id.tv_save_to_favorites, "field 'tvSaveFavor'", TextView.class);
        t.tvNoFavoriteContent = Utils.findRequiredViewAsType(view, R.id.tv_no_favorite_content, "field 'tvNoFavoriteContent'", TextView.class);
        t.rvSavedFavorites = Utils.findRequiredViewAsType(view, R.id.rv_saved, "field 'rvSavedFavorites'", RecyclerView.class);
        t.rvFeaturedFavorites = Utils.findRequiredViewAsType(view, R.id.rv_featured, "field 'rvFeaturedFavorites'", RecyclerView.class);
        t.switchRecyclerView = Utils.findRequiredViewAsType(view, R.id.sc_switch, "field 'switchRecyclerView'", SwitchCompat.class);
        t.tvEdit = Utils.findRequiredViewAsType(view, R.id.tv_edit_favorite, "field 'tvEdit'", TextView.class);
        t.rlMappingTracker = Utils.findRequiredViewAsType(view, R.id.rl_mappings_tracker, "field 'rlMappingTracker'", RelativeLayout.class);
        t.rlMappingWatch = Utils.findRequiredViewAsType(view, R.id.rl_mappings_watch, "field 'rlMappingWatch'", RelativeLayout.class);
        t.mainLinkContainer = Utils.findRequiredViewAsType(view, R.id.sv_main, "field 'mainLinkContainer'", NestedScrollView.class);
        t.noDeviceContainer = Utils.findRequiredViewAsType(view, R.id.ll_no_devices_region, "field 'noDeviceContainer'", LinearLayout.class);
        t.tvShopDevices = Utils.findRequiredViewAsType(view, R.id.tv_browse_devices, "field 'tvShopDevices'", TextView.class);
        t.tvResetDefault = Utils.findRequiredViewAsType(view, R.id.btn_reset_to_default_setup, "field 'tvResetDefault'", FlexibleButton.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local so the null check and the clearing below all act on the
        // same reference.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.ivDevice = null;
            t.tvFavoriteSetName = null;
            t.btnTopButton = null;
            t.btnMiddleButton = null;
            t.btnBottomButton = null;
            t.btnDouble = null;
            t.btnTripple = null;
            t.ivSaveFavor = null;
            t.tvSaveFavor = null;
            t.tvNoFavoriteContent = null;
            t.rvSavedFavorites = null;
            t.rvFeaturedFavorites = null;
            t.switchRecyclerView = null;
            t.tvEdit = null;
            t.rlMappingTracker = null;
            t.rlMappingWatch = null;
            t.mainLinkContainer = null;
            t.noDeviceContainer = null;
            t.tvShopDevices = null;
            t.tvResetDefault = null;
            // The target is cleared last, after every field, so any later unbind hits the
            // exception above.
            this.target = null;
        }
    }
}
