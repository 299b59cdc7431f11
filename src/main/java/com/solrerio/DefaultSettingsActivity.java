package com.solrerio;

/**
 * Takes all of its behaviour from SettingsActivity unchanged.
 */
public class DefaultSettingsActivity extends SettingsActivity {
}
