// Stand-in for Google Play services' ClientSettings: what a GoogleApiClient hands to each of its
// clients (account, scopes, the optional APIs, the calling package).
package com.solrerio;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Map;
import java.util.Set;

public final class ClientSettings {
    /** The scopes of an optional API and whether it must resolve. */
    public static final class OptionalApiSettings {
        public final Set<Scope> scopes;
        public final boolean resolutionRequired;

        public OptionalApiSettings(Set<Scope> scopes, boolean resolutionRequired) {
            this.scopes = scopes;
            this.resolutionRequired = resolutionRequired;
        }
    }

    private final Account account;
    private final Set<Scope> scopes;
    private final Map<ApiClientBase<?>, OptionalApiSettings> optionalApiSettings;
    private final String realClientPackageName;
    private final SignInOptions signInOptions;

    /**
     * Drops the gravity, popup view and class name, which Play services keeps.
     */
    public ClientSettings(Account account, Set<Scope> scopes, Map<ApiClientBase<?>, OptionalApiSettings> optionalApiSettings, int gravityForPopups, View viewForPopups, String realClientPackageName, String realClientClassName, SignInOptions signInOptions) {
        this.account = account;
        this.scopes = scopes;
        this.optionalApiSettings = optionalApiSettings;
        this.realClientPackageName = realClientPackageName;
        this.signInOptions = signInOptions;
    }

    public Map<ApiClientBase<?>, OptionalApiSettings> getOptionalApiSettings() {
        return optionalApiSettings;
    }
}
