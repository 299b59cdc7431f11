package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;

import java.util.ArrayList;

public class DataTypeCreateRequestCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(DataTypeCreateRequest request, Parcel parcel, int flags)
  {
    int i = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, request.getName(), false);
    SafeParcelWriter.writeTypedList(parcel, 2, request.Ml(), false);
    SafeParcelWriter.writeIBinder(parcel, 3, request.dv(), false);
    SafeParcelWriter.writeInt(parcel, 1000, request.getVersionCode());
    SafeParcelWriter.finishObjectHeader(parcel, i);
  }
  
  public DataTypeCreateRequest[] newTypedArray(int size)
  {
    return new DataTypeCreateRequest[size];
  }
  
  public DataTypeCreateRequest readFromParcel(Parcel parcel)
  {
    IBinder binder = null;
    int i = 0;
    // validateObjectHeader reads this object's header and returns where its payload ends. The loop
    // keeps reading until the parcel position reaches that end.
    int j = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    ArrayList fields = null;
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
        fields = SafeParcelReader.createTypedList(parcel, k, Field.CREATOR);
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
    // With an empty object body the loop never runs, so the request is built with version 0, a
    // null name, a null field list and a null binder.
    return new DataTypeCreateRequest(i, str, fields, binder);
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
