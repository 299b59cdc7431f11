package com.solrerio.wearables.fsl.dial;

/**
 * Store of the dial settings.
 */
public class DialProviderImpl {
}
