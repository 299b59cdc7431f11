package com.solrerio;

/**
 * Takes all of its behaviour from BaseSettingsActivity unchanged.
 */
public class DefaultSettingsActivity extends BaseSettingsActivity {
}
