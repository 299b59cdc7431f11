package com.evlaria.ble.shine;

/**
 * Firmware features that not every watch has.
 */
public enum ShineFeature {
    /**
     * The firmware can remove the mapping of one button, so mappings need not be cleared all at
     * once before new ones are set.
     */
    UNMAP_ONE_BUTTON
}
