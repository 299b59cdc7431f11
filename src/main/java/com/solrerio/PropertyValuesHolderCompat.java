/*
 * Picks one path-based PropertyValuesHolder factory when the class is initialized, one
 * implementation for Lollipop and later and another for earlier levels, and create forwards every
 * call to that choice.
 */
package com.solrerio;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.Property;

public class PropertyValuesHolderCompat {
    private static PathPropertyValuesFactory impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            impl = new PathPropertyValuesCreatorImpl();
        } else {
            impl = new PathPropertyValuesHolderFactory();
        }
    }

    public static PropertyValuesHolder create(Property<?, PointF> property, Path path) {
        return impl.createPropertyValuesHolder(property, path);
    }
}
