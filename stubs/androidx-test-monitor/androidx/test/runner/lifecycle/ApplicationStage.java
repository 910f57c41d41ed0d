/* Stand-in for androidx.test:monitor, which Robolectric calls and no reachable registry serves: only the members Robolectric uses. */
package androidx.test.runner.lifecycle;

public enum ApplicationStage {
    PRE_ON_CREATE, CREATED
}
