/*
 * Marks its log with type 0 in the stored record and adds nothing else.
 */
package com.evlaria.frameworks.buttonservice.log;

import android.content.Context;

public class MFSyncLog extends MFLog {
    public MFSyncLog(Context context) {
        super(context);
    }

    @Override
    public int getLogType() {
        return 0;
    }
}
