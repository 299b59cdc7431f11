package com.evlaria.ble.shine.firmware;

/**
 * Why a firmware look-up or download failed.
 */
public enum FirmwareAPIErrorCode {
    /**
     * Only two causes exist, so a switch over this enum covers both.
     */
    NETWORK_ERROR,
    UNEXPECTED_RESPONSE
}
