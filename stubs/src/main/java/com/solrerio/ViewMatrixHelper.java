// Stand-in for support-transition's view matrix helpers (package-private in the served library):
// maps a matrix between a view's and the window's coordinates.
package com.solrerio;

import android.graphics.Matrix;
import android.view.View;

class ViewMatrixHelper {
    static void transformMatrixToGlobal(View view, Matrix matrix) {
        // Public View method only since API 29.
        view.transformMatrixToGlobal(matrix);
    }

    static void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
