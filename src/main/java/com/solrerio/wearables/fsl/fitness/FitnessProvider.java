package com.solrerio.wearables.fsl.fitness;

/**
 * Storage for activity records.
 */
public interface FitnessProvider {
    void saveSampleRaw(SampleRaw sampleRaw);
}
