// Stand-in for support-transition's API 21 image view helper (not served in the 26/27 form that
// the com.solrerio copies use): the animation matrix is drawn over the image, so the scale type
// needs no saving or restoring.
package com.solrerio;

import android.animation.Animator;
import android.graphics.Matrix;
import android.widget.ImageView;

class ImageCompatImplApi21 implements ImageAnimationCallback {
    @Override
    public void applyMatrix(ImageView imageView, Matrix matrix) {
        imageView.setAnimationMatrix(matrix);
    }

    @Override
    public void resetImage(ImageView imageView) {
    }

    @Override
    public void startAnimation(ImageView imageView, Animator animator) {
    }
}
