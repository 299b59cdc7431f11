// Stand-in for the Jawbone UP SDK's constants (not served): the OAuth scopes that the app asks for.
package com.jawbone.upplatformsdk.utils;

public class UpPlatformSdkConstants {
    /**
     * Only three of the SDK's scopes are here, though the SDK has many more.
     */
    public enum UpPlatformAuthScope { GENERIC_EVENT_READ, GENERIC_EVENT_WRITE, MOVE_WRITE }
}
