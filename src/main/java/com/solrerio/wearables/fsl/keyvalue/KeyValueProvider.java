package com.solrerio.wearables.fsl.keyvalue;

/**
 * Storage for key-value pairs.
 */
public interface KeyValueProvider {
}
