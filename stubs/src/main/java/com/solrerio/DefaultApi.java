// Stand-in for Google Play services' default sign-in API (SignIn.API) that every GoogleApiClient
// carries the builder of.
package com.solrerio;

public final class DefaultApi {
    public static final ApiClientBase.ClientBuilder<SignInClientImpl, SignInOptions> CLIENT_BUILDER = new SignInClientImpl.Builder();
    public static final ApiClientBase.ClientKey<SignInClientImpl> CLIENT_KEY = new ApiClientBase.ClientKey<>();
    public static final ApiClientBase<SignInOptions> API = new ApiClientBase<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);

    private DefaultApi() {
    }
}
