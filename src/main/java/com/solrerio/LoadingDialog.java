/*
 * Untitled dialog with a transparent window that keeps its own showing flag, so repeated show
 * calls do not show it twice. For one brand it also reveals and starts a frame animation from the
 * layout.
 */
package com.solrerio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.skagen.connected.R;

public class LoadingDialog extends Dialog {
    private final String TAG = LoadingDialog.class.getCanonicalName();
    private ViewGroup syncImageContainer;
    private ImageView syncImage;
    /**
     * isShowing returns this flag rather than the window's state. The flag turns true before
     * super.show runs and false before super.dismiss runs.
     */
    private boolean showing = false;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or the platform rejects the call.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.fragment_loading_dialog);
        // For other brands the sync container stays as the layout defines it, and these two fields
        // stay null.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
            syncImageContainer = (ViewGroup) findViewById(R.id.rl_sync_image);
            syncImage = (ImageView) findViewById(R.id.iv_sync_image);
            setSyncAnimationVisible(syncImageContainer, syncImage, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void show() {
        // A second show while the flag is set does nothing; only dismiss clears the flag.
        if (!isShowing()) {
            showing = true;
            super.show();
        }
    }

    @Override
    public void dismiss() {
        showing = false;
        super.dismiss();
    }

    private void setSyncAnimationVisible(ViewGroup viewGroup, ImageView imageView, boolean visible) {
        if (!visible) {
            viewGroup.setVisibility(View.GONE);
            imageView.clearAnimation();
        } else {
            viewGroup.setVisibility(View.VISIBLE);
            // The image's background must be an AnimationDrawable, or this cast fails.
            AnimationDrawable frameAnim = (AnimationDrawable) imageView.getBackground();
            frameAnim.start();
        }
    }
}
