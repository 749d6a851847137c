package backend;

import com.google.android.datatransport.runtime.backends.CreationContext;

/**
 * Creates a Backend from the given CreationContext.
 */
public abstract interface BackendFactory extends com.google.android.datatransport.runtime.backends.BackendFactory {
    public abstract Backend create(CreationContext backendContext);
}
