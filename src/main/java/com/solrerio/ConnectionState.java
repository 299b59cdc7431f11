/*
 * ConnectionStateManager keeps one current ConnectionState and forwards connects, disconnects, API
 * calls and client connection events to it. begin runs right after a state is installed. A true
 * result from disconnect clears recorded failures.
 */
package com.solrerio;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionState {
    void handleConnectionResult(ConnectionResult connectionResult, ApiClientBase<?> apiClientBase, int i);

    <A extends ApiClientBase.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T enqueue(T t);

    <A extends ApiClientBase.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(T t);

    void begin();

    void connect();

    boolean disconnect();

    void onConnected(Bundle bundle);

    void onConnectionSuspended(int i);
}
