package com.evlaria.frameworks.buttonservice.enums;

/**
 * Represent the service action result
 */
public enum ServiceActionResult {
    /**
     * PROCESSING means the action was accepted but has not finished yet.
     */
    SUCCEEDED,
    FAILED,
    PROCESSING,
    UNALLOWED_ACTION,
    INTERNAL_ERROR
}
