/*
 * Turns an object into protobuf bytes on an OutputStream, using encoders registered for exact
 * classes. EncoderConfigBuilder collects struct encoders and value encoders. Registering a class
 * in one map removes it from the other, so each class has only one kind of encoder. encode hands
 * the maps and the fallback to a fresh ProtobufWriter on each call and starts with the top-level
 * object's struct encoder.
 */
package app.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

public class ProtobufEncoder{

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;

    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;

    /**
     * Used by the writer for nested values whose class has no registered encoder; the builder
     * defaults it to UnknownTypeEncoder, which throws.
     */
    public final ObjectEncoder<Object> fallbackEncoder;

    public ProtobufEncoder(Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * A null object writes nothing. Otherwise the top-level object needs a struct encoder
     * registered for its exact class, or EncodingException is thrown.
     */
    public void encode(Object obj, OutputStream stream) throws IOException {
        // A new writer on each call keeps the swappable output stream separate between calls,
        // while the encoder maps are passed by reference and shared.
        ProtobufWriter writer = new ProtobufWriter(stream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
        if (obj != null) {
            // The lookup is by exact class, so a subclass of a registered class is not found here.
            ObjectEncoder objectEncoder = this.objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                objectEncoder.encode(obj, writer);
            } else {
                throw new EncodingException("No encoder for " + obj.getClass());
            }
        }

    }

    public static final class EncoderConfigBuilder implements EncoderConfig {
        public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
        public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
        public ObjectEncoder<Object> fallbackEncoder = UnknownTypeEncoder.INSTANCE;

        @Override
        public EncoderConfig registerEncoder(Class cls, ObjectEncoder encoder) {
            // Registering again for the same class replaces the earlier encoder.
            this.objectEncoders.put(cls, encoder);
            this.valueEncoders.remove(cls);
            return this;
        }

        @Override
        public EncoderConfig registerEncoder(Class cls, ValueEncoder encoder) {
            this.valueEncoders.put(cls, encoder);
            this.objectEncoders.remove(cls);
            return this;
        }

    }
}
