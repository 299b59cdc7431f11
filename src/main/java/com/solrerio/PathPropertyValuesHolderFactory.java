/*
 * Builds a PropertyValuesHolder that animates a float from 0 to 1 through a PathProperty wrapping
 * the given PointF property and Path.
 */
package com.solrerio;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

/**
 * Package-private implementation of PathPropertyValuesFactory.
 */

class PathPropertyValuesHolderFactory implements PathPropertyValuesFactory {

    @Override
    public PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property, Path path) {
        return PropertyValuesHolder.ofFloat(new PathProperty(property, path), 0, 1);
    }
}
