// Stand-in for an Agera-style Repository (not served): an observable value.
package com.solrerio;

public interface Repository<T> {
    void addUpdatable(Updatable updatable);

    void removeUpdatable(Updatable updatable);

    T get();
}
