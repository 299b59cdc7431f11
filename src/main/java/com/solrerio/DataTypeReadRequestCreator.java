package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.request.DataTypeReadRequest;

public class DataTypeReadRequestCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(DataTypeReadRequest request, Parcel parcel, int flags)
  {
    int i = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, request.getName(), false);
    // Id 2 is unused on both sides, so the binder sits at id 3. Changing this id would require
    // changing the matching case in readFromParcel.
    SafeParcelWriter.writeIBinder(parcel, 3, request.dv(), false);
    SafeParcelWriter.writeInt(parcel, 1000, request.getVersionCode());
    SafeParcelWriter.finishObjectHeader(parcel, i);
  }
  
  public DataTypeReadRequest[] newTypedArray(int size)
  {
    return new DataTypeReadRequest[size];
  }
  
  public DataTypeReadRequest readFromParcel(Parcel parcel)
  {
    IBinder binder = null;
    int i = 0;
    int j = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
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
    // Any tag other than 1, 3 or 1000, including a stray id 2, goes to skipUnknownField and leaves
    // these three values untouched.
    return new DataTypeReadRequest(i, str, binder);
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
