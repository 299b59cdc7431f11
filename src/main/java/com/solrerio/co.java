/*
 * Holds int arrays of platform attribute ids, each grouping the attributes read together for one
 * kind of transition element. The lint suppression covers attribute constants that are newer than
 * the app's minimum platform level.
 */
package com.solrerio;

import android.annotation.SuppressLint;

// Attribute sets used when reading transition resources.
@SuppressLint({"InlinedApi"})
public class co {
    // When such an array is passed to obtainStyledAttributes, an attribute's position in it is the
    // index used to read that attribute from the resulting TypedArray. Reordering the entries
    // would therefore change which value each index returns.
    static final int[] DB = {android.R.attr.targetClass, android.R.attr.targetId, android.R.attr.excludeId,
            android.R.attr.excludeClass, android.R.attr.targetName, android.R.attr.excludeName};
    static final int[] DC = {android.R.attr.fromScene, android.R.attr.toScene, android.R.attr.transition};
    public static final int[] DD = {android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startDelay,
            android.R.attr.matchOrder};
    public static final int[] DE = {android.R.attr.resizeClip};
    public static final int[] DF = {android.R.attr.transitionVisibilityMode};
    public static final int[] DG = {android.R.attr.fadingMode};
    public static final int[] DH = {android.R.attr.reparent, android.R.attr.reparentWithOverlay};
    public static final int[] DI = {android.R.attr.slideEdge};
    public static final int[] DJ = {android.R.attr.transitionOrdering};
    public static final int[] DL = {android.R.attr.minimumHorizontalAngle, android.R.attr.minimumVerticalAngle,
            android.R.attr.maximumAngle};
    public static final int[] DM = {android.R.attr.patternPathData};
}
