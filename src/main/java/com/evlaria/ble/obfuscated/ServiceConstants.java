/*
 * Holds one service UUID in two forms: a hyphen-free uppercase hex string and a UUID array.
 */
package com.evlaria.ble.obfuscated;

import java.util.Locale;
import java.util.UUID;

public class ServiceConstants {
  public static final String serviceUuidHex = "3dda0001-957f-7d4a-34a6-74696673696d".replace("-", "").toUpperCase(Locale.US);
  public static final UUID[] serviceUuids = new UUID[]{UUID.fromString("3dda0001-957f-7d4a-34a6-74696673696d")};
}
