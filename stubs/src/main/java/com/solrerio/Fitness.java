// Stand-in for Google Play services' Fitness: the Fit config API. There is no Fit service and no
// Fit data, so disabling Fit for the app has nothing to undo and succeeds.
package com.solrerio;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

public final class Fitness {
    public static final ApiClientBase.ClientKey<ConfigClient> CONFIG_CLIENT_KEY = new ApiClientBase.ClientKey<>();
    public static final ApiClientBase<ApiClientBase.ApiOptions.NoOptions> CONFIG_API = new ApiClientBase<>("Fitness.CONFIG_API", new ApiClientBase.ClientBuilder<ConfigClient, ApiClientBase.ApiOptions.NoOptions>() {
        @Override
        public ConfigClient buildClient(Context context, Looper looper, ClientSettings clientSettings, ApiClientBase.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            return new ConfigClient(context, looper, connectionCallbacks);
        }
    }, CONFIG_CLIENT_KEY);
    public static final ConfigCalls ConfigApi = new ConfigCalls();

    private Fitness() {
    }

    public static final class ConfigClient extends GmsClient {
        ConfigClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            super(context, looper, connectionCallbacks);
        }
    }

    public static final class ConfigCalls {
        public PendingResult<Status> disableFit(GoogleApiClient client) {
            return client.enqueue(new ApiMethodImpl<Status, ConfigClient>(CONFIG_CLIENT_KEY, client) {
                @Override
                protected void execute(ConfigClient configClient) {
                    setResult(Status.bcf);
                }

                @Override
                protected Status createFailedResult(Status status) {
                    return status;
                }
            });
        }
    }
}
