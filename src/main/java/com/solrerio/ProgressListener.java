package com.solrerio;

/**
 * Implemented by the activity that hosts a step-by-step fragment (the new policy and the device
 * ownership screens): the fragment reports each step and its end.
 */
public interface ProgressListener {

    void onStepChanged(int step);

    void onFinish();
}
