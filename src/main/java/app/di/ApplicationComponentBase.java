package app.di;

import com.i2i.itanker.receiver.SyncReceiver;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Gathers what the application component serves: MyApplication and SyncReceiver injection, the
 * fragment context flag and the builder of the retained (per-activity) scope.
 */
public abstract class ApplicationComponentBase implements ApplicationInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    SingletonComponent, GeneratedComponent {
  /** Injects the members of the given SyncReceiver (its base calls this on the first broadcast). */
  public abstract void injectSyncReceiver(SyncReceiver syncReceiver);
}
