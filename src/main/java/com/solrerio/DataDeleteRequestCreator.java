package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataDeleteRequest;

import java.util.ArrayList;

public class DataDeleteRequestCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(DataDeleteRequest request, Parcel parcel, int flags)
  {
    int i = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeLong(parcel, 1, request.LR());
    SafeParcelWriter.writeLong(parcel, 2, request.LS());
    // The reader decodes id 3 with DataSource.CREATOR, so the elements written here must be
    // DataSource parcelables or the list will be rebuilt from the wrong layout.
    SafeParcelWriter.writeTypedList(parcel, 3, request.MG(), false);
    SafeParcelWriter.writeTypedList(parcel, 4, request.LL(), false);
    SafeParcelWriter.writeTypedList(parcel, 5, request.MH(), false);
    SafeParcelWriter.writeBoolean(parcel, 6, request.MI());
    SafeParcelWriter.writeBoolean(parcel, 7, request.MJ());
    SafeParcelWriter.writeInt(parcel, 1000, request.getVersionCode());
    SafeParcelWriter.writeIBinder(parcel, 8, request.dv(), false);
    SafeParcelWriter.finishObjectHeader(parcel, i);
  }
  
  public DataDeleteRequest[] newTypedArray(int size)
  {
    return new DataDeleteRequest[size];
  }
  
  public DataDeleteRequest readFromParcel(Parcel parcel)
  {
    boolean bool1 = false;
    int i = 0;
    int m = SafeParcelReader.validateObjectHeader(parcel);
    long l1 = 0L;
    long l2 = 0L;
    ArrayList sessions = null;
    ArrayList dataTypes = null;
    ArrayList dataSources = null;
    boolean bool2 = false;
    IBinder binder = null;
    // Example: if the parcel holds only ids 1 and 1000, the loop assigns l2 and i and no other
    // case runs. The constructor then receives null lists, false flags and a null binder.
    while (parcel.dataPosition() < m)
    {
      int k = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(k))
      {
      default: 
        SafeParcelReader.skipUnknownField(parcel, k);
        break;
      case 1: 
        l2 = SafeParcelReader.readLong(parcel, k);
        break;
      case 2: 
        l1 = SafeParcelReader.readLong(parcel, k);
        break;
      case 3: 
        dataSources = SafeParcelReader.createTypedList(parcel, k, DataSource.CREATOR);
        break;
      case 4: 
        dataTypes = SafeParcelReader.createTypedList(parcel, k, DataType.CREATOR);
        break;
      case 5: 
        sessions = SafeParcelReader.createTypedList(parcel, k, Session.CREATOR);
        break;
      case 6: 
        bool2 = SafeParcelReader.readBoolean(parcel, k);
        break;
      case 7: 
        bool1 = SafeParcelReader.readBoolean(parcel, k);
        break;
      case 8: 
        binder = SafeParcelReader.readIBinder(parcel, k);
        break;
      case 1000: 
        i = SafeParcelReader.readInt(parcel, k);
      }
    }
    if (parcel.dataPosition() != m) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + m, parcel);
    }
    return new DataDeleteRequest(i, l2, l1, dataSources, dataTypes, sessions, bool2, bool1, binder);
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
