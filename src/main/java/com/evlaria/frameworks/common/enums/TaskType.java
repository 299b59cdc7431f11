/*
 * Three task kinds; IDLE is declared first, so its ordinal is 0.
 */
package com.evlaria.frameworks.common.enums;

public enum TaskType {
    IDLE,
    LINK,
    SYNC
}
