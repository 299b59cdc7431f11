// Stand-in for the Fabric SDK's events storage (not served): where a file store keeps its files.
package com.solrerio;

public interface FileStoreConfig {
}
