package com.evlaria.frameworks.buttonservice.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone actions a button can be linked to, each covering a range of mapping action codes. The
 * ordinal is passed between screens.
 */
public enum LinkMode {
    /**
     * The ordinal is passed between screens, so reordering changes what a passed value means.
     * DeviceUtils turns a mode into a ButtonType by name, so every name here must also be a
     * ButtonType constant.
     */
    RING_PHONE, CONTROL_MUSIC, TAKE_PHOTO, GOAL_TRACKING;

    /**
     * The mode of an action code, or null when the action is no phone action.
     */
    public static LinkMode fromAction(int action) {
        // These codes must stay in step with MicroAppMode: 101-104 and 201-202 are HID there, 505
        // and 1000 are STREAMING.
        if (action >= 101 && action <= 104) {
            return CONTROL_MUSIC;
        } else if (action == 201 || action == 202) {
            return TAKE_PHOTO;
        } else if (action == 505) {
            return RING_PHONE;
        } else if (action == 1000) {
            return GOAL_TRACKING;
        }
        return null;
    }

    /**
     * The mode of the first mapping that has one, or null.
     */
    public static LinkMode fromMappings(List<Mapping> mappings) {
        // A null list gives null, as does a list with no phone action.
        if (mappings != null) {
            for (Mapping mapping : mappings) {
                LinkMode mode = fromAction(mapping.getAction());
                if (mode != null) {
                    return mode;
                }
            }
        }
        return null;
    }

    /**
     * Each mode found in the mappings, once, in the order first met.
     */
    public static List<LinkMode> getLinkModesFromMappings(List<Mapping> mappings) {
        List<LinkMode> modes = new ArrayList<>();
        if (mappings != null) {
            for (Mapping mapping : mappings) {
                LinkMode mode = fromAction(mapping.getAction());
                if (mode != null && !modes.contains(mode)) {
                    modes.add(mode);
                }
            }
        }
        return modes;
    }

    /**
     * A null or empty list gives false.
     */
    public static boolean hasLinkModeInMappings(List<Mapping> mappings, LinkMode linkMode) {
        return getLinkModesFromMappings(mappings).contains(linkMode);
    }
}
