/*
 * Five HTTP verbs; ordinals follow declaration order, with POST at 0.
 */
package com.evlaria.frameworks.common.enums;

public enum HTTPMethod {
    POST,
    GET,
    DELETE,
    PUT,
    PATCH
}
