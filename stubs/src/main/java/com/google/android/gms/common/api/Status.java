// Stand-in for Google Play services' Status: the status code (0 is success) of a call, with an
// optional message and a PendingIntent that resolves the problem.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.Result;
import com.solrerio.StatusCreator;

public class Status extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<Status> CREATOR = new StatusCreator();
    /** Success. */
    public static final Status bcf = new Status(0);
    /** An internal error (code 8). */
    public static final Status bch = new Status(8);

    private final int versionCode;
    private final int statusCode;
    private final String statusMessage;
    private final PendingIntent pendingIntent;

    public Status(int versionCode, int statusCode, String statusMessage, PendingIntent pendingIntent) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
    }

    public Status(int statusCode) {
        this(1, statusCode, null, null);
    }

    public Status(int statusCode, String statusMessage) {
        this(1, statusCode, statusMessage, null);
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String Jn() {
        return statusMessage;
    }

    public PendingIntent Jm() {
        return pendingIntent;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    /** isSuccess under its shrunk name. */
    public boolean Iy() {
        return isSuccess();
    }

    @Override
    public Status getStatus() {
        return this;
    }

    /** Starts the resolution, when there is one, for a result in the activity. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (pendingIntent != null) {
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        StatusCreator.writeToParcel(this, out, flags);
    }
}
