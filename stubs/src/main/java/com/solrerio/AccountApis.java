// Stand-in for Google Play services' account API, which clears the default account of a client.
// The stand-in keeps no account of its own, so clearing always succeeds.
package com.solrerio;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

public final class AccountApis {
    public static final ApiClientBase.ClientKey<AccountClient> CLIENT_KEY = new ApiClientBase.ClientKey<>();
    public static final ApiClientBase<ApiClientBase.ApiOptions.NoOptions> API = new ApiClientBase<>("Common.API", new ApiClientBase.ClientBuilder<AccountClient, ApiClientBase.ApiOptions.NoOptions>() {
        @Override
        public AccountClient buildClient(Context context, Looper looper, ClientSettings clientSettings, ApiClientBase.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            return new AccountClient(context, looper, connectionCallbacks);
        }
    }, CLIENT_KEY);
    public static final AccountService ACCOUNT_SERVICE = new AccountService();

    private AccountApis() {
    }

    public static final class AccountClient extends GmsClient {
        AccountClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            super(context, looper, connectionCallbacks);
        }
    }

    public static final class AccountService {
        public PendingResult<Status> clearDefaultAccount(GoogleApiClient client) {
            return client.enqueue(new ApiMethodImpl<Status, AccountClient>(CLIENT_KEY, client) {
                @Override
                protected void execute(AccountClient accountClient) {
                    // Sets a fixed status at once and ignores the client it is given, while Play
                    // services sends this call to the service and sets the result when the service
                    // answers.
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
