// Stand-in for Google Play services' Fitness: the Fit config API. Fit needs a Google sign-in,
// a service that is not rebuilt here, so its client fails to connect as one that needs a
// sign-in (SIGN_IN_REQUIRED). There is no Fit data: disabling Fit has nothing to undo and succeeds.
package com.solrerio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class Fitness {
    public static final ApiClientBase.ClientKey<ConfigClient> CONFIG_CLIENT_KEY = new ApiClientBase.ClientKey<>();
    public static final ApiClientBase<ApiClientBase.ApiOptions.NoOptions> CONFIG_API = new ApiClientBase<>("Fitness.CONFIG_API", new ApiClientBase.ClientBuilder<ConfigClient, ApiClientBase.ApiOptions.NoOptions>() {
        @Override
        public ConfigClient buildClient(Context context, Looper looper, ClientSettings clientSettings, ApiClientBase.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            return new ConfigClient(context, looper, connectionCallbacks, onConnectionFailedListener);
        }
    }, CONFIG_CLIENT_KEY);
    public static final ConfigCalls ConfigApi = new ConfigCalls();

    private Fitness() {
    }

    public static final class ConfigClient extends GmsClient {
        private final Handler handler;
        private final GoogleApiClient.OnConnectionFailedListener failedListener;

        ConfigClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
            super(context, looper, connectionCallbacks);
            this.handler = new Handler(looper);
            this.failedListener = failedListener;
        }

        /**
         * This always posts a SIGN_IN_REQUIRED failure and skips the base connect, so onConnected
         * never comes. Google Play services' Fitness client binds to its service instead.
         */
        @Override
        public void connect() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                }
            });
        }

        @Override
        public boolean requiresSignIn() {
            return true;
        }
    }

    public static final class ConfigCalls {
        public PendingResult<Status> disableFit(GoogleApiClient client) {
            return client.enqueue(new ApiMethodImpl<Status, ConfigClient>(CONFIG_CLIENT_KEY, client) {
                @Override
                protected void execute(ConfigClient configClient) {
                    // This sets a fixed status, where Google Play services sends the request to
                    // its Fit service.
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
