// Stand-in for Google Play services' IObjectWrapper: an object handed through a binder interface.
package com.solrerio;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
}
