/*
 * Buffer over a DataHolder that exposes each row as photo metadata, building a new
 * PhotoMetadataRef at the requested position on every access.
 */
package com.solrerio;

import com.google.android.gms.common.data.DataHolder;

public class PlacePhotoMetadataBuffer
  extends AbstractDataBuffer
{
  public PlacePhotoMetadataBuffer(DataHolder holder)
  {
    super(holder);
  }
  
  @Override
  public Object get(int position)
  {
    return getPhotoMetadata(position);
  }
  
  public PlacePhotoMetadata getPhotoMetadata(int position)
  {
    return new PhotoMetadataRef(dataHolder, position);
  }
}
