// Stand-in for an Agera-style Updatable (the reactive library that these names stand for is not
// served): told that an observed value changed.
package com.solrerio;

public interface Updatable {
    void update();
}
