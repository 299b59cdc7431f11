/*
 * Marks its log with type 1 in the stored record and adds nothing else.
 */
package com.evlaria.frameworks.buttonservice.log;

import android.content.Context;

public class MFOtaLog extends MFLog {
    public MFOtaLog(Context context) {
        super(context);
    }

    @Override
    public int getLogType() {
        return 1;
    }
}
