// Stand-in for Google Play services' pending result transform: a transform attached to a client
// until it has run. The code only attaches and detaches them.
package com.solrerio;

public final class PendingTransform {
}
