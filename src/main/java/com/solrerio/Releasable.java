/*
 * Implemented by objects whose held resources are freed by release.
 */
package com.solrerio;

public interface Releasable {
    void release();
}
