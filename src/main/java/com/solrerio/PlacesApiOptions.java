/*
 * Empty marker interface for places API options; NoPlacesOptions implements it.
 */
package com.solrerio;

public abstract interface PlacesApiOptions {}
