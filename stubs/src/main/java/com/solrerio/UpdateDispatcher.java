// Stand-in for an Agera-style update dispatcher (not served): keeps updatables and tells each of
// them when update() is called.
package com.solrerio;

public interface UpdateDispatcher {
    void addUpdatable(Updatable updatable);

    void removeUpdatable(Updatable updatable);

    void update();
}
