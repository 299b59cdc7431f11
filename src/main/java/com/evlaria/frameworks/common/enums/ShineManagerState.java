/*
 * Seven manager states; SYNCING is declared last, after CLOSED, at ordinal 6.
 */
package com.evlaria.frameworks.common.enums;

public enum ShineManagerState {
    SCANNING, TRYING, CONNECTING, CONNECTED, DISCONNECTED, CLOSED, SYNCING
}
