package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;

import com.portfolio.platform.PortfolioApp;

/**
 * Keeps a retry count in a private SharedPreferences file through a lazy, synchronized singleton;
 * the count survives restarts until resetRetryNumber removes it.
 */
public class RetryCounter {
    private Context context;
    private SharedPreferences sharedPreferences;
    private static RetryCounter instance;


    public synchronized static RetryCounter getInstance() {
        if (instance == null) {
            instance = new RetryCounter();
        }

        return instance;
    }

    private RetryCounter() {
        context = PortfolioApp.getInstance().getApplicationContext();
        sharedPreferences = context.getSharedPreferences("SHARE_PREFS_ERROR", Context.MODE_PRIVATE);
    }

    public void incrementRetryNumber() {
        // Reads the current count and commits that count plus one synchronously, so the new value
        // is saved before this returns.
        sharedPreferences.edit().putInt("NUMBER_RETRY", getRetryNumber() + 1).commit();
    }

    public boolean shouldRetry() {
        // Only a count of exactly 3 stops retrying; an unset count reads as 0.
        return getRetryNumber() != 3;
    }

    public void resetRetryNumber() {
        sharedPreferences.edit().remove("NUMBER_RETRY").commit();
    }

    private int getRetryNumber() {
        return sharedPreferences.getInt("NUMBER_RETRY", 0);
    }
}
