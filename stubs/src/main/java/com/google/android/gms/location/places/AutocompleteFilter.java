// Stand-in for Google Play services' AutocompleteFilter: a filter for place predictions; the code
// only passes none, so it carries no settings.
package com.google.android.gms.location.places;

public class AutocompleteFilter {
}
