/*
 * Maps a fraction to a point on a path and writes that point into a wrapped PointF property, so
 * one Float value can move an object along the path.
 */
package com.solrerio;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

/**
 * Float property in [0, 1] that moves the wrapped point property along a path.
 */
class PathProperty<T> extends Property<T, Float> {
    private final Property<T, PointF> property;

    private final PathMeasure pathMeasure;
    private final float pathLength;

    private final float[] posTan = new float[2];
    private final PointF position = new PointF();
    private float fraction;

    PathProperty(Property<T, PointF> property, Path path) {
        super(Float.class, property.getName());
        this.property = property;
        this.pathMeasure = new PathMeasure(path, false);
        this.pathLength = pathMeasure.getLength();
    }

    @Override
    public Float get(T object) {
        // Returns the last fraction set rather than reading the object. Before any set it is 0,
        // and one value is shared by every object this property is used on.
        return fraction;
    }

    @Override
    public void set(T object, Float value) {
        fraction = value;
        // The distance is the fraction times the length measured once in the constructor. For
        // example, with a length of 200, a value of 0.25 asks for the point 50 units along.
        // Passing null skips the tangent output.
        pathMeasure.getPosTan(pathLength * value, posTan, null);
        position.x = posTan[0];
        position.y = posTan[1];
        property.set(object, position);
    }
}
