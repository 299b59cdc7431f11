// Stand-in for Google Play services' receiver that tells when the Play services package has been
// updated.
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

public final class UpdateReceiver extends BroadcastReceiver {
    /** Told once the update is done. */
    public abstract static class Callback {
        public abstract void onUpdated();
    }

    private static final String PACKAGE = "com.google.android.gms";
    private Context context;
    private final Callback callback;

    UpdateReceiver(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    void register() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null && PACKAGE.equals(data.getSchemeSpecificPart())) {
            callback.onUpdated();
            unregister();
        }
    }

    public synchronized void unregister() {
        if (context != null) {
            context.unregisterReceiver(this);
            context = null;
        }
    }
}
