/*
 * Callback contract: implementers receive each DataPoint passed to onDataPoint.
 */
package com.solrerio;

import com.google.android.gms.fitness.data.DataPoint;

public interface DataPointListener {
    void onDataPoint(DataPoint dataPoint);
}
