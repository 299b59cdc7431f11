/*
 * Handle with one method, cancel, for abandoning a requested operation.
 */
package com.evlaria.frameworks.buttonservice.interfaces;

public interface Cancellable {
    void cancel();
}
