/*
 * Overrides the Device check of which communicate modes a hybrid device supports, answering true
 * for exactly eight modes: list-alarm set and verify, plus get and set of second timezone,
 * countdown and vibration strength.
 */
package com.evlaria.frameworks.buttonservice.model;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;

public class HybridDevice extends Device {

  @Override
  public boolean isSupportDeviceState(CommunicateMode communicateMode) {

    // Any other mode, including null, falls through to false.
    if (communicateMode == CommunicateMode.SET_LIST_ALARM
        || communicateMode == CommunicateMode.VERIFY_LIST_ALARM
        || communicateMode == CommunicateMode.GET_SECOND_TIMEZONE
        || communicateMode == CommunicateMode.SET_SECOND_TIMEZONE
        || communicateMode == CommunicateMode.GET_COUNTDOWN
        || communicateMode == CommunicateMode.SET_COUNTDOWN
        || communicateMode == CommunicateMode.GET_VIBRATION_STRENGTH
        || communicateMode == CommunicateMode.SET_VIBRATION_STRENGTH) {
      return true;
    }
    return false;
  }
}
