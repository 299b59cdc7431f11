/*
 * Prepares an ImageView for a matrix-driven animation and restores it when the animation ends.
 * resetImage stores the current scale type in a view tag, plus the image matrix when that type is
 * already MATRIX. It then switches the view to MATRIX with the identity matrix. The listener added
 * in startAnimation reads those tags back when the animator ends, so resetImage has to run before
 * the animation finishes.
 */
package com.solrerio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.skagen.connected.R;

class ScaleTypeMatrixHandler implements ImageAnimationCallback {
    ScaleTypeMatrixHandler() {
    }

    @Override
    public void resetImage(ImageView imageView) {
        ImageView.ScaleType scaleType = imageView.getScaleType();
        imageView.setTag(R.id.save_scale_type, scaleType);
        // Only a MATRIX view needs its matrix saved; for any other scale type, setting the type
        // back is enough to restore it.
        if (scaleType == ImageView.ScaleType.MATRIX) {
            // The matrix is copied, so later applyMatrix calls during the animation cannot alter
            // the saved one.
            imageView.setTag(R.id.save_image_matrix, new Matrix(imageView.getImageMatrix()));
        } else {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        imageView.setImageMatrix(MatrixUtils.IDENTITY_MATRIX);
    }

    @Override
    public void applyMatrix(ImageView imageView, Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }

    @Override
    public void startAnimation(final ImageView imageView, Animator animator) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ImageView.ScaleType scaleType = (ImageView.ScaleType) imageView.getTag(R.id.save_scale_type);
                imageView.setScaleType(scaleType);
                // Tags are cleared after restoring, so a later animation on the same view does not
                // pick up stale values.
                imageView.setTag(R.id.save_scale_type, null);
                if (scaleType == ImageView.ScaleType.MATRIX) {
                    imageView.setImageMatrix((Matrix) imageView.getTag(R.id.save_image_matrix));
                    imageView.setTag(R.id.save_image_matrix, null);
                }
                // The listener removes itself, so reusing the animator does not repeat the
                // restore.
                animator.removeListener(this);
            }
        });
    }
}
