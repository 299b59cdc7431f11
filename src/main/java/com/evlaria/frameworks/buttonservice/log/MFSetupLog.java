/*
 * Setup log variant of MFLog that reports log type 2.
 */
package com.evlaria.frameworks.buttonservice.log;

import android.content.Context;

public class MFSetupLog extends MFLog {
    public MFSetupLog(Context context) {
        super(context);
    }

    @Override
    public int getLogType() {
        return 2;
    }
}
