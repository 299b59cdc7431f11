// Stand-in for the Fabric SDK's events storage listener (not served): told about a file store's
// roll-overs.
package com.solrerio;

public interface FileStoreObserver {
}
