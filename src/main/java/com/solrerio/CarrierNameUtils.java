/*
 * Finds the carrier name for a SIM slot by one of two routes, chosen by API level. Below API 22 it
 * scans TelephonyManager's public methods by reflection for one whose name contains the given text
 * and takes a single int, then calls that method with the slot. From API 22 on it reads the active
 * subscription list instead. Failures end in null.
 */
package com.solrerio;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.List;

public class CarrierNameUtils {
    /**
     * The subscription text is used only on the pre-22 route, as the name fragment to match.
     * Returns null when no name is found.
     */
    public static String getCarrierName2(Context context, String subscription, int networkSlot) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            String carrierName = findCarrierNameViaReflection(context, subscription, networkSlot);
            // Only slot 0 falls back to the network operator name; any other slot keeps the null.
            if (carrierName == null && networkSlot == 0) {
                return ((TelephonyManager) context.getSystemService("phone")).getNetworkOperatorName();
            }
            return carrierName;
        }
        try {
            List<SubscriptionInfo> subscriptionInfoList = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
            // With two or more active subscriptions the slot indexes the list directly, so slot 1
            // is the second entry. With one subscription only slot 0 gets an answer. A null or
            // empty list, or a slot past its end, throws and ends in the catch with null.
            if (subscriptionInfoList.size() > 1) {
                return subscriptionInfoList.get(networkSlot).getCarrierName().toString();
            }
            if (networkSlot == 0) {
                return subscriptionInfoList.get(networkSlot).getCarrierName().toString();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Looks for the last TelephonyManager method whose name contains the given text and takes a single int.
    private static String findCarrierNameViaReflection(Context context, String subscription, int networkSlot) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");
        String methodName = null;
        try {
            for (Method method : Class.forName(manager.getClass().getName()).getMethods()) {
                if (method.getName().contains(subscription)) {
                    Class<?>[] params = method.getParameterTypes();
                    // Only the primitive int matches here; a method taking Integer is skipped.
                    if (params.length == 1 && params[0].getName().equals("int")) {
                        methodName = method.getName();
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (methodName != null) {
            try {
                // Passing false selects getMethod, so public methods inherited by the manager's
                // class are found too.
                return invokeTelephonyMethod(manager, methodName, networkSlot, false);
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * A slot of -1 selects the no-argument overload; any other value is passed as the single int.
     * useDeclared switches between getDeclaredMethod (this class only) and getMethod (public,
     * inherited included). Any failure, from lookup to invoke, yields null, as does a null return
     * value.
     */
    private static String invokeTelephonyMethod(TelephonyManager telephony, String methodName, int networkSlot, boolean useDeclared) {
        try {
            Class<?> telephonyClass = Class.forName(telephony.getClass().getName());
            Method method;
            if (networkSlot != -1) {
                method = useDeclared ? telephonyClass.getDeclaredMethod(methodName, Integer.TYPE) : telephonyClass.getMethod(methodName, Integer.TYPE);
            } else if (useDeclared) {
                method = telephonyClass.getDeclaredMethod(methodName, new Class[0]);
            } else {
                method = telephonyClass.getMethod(methodName, new Class[0]);
            }
            Object retObj = null;
            if (method != null) {
                if (networkSlot != -1) {
                    retObj = method.invoke(telephony, Integer.valueOf(networkSlot));
                } else {
                    retObj = method.invoke(telephony, new Object[0]);
                }
            }
            if (retObj != null) {
                return retObj.toString();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
