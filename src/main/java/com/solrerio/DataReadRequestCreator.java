package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;
import com.google.android.gms.fitness.request.DataReadRequest;

import java.util.ArrayList;

public class DataReadRequestCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(DataReadRequest request, Parcel parcel, int flags)
  {
    int i = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeTypedList(parcel, 1, request.LL(), false);
    SafeParcelWriter.writeTypedList(parcel, 2, request.MG(), false);
    SafeParcelWriter.writeLong(parcel, 3, request.LR());
    SafeParcelWriter.writeLong(parcel, 4, request.LS());
    SafeParcelWriter.writeTypedList(parcel, 5, request.ML(), false);
    SafeParcelWriter.writeTypedList(parcel, 6, request.MM(), false);
    SafeParcelWriter.writeInt(parcel, 7, request.LP());
    // The version code is written between ids 7 and 8. Its place in the stream does not matter,
    // because readFromParcel selects fields by id.
    SafeParcelWriter.writeInt(parcel, 1000, request.getVersionCode());
    SafeParcelWriter.writeLong(parcel, 8, request.MQ());
    SafeParcelWriter.writeParcelable(parcel, 9, request.MN(), flags, false);
    SafeParcelWriter.writeInt(parcel, 10, request.getLimit());
    SafeParcelWriter.writeBoolean(parcel, 12, request.MP());
    SafeParcelWriter.writeBoolean(parcel, 13, request.MO());
    SafeParcelWriter.writeIBinder(parcel, 14, request.dv(), false);
    SafeParcelWriter.writeTypedList(parcel, 16, request.MR(), false);
    SafeParcelWriter.finishObjectHeader(parcel, i);
  }
  
  public DataReadRequest[] newTypedArray(int size)
  {
    return new DataReadRequest[size];
  }
  
  public DataReadRequest readFromParcel(Parcel parcel)
  {
    // Locals are named by type, not by id: i holds id 7, m holds id 10, n holds id 1000, and l1,
    // l2 and l3 hold ids 3, 4 and 8.
    int i = 0;
    int k = SafeParcelReader.validateObjectHeader(parcel);
    IBinder binder = null;
    ArrayList dataTypes = null;
    ArrayList dataSources = null;
    ArrayList secondDataTypes = null;
    ArrayList secondDataSources = null;
    ArrayList devices = null;
    boolean bool1 = false;
    boolean bool2 = false;
    DataSource dataSource = null;
    long l1 = 0L;
    long l2 = 0L;
    long l3 = 0L;
    int m = 0;
    int n = 0;
    // Each pass reads one header. Its id chooses the case, and its encoded size tells the read or
    // skip call how far to advance.
    while (parcel.dataPosition() < k)
    {
      int i1 = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(i1))
      {
      default: 
        SafeParcelReader.skipUnknownField(parcel, i1);
        break;
      case 1: 
        dataTypes = SafeParcelReader.createTypedList(parcel, i1, DataType.CREATOR);
        break;
      case 2: 
        dataSources = SafeParcelReader.createTypedList(parcel, i1, DataSource.CREATOR);
        break;
      case 3: 
        l1 = SafeParcelReader.readLong(parcel, i1);
        break;
      case 4: 
        l2 = SafeParcelReader.readLong(parcel, i1);
        break;
      case 5: 
        secondDataTypes = SafeParcelReader.createTypedList(parcel, i1, DataType.CREATOR);
        break;
      case 6: 
        secondDataSources = SafeParcelReader.createTypedList(parcel, i1, DataSource.CREATOR);
        break;
      case 7: 
        i = SafeParcelReader.readInt(parcel, i1);
        break;
      case 8: 
        l3 = SafeParcelReader.readLong(parcel, i1);
        break;
      case 9: 
        dataSource = SafeParcelReader.createParcelable(parcel, i1, DataSource.CREATOR);
        break;
      case 10: 
        m = SafeParcelReader.readInt(parcel, i1);
        break;
      case 12: 
        bool1 = SafeParcelReader.readBoolean(parcel, i1);
        break;
      case 13: 
        bool2 = SafeParcelReader.readBoolean(parcel, i1);
        break;
      case 14: 
        binder = SafeParcelReader.readIBinder(parcel, i1);
        break;
      case 16: 
        devices = SafeParcelReader.createTypedList(parcel, i1, Device.CREATOR);
        break;
      case 1000: 
        n = SafeParcelReader.readInt(parcel, i1);
        break;
      }
    }
    if (parcel.dataPosition() != k) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + k, parcel);
    }
    // The constructor takes the version code n first, then the remaining values in ascending id
    // order. A new field must be added both to the switch and to this argument list, at the
    // position the constructor expects.
    return new DataReadRequest(n, dataTypes, dataSources, l1, l2, secondDataTypes, secondDataSources, i, l3, dataSource, m, bool1, bool2, binder, devices);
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
