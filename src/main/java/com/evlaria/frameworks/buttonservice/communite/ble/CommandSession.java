/*
 * Runs one Command inside the connect-then-act flow. Once connected, CommandState sends the
 * command under a timeout and waits for the command-completed callback. The callback's success
 * flag picks the stop code: 0 on success, otherwise the caller's failureCode. The same failureCode
 * is used when the send fails at once or the timeout fires.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProperty;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;

import java.util.Hashtable;

/**
 * A one-off command (battery, vibration, countdown, ...): connect, send it, and end with 0 when the
 * device did it or with the command's failure code. A battery level read is handed back under
 * EXTRA_BATTERY.
 */
public class CommandSession extends ConnectableSession {
    public static final String EXTRA_BATTERY = "battery";

    /**
     * send only starts the command; its outcome arrives later through handleOnCommandCompleted.
     */
    public interface Command {
        /**
         * Sends the command; false when it could not be sent.
         */
        boolean send(BleAdapter bleAdapter);
    }

    private final Command command;
    private final int failureCode;

    public CommandSession(SessionType sessionType, CommunicateMode communicateMode, int failureCode, Command command, BleAdapter bleAdapter,
                          BleSessionCallback bleSessionCallback, SdkCallback sdkCallback) {
        super(sessionType, communicateMode, bleAdapter, bleSessionCallback, sdkCallback);
        this.command = command;
        this.failureCode = failureCode;
    }

    @Override
    public BleSession copyObject() {
        // The copy reuses the same Command and failureCode and carries over the device, so it
        // repeats the same command on the same device.
        BleSession session = new CommandSession(sessionType, communicateMode, failureCode, command, bleAdapter, bleSessionCallback, sdkCallback);
        session.setDevice(device);
        return session;
    }

    @Override
    protected void initStateMap() {
        super.initStateMap();
        sessionStateMap.put(SessionState.COMMAND_STATE, CommandState.class.getName());
    }

    @Override
    protected BleState getStateAfterConnected() {
        return createConcreteState(SessionState.COMMAND_STATE);
    }

    @Override
    protected void buildExtraInfoReturned() {
    }

    public class CommandState extends BleState {
        public CommandState() {
            super(CommandSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The timeout starts before sending. If send fails at once, the timeout is cancelled
            // so it cannot fire a second stop after this one.
            startTimeout();
            if (!command.send(bleAdapter)) {
                stopTimeout();
                stop(failureCode);
                return false;
            }
            return true;
        }

        @Override
        public boolean handleOnCommandCompleted(ShineActionID actionID, boolean success, Hashtable<ShineProperty, Object> data) {
            stopTimeout();
            // The battery level is taken whenever the result data holds it, whatever the command
            // was. It is stored before the success check, so a failed command can still return it.
            Object batteryLevel = data.get(ShineProperty.BATTERY_LEVEL);
            if (batteryLevel != null) {
                extraInfoReturned.putInt(EXTRA_BATTERY, (Integer) batteryLevel);
            }
            // For example, with failureCode 1340 and success false the session stops with 1340;
            // with success true it stops with 0.
            stop(success ? 0 : failureCode);
            return true;
        }

        @Override
        protected void onTimeout() {
            super.onTimeout();
            stop(failureCode);
        }
    }
}
