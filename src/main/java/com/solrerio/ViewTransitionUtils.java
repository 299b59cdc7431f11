/*
 * Helps with view transitions: an evaluator that animates between two matrices element by element,
 * a snapshot routine that paints a view into a bitmap-backed ImageView laid out where the view
 * sits inside the scene root, and a combiner that plays two animators together. The snapshot path
 * maps the view's bounds through a matrix into scene-root coordinates, then reuses that matrix to
 * draw the view into a size-limited bitmap.
 */
package com.solrerio;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewTransitionUtils {

    /**
     * The buffers and the result matrix are reused by every call, so the returned Matrix is
     * overwritten by the next evaluation.
     */
    public static class MatrixEvaluator implements TypeEvaluator {
        final float[] startValues = new float[9];
        final float[] endValues = new float[9];
        final Matrix tempMatrix = new Matrix();

        @Override
        public Object evaluate(float f, Object obj, Object obj2) {
            return interpolateMatrix(f, (Matrix) obj, (Matrix) obj2);
        }

        public Matrix interpolateMatrix(float fraction, Matrix startValue, Matrix endValue) {
            startValue.getValues(this.startValues);
            endValue.getValues(this.endValues);
            for (int i = 0; i < 9; i++) {
                // Linear interpolation per element, written into endValues; going from a scale of
                // 1 to 3 at fraction 0.5 gives 2.
                this.endValues[i] = this.startValues[i] + ((this.endValues[i] - this.startValues[i]) * fraction);
            }
            this.tempMatrix.setValues(this.endValues);
            return this.tempMatrix;
        }
    }

    public static View createViewSnapshot(ViewGroup sceneRoot, View view, View parent) {
        Matrix matrix = new Matrix();
        // The matrix first undoes the parent's scroll, then maps from the view to global
        // coordinates and from there into sceneRoot, so it takes view-local points into
        // sceneRoot's space.
        matrix.setTranslate(-parent.getScrollX(), -parent.getScrollY());
        ViewMatrixHelper.transformMatrixToGlobal(view, matrix);
        ViewMatrixHelper.transformMatrixToLocal(sceneRoot, matrix);
        RectF bounds = new RectF(0.0f, 0.0f, view.getWidth(), view.getHeight());
        matrix.mapRect(bounds);
        // The rounded edges give the snapshot's integer layout rectangle; the unrounded bounds
        // still size the bitmap.
        int left = Math.round(bounds.left);
        int top = Math.round(bounds.top);
        int right = Math.round(bounds.right);
        int bottom = Math.round(bounds.bottom);
        ImageView snapshot = new ImageView(view.getContext());
        snapshot.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = drawViewToBitmap(view, matrix, bounds);
        if (bitmap != null) {
            snapshot.setImageBitmap(bitmap);
        }
        // 1073741824 is MeasureSpec.EXACTLY; the snapshot is measured and laid out by hand at the
        // view's mapped size. Without a bitmap it is still placed, just blank.
        snapshot.measure(View.MeasureSpec.makeMeasureSpec(right - left, 1073741824), View.MeasureSpec.makeMeasureSpec(bottom - top, 1073741824));
        snapshot.layout(left, top, right, bottom);
        return snapshot;
    }

    private static Bitmap drawViewToBitmap(View view, Matrix matrix, RectF bounds) {
        Bitmap bitmap = null;
        int bitmapWidth = Math.round(bounds.width());
        int bitmapHeight = Math.round(bounds.height());
        // Empty or negative bounds produce no bitmap.
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            // Scale down so the bitmap holds at most 1048576 pixels.
            float scale = Math.min(1.0f, 1048576.0f / (bitmapWidth * bitmapHeight));
            // Each side is multiplied by the ratio, so the pixel count drops below the cap. For
            // 2000 by 1000, scale is 0.524288 and the bitmap is 1048 by 524.
            bitmapWidth = (int) (bitmapWidth * scale);
            bitmapHeight = (int) (bitmapHeight * scale);
            // Moves the bounds' corner to the origin and applies the same scale so the drawing
            // fills the bitmap; this changes the caller's matrix after its bounds were read.
            matrix.postTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.concat(matrix);
            view.draw(canvas);
        }
        return bitmap;
    }

    /**
     * When one animator is null the other is returned as is; both null gives null.
     */
    public static Animator mergeAnimators(Animator animator1, Animator animator2) {
        if (animator1 != null) {
            if (animator2 != null) {
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animator1, animator2);
                return animatorSet;
            }
            return animator1;
        }
        return animator2;
    }
}
