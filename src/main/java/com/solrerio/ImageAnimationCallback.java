/*
 * Gives three callbacks for applying a matrix to an ImageView, resetting its image, and starting
 * an animator on it.
 */
package com.solrerio;

import android.animation.Animator;
import android.graphics.Matrix;
import android.widget.ImageView;

interface ImageAnimationCallback {
    void applyMatrix(ImageView imageView, Matrix matrix);

    void resetImage(ImageView imageView);

    void startAnimation(ImageView imageView, Animator animator);
}
