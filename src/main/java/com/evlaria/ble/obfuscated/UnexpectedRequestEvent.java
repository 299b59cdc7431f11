/*
 * Request event whose name is always "unexpected"; it is otherwise stored and serialized like its
 * parent.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.ShineProfile;

import org.json.JSONObject;

public class UnexpectedRequestEvent extends StateRequestEvent {

    public UnexpectedRequestEvent(ShineProfile.State state, String name, JSONObject... optValue) {
        super("unexpected", state, name, optValue);
    }

}
