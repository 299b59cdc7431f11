/*
 * Serialisation to JSON uses toString, and reading uses fromJson, which never returns null.
 */
package com.evlaria.frameworks.buttonservice.model.mcsetting;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Extra data for the stopwatch micro app, read from and written as JSON through Gson.
 */
public class StopWatchExtra {
    private int microAppType;
    private int moveHandType;

    public int getMicroAppType() {
        return microAppType;
    }

    public void setMicroAppType(int microAppType) {
        this.microAppType = microAppType;
    }

    public int getMoveHandType() {
        return moveHandType;
    }

    public void setMoveHandType(int moveHandType) {
        this.moveHandType = moveHandType;
    }

    public StopWatchExtra(int microAppType, int moveHandType) {
        this.microAppType = microAppType;
        this.moveHandType = moveHandType;
    }

    /**
     * Bad JSON, which throws JsonSyntaxException, and a null result, as Gson gives for null input,
     * both fall back to the same default: micro app type 2007 with MINUTE_HAND_SHOW_MINUTE. If a
     * field is missing from valid JSON, it stays at 0.
     */
    public static StopWatchExtra fromJson(String jsonSetting) {
        Gson converter = new Gson();
        StopWatchExtra stopWatchExtra;
        try {
            stopWatchExtra = converter.fromJson(jsonSetting, StopWatchExtra.class);
        } catch (JsonSyntaxException e) {
            stopWatchExtra = new StopWatchExtra(2007, StopWatchMoveHandType.MINUTE_HAND_SHOW_MINUTE);
        }

        if (stopWatchExtra == null) {
            stopWatchExtra = new StopWatchExtra(2007, StopWatchMoveHandType.MINUTE_HAND_SHOW_MINUTE);
        }

        return stopWatchExtra;
    }

    @Override
    public String toString() {
        // Writes both int fields, which fromJson reads back into an equal object.
        Gson converter = new Gson();
        return converter.toJson(this);
    }

    /**
     * Plain int values matched against moveHandType, not an enum, so any other int is also
     * accepted when parsing.
     */
    public static class StopWatchMoveHandType {
        public static int MINUTE_HAND_SHOW_MINUTE = 0;
        public static int MINUTE_HAND_SHOW_SECOND = 1;
    }
}
