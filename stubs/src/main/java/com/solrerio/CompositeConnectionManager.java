// Stand-in for Google Play services' connection manager that connects the sign-in API apart from
// the others. The sign-in stand-in needs no such split, so it hands on to ConnectionStateManager.
package com.solrerio;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.locks.Lock;

public final class CompositeConnectionManager {
    private CompositeConnectionManager() {
    }

    public static ConnectionManager create(Context context, ApiClientImpl apiClient, Lock lock, Looper looper, ApiAvailability availability, Map<ApiClientBase.ClientKey<?>, ApiClientBase.Client> apiClients, ClientSettings clientSettings, Map<ApiClientBase<?>, Integer> apiClientIds, ApiClientBase.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder, ArrayList<ClientFlow> clientFlows) {
        return new ConnectionStateManager(context, apiClient, lock, looper, availability, apiClients, clientSettings, apiClientIds, clientBuilder, clientFlows, apiClient);
    }
}
