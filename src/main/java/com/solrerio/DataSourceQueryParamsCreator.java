package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.request.DataSourceQueryParams;

public class DataSourceQueryParamsCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(DataSourceQueryParams params, Parcel parcel, int flags)
  {
    int i = SafeParcelWriter.beginObjectHeader(parcel);
    // These reads go straight to the object's fields. Renaming or retyping any of them requires
    // matching edits here and in the constructor call in readFromParcel.
    SafeParcelWriter.writeParcelable(parcel, 1, params.bih, flags, false);
    SafeParcelWriter.writeLong(parcel, 2, params.blh);
    SafeParcelWriter.writeLong(parcel, 3, params.bij);
    SafeParcelWriter.writeLong(parcel, 4, params.bli);
    SafeParcelWriter.writeInt(parcel, 5, params.CR);
    SafeParcelWriter.writeInt(parcel, 6, params.blj);
    SafeParcelWriter.writeInt(parcel, 1000, params.versionCode);
    SafeParcelWriter.finishObjectHeader(parcel, i);
  }
  
  public DataSourceQueryParams[] newTypedArray(int size)
  {
    return new DataSourceQueryParams[size];
  }
  
  public DataSourceQueryParams readFromParcel(Parcel parcel)
  {
    int k = 0;
    int m = SafeParcelReader.validateObjectHeader(parcel);
    long l1 = 0L;
    long l2 = 0L;
    long l3 = 0L;
    DataSource dataSource = null;
    int j = 0;
    int i = 0;
    while (parcel.dataPosition() < m)
    {
      int n = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(n))
      {
      default: 
        SafeParcelReader.skipUnknownField(parcel, n);
        break;
      case 1: 
        dataSource = SafeParcelReader.createParcelable(parcel, n, DataSource.CREATOR);
        break;
      case 2: 
        l1 = SafeParcelReader.readLong(parcel, n);
        break;
      case 3: 
        l2 = SafeParcelReader.readLong(parcel, n);
        break;
      case 4: 
        l3 = SafeParcelReader.readLong(parcel, n);
        break;
      case 5: 
        j = SafeParcelReader.readInt(parcel, n);
        break;
      case 6: 
        i = SafeParcelReader.readInt(parcel, n);
        break;
      case 1000: 
        k = SafeParcelReader.readInt(parcel, n);
      }
    }
    if (parcel.dataPosition() != m) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + m, parcel);
    }
    // Argument order maps k to id 1000; l1, l2 and l3 to ids 2, 3 and 4; then j to id 5 and i to
    // id 6. Swapping j and i would silently exchange the two ints.
    return new DataSourceQueryParams(k, dataSource, l1, l2, l3, j, i);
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
