// Stand-in for Google Play services' SignInOptions: the options of the default sign-in API. The
// sign-in stand-in needs none, so there is one default instance.
package com.solrerio;

public final class SignInOptions implements ApiClientBase.ApiOptions.Optional {
    public static final SignInOptions DEFAULT = new SignInOptions();

    private SignInOptions() {
    }
}
