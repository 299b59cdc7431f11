package com.evlaria.frameworks.profile;

/**
 * Build settings of the profile library (a release build).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
