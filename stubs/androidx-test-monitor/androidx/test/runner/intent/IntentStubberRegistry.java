/* Stand-in for androidx.test:monitor, which Robolectric calls and no reachable registry serves: only the members Robolectric uses. */
package androidx.test.runner.intent;

/** No stubber is ever loaded here: started activities always run for real. */
public final class IntentStubberRegistry {
    private static IntentStubber stubber;

    private IntentStubberRegistry() {}

    public static synchronized boolean isLoaded() {
        return stubber != null;
    }

    public static synchronized IntentStubber getInstance() {
        if (stubber == null) {
            throw new IllegalStateException("No intent stubber loaded");
        }
        return stubber;
    }
}
