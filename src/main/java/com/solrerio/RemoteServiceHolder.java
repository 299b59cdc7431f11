/*
 * Holder for a binder-based service: it exposes the service, which may throw DeadObjectException,
 * and a disconnect call.
 */
package com.solrerio;

import android.os.DeadObjectException;
import android.os.IInterface;

public abstract interface RemoteServiceHolder<T extends IInterface>
{
  public abstract void disconnect();
  
  public abstract T getService()
    throws DeadObjectException;
}
