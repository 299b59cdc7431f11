/*
 * Common base for the micro-app sessions: it fixes the session type to MICRO_APP, so subclasses
 * pass only a communicate mode, adapter and callback, and it routes their log output through one
 * shared tag.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.microapp;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.log.MFLogManager;
import com.evlaria.frameworks.common.log.MFLogger;

public abstract class MicroAppSession extends BleSession {
	protected MicroAppSession(CommunicateMode communicateMode, BleAdapter bleAdapter,
	                          BleSessionCallback bleSessionCallback) {
		super(SessionType.MICRO_APP, communicateMode, bleAdapter, bleSessionCallback);
	}

	@Override
	public void log(String message) {
		// Prefixes each message with a Micro-App marker and the adapter's serial, so lines from
		// different devices can be told apart.
		MFLogger.d(MFLogManager.TAG, "[Micro-App][" + bleAdapter.getSerial() + "] " + message);
	}
}
