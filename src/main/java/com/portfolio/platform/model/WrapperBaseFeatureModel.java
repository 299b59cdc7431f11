/*
 * Wraps a BaseFeatureModel together with an HourNotification and an optional icon drawable, so the
 * three can be kept as one item. Items sort by the wrapped model's name.
 */
package com.portfolio.platform.model;

import android.graphics.drawable.Drawable;

import com.solrerio.wearables.fsl.shared.BaseFeatureModel;
import com.portfolio.platform.provider.HourNotification;

public class WrapperBaseFeatureModel implements Comparable<Object> {
    private BaseFeatureModel baseFeatureModel;
    private Drawable itemIconDrawable;
    private HourNotification notification;

    public WrapperBaseFeatureModel(BaseFeatureModel baseFeatureModel, HourNotification notification) {
        this.notification = notification;
        this.baseFeatureModel = baseFeatureModel;
    }

    /**
     * The two-argument constructor leaves the icon null, and the no-argument one leaves all three
     * fields null until the setters are called.
     */
    public WrapperBaseFeatureModel(BaseFeatureModel baseFeatureModel, HourNotification notification, Drawable padIconItem) {
        this.baseFeatureModel = baseFeatureModel;
        this.notification = notification;
        this.itemIconDrawable = padIconItem;
    }

    public WrapperBaseFeatureModel() {
    }

    public HourNotification getNotification() {
        return this.notification;
    }

    public void setNotification(HourNotification notification) {
        this.notification = notification;
    }

    public BaseFeatureModel getBaseFeatureModel() {
        return this.baseFeatureModel;
    }

    public void setBaseFeatureModel(BaseFeatureModel baseFeatureModel) {
        this.baseFeatureModel = baseFeatureModel;
    }

    public Drawable getItemIconDrawable() {
        return this.itemIconDrawable;
    }

    public void setItemIconDrawable(Drawable itemIconDrawable) {
        this.itemIconDrawable = itemIconDrawable;
    }

    @Override
    // java.lang.Comparable
    public int compareTo(Object o) {
        // Orders by String.compareTo on the names, which is case-sensitive, so "Zeta" sorts before
        // "alpha". The argument must be a WrapperBaseFeatureModel, or the cast throws, and both
        // wrapped models must be non-null.
        return this.baseFeatureModel.getName().compareTo(((WrapperBaseFeatureModel) o).baseFeatureModel.getName());
    }
}
