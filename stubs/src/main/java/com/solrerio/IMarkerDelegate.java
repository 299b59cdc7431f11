// Stand-in for Google Play services' IMarkerDelegate: a marker on a map.
package com.solrerio;

import android.os.IInterface;

public interface IMarkerDelegate extends IInterface {
}
