package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.UnsubscribeRequest;

public class UnsubscribeRequestCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(UnsubscribeRequest request, Parcel parcel, int flags)
  {
    int i = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, request.LU(), flags, false);
    SafeParcelWriter.writeParcelable(parcel, 2, request.LV(), flags, false);
    SafeParcelWriter.writeIBinder(parcel, 3, request.dv(), false);
    SafeParcelWriter.writeInt(parcel, 1000, request.getVersionCode());
    SafeParcelWriter.finishObjectHeader(parcel, i);
  }
  
  /**
   * Only allocates the array: every slot starts null for the caller to fill, and a negative size
   * throws NegativeArraySizeException.
   */
  public UnsubscribeRequest[] newTypedArray(int size)
  {
    return new UnsubscribeRequest[size];
  }
  
  public UnsubscribeRequest readFromParcel(Parcel parcel)
  {
    int j = SafeParcelReader.validateObjectHeader(parcel);
    int i = 0;
    DataType dataType = null;
    DataSource dataSource = null;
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
        dataType = SafeParcelReader.createParcelable(parcel, k, DataType.CREATOR);
        break;
      case 2: 
        dataSource = SafeParcelReader.createParcelable(parcel, k, DataSource.CREATOR);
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
    return new UnsubscribeRequest(i, dataType, dataSource, binder);
  }
  
  /**
   * Parcelable.Creator is implemented without a type argument, so this returns Object. It forwards
   * to readFromParcel so both entry points share one decoding path.
   */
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
