// Stand-in for espresso's IdlingResource (espresso-idling-resource is not served): a resource
// that tells a test runner when it is idle.
package android.support.test.espresso;

public interface IdlingResource {
    String getName();

    boolean isIdleNow();

    void registerIdleTransitionCallback(ResourceCallback callback);

    interface ResourceCallback {
        void onTransitionToIdle();
    }
}
