/*
 * Four update states, NONE first, then UPDATING, SUCCEEDED and FAILED in order.
 */
package com.evlaria.frameworks.common.enums;

public enum OtaState {NONE, UPDATING, SUCCEEDED, FAILED}
