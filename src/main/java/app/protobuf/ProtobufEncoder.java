package app.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import encoderconfig.EncoderRegistry;
import encoders.EncoderException;
import encoders.ScalarEncoder;
import encoders.StructEncoder;

/**
 * Holds the registered encoders and creates a new ProtobufWriter for each encode call.
 */
public class ProtobufEncoder{

    public final Map<Class<?>, StructEncoder<?>> objectEncoders;

    public final Map<Class<?>, ScalarEncoder<?>> valueEncoders;

    public final StructEncoder<Object> fallbackEncoder;

    public ProtobufEncoder(Map<Class<?>, StructEncoder<?>> objectEncoders, Map<Class<?>, ScalarEncoder<?>> valueEncoders, StructEncoder<Object> fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * A null object writes nothing. Otherwise the top-level object needs a struct encoder
     * registered for its exact class, or EncoderException is thrown.
     */
    public void encode(Object obj, OutputStream stream) throws IOException {
        ProtobufWriter encoder = new ProtobufWriter(stream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
        if (obj != null) {
            StructEncoder objectEncoder = this.objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                objectEncoder.encode(obj, encoder);
            } else {
                throw new EncoderException("No encoder for " + obj.getClass());
            }
        }

    }

    /**
     * Collects encoders by class. Unless it is replaced, the fallback throws for unknown types.
     */
    public static final class EncoderConfigBuilder implements EncoderRegistry {
        public final Map<Class<?>, StructEncoder<?>> objectEncoders = new HashMap<>();
        public final Map<Class<?>, ScalarEncoder<?>> valueEncoders = new HashMap<>();
        public StructEncoder<Object> fallbackEncoder = UnknownTypeEncoder.INSTANCE;

        @Override
        public EncoderRegistry registerEncoder(Class cls, StructEncoder encoder) {
            this.objectEncoders.put(cls, encoder);
            // A class keeps at most one kind of encoder, so registering a struct encoder removes
            // any value encoder for that class.
            this.valueEncoders.remove(cls);
            return this;
        }

    }
}
