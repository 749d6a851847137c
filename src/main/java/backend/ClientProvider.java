/*
 * Wraps a context provider and a creation-context-factory provider into a javax.inject.Provider of
 * a backend registry.
 */
package backend;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;

import javax.inject.Provider;

/**
 * Builds a new MetadataBackendRegistry on every get(), calling both providers each time.
 */
public final class ClientProvider
        implements Provider
{
    public final Provider<Context> contextProvider;
    public final Provider<?> creationContextFactoryProvider;

    @Override
    public Object get()
    {
        return MetadataBackendRegistry_Factory.newInstance(contextProvider.get(), creationContextFactoryProvider.get());
    }

    /**
     * Only stores the providers and calls neither of them until get().
     */
    public ClientProvider(Provider<Context> contextProviderParam, Provider<?> creationContextFactoryProviderParam)
    {
        contextProvider = contextProviderParam;
        creationContextFactoryProvider = creationContextFactoryProviderParam;
    }
}
