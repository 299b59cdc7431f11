/*
 * Abstracts building an ObjectAnimator that moves any target's PointF property along a Path.
 */
package com.solrerio;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

interface PathAnimatorFactory {

    <T> ObjectAnimator createPathAnimator(
            T target, Property<T, PointF> property, Path path);
}
