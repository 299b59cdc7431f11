package com.portfolio.platform.model;

import java.io.Serializable;

/**
 * A ringtone bundled with the app, named after its asset file.
 */
public class Ringtone implements Serializable {
    private final String name;

    public Ringtone(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
