/*
 * Binder interface that carries photo results and photo-metadata results between processes. Stub
 * receives transactions and unpacks each result before calling the matching method, while Proxy
 * packs a result into a Parcel and sends it to a remote binder. asInterface chooses between a
 * local implementation and a new Proxy. Both sides share the descriptor string and the transaction
 * codes, 2 for photo results and 3 for metadata. Each result is encoded as a presence int,
 * followed by the parcelled result only when that int is nonzero.
 */
package com.solrerio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.places.PlacePhotoMetadataResult;
import com.google.android.gms.location.places.PlacePhotoResult;

public abstract interface PhotosCallbacks
  extends IInterface
{
  public abstract void onPhotoMetadataResult(PlacePhotoMetadataResult result)
    throws RemoteException;
  
  public abstract void onPhotoResult(PlacePhotoResult result)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements PhotosCallbacks
  {
    public static PhotosCallbacks asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // A binder in this process returns its own implementation here, so calls skip parceling; any
      // other binder is wrapped in a Proxy.
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.places.internal.IPhotosCallbacks");
      if ((localInterface != null) && ((localInterface instanceof PhotosCallbacks))) {
        return (PhotosCallbacks)localInterface;
      }
      return new Proxy(binder);
    }
    
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      PlacePhotoMetadataResult metadataResult = null;
      PlacePhotoResult photoResult = null;
      switch (code)
      {
      default: 
        return super.onTransact(code, data, reply, flags);
      // For this code the stub answers by writing the interface descriptor into the reply.
      case 1598968902: 
        reply.writeString("com.google.android.gms.location.places.internal.IPhotosCallbacks");
        return true;
      case 2: 
        // The caller's interface token must match the descriptor before any data is read.
        data.enforceInterface("com.google.android.gms.location.places.internal.IPhotosCallbacks");
        // A zero int means the sender had a null result, so photoResult, which stays null, is
        // delivered.
        onPhotoResult(data.readInt() != 0 ? PlacePhotoResult.CREATOR.createFromParcel(data) : photoResult);
        return true;
      case 3: 
        data.enforceInterface("com.google.android.gms.location.places.internal.IPhotosCallbacks");
        // Same presence rule as the photo case; metadataResult is the null passed when the int is
        // zero.
        onPhotoMetadataResult(data.readInt() != 0 ? PlacePhotoMetadataResult.CREATOR.createFromParcel(data) : metadataResult);
        return true;
      }
    }
    
    static class Proxy
      implements PhotosCallbacks
    {
      private IBinder remote;
      
      Proxy(IBinder remote)
      {
        this.remote = remote;
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.remote;
      }
      
      @Override
      public void onPhotoMetadataResult(PlacePhotoMetadataResult result)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.location.places.internal.IPhotosCallbacks");
          // The int tells the stub whether a parcelled result follows, so it must be written
          // before the result.
          if (result != null)
          {
            data.writeInt(1);
            result.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Code 3 is the case the stub sends to onPhotoMetadataResult; no reply parcel is passed,
          // so nothing is read back.
          remote.transact(3, data, null, 1);
        }
        finally
        {
          // Recycling in finally returns the parcel even when transact throws.
          data.recycle();
        }
      }
      
      @Override
      public void onPhotoResult(PlacePhotoResult result)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.location.places.internal.IPhotosCallbacks");
          if (result != null)
          {
            data.writeInt(1);
            result.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Code 2 must match the stub's photo case.
          remote.transact(2, data, null, 1);
        }
        finally
        {
          data.recycle();
        }
      }
    }
  }
}
