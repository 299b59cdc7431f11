/*
 * Converts ClaimBleDeviceRequest objects to and from the SafeParcel layout used by Google Play
 * services. writeToParcel emits a size-prefixed object header followed by tagged fields, and
 * readFromParcel walks those tags back into constructor arguments. Both sides must agree on the
 * ids: 1 is the device address string, 2 the BleDevice, 3 a binder and 1000 the version code. The
 * Parcelable.Creator methods at the bottom forward to the typed methods, so Android's raw-typed
 * unparceling runs the same code.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.request.ClaimBleDeviceRequest;

public class ClaimBleDeviceRequestCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(ClaimBleDeviceRequest request, Parcel parcel, int flags)
  {
    // The returned position marks the header's size slot. finishObjectHeader needs it to fill in
    // the total length, so every field write must happen between these two calls.
    int i = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, request.getDeviceAddress(), false);
    SafeParcelWriter.writeParcelable(parcel, 2, request.ME(), flags, false);
    SafeParcelWriter.writeIBinder(parcel, 3, request.dv(), false);
    SafeParcelWriter.writeInt(parcel, 1000, request.getVersionCode());
    SafeParcelWriter.finishObjectHeader(parcel, i);
  }
  
  public ClaimBleDeviceRequest[] newTypedArray(int size)
  {
    return new ClaimBleDeviceRequest[size];
  }
  
  public ClaimBleDeviceRequest readFromParcel(Parcel parcel)
  {
    String str = null;
    // j is the absolute position where this object's payload ends. Ids without a case fall to the
    // default branch and are skipped rather than causing a failure.
    int j = SafeParcelReader.validateObjectHeader(parcel);
    int i = 0;
    BleDevice device = null;
    IBinder binder = null;
    while (parcel.dataPosition() < j)
    {
      int k = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(k))
      {
      default: 
        SafeParcelReader.skipUnknownField(parcel, k);
        break;
      case 1: 
        str = SafeParcelReader.createString(parcel, k);
        break;
      case 2: 
        device = SafeParcelReader.createParcelable(parcel, k, BleDevice.CREATOR);
        break;
      case 3: 
        binder = SafeParcelReader.readIBinder(parcel, k);
        break;
      case 1000: 
        i = SafeParcelReader.readInt(parcel, k);
      }
    }
    if (parcel.dataPosition() != j) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + j, parcel);
    }
    return new ClaimBleDeviceRequest(i, str, device, binder);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readFromParcel(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newTypedArray(size);
  }
}
