package backend;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;

import javax.inject.Provider;

/**
 * Builds a new Client on every get(), calling both providers each time.
 */
public final class ClientProvider
        implements Provider
{
    public final Provider<Context> contextProvider;
    public final Provider<?> eventStoreProvider;

    @Override
    public Object get()
    {
        return MetadataBackendRegistry_Factory.newInstance((Context)contextProvider.get(), eventStoreProvider.get());
    }

    public ClientProvider(Provider<Context> provider, Provider<?> provider1)
    {
        contextProvider = provider;
        eventStoreProvider = provider1;
    }
}
