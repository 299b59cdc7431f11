/*
 * Builds a PropertyValuesHolder that moves a PointF property along a Path, passing a null
 * converter because the property already takes PointF values.
 */
package com.solrerio;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

class PathPropertyValuesCreatorImpl implements PathPropertyValuesFactory {

    @Override
    public PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property, Path path) {
        return PropertyValuesHolder.ofObject(property, null, path);
    }
}
