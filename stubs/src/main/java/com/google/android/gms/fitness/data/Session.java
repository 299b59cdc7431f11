// Stand-in for Google Play services' Session: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.SessionCreator;

public class Session extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Session> CREATOR = new SessionCreator();

    private final int versionCode;
    private final long field1;
    private final long field2;
    private final String name;
    private final String identifier;
    private final String description;
    private final int field7;
    private final Application application;
    private final Long field9;

    public Session(int versionCode, long field1, long field2, String name, String identifier, String description, int field7, Application application, Long field9) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.field2 = field2;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.field7 = field7;
        this.application = application;
        this.field9 = field9;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public long LR() {
        return field1;
    }

    public long LS() {
        return field2;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    public int LN() {
        return field7;
    }

    public Application Mf() {
        return application;
    }

    public Long Mt() {
        return field9;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SessionCreator.writeToParcel(this, out, flags);
    }
}
