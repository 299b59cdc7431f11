package com.portfolio.platform.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.skagen.connected.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Header shown above a dashboard page while it is pulled down: a spinner while pulling and
 * "Syncing" once released, until the sync ends.
 */
public class ReleaseToSyncHeader extends FrameLayout implements PtrUIHandler {
    private final ProgressBar progressBar;
    private final TextView textView;

    public ReleaseToSyncHeader(Context context) {
        super(context);
        // 56 dp converted to pixels. The spinner gets half of this in each direction.
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics()));
        setMinimumHeight(height);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(height / 2, height / 2, Gravity.CENTER));
        textView = new TextView(context);
        textView.setText(R.string.syncing);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.CENTER));
        // Starts in the reset state: spinner shown, text hidden. The frame argument is unused
        // here, so null is accepted.
        onUIReset(null);
    }

    /**
     * Ties the header to its frame: a pull of the header's height starts the sync.
     */
    public void setup(PtrFrameLayout frame) {
        // A pull equal to the header's height starts the sync; the header then closes over 500 ms.
        frame.setRatioOfHeaderHeightToRefresh(1.0f);
        frame.setDurationToCloseHeader(500);
    }

    /**
     * Takes a resource id, which is set as the background resource, not as a colour value.
     */
    public void setResColor(int colorResId) {
        setBackgroundResource(colorResId);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progressBar.setVisibility(VISIBLE);
        textView.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        onUIReset(frame);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Once released, the spinner gives way to the "Syncing" text until the refresh completes.
        progressBar.setVisibility(INVISIBLE);
        textView.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        onUIReset(frame);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // The spinner grows with the pull until the sync point is reached.
        float ratio = Math.min(1f, indicator.getCurrentPercent());
        // The ratio is capped at 1, so the spinner stays at full size when pulled past the sync
        // point.
        progressBar.setScaleX(ratio);
        progressBar.setScaleY(ratio);
    }
}
