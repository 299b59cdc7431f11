package com.solrerio;

/**
 * An event handed to InstanceHolder.handleEvent.
 */
public class Event {
}
