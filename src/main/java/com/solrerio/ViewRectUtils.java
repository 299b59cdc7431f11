/*
 * Maps a rectangle from a descendant view's local coordinates into those of an ancestor ViewGroup.
 * It builds one Matrix from the positions, scrolls and transforms along the parent chain, then
 * rounds the result.
 */
package com.solrerio;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewRectUtils {
    private static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    private static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

    static void mapRectToGroup(ViewGroup group, View view, Rect rect) {
        // Scratch objects are reused per thread. The matrix is reset because it still holds the
        // previous call's transform.
        Matrix matrix = matrixCache.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            matrix.reset();
        }
        concatAncestorMatrices(group, view, matrix);
        RectF rectF = rectFCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFCache.set(rectF);
        }
        rectF.set(rect);
        // Rounding then adds 0.5 before the int cast, so 3.4 becomes 3 and 3.6 becomes 4.
        matrix.mapRect(rectF);
        // Round the mapped bounds to the nearest pixel
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    public static void computeRectInGroup(ViewGroup viewGroup, View child, Rect rect) {
        rect.set(0, 0, child.getWidth(), child.getHeight());
        mapRectToGroup(viewGroup, child, rect);
    }

    /**
     * Recursion stops at stopAtViewParentInclusive or at a non-View parent, and the
     * pre-multiplications added while unwinding apply child first. For example, a child at (10,20)
     * in a parent scrolled by (0,5) and placed at (100,0) maps point (0,0) to (10,20), then
     * (10,15), then (110,15).
     */
    private static void concatAncestorMatrices(ViewParent stopAtViewParentInclusive, View child, Matrix matrix) {
        ViewParent parent = child.getParent();
        if ((parent instanceof View) && parent != stopAtViewParentInclusive) {
            View view = (View) parent;
            concatAncestorMatrices(stopAtViewParentInclusive, view, matrix);
            matrix.preTranslate(-view.getScrollX(), -view.getScrollY());
        }
        matrix.preTranslate(child.getLeft(), child.getTop());
        if (!child.getMatrix().isIdentity()) {
            matrix.preConcat(child.getMatrix());
        }
    }
}
