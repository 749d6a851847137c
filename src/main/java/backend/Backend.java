package backend;

import com.google.android.datatransport.runtime.backends.b_2;
import com.google.android.datatransport.runtime.backends.c_2;

import event.Event;

/**
 * Contract for the objects that BackendFactory.create returns.
 */
public interface Backend {
    c_2 execute(b_2 request);
    Event process(Event event);


}
