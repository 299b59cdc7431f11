package com.solrerio.wearables.fsl.history;

/**
 * Storage for the device history.
 */
public interface HistoryProvider {
}
