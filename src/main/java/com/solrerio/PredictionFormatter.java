/*
 * Applies a character style to the matched ranges of a text, and returns the plain text unchanged
 * when no style is given.
 */
package com.solrerio;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import com.google.android.gms.location.places.internal.AutocompletePredictionEntity;

import java.util.List;

public class PredictionFormatter
{
  public static CharSequence styleSubstrings(String text, List<AutocompletePredictionEntity.SubstringEntity> substrings, CharacterStyle style)
  {
    CharSequence result = text;
    if (style != null)
    {
      SpannableString spannable = new SpannableString(text);
      for (AutocompletePredictionEntity.SubstringEntity substring : substrings)
      {
        // wrap gives each range its own span object, because one span object can occupy only one
        // range. For example, a substring at offset 0 with length 5 styles characters 0 through 4.
        spannable.setSpan(CharacterStyle.wrap(style), substring.getOffset(), substring.getOffset() + substring.getLength(), 0);
      }
      result = spannable;
    }
    return result;
  }
}
