/*
 * An empty subclass adding nothing to DeviceOwnershipChangedFragment.
 */
package com.solrerio;

public class DeviceOwnershipFragments extends DeviceOwnershipChangedFragment {
}
