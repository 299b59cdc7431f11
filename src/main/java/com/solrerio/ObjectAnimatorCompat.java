/*
 * Chooses a path animator implementation once, when the class loads, based on the running API
 * level. Every createPathAnimator call then goes to that one shared instance.
 */
package com.solrerio;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.Property;

public class ObjectAnimatorCompat {

    private static PathAnimatorFactory sImpl;

    static {
        // Lollipop (API 21) and later get PathObjectAnimatorFactory; older versions fall back to
        // ObjectAnimatorPathMotion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sImpl = new PathObjectAnimatorFactory();
        } else {
            sImpl = new ObjectAnimatorPathMotion();
        }
    }

    /**
     * Pure pass-through; the chosen factory builds the animator that moves the PointF property
     * along the path.
     */
    public static <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path) {
        return sImpl.createPathAnimator(target, property, path);
    }

}
