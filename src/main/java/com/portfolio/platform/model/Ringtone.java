package com.portfolio.platform.model;

/**
 * A ringtone bundled with the app, named after its asset file.
 */
public class Ringtone {
    /**
     * The name is the asset file's name, fixed at construction.
     */
    private final String name;

    public Ringtone(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
