package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataSourcesRequest;

import java.util.ArrayList;

/**
 * Reads and writes DataSourcesRequest: a DataType list, an integer list, a boolean and a binder.
 */
public class DataSourcesRequestCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(DataSourcesRequest request, Parcel parcel, int flags)
  {
    int i = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeTypedList(parcel, 1, request.LL(), false);
    // The integer list is field 2, read back through a separate list reader than the typed lists.
    ParcelWriter.writeIntegerList(parcel, 2, request.MS(), false);
    ParcelWriter.writeBoolean(parcel, 3, request.MT());
    ParcelWriter.writeBinder(parcel, 4, request.dv(), false);
    ParcelWriter.writeInt(parcel, 1000, request.getVersionCode());
    ParcelWriter.finishObjectHeader(parcel, i);
  }
  
  public DataSourcesRequest[] newTypedArray(int size)
  {
    return new DataSourcesRequest[size];
  }
  
  public DataSourcesRequest readFromParcel(Parcel parcel)
  {
    boolean bool = false;
    int j = zza.aj(parcel);
    int i = 0;
    IBinder binder = null;
    ArrayList<Integer> integers = null;
    ArrayList dataTypes = null;
    // Fields can come in any order; unknown ids are skipped by their length.
    while (parcel.dataPosition() < j)
    {
      int k = zza.ai(parcel);
      switch (zza.hC(k))
      {
      default: 
        zza.b(parcel, k);
        break;
      case 1: 
        dataTypes = zza.c(parcel, k, DataType.CREATOR);
        break;
      case 2: 
        integers = zza.C(parcel, k);
        break;
      case 3: 
        bool = zza.c(parcel, k);
        break;
      case 4: 
        binder = zza.r(parcel, k);
        break;
      case 1000: 
        i = zza.g(parcel, k);
      }
    }
    // The read must end exactly at the object's declared end offset.
    if (parcel.dataPosition() != j) {
      throw new zza.zza_2("Overread allowed size end=" + j, parcel);
    }
    // Lists not in the stream stay null; the boolean defaults to false.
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
