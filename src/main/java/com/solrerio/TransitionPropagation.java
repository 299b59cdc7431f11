/*
 * Abstract contract for a transition propagation: subclasses record view values into
 * TransitionValues, name the properties they record, and compute each view's start delay from its
 * two captured value sets.
 */
package com.solrerio;

import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.view.ViewGroup;

public abstract class TransitionPropagation {
    public abstract void captureValues(TransitionValues transitionValues);

    public abstract long getStartDelay(ViewGroup viewGroup, Transition transition, TransitionValues transitionValues, TransitionValues transitionValues2);

    public abstract String[] getPropagationProperties();
}
