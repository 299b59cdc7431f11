// Stand-in for Google Play services' ProxyResponse: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.auth.api.proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.ProxyResponseCreator;

public class ProxyResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProxyResponse> CREATOR = new ProxyResponseCreator();

    public final int versionCode;
    public final int baC;
    public final PendingIntent baD;
    public final int statusCode;
    public final Bundle baB;
    public final byte[] baq;

    public ProxyResponse(int versionCode, int baC, PendingIntent baD, int statusCode, Bundle baB, byte[] baq) {
        this.versionCode = versionCode;
        this.baC = baC;
        this.baD = baD;
        this.statusCode = statusCode;
        this.baB = baB;
        this.baq = baq;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ProxyResponseCreator.writeToParcel(this, out, flags);
    }
}
