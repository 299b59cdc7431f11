package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataSourcesRequest;

import java.util.ArrayList;

public class DataSourcesRequestCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(DataSourcesRequest request, Parcel parcel, int flags)
  {
    int i = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeTypedList(parcel, 1, request.LL(), false);
    // The integer list is written with writeIntegerList and read back with createIntegerList into
    // an ArrayList<Integer>. These two calls must stay paired, or id 2 would be decoded with the
    // wrong layout.
    SafeParcelWriter.writeIntegerList(parcel, 2, request.MS(), false);
    SafeParcelWriter.writeBoolean(parcel, 3, request.MT());
    SafeParcelWriter.writeIBinder(parcel, 4, request.dv(), false);
    SafeParcelWriter.writeInt(parcel, 1000, request.getVersionCode());
    SafeParcelWriter.finishObjectHeader(parcel, i);
  }
  
  public DataSourcesRequest[] newTypedArray(int size)
  {
    return new DataSourcesRequest[size];
  }
  
  public DataSourcesRequest readFromParcel(Parcel parcel)
  {
    boolean bool = false;
    int j = SafeParcelReader.validateObjectHeader(parcel);
    int i = 0;
    IBinder binder = null;
    // Only this list carries a type argument. The DataType list below is a raw ArrayList holding
    // what createTypedList returns.
    ArrayList<Integer> integers = null;
    ArrayList dataTypes = null;
    while (parcel.dataPosition() < j)
    {
      int k = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(k))
      {
      default: 
        SafeParcelReader.skipUnknownField(parcel, k);
        break;
      case 1: 
        dataTypes = SafeParcelReader.createTypedList(parcel, k, DataType.CREATOR);
        break;
      case 2: 
        integers = SafeParcelReader.createIntegerList(parcel, k);
        break;
      case 3: 
        bool = SafeParcelReader.readBoolean(parcel, k);
        break;
      case 4: 
        binder = SafeParcelReader.readIBinder(parcel, k);
        break;
      case 1000: 
        i = SafeParcelReader.readInt(parcel, k);
      }
    }
    if (parcel.dataPosition() != j) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + j, parcel);
    }
    return new DataSourcesRequest(i, dataTypes, integers, bool, binder);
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
