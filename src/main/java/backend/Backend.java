/*
 * Narrows datatransport's TransportBackend to a Backend type that sends a batch request and
 * decorates a single event.
 */
package backend;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.backends.TransportBackend;

public interface Backend extends TransportBackend {
    BackendResponse send(BackendRequest request);
    EventInternal decorate(EventInternal event);


}
