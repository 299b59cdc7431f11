package com.evlaria.ble.shine;

/**
 * How the watch streams button events: how many mapped event packets it holds and the heartbeat
 * interval of the connection in milliseconds.
 */
public class ShineStreamingConfiguration {
    public int mNumberOfMappedEventPackets;
    /**
     * In milliseconds. Like the packet count, it is 0 until filled in.
     */
    public int mConnectionHeartbeatInterval;
}
