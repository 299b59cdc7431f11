/*
 * Enum with two constants, AM and PM, for the halves of a twelve-hour day.
 */
package com.portfolio.platform.constants;

public enum UnitDay {

    AM, PM;
}
