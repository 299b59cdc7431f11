/*
 * Empty PlacesApiOptions implementation; Places holds one instance of it as placesApiOptions.
 */
package com.solrerio;

public class NoPlacesOptions
  implements PlacesApiOptions
{}
