// Stand-in for Google Play services' listener key: identifies a listener registered with a
// client. No stand-in service keeps listeners this way, so none is ever registered.
package com.solrerio;

public final class ListenerRegistration {
}
