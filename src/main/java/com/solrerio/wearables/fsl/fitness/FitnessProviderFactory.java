package com.solrerio.wearables.fsl.fitness;

import android.content.Context;

import com.solrerio.FitnessDataProviderImpl;

/**
 * Builds the fitness store of a database file.
 */
public class FitnessProviderFactory {

    public static FitnessProvider createInstance(Context context, String dbName) {
        // Each call builds a new instance.
        return new FitnessDataProviderImpl(context, dbName);
    }
}
