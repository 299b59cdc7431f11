// Stand-in for Google Play services' ConnectionEvent: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.ConnectionEventCreator;

public class ConnectionEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionEvent> CREATOR = new ConnectionEventCreator();

    public final int aZL;
    private final long timeMillis;
    private final int eventType;
    private final String stringField4;
    private final String stringField5;
    private final String stringField6;
    private final String stringField7;
    private final String stringField8;
    private final String stringField13;
    private final long longField10;
    private final long longField11;

    public ConnectionEvent(int aZL, long timeMillis, int eventType, String stringField4, String stringField5, String stringField6, String stringField7, String stringField8, String stringField13, long longField10, long longField11) {
        this.aZL = aZL;
        this.timeMillis = timeMillis;
        this.eventType = eventType;
        this.stringField4 = stringField4;
        this.stringField5 = stringField5;
        this.stringField6 = stringField6;
        this.stringField7 = stringField7;
        this.stringField8 = stringField8;
        this.stringField13 = stringField13;
        this.longField10 = longField10;
        this.longField11 = longField11;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public int getEventType() {
        return eventType;
    }

    public String KO() {
        return stringField4;
    }

    public String KP() {
        return stringField5;
    }

    public String KQ() {
        return stringField6;
    }

    public String KR() {
        return stringField7;
    }

    public String KS() {
        return stringField8;
    }

    public String KT() {
        return stringField13;
    }

    public long KW() {
        return longField10;
    }

    public long KV() {
        return longField11;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ConnectionEventCreator.writeToParcel(this, out, flags);
    }
}
