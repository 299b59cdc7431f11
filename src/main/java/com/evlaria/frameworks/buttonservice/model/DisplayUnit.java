/*
 * Declares a display-unit enum whose only constant is US_UNIT.
 */
package com.evlaria.frameworks.buttonservice.model;

public enum DisplayUnit {
  US_UNIT;
}
