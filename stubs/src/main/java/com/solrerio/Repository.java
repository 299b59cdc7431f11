// Stand-in for an Agera-style Repository (not served): an observable value.
package com.solrerio;

public interface Repository<T> {
    void addUpdatable(StolenDeviceCallback updatable);

    void removeUpdatable(StolenDeviceCallback updatable);

    T get();
}
