package backend;

import android.content.Context;

import inject.Provider;

/**
 * Builds a new Client on every get(), calling both providers each time.
 */
public final class ClientProvider
        implements Provider
{
    public final Provider<Context> contextProvider;
    public final Provider<TankerDao> eventStoreProvider;

    @Override
    public Object get()
    {
        return new Client((Context)contextProvider.get(), (TankerDao) eventStoreProvider.get());
    }

    public ClientProvider(Provider<Context> provider, Provider<TankerDao> provider1)
    {
        contextProvider = provider;
        eventStoreProvider = provider1;
    }
}
