package com.evlaria.frameworks.buttonservice.enums;

/**
 * Represent the state of sync
 */
public enum SyncState {
    /**
     * NORMAL means no sync is in progress.
     */
    NORMAL,
    SYNCING,
    SYNCING_SUCCESS,
    SYNCING_WAITING_FOR_GOAL,
    SYNCING_FAILED,
    SYNCING_WAIT_FOR_RESPONSE,
    UNALLOWED
}
