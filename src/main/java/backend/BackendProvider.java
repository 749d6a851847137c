/*
 * Supplies one of two datatransport objects through javax.inject.Provider, chosen by the switchId
 * fixed at construction. The three providers are stored as they are and called on every get(), so
 * each call builds a new object from their current values and nothing is cached.
 */
package backend;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

/**
 * What get() returns depends on switchId: 0 yields a CreationContextFactory, every other value a
 * SchemaManager.
 */
public final class BackendProvider
        implements Provider
{

    public final Provider<Context> contextProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<Clock> monotonicClockProvider;
    public final int switchId;

    public BackendProvider(Provider<Context> contextProviderParam, Provider<Clock> clockProviderParam, Provider<Clock> monotonicClockProviderParam, int switchId)
    {
        this.switchId = switchId;
        // Both branches store the same three providers, so switchId changes only what get()
        // builds; 1 and every other value behave alike here.
        switch (this.switchId)
        {
            default:
                contextProvider = contextProviderParam;
                clockProvider = clockProviderParam;
                monotonicClockProvider = monotonicClockProviderParam;
                return;

            case 1:
                contextProvider = contextProviderParam;
                clockProvider = clockProviderParam;
                monotonicClockProvider = monotonicClockProviderParam;
                return;
        }
    }

    @Override
    public Object get()
    {
        // Variant 0 builds the creation-context factory; any other variant reuses the providers for a name and a version.
        switch (this.switchId)
        {
            case 0:
                // Each call asks all three providers again and returns a new factory.
                return CreationContextFactory_Factory.newInstance(
                        contextProvider.get(),
                        clockProvider.get(),
                        monotonicClockProvider.get());

            default:
                // A non-zero switchId needs providers whose values pass these String and Integer
                // casts; a Clock in either place makes the cast throw ClassCastException.
                return SchemaManager_Factory.newInstance(
                        contextProvider.get(),
                        (String)(Object)clockProvider.get(),
                        (Integer)(Object)monotonicClockProvider.get());
        }
    }

}
