/* Stand-in for androidx.test:monitor, which Robolectric calls and no reachable registry serves: only the members Robolectric uses. */
package androidx.test.runner.lifecycle;

public final class ActivityLifecycleMonitorRegistry {
    private static ActivityLifecycleMonitor monitor;

    private ActivityLifecycleMonitorRegistry() {}

    public static synchronized void registerInstance(ActivityLifecycleMonitor instance) {
        monitor = instance;
    }

    public static synchronized ActivityLifecycleMonitor getInstance() {
        if (monitor == null) {
            throw new IllegalStateException("No lifecycle monitor registered");
        }
        return monitor;
    }
}
