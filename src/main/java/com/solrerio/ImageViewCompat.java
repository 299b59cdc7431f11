/*
 * Routes matrix and animator calls on an ImageView to one implementation: ImageCompatImplApi21 on
 * Lollipop (API 21) and above, ScaleTypeMatrixHandler below.
 */
package com.solrerio;

import android.animation.Animator;
import android.graphics.Matrix;
import android.os.Build;
import android.widget.ImageView;

public class ImageViewCompat {
    private static ImageAnimationCallback IMPL;

    static {
        // Chosen once, when the class loads, and fixed for the process; every static method below
        // forwards to IMPL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            IMPL = new ImageCompatImplApi21();
        } else {
            IMPL = new ScaleTypeMatrixHandler();
        }
    }

    public static void clearAnimationMatrix(ImageView imageView) {
        IMPL.resetImage(imageView);
    }

    public static void setAnimationMatrix(ImageView imageView, Matrix matrix) {
        IMPL.applyMatrix(imageView, matrix);
    }

    public static void startImageAnimator(ImageView imageView, Animator animator) {
        IMPL.startAnimation(imageView, animator);
    }
}
