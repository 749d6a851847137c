/*
 * Runs Hilt member injection for a broadcast receiver lazily, on the first onReceive, by taking
 * the application's generated component and calling its SyncReceiver injector on itself. A
 * subclass must call super.onReceive before it uses any injected member.
 */
package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.i2i.itanker.receiver.SyncReceiver;

import app.di.ApplicationComponentBase;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of SyncReceiver: injects its members through the application component on the first
 * onReceive.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    /**
     * volatile so the unlocked first check sees a true written by another thread; with the second
     * check under injectedLock, injection runs at most once.
     */
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    Object component = ((GeneratedComponentManager<?>) Contexts.getApplication(context.getApplicationContext())).generatedComponent();
                    ((ApplicationComponentBase) component).injectSyncReceiver((SyncReceiver) this);
                    // Set only after injection returns, so if the injector throws, the next
                    // broadcast tries again.
                    injected = true;
                }
            }
        }
    }
}
