/*
 * One-method callback that receives a LinkSlimContainerFragment when a result is ready.
 */
package com.solrerio;

public interface ResultCallback2 {
    void onResult(LinkSlimContainerFragment container);
}
