// Stand-in for the Fabric SDK's Kit (Crashlytics/Fabric is not served): one SDK component with
// its version, identifier and background start-up work.
package com.solrerio;

public abstract class Kit<T> {
    public abstract String getVersion();

    public abstract String getIdentifier();

    protected abstract T doInBackground();
}
