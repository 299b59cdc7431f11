/*
 * Holds the view, device serial and gesture given at construction and exposes them through
 * package-private getters read by the provider factories.
 */
package com.solrerio;

import android.app.Activity;

import com.evlaria.frameworks.common.enums.Gesture;

public class CommuteTimeModule {

  private final CommuteTimeContract.View view;

  private final String serial;

  private final Gesture mGesture;

  private final String mExtraInfo;

  /**
   * Nulls are accepted here; the provider factories reject a null view, serial or gesture when
   * they read it.
   */
  public CommuteTimeModule(Activity activity, CommuteTimeContract.View view, String serial,
      Gesture gesture, String extraInfo) {
    this.view = view;
    this.serial = serial;
    this.mGesture = gesture;
    this.mExtraInfo = extraInfo;

  }

  CommuteTimeContract.View getView() {
    return view;
  }

  String getSerial() {
    return serial;
  }

  Gesture getGesture() {
    return mGesture;
  }

}
