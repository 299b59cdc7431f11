package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataInsertRequest;

public class DataInsertRequestCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(DataInsertRequest request, Parcel parcel, int flags)
  {
    int i = SafeParcelWriter.beginObjectHeader(parcel);
    // flags is forwarded so the nested DataSet is written with the same parcelable flags as its
    // enclosing request.
    SafeParcelWriter.writeParcelable(parcel, 1, request.Mu(), flags, false);
    SafeParcelWriter.writeIBinder(parcel, 2, request.dv(), false);
    SafeParcelWriter.writeBoolean(parcel, 4, request.MK());
    SafeParcelWriter.writeInt(parcel, 1000, request.getVersionCode());
    SafeParcelWriter.finishObjectHeader(parcel, i);
  }
  
  public DataInsertRequest[] newTypedArray(int size)
  {
    return new DataInsertRequest[size];
  }
  
  public DataInsertRequest readFromParcel(Parcel parcel)
  {
    boolean bool = false;
    int j = SafeParcelReader.validateObjectHeader(parcel);
    int i = 0;
    IBinder binder = null;
    DataSet dataSet = null;
    while (parcel.dataPosition() < j)
    {
      int k = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(k))
      {
      default: 
        SafeParcelReader.skipUnknownField(parcel, k);
        break;
      case 1: 
        dataSet = SafeParcelReader.createParcelable(parcel, k, DataSet.CREATOR);
        break;
      case 2: 
        binder = SafeParcelReader.readIBinder(parcel, k);
        break;
      case 4: 
        bool = SafeParcelReader.readBoolean(parcel, k);
        break;
      case 1000: 
        i = SafeParcelReader.readInt(parcel, k);
      }
    }
    // Catches a final field whose reported size carried the read position past the end recorded in
    // the header. For example, with an end of 200, a position of 208 after the loop throws instead
    // of returning a request built from misaligned data.
    if (parcel.dataPosition() != j) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + j, parcel);
    }
    return new DataInsertRequest(i, dataSet, binder, bool);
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
