/*
 * Buffer of places backed by a DataHolder. It carries a status and attribution text that are both
 * fixed when the buffer is built. Each position is exposed as a PlaceRef that also receives the
 * context.
 */
package com.solrerio;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public class PlaceBuffer
  extends AbstractDataBuffer
  implements Result
{
  private final String attributions;
  private final Context mContext;
  private final Status status;
  
  public PlaceBuffer(DataHolder holder, Context context)
  {
    super(holder);
    mContext = context;
    // Computed once at construction and returned unchanged by getStatus.
    status = PlacesStatusCodes.toStatus(holder.getStatusCode());
    if ((holder != null) && (holder.Jx() != null))
    {
      // The attributions are read with getString under this key from the object that holder.Jx()
      // returns; when that object is null, attributions is null.
      this.attributions = holder.Jx().getString("com.google.android.gms.location.places.PlaceBuffer.ATTRIBUTIONS_EXTRA_KEY");
      return;
    }
    this.attributions = null;
  }
  
  @Override
  public Status getStatus()
  {
    return this.status;
  }
  
  @Override
  public Object get(int position)
  {
    return getPlace(position);
  }
  
  public Place getPlace(int position)
  {
    return new PlaceRef(dataHolder, position, mContext);
  }
}
