// Stand-in for the Fabric SDK's ActivityLifecycleManager (not served): its callbacks class, with
// a no-op for each activity lifecycle step.
package com.solrerio;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLifecycleManager {
    public abstract static class ActivityCallbacks {
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }
}
