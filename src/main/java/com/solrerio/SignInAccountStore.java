/*
 * Persists sign-in accounts and their options as strings in one SharedPreferences file, under keys
 * made of a prefix and the value of account.Ih(). The defaultGoogleSignInAccount entry holds that
 * value for the default account, so a read goes from the default entry, to the per-account keys,
 * to parsing with cn or cp. getInstance shares one instance per process, and every preference read
 * or write takes prefsLock.
 */
package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInAccountStore {
    /**
     * Guards the lazy creation of instance in getInstance.
     */
    private static final Lock instanceLock;
    private static SignInAccountStore instance;
    private final SharedPreferences prefs;
    /**
     * Holds each single preference read or write of this instance exclusively; sequences of
     * several calls are not covered together.
     */
    private final Lock prefsLock;

    static {
        instanceLock = new ReentrantLock();
    }

    SignInAccountStore(Context context) {
        this.prefsLock = new ReentrantLock();
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    private String buildKey(String valueName, String accountGuid) {
        // Keys take the form name:guid, so googleSignInAccount with guid abc gives
        // googleSignInAccount:abc; a null part becomes the text null.
        return new StringBuilder((String.valueOf(valueName).length() + 0) + String.valueOf(":").length() + String.valueOf(accountGuid).length()).append(valueName).append(":").append(accountGuid).toString();
    }

    public static SignInAccountStore getInstance(Context appContext) {
        Preconditions.checkNotNull(appContext);
        instanceLock.lock();
        try {
            if (instance == null) {
                // Only the first caller's context is used; later calls get the same instance
                // whatever context they pass.
                instance = new SignInAccountStore(appContext.getApplicationContext());
            }
            SignInAccountStore signInAccountStore = instance;
            return signInAccountStore;
        } finally {
            instanceLock.unlock();
        }
    }

    protected void putString(String key, String value) {
        this.prefsLock.lock();
        try {
            // apply() writes to disk in the background, while getString sees the new value right
            // away.
            this.prefs.edit().putString(key, value).apply();
        } finally {
            this.prefsLock.unlock();
        }
    }

    public GoogleSignInAccount getDefaultAccount() {
        return loadAccount(getString("defaultGoogleSignInAccount"));
    }

    public GoogleSignInOptions getDefaultOptions() {
        // Options are looked up under the same default value, because they are stored per account.
        return loadOptions(getString("defaultGoogleSignInAccount"));
    }

    public void clearDefaultAccount() {
        // The default value is read before its entry is removed, then used to delete that
        // account's stored account and options.
        String lastAccountName = getString("defaultGoogleSignInAccount");
        removeString("defaultGoogleSignInAccount");
        clearAccount(lastAccountName);
    }

    /**
     * Stores the account's Ij() and the options' Ii() under keys sharing account.Ih(); the default
     * entry is left unchanged.
     */
    void saveAccountAndOptions(GoogleSignInAccount account, GoogleSignInOptions options) {
        Preconditions.checkNotNull(account);
        Preconditions.checkNotNull(options);
        String accountGuid = account.Ih();
        putString(buildKey("googleSignInAccount", accountGuid), account.Ij());
        putString(buildKey("googleSignInOptions", accountGuid), options.Ii());
    }

    public void saveDefaultAccount(GoogleSignInAccount account, GoogleSignInOptions options) {
        Preconditions.checkNotNull(account);
        Preconditions.checkNotNull(options);
        putString("defaultGoogleSignInAccount", account.Ih());
        saveAccountAndOptions(account, options);
    }

    GoogleSignInAccount loadAccount(String accountGuid) {
        GoogleSignInAccount googleSignInAccount = null;
        // An empty or null guid, a missing entry, or a JSONException from cn all yield null.
        if (!TextUtils.isEmpty(accountGuid)) {
            String accountDataKey = buildKey("googleSignInAccount", accountGuid);
            String accountDataString = getString(accountDataKey);
            if (accountDataString != null) {
                try {
                    googleSignInAccount = GoogleSignInAccount.cn(accountDataString);
                } catch (JSONException e) {
                }
            }
        }
        return googleSignInAccount;
    }

    GoogleSignInOptions loadOptions(String optionsGuid) {
        GoogleSignInOptions googleSignInOptions = null;
        if (!TextUtils.isEmpty(optionsGuid)) {
            String optionsDataKey = buildKey("googleSignInOptions", optionsGuid);
            String optionsDataString = getString(optionsDataKey);
            if (optionsDataString != null) {
                try {
                    googleSignInOptions = GoogleSignInOptions.cp(optionsDataString);
                } catch (JSONException e) {
                }
            }
        }
        return googleSignInOptions;
    }

    protected String getString(String key) {
        this.prefsLock.lock();
        try {
            String string = this.prefs.getString(key, null);
            return string;
        } finally {
            this.prefsLock.unlock();
        }
    }

    void clearAccount(String accountGuid) {
        // An empty or null guid does nothing, so clearing with no default set removes only the
        // absent default entry.
        if (!TextUtils.isEmpty(accountGuid)) {
            removeString(buildKey("googleSignInAccount", accountGuid));
            removeString(buildKey("googleSignInOptions", accountGuid));
        }
    }

    protected void removeString(String key) {
        this.prefsLock.lock();
        try {
            this.prefs.edit().remove(key).apply();
        } finally {
            this.prefsLock.unlock();
        }
    }
}
