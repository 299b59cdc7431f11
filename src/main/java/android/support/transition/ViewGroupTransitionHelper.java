/*
 * Defers a transition on a view group until that root's next pre-draw, so start values are
 * captured now and end values after the layout change. beginDelayedTransition marks the root in a
 * static running list, pauses the transitions already recorded for it, captures start values on a
 * clone, and registers a PendingTransitionListener. If pre-draw comes first, the listener records
 * the clone in a per-thread, weakly held map from root to transitions, captures end values,
 * resumes the earlier transitions and plays the clone. If detach comes first, it resumes the
 * earlier ones and clears the clone's values instead.
 */
package android.support.transition;

import android.support.v4.util.ArrayMap;
import com.solrerio.TransitionScene;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class ViewGroupTransitionHelper {
    /**
     * Used when the caller passes null; only clones of it are ever recorded or played, so this
     * shared instance keeps no captured state.
     */
    private static Transition defaultTransition = new AutoTransition();
    /**
     * Roots with a begin whose pre-draw or detach has not fired yet. While a root is listed,
     * further begin calls for it do nothing. This list is static, not per-thread like the map
     * below.
     */
    private static ArrayList<ViewGroup> runningGroups = new ArrayList<>();
    /**
     * The map is held weakly, so the garbage collector may drop it; getTransitionsMap then starts
     * a fresh, empty one for that thread.
     */
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> transitionsByThread = new ThreadLocal<>();

    /**
     * Returns the calling thread's map, creating and storing a new one when none exists or the
     * weak reference was cleared. Callers should keep the returned reference while they use it, as
     * onPreDraw does.
     */
    static ArrayMap<ViewGroup, ArrayList<Transition>> getTransitionsMap() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> transitionsMapRef = transitionsByThread.get();
        ArrayMap<ViewGroup, ArrayList<Transition>> transitionsMap = transitionsMapRef != null ? transitionsMapRef.get() : null;
        if (transitionsMap == null) {
            transitionsMap = new ArrayMap<>();
            WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> transitionsMapRef2 = new WeakReference<>(transitionsMap);
            transitionsByThread.set(transitionsMapRef2);
            transitionsMapRef = transitionsMapRef2;
        }
        return transitionsMap;
    }

    /**
     * One listener object is registered for both attach-state and pre-draw events, so whichever
     * fires first can remove both registrations.
     */
    private static void addTransitionListeners(ViewGroup sceneRoot, Transition transition) {
        if (transition != null && sceneRoot != null) {
            PendingTransitionListener pendingTransitionListener = new PendingTransitionListener(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(pendingTransitionListener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(pendingTransitionListener);
        }
    }

    /**
     * Order: every transition already recorded for this root gets pause(sceneRoot) before the new one
     * gets captureValues(sceneRoot, true), and any current TransitionScene is exited last.
     */
    private static void endExistingTransitions(ViewGroup sceneRoot, Transition newTransition) {
        ArrayList<Transition> transitions = getTransitionsMap().get(sceneRoot);
        if (transitions != null && transitions.size() > 0) {
            Iterator<Transition> it = transitions.iterator();
            while (it.hasNext()) {
                it.next().pause(sceneRoot);
            }
        }
        if (newTransition != null) {
            newTransition.captureValues(sceneRoot, true);
        }
        TransitionScene currentScene = TransitionScene.getCurrentScene(sceneRoot);
        if (currentScene != null) {
            currentScene.exit();
        }
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        // A root that is not laid out yet, or already has a pending begin, gets no transition from
        // this call.
        if (!runningGroups.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            runningGroups.add(sceneRoot);
            if (transition == null) {
                transition = defaultTransition;
            }
            // What is recorded and run is the value returned by clone(), not the caller's transition
            // object.
            Transition transition2 = transition.clone();
            endExistingTransitions(sceneRoot, transition2);
            // The current scene was exited in endExistingTransitions; clearing it here leaves no
            // scene recorded for the root.
            TransitionScene.setCurrentScene(sceneRoot, null);
            addTransitionListeners(sceneRoot, transition2);
        }
    }

    static class PendingTransitionListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
        Transition transition;
        ViewGroup sceneRoot;

        PendingTransitionListener(Transition transition2, ViewGroup sceneRoot2) {
            this.transition = transition2;
            this.sceneRoot = sceneRoot2;
        }

        /**
         * Called first by both callbacks, so only one of onPreDraw and onViewDetachedFromWindow
         * acts for a given listener.
         */
        private void removeListeners() {
            this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            this.sceneRoot.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        /**
         * Detached before its pre-draw: the root leaves runningGroups, recorded transitions get
         * resume(sceneRoot), and playTransition(sceneRoot) is never called for this transition.
         */
        @Override
        public void onViewDetachedFromWindow(View v) {
            removeListeners();
            ViewGroupTransitionHelper.runningGroups.remove(this.sceneRoot);
            ArrayList<Transition> transitions = ViewGroupTransitionHelper.getTransitionsMap().get(this.sceneRoot);
            if (transitions != null && transitions.size() > 0) {
                Iterator<Transition> it = transitions.iterator();
                while (it.hasNext()) {
                    it.next().resume(this.sceneRoot);
                }
            }
            this.transition.clearValues(true);
        }

        @Override
        public boolean onPreDraw() {
            removeListeners();
            // remove returns false when the root is no longer listed, for example after a detach;
            // then nothing is recorded or played, but the frame still draws.
            if (ViewGroupTransitionHelper.runningGroups.remove(this.sceneRoot)) {
                final ArrayMap<ViewGroup, ArrayList<Transition>> transitionsMap = ViewGroupTransitionHelper.getTransitionsMap();
                ArrayList<Transition> currentTransitions = transitionsMap.get(this.sceneRoot);
                ArrayList<Transition> previousRunningTransitions = null;
                if (currentTransitions == null) {
                    currentTransitions = new ArrayList<>();
                    transitionsMap.put(this.sceneRoot, currentTransitions);
                } else if (currentTransitions.size() > 0) {
                    // Copied before the new transition is added, so only the earlier transitions
                    // receive resume(sceneRoot) below.
                    previousRunningTransitions = new ArrayList<>(currentTransitions);
                }
                currentTransitions.add(this.transition);
                // The listener uses the captured map, not a fresh thread-local lookup, and drops
                // the transition from this root's list when its onTransitionEnd callback runs.
                this.transition.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        ((ArrayList) transitionsMap.get(PendingTransitionListener.this.sceneRoot)).remove(transition);
                    }
                });
                // End values are taken here, in the pre-draw after layout has run, to pair with
                // the start values captured in beginDelayedTransition.
                this.transition.captureValues(this.sceneRoot, false);
                if (previousRunningTransitions != null) {
                    Iterator<Transition> it = previousRunningTransitions.iterator();
                    while (it.hasNext()) {
                        it.next().resume(this.sceneRoot);
                    }
                }
                this.transition.playTransition(this.sceneRoot);
            }
            // Returning true lets the current frame draw.
            return true;
        }
    }
}
