// Stand-in for Google Play services' ListSubscriptionsResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.Subscription;
import com.solrerio.ListSubscriptionsResultCreator;

import java.util.ArrayList;

/**
 * Implements neither Result nor equals, unlike Play services' ListSubscriptionsResult, which is a
 * Result whose equals compares status and subscriptions.
 */
public class ListSubscriptionsResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListSubscriptionsResult> CREATOR = new ListSubscriptionsResultCreator();

    private final int versionCode;
    private final ArrayList<Subscription> subscriptions;
    private final Status status;

    public ListSubscriptionsResult(int versionCode, ArrayList<Subscription> subscriptions, Status status) {
        this.versionCode = versionCode;
        this.subscriptions = subscriptions;
        this.status = status;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ArrayList<Subscription> Nv() {
        return subscriptions;
    }

    public Status Ix() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ListSubscriptionsResultCreator.writeListSubscriptionsResult(this, out, flags);
    }
}
