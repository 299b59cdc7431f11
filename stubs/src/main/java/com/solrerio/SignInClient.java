// Stand-in for Google Play services' SignInClient: the client of a sign-in API.
package com.solrerio;

public interface SignInClient extends ApiClientBase.Client {
}
