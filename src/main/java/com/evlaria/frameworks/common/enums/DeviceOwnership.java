package com.evlaria.frameworks.common.enums;

/**
 * Who a scanned device belongs to, as the server answered.
 */
public enum DeviceOwnership {
    /**
     * ShineDevice starts with this until an ownership is set.
     */
    DeviceOwnershipUnknown,
    DeviceOwnershipNeverLinked,
    DeviceOwnershipAlreadyLinkedToCurrentAcc,
    DeviceOwnershipAlreadyLinkedToAnotherAcc
}
