/*
 * Holds the settings of one sensor request and gives them value semantics: a data source, a data
 * type, sampling, fastest-interval and delivery-latency times kept in microseconds, an accuracy
 * mode, a LocationRequest and a timeout. The duration getters convert the stored microseconds to
 * whatever TimeUnit the caller asks for. equals, hashCode and toString build on ObjectUtils
 * helpers.
 */
package com.solrerio;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.TimeUnit;

public class SensorRequestParams {
    private int accuracyMode;
    private DataSource dataSource;
    private DataType dataType;
    private long deliveryLatencyMicros;
    private long fastestIntervalMicros;
    private LocationRequest locationRequest;
    private long samplingRateMicros;
    private long timeOutMicros;

    /**
     * Compares dataSource first and dataType second, and returns false as soon as either differs.
     * Only then are the three durations, the accuracy mode, locationRequest and the timeout
     * compared.
     */
    private boolean isEqualTo(SensorRequestParams sensorRequestParams) {
        return !ObjectUtils.equal(this.dataSource, sensorRequestParams.dataSource) ? false : ObjectUtils.equal(this.dataType, sensorRequestParams.dataType) ? this.samplingRateMicros == sensorRequestParams.samplingRateMicros && this.fastestIntervalMicros == sensorRequestParams.fastestIntervalMicros && this.deliveryLatencyMicros == sensorRequestParams.deliveryLatencyMicros && this.accuracyMode == sensorRequestParams.accuracyMode && ObjectUtils.equal(this.locationRequest, sensorRequestParams.locationRequest) && this.timeOutMicros == sensorRequestParams.timeOutMicros : false;
    }

    public DataType getDataType() {
        return this.dataType;
    }

    public DataSource getDataSource() {
        return this.dataSource;
    }

    public int getAccuracyMode() {
        return this.accuracyMode;
    }

    public long getTimeOutMicros() {
        return this.timeOutMicros;
    }

    /**
     * TimeUnit.convert truncates toward zero, so 1,500,000 stored microseconds come back as 1500
     * in MILLISECONDS but as 1 in SECONDS.
     */
    public long getSamplingRate(TimeUnit timeUnit) {
        return timeUnit.convert(this.samplingRateMicros, TimeUnit.MICROSECONDS);
    }

    public long getFastestInterval(TimeUnit timeUnit) {
        return timeUnit.convert(this.fastestIntervalMicros, TimeUnit.MICROSECONDS);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj ? true : !(obj instanceof SensorRequestParams) ? false : isEqualTo((SensorRequestParams) obj);
    }

    public long getDeliveryLatency(TimeUnit timeUnit) {
        return timeUnit.convert(this.deliveryLatencyMicros, TimeUnit.MICROSECONDS);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that isEqualTo compares, so objects that are equal under
        // equals also share a hash code.
        return ObjectUtils.hashCode(this.dataSource, this.dataType, this.samplingRateMicros, this.fastestIntervalMicros, this.deliveryLatencyMicros, this.accuracyMode, this.locationRequest, this.timeOutMicros);
    }

    @Override
    public String toString() {
        // Prints only five of the fields; accuracyMode, fastestIntervalMicros and locationRequest
        // do not appear in the text.
        return ObjectUtils.toStringHelper(this).add("dataSource", this.dataSource).add("dataType", this.dataType).add("samplingRateMicros", this.samplingRateMicros).add("deliveryLatencyMicros", this.deliveryLatencyMicros).add("timeOutMicros", this.timeOutMicros).toString();
    }
}
