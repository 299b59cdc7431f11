/*
 * Declares one inject entry point that takes a MappingActivity.
 */
package com.solrerio;

public interface MappingView {
    void inject(MappingActivity mappingActivity);
}
