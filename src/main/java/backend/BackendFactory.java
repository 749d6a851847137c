package backend;

import com.google.android.datatransport.runtime.backends.d_2;

/**
 * Creates a Backend from the given d_2 argument.
 */
public abstract interface BackendFactory {
    public abstract Backend create(d_2 backendContext);
}
