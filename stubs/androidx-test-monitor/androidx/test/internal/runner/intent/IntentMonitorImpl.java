/* Stand-in for androidx.test:monitor, which Robolectric calls and no reachable registry serves: only the members Robolectric uses. */
package androidx.test.internal.runner.intent;

import android.content.Intent;
import androidx.test.runner.intent.IntentMonitor;

/** Nothing here listens for started intents, so a signal has no one to reach. */
public final class IntentMonitorImpl implements IntentMonitor {
    /**
     * Drops the intent, whereas the library passes it to registered callbacks.
     */
    public void signalIntent(Intent intent) {
    }
}
