/*
 * Turns the SMS/MMS and phone call broadcast receivers on or off together through the package
 * manager, so neither receives broadcasts while disabled.
 */
package com.solrerio;

import android.content.ComponentName;
import android.content.Context;

import com.portfolio.platform.receiver.PhonecallReceiver;
import com.portfolio.platform.receiver.SmsMmsReceiver;

public class ReceiverToggler
{
    private static final String TAG = ReceiverToggler.class.getSimpleName();

    public ReceiverToggler()
    {
    }

    public static void disableReceivers(Context context)
    {
        DebugLog.d(TAG, "Turning receiver off");
        setReceiversEnabled(context, false);
    }

    public static void enableReceivers(Context context)
    {
        DebugLog.d(TAG, "Turning receiver on");
        setReceiversEnabled(context, true);
    }

    private static void setReceiversEnabled(Context context, boolean flag)
    {
        int state;
        if (flag)
        {
            // 1 and 2 are PackageManager COMPONENT_ENABLED_STATE_ENABLED and
            // COMPONENT_ENABLED_STATE_DISABLED; the setting persists across restarts.
            state = 1;
        } else
        {
            state = 2;
        }
        ComponentName smsComponent = new ComponentName(context, SmsMmsReceiver.class);
        ComponentName componentname = new ComponentName(context, PhonecallReceiver.class);
        // Flag 1 is DONT_KILL_APP, so the running app is not killed by the change.
        context.getPackageManager().setComponentEnabledSetting(smsComponent, state, 1);
        context.getPackageManager().setComponentEnabledSetting(componentname, state, 1);
    }
}
