package com.solrerio.wearables.fsl.fitness;

/**
 * Where a record comes from: synced from the watch or entered by the user.
 */
public enum FitnessSourceType {
    /**
     * Saved in SampleRaw as the ordinal, so reordering constants changes the meaning of stored
     * rows.
     */
    Device,
    User
}
