/*
 * Writes and reads ParcelableGeofence objects in the safe-parcel format. writeToParcel puts the
 * geofence's values under numeric ids, and readGeofence decodes them by id up to the object's end
 * and hands them to the ParcelableGeofence constructor. Both sides must agree on the id used for
 * each value.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.internal.ParcelableGeofence;

public class GeofenceCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(ParcelableGeofence geofence, Parcel parcel, int flags)
  {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, geofence.getRequestId(), false);
    SafeParcelWriter.writeLong(parcel, 2, geofence.getExpirationTime());
    SafeParcelWriter.writeShort(parcel, 3, geofence.Qy());
    SafeParcelWriter.writeDouble(parcel, 4, geofence.getLatitude());
    SafeParcelWriter.writeDouble(parcel, 5, geofence.getLongitude());
    SafeParcelWriter.writeFloat(parcel, 6, geofence.Qz());
    SafeParcelWriter.writeInt(parcel, 7, geofence.QA());
    // Id 1000 is written between ids 7 and 8; the reader matches on ids, so the position is
    // harmless.
    SafeParcelWriter.writeInt(parcel, 1000, geofence.getVersionCode());
    SafeParcelWriter.writeInt(parcel, 8, geofence.QB());
    SafeParcelWriter.writeInt(parcel, 9, geofence.QC());
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
  
  public ParcelableGeofence readGeofence(Parcel parcel)
  {
    // Missing fields keep these defaults. loiteringDelay is the only one that starts at -1, so a
    // parcel without id 9 gives loiteringDelay -1, while every other missing number becomes 0 and
    // requestId stays null.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    String requestId = null;
    int transitionTypes = 0;
    short type = 0;
    double latitude = 0.0D;
    double longitude = 0.0D;
    float radius = 0.0F;
    long expirationTime = 0L;
    int notificationResponsiveness = 0;
    int loiteringDelay = -1;
    // Each field is read by its id until the end of the object; unknown ids are skipped
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        // Unknown ids are skipped, so parcels that carry extra fields still decode.
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1: 
        requestId = SafeParcelReader.createString(parcel, header);
        break;
      case 2: 
        expirationTime = SafeParcelReader.readLong(parcel, header);
        break;
      case 3: 
        type = SafeParcelReader.readShort(parcel, header);
        break;
      case 4: 
        latitude = SafeParcelReader.readDouble(parcel, header);
        break;
      case 5: 
        longitude = SafeParcelReader.readDouble(parcel, header);
        break;
      case 6: 
        radius = SafeParcelReader.readFloat(parcel, header);
        break;
      case 7: 
        transitionTypes = SafeParcelReader.readInt(parcel, header);
        break;
      case 8: 
        notificationResponsiveness = SafeParcelReader.readInt(parcel, header);
        break;
      case 9: 
        loiteringDelay = SafeParcelReader.readInt(parcel, header);
        break;
      case 1000: 
        versionCode = SafeParcelReader.readInt(parcel, header);
        break;
      }
    }
    // Ending past end means a field read beyond the object's declared size, and this is reported
    // instead of returning a misread geofence.
    if (parcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }
    // The constructor order differs from the id order: transitionTypes (id 7) is passed third,
    // ahead of type (id 3).
    return new ParcelableGeofence(versionCode, requestId, transitionTypes, type, latitude, longitude, radius, expirationTime, notificationResponsiveness, loiteringDelay);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readGeofence(parcel);
  }
  
  public ParcelableGeofence[] newGeofenceArray(int size)
  {
    return new ParcelableGeofence[size];
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newGeofenceArray(size);
  }
}
