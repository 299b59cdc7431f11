package com.solrerio;

/**
 * The account's settings as the server sends them, mapped by MFGetUserSettingsRespond. Nothing
 * reads a setting yet, so no field is declared.
 */
public class UserSettings {
}
