/*
 * Declares a factory that builds a PropertyValuesHolder moving a PointF property along a Path.
 */
package com.solrerio;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

interface PathPropertyValuesFactory {
    PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property, Path path);
}
