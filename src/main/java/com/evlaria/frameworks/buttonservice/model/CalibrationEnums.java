package com.evlaria.frameworks.buttonservice.model;

public class CalibrationEnums {
    /**
     * The hands that can be set during calibration.
     */
    public enum HandId {
        /**
         * Same names as HandAnimationEnum.HandId, but these constants carry no numeric value.
         */
        HOUR, MINUTE, SUB_EYE
    }
}
