package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DailyTotalRequest;

public class DailyTotalRequestCreator
  implements Parcelable.Creator
{
  /**
   * Serializes and rebuilds DailyTotalRequest with the tagged SafeParcel layout: a binder under id
   * 1, a DataType under id 2, a boolean under id 4 and the version code under id 1000.
   * readFromParcel starts every local at its default and overwrites it only when its tag appears,
   * so a missing field arrives as null, false or version 0.
   */
  public static void writeToParcel(DailyTotalRequest request, Parcel parcel, int flags)
  {
    int i = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeIBinder(parcel, 1, request.dv(), false);
    SafeParcelWriter.writeParcelable(parcel, 2, request.LU(), flags, false);
    // Id 3 is not used by this type. The reader has no case for it, so a parcel that carried one
    // would have it skipped.
    SafeParcelWriter.writeBoolean(parcel, 4, request.MF());
    SafeParcelWriter.writeInt(parcel, 1000, request.getVersionCode());
    SafeParcelWriter.finishObjectHeader(parcel, i);
  }
  
  public DailyTotalRequest[] newTypedArray(int size)
  {
    return new DailyTotalRequest[size];
  }
  
  public DailyTotalRequest readFromParcel(Parcel parcel)
  {
    boolean bool = false;
    int j = SafeParcelReader.validateObjectHeader(parcel);
    int i = 0;
    DataType dataType = null;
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
        binder = SafeParcelReader.readIBinder(parcel, k);
        break;
      case 2: 
        dataType = SafeParcelReader.createParcelable(parcel, k, DataType.CREATOR);
        break;
      case 4: 
        bool = SafeParcelReader.readBoolean(parcel, k);
        break;
      case 1000: 
        i = SafeParcelReader.readInt(parcel, k);
      }
    }
    if (parcel.dataPosition() != j) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + j, parcel);
    }
    // The constructor order differs from the tag order: version first, then binder, data type and
    // flag.
    return new DailyTotalRequest(i, binder, dataType, bool);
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
