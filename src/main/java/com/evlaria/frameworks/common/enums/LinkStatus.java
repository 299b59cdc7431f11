/*
 * Two-valued link flag; UNLINKED has ordinal 0 and LINKED has ordinal 1.
 */
package com.evlaria.frameworks.common.enums;

public enum LinkStatus {UNLINKED, LINKED}
