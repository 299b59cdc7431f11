/*
 * Callback that receives two results of independent generic types together.
 */
package com.solrerio;

public interface BiCallback<TFirst, TSecond> {
    void onResult(TFirst result1, TSecond result2);
}
