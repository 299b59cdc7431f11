/*
 * One-method hook for telling an object to refresh itself.
 */
package com.solrerio;

public interface Refreshable {

    void refresh();
}
