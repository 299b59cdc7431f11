/*
 * Adapts a ViewGroup's overlay to the ViewContainer interface, so drawables and views can be drawn
 * above the container's content without taking part in its layout. Each call forwards to the
 * overlay fetched once in the constructor.
 */
package com.solrerio;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

class OverlayWrapper implements ViewContainer {

    private final ViewGroupOverlay overlay;

    OverlayWrapper(ViewGroup container) {
        overlay = container.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        overlay.remove(drawable);
    }

    @Override
    public void add(View view) {
        overlay.add(view);
    }

    @Override
    public void remove(View view) {
        overlay.remove(view);
    }
}
