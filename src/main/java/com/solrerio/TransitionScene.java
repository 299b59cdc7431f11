/*
 * Tracks which TransitionScene is current for a root view by storing it in the root's tag under a
 * fixed key. exit runs its exit action only when this instance is still the scene recorded as
 * current for its root.
 */
package com.solrerio;

import android.view.View;
import android.view.ViewGroup;

import com.skagen.connected.R;

public class TransitionScene {
    private ViewGroup sceneRoot;
    private Runnable exitAction;

    public void exit() {
        // If another scene has since been set as current for the root, or no action is set, exit
        // does nothing.
        if (getCurrentScene(sceneRoot) == this && exitAction != null) {
            exitAction.run();
        }
    }

    public static void setCurrentScene(View sceneRoot, TransitionScene scene) {
        sceneRoot.setTag(R.id.transition_current_scene, scene);
    }

    public static TransitionScene getCurrentScene(View view) {
        return (TransitionScene) view.getTag(R.id.transition_current_scene);
    }
}
