// Stand-in for the Beta kit of the Crashlytics SDK (not served): a kit that does no work.
package com.solrerio;

public class BackgroundKit extends Kit<Void> {
    @Override
    public String getVersion() {
        return "0";
    }

    @Override
    public String getIdentifier() {
        return getClass().getName();
    }

    @Override
    protected Void doInBackground() {
        return null;
    }
}
