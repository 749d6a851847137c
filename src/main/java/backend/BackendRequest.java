/*
 * Holds the event batch and the optional extras bytes for one backend send, with value equality
 * over both fields.
 */
package backend;

import java.util.Arrays;

import com.google.android.datatransport.runtime.EventInternal;

public final class BackendRequest extends com.google.android.datatransport.runtime.backends.BackendRequest {

    public final Iterable<EventInternal> events;
    public final byte[] extras;


    public BackendRequest(Iterable<EventInternal> events, byte[] extras) {
        this.events = events;
        // Neither value is copied, so later changes by the caller show up here and alter equals
        // and hashCode.
        this.extras = extras;
    }


    @Override
    public Iterable<EventInternal> getEvents() {
        return events;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        // Accepts any datatransport BackendRequest. The other side's extras are read through
        // getExtras() unless it is also a backend.BackendRequest.
        if (obj instanceof com.google.android.datatransport.runtime.backends.BackendRequest) {
            com.google.android.datatransport.runtime.backends.BackendRequest that = (com.google.android.datatransport.runtime.backends.BackendRequest) obj;
            // Events are compared with the iterable's own equals, while Arrays.equals treats two
            // null extras as equal.
            return this.events.equals(that.getEvents())
                    && Arrays.equals(this.extras, that instanceof BackendRequest ? ((BackendRequest) that).extras : that.getExtras());
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // With an events hash of 0 and null extras (Arrays.hashCode gives 0), 1 times 1000003 is
        // 1000003, and times 1000003 again it overflows int to -721379959.
        int result = 1;
        result *= 1000003;
        result ^= events.hashCode();
        result *= 1000003;
        result ^= Arrays.hashCode(extras);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BackendRequest{");
        sb.append("events=");
        sb.append(events);
        sb.append(", ");
        sb.append("extras=");
        // Arrays.toString prints null extras as "null".
        sb.append(Arrays.toString(this.extras));
        sb.append("}");
        return sb.toString();
    }
}
