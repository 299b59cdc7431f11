/*
 * Builds an ObjectAnimator that drives a float from 0 to 1 through a PathProperty made from the
 * given property and path; PathProperty decides how that fraction is applied to the target.
 */
package com.solrerio;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

class ObjectAnimatorPathMotion implements PathAnimatorFactory {

    ObjectAnimatorPathMotion() {
    }

    @Override
    public <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path
            path) {
        return ObjectAnimator.ofFloat(target, new PathProperty<>(property, path),
                new float[]{0f, 1f});
    }

}
