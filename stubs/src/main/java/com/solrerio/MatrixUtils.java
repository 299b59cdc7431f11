// Stand-in for support-transition's MatrixUtils (package-private in the served library): the
// identity matrix.
package com.solrerio;

import android.graphics.Matrix;

class MatrixUtils {
    /**
     * Changeable, unlike the library's identity matrix, whose setters throw.
     */
    static final Matrix IDENTITY_MATRIX = new Matrix();
}
