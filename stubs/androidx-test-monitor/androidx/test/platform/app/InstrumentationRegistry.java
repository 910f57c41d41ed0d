/* Stand-in for androidx.test:monitor, which Robolectric calls and no reachable registry serves: only the members Robolectric uses. */
package androidx.test.platform.app;

import android.app.Instrumentation;
import android.os.Bundle;

public final class InstrumentationRegistry {
    private static Instrumentation instrumentation;

    private InstrumentationRegistry() {}

    public static synchronized void registerInstance(Instrumentation instr, Bundle args) {
        // args is dropped, whereas the library keeps it for getArguments.
        instrumentation = instr;
    }

    public static synchronized Instrumentation getInstrumentation() {
        if (instrumentation == null) {
            throw new IllegalStateException("No instrumentation registered");
        }
        return instrumentation;
    }
}
