/*
 * Starts and binds the device service and the button service from a Context. Each public helper
 * builds an explicit intent for its service class and routes it through two private helpers, one
 * that starts the service and one that binds it. Both helpers catch any exception and only log it,
 * so callers get no sign of failure.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v4.content.ContextCompat;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.service.MFDeviceService;

public class ServiceUtils {

    public static void startEvlariaService(Context context) {
        MFLogger.d("ServiceUtils", "startEvlariaService");
        Intent effectService = new Intent(context, MFDeviceService.class);
        startServiceByIntent(context, effectService);
    }

    public static void startEvlariaServiceAndBind(Context context, ServiceConnection serviceConnection, int flags) {
        MFLogger.d("ServiceUtils", "startEvlariaServiceBindServiceConnection - serviceConnection=" + serviceConnection);
        Intent evlariaServiceIntent = new Intent(context, MFDeviceService.class);
        // The service is started before it is bound, so it is a started service that keeps running
        // after the binding ends until it is stopped.
        startServiceByIntent(context, evlariaServiceIntent);
        bindServiceWithIntent(context, evlariaServiceIntent, serviceConnection, flags);
    }

    public static void startButtonService(Context context) {
        MFLogger.d("ServiceUtils", "startButtonService");
        Intent buttonServiceIntent = new Intent(context, ButtonService.class);
        startServiceByIntent(context, buttonServiceIntent);
    }

    public static void bindButtonService(Context context, ServiceConnection serviceConnection, int flags) {
        MFLogger.d("ServiceUtils", "buttonServiceBindServiceConnection - serviceConnection=" + serviceConnection + ", flags=" + flags);
        Intent buttonServiceIntent = new Intent(context, ButtonService.class);
        bindServiceWithIntent(context, buttonServiceIntent, serviceConnection, flags);
    }

    public static void startAndBindButtonService(Context context, ServiceConnection serviceConnection, int flags) {
        MFLogger.d("ServiceUtils", "startButtonServiceBindServiceConnection - serviceConnection=" + serviceConnection);
        Intent buttonServiceIntent = new Intent(context, ButtonService.class);
        startServiceByIntent(context, buttonServiceIntent);
        bindServiceWithIntent(context, buttonServiceIntent, serviceConnection, flags);
    }

    private static void bindServiceWithIntent(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        MFLogger.d("ServiceUtils", "bindService - context=" + context + ", intent=" + intent + ", serviceConnection=" + serviceConnection + ", flags=" + flags);
        try {
            // The boolean returned by bindService is ignored; the caller learns of a successful
            // bind only through the connection's callbacks.
            context.bindService(intent, serviceConnection, flags);
        } catch (Exception e) {
            MFLogger.e("ServiceUtils", "bindService - e=" + e);
        }
    }

    private static void startServiceByIntent(Context context, Intent intent) {
        MFLogger.d("ServiceUtils", "startServiceByIntent - intent=" + intent);
        // On API levels below 26 the compat helper falls back to a plain startService; from 26 on,
        // a service started this way must call startForeground shortly after starting, as the
        // platform requires.
        try {
            // starts the service through the compat helper
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
            MFLogger.e("ServiceUtils", "startServiceByIntent - e=" + e);
        }
    }
}
