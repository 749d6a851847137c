/*
 * Encodes one Map.Entry as a two-field message, with the key under field 1 and the value under
 * field 2, using ProtobufWriter's shared descriptors. ProtobufWriter.encodeValue nests each entry
 * of a Map field as its own length-delimited message through this encoder.
 */
package app.protobuf;

import java.io.IOException;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MapEntryEncoder implements ObjectEncoder {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        Map.Entry entry = (Map.Entry) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        context.add(ProtobufWriter.KEY_DESCRIPTOR, entry.getKey());
        context.add(ProtobufWriter.VALUE_DESCRIPTOR, entry.getValue());
    }
}
