// Stand-in for Google Play services' PlaceLikelihood: a place with how likely the device is there.
package com.solrerio;

public interface PlaceLikelihood extends Freezable<PlaceLikelihood> {
}
