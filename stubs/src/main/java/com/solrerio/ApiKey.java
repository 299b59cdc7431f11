// Stand-in for Google Play services' ApiKey: names an API with its options in availability
// results.
package com.solrerio;

/**
 * Holds no API or options, unlike the Play services class.
 */
public final class ApiKey<O extends ApiClientBase.ApiOptions> {
}
