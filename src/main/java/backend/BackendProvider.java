package backend;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

/**
 * What get() returns depends on switchId: 0 yields a TankerDao, every other value a
 * DatabaseHelper.
 */
public final class BackendProvider
        implements Provider
{

    public final Provider<Context> contextProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<Clock> monotonicClockProvider;
    public final int switchId;

    public BackendProvider(Provider<Context> provider, Provider<Clock> provider1, Provider<Clock> provider2, int switchId)
    {
        this.switchId = switchId;
        // Both branches store the same three providers, so switchId only matters later, in get().
        switch (this.switchId)
        {
            default:
                contextProvider = provider;
                clockProvider = provider1;
                monotonicClockProvider = provider2;
                return;

            case 1:
                contextProvider = provider;
                clockProvider = provider1;
                monotonicClockProvider = provider2;
                return;
        }
    }

    /**
     * Builds a new object on every call; nothing is cached here.
     */
    @Override
    public Object get()
    {
        // Variant 0 builds the store; any other variant reuses the providers for a name and a version.
        switch (this.switchId)
        {
            case 0:
                return CreationContextFactory_Factory.newInstance(
                        (Context)contextProvider.get(),
                        (Clock)clockProvider.get(),
                        (Clock)monotonicClockProvider.get());

            // The second and third providers must really hand back a String and an Integer here,
            // or these casts throw ClassCastException.
            default:
                return SchemaManager_Factory.newInstance(
                        (Context)contextProvider.get(),
                        (String)(Object)clockProvider.get(),
                        (Integer)(Object)monotonicClockProvider.get());
        }
    }

}
