/*
 * Enum constants used as Rx error consumers; every constant shares the one accept below.
 */
package observers;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * The error consumers of the screens' Rx subscriptions.
 */
public enum ErrorConsumers implements Consumer<Throwable> {
    /** The splash's online version check failed: only logged, so the splash still goes on. */
    VERSION_CHECK;

    @Override
    public void accept(Throwable error) {
        // Logged with the stack trace under the tag versionCheck; nothing is rethrown.
        Log.e("versionCheck", "online version check failed", error);
    }
}
