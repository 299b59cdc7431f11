/*
 * Five push states; NO_CHANGES is declared first, so its ordinal is 0.
 */
package com.evlaria.frameworks.common.enums;

public enum PushState {
    NO_CHANGES, LINKING, EDITING, UNLINKING, ADD_LOG
}
