/*
 * View of one autocomplete prediction: its full, primary and secondary text, each styled with a
 * given CharacterStyle, plus its place id.
 */
package com.solrerio;

import android.text.style.CharacterStyle;

public abstract interface AutocompletePrediction
  extends Freezable<AutocompletePrediction>
{
  public abstract CharSequence getFullText(CharacterStyle style);
  
  public abstract CharSequence getPrimaryText(CharacterStyle style);
  
  public abstract CharSequence getSecondaryText(CharacterStyle style);
  
  public abstract String getPlaceId();
}
