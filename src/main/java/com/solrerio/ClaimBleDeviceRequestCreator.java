package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.request.ClaimBleDeviceRequest;

/**
 * Reads and writes ClaimBleDeviceRequest; ids 1 to 3 and 1000 must match on both sides.
 */
public class ClaimBleDeviceRequestCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(ClaimBleDeviceRequest request, Parcel parcel, int flags)
  {
    int i = ParcelWriter.beginObjectHeader(parcel);
    // The address string is field 1; the reader accepts it and the BleDevice independently, so
    // either may come back null.
    ParcelWriter.writeString(parcel, 1, request.getDeviceAddress(), false);
    ParcelWriter.writeParcelable(parcel, 2, request.ME(), flags, false);
    ParcelWriter.writeBinder(parcel, 3, request.dv(), false);
    ParcelWriter.writeInt(parcel, 1000, request.getVersionCode());
    ParcelWriter.finishObjectHeader(parcel, i);
  }
  
  public ClaimBleDeviceRequest[] newTypedArray(int size)
  {
    return new ClaimBleDeviceRequest[size];
  }
  
  public ClaimBleDeviceRequest readFromParcel(Parcel parcel)
  {
    String str = null;
    int j = zza.aj(parcel);
    int i = 0;
    BleDevice device = null;
    IBinder binder = null;
    // Loop runs until the object's end offset; unknown ids fall to the default branch and are
    // skipped by length.
    while (parcel.dataPosition() < j)
    {
      int k = zza.ai(parcel);
      switch (zza.hC(k))
      {
      default: 
        zza.b(parcel, k);
        break;
      case 1: 
        str = zza.q(parcel, k);
        break;
      case 2: 
        device = zza.a(parcel, k, BleDevice.CREATOR);
        break;
      case 3: 
        binder = zza.r(parcel, k);
        break;
      case 1000: 
        i = zza.g(parcel, k);
      }
    }
    // Any position other than the exact end means the header size and the field data disagree.
    if (parcel.dataPosition() != j) {
      throw new zza.zza_2("Overread allowed size end=" + j, parcel);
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
