// Stand-in for an Agera-style update dispatcher (not served): keeps updatables and tells each of
// them when update() is called.
package com.solrerio;

public interface ObservableItem {
    void addUpdatable(StolenDeviceCallback updatable);

    void removeUpdatable(StolenDeviceCallback updatable);

    void update();
}
