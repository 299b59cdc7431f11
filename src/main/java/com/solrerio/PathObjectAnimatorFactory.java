/*
 * Creates an ObjectAnimator that moves a PointF property of the target along a Path. Passing a
 * null converter requires the property to take PointF values directly.
 */
package com.solrerio;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

class PathObjectAnimatorFactory implements PathAnimatorFactory {

    @Override
    public <T> ObjectAnimator createPathAnimator(T view, Property<T, PointF> positionProperty, Path path) {
        return ObjectAnimator.ofObject(view, positionProperty, null, path);
    }
}
