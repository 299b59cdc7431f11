/*
 * Three profile states, declared CLOSED, CONNECTING, CONNECTED, with ordinals 0 to 2.
 */
package com.evlaria.frameworks.common.enums;

public enum ProfileState {CLOSED, CONNECTING, CONNECTED}
