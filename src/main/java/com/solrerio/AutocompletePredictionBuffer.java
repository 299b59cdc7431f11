/*
 * Presents autocomplete results held in a DataHolder as a buffer of predictions that also reports
 * a call status; each entry is built on demand from its position.
 */
package com.solrerio;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public class AutocompletePredictionBuffer
  extends AbstractDataBuffer
  implements Result
{
  public AutocompletePredictionBuffer(DataHolder holder)
  {
    super(holder);
  }
  
  @Override
  public Status getStatus()
  {
    // The status is derived again from the holder's status code on every call, not stored.
    return PlacesStatusCodes.toStatus(dataHolder.getStatusCode());
  }
  
  @Override
  public Object get(int position)
  {
    return getPrediction(position);
  }
  
  public AutocompletePrediction getPrediction(int position)
  {
    // Every call builds a new ref over the shared dataHolder at this position.
    return new AutocompletePredictionRef(dataHolder, position);
  }
  
  @Override
  public String toString()
  {
    return ObjectUtils.toStringHelper(this).add("status", getStatus()).toString();
  }
}
