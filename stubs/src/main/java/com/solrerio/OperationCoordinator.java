// Stand-in for Google Play services' coordinator that learns when a client holder is released.
package com.solrerio;

public interface OperationCoordinator {
    void onClientReleased(int id, boolean hadReferences);
}
