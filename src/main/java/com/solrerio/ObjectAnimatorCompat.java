package com.solrerio;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.Property;

public class ObjectAnimatorCompat {

    /**
     * Chosen once, when the class loads, based on the SDK level; every later call uses this same
     * implementation.
     */
    private static ObjectAnimatorImpl sImpl;

    static {
        // Lollipop (API 21) and later get ObjectAnimatorApi21; older versions fall back to
        // ObjectAnimatorBase.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sImpl = new ObjectAnimatorApi21();
        } else {
            sImpl = new ObjectAnimatorBase();
        }
    }

    public static <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path) {
        return sImpl.createPathAnimator(target, property, path);
    }

}
