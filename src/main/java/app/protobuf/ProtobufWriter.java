/*
 * Writes protobuf wire format straight to an OutputStream as an ObjectEncoderContext. Encoders
 * call add with a FieldDescriptor whose ProtobufConfig gives the field number, and encodeValue
 * dispatches on the runtime type to varint, fixed 32-bit or 64-bit, or length-delimited writers.
 * encodeNested encodes a nested message twice: first into a byte-counting stream to learn its
 * length, then for real after the key and length prefix. That relies on encoders producing the
 * same bytes both times. Because the output field is swapped while measuring, a writer serves one
 * call chain at a time.
 */
package app.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.ProtoEnum;
import encoding.ByteCountingStream;
import encoding.ScalarFieldContext;

/**
 * ObjectEncoderContext that writes protobuf wire format straight to an OutputStream.
 */
public final class ProtobufWriter implements ObjectEncoderContext {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Field 1 of every map-entry message, built in the static block; VALUE_DESCRIPTOR is field 2.
     */
    public static final FieldDescriptor KEY_DESCRIPTOR;

    public static final FieldDescriptor VALUE_DESCRIPTOR;

    public static final ObjectEncoder<Map.Entry<Object, Object>> MAP_ENTRY_ENCODER;

    /**
     * Not final because encodeNested points it at a counting stream during the measuring pass and
     * then restores it.
     */
    public OutputStream output;

   public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;

  public final ObjectEncoder<Object> fallbackEncoder;

  /**
   * One context shared by every value encoder; encodeValue overwrites its encoded, field and
   * skipDefault fields before each use.
   */
  public final ScalarFieldContext fieldContext = new ScalarFieldContext(this);
    public static Protobuf getProtobuf(FieldDescriptor descriptor) {
        Protobuf protobuf = descriptor.getProperty(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        } else {
            return protobuf;
        }
    }

    /**
     * Casts the stored config to ProtobufConfig, so any other Protobuf implementation stored on
     * the descriptor fails with ClassCastException.
     */
    public static int getFieldNumber(FieldDescriptor descriptor) {
        Protobuf protobuf = descriptor.getProperty(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        } else {
            return ((ProtobufConfig) protobuf).tag;
        }
    }

    /**
     * Null writes nothing. The order of checks matters: Double and Float are tested before the
     * general Number branch so they get fixed-width encoding. Registered struct encoders are tried
     * before value encoders, then enums, then the fallback.
     */
    public ObjectEncoderContext encodeValue(FieldDescriptor descriptor, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return this;
        }
        if (obj instanceof CharSequence) {
            CharSequence str = (CharSequence)obj;
            if (!skipDefault || str.length() != 0) {
                // The key is tag << 3 | 2, the length-delimited wire type; for tag 3 that is 26.
                // The length that follows is the UTF-8 byte count, not the character count, so "é"
                // writes length 2.
                writeVarint32(getFieldNumber(descriptor) <<3 | 2);
                byte[] bytes = str.toString().getBytes(UTF8);
                writeVarint32(bytes.length);
                this.output.write(bytes);
            }

            return this;
        } else if (obj instanceof Collection) {
            // Each element of a repeated field is written with the same field number and with
            // skipDefault false, so empty strings and zeros inside a collection are kept; null
            // elements write nothing.
            for (Object next : (Collection)obj) {
                this.encodeValue(descriptor, next, false);
            }

            return this;
        } else if (obj instanceof Map) {
            // Each entry becomes a nested message with the key as field 1 and the value as field
            // 2; skipDefault false keeps an entry even when both encode to nothing.
            for (Map.Entry nextEntry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                this.encodeNested(MAP_ENTRY_ENCODER, descriptor, nextEntry, false);
            }

            return this;
        } else if (obj instanceof Double) {
            double doubleValue = (Double)obj;
            if (!skipDefault || doubleValue != 0.0D) {
                // Wire type 1 is followed by 8 little-endian bytes. Because -0.0 != 0.0 is false,
                // negative zero is also skipped when skipDefault is true.
                this.writeVarint32(getFieldNumber(descriptor) << 3 | 1);
                ByteBuffer littleEndian = allocateLittleEndian(8);
                littleEndian.putDouble(doubleValue);

                this.output.write(littleEndian.array());
            }

            return this;
        } else if (obj instanceof Float) {
            float floatValue = (Float)obj;
            if (!skipDefault || floatValue != 0.0F) {
                // Wire type 5 is followed by 4 little-endian bytes.
                this.writeVarint32(getFieldNumber(descriptor) << 3 | 5);
                ByteBuffer littleEndian = allocateLittleEndian(4);
                littleEndian.putFloat(floatValue);

                this.output.write(littleEndian.array());
            }

            return this;
        } else if (obj instanceof Number) {
            // Integer, Long, Short, Byte and any other Number go through longValue as varints; a
            // negative value takes 10 bytes.
            this.encodeLongField(descriptor, ((Number)obj ).longValue(), skipDefault);
            return this;
        } else if (obj instanceof Boolean) {
            boolean booleanValue = (Boolean)obj;
             this.encodeVarintField(descriptor, booleanValue ? 1 : 0, skipDefault);
            return this;
        } else if (obj instanceof byte[]) {
            byte[] byteArray = (byte[])obj;
            if (!skipDefault || byteArray.length != 0) {
                writeVarint32(getFieldNumber(descriptor) << 3 | 2);
                writeVarint32(byteArray.length);
                this.output.write(byteArray);
            }

            return this;
        } else {
            // A registered struct encoder turns the value into a nested, length-prefixed message.
            ObjectEncoder encoder = objectEncoders.get(obj.getClass());
            if (encoder != null) {
                this.encodeNested(encoder, descriptor, obj, skipDefault);
                return this;
            }
            ValueEncoder valueEncoder = valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {

                ScalarFieldContext fieldContext = this.fieldContext;
                // Resets the shared context so that this value encoder sees the current field and
                // skipDefault.
                fieldContext.encoded=false;
                fieldContext.field=descriptor;
                fieldContext.skipDefault=skipDefault;
                valueEncoder.encode(obj, fieldContext);
                return this;
            } else if (obj instanceof ProtoEnum) {
                ProtoEnum protoEnum = (ProtoEnum)obj;
                // ProtoEnum and Enum always drop a zero value, whatever skipDefault says.
                encodeVarintField(descriptor, protoEnum.getNumber(), true);
                return this;
            } else if (obj instanceof Enum) {
                // Plain enums use ordinal, so reordering the constants changes the encoded
                // numbers.
                encodeVarintField(descriptor, ((Enum)obj).ordinal(), true);
                return this;
            } else {
                // For an unregistered class the fallback is run as a nested message; the default
                // fallback throws.
                this.encodeNested(this.fallbackEncoder, descriptor, obj, skipDefault);
                return this;
            }

        }
    }

    /**
     * Wire type 0 (varint), with key = tag << 3. A zero value is dropped when skipDefault is true.
     */
    public ProtobufWriter encodeVarintField(FieldDescriptor descriptor, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        // Wire type 0 needs no OR. Example: tag 2 with value 150 writes 0x10, then 0x96 0x01. A
        // negative int is written as its 32-bit pattern in 5 bytes, because writeVarint32 shifts
        // without sign extension.
        writeVarint32(((ProtobufConfig) getProtobuf(descriptor)).tag << 3);
        writeVarint32(value);

        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor descriptor, boolean value) throws IOException {
        // Primitive adds pass skipDefault true, so false is not written at all.
        this.encodeVarintField(descriptor, value ? 1 : 0, true);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor descriptor, long value) throws IOException {
       this.encodeLongField(descriptor, value, true);
       return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor descriptor, int value) throws IOException {
       this.encodeVarintField(descriptor, value, true);
       return this;
    }

    public ProtobufWriter encodeLongField(FieldDescriptor descriptor, long value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        writeVarint32(((ProtobufConfig) getProtobuf(descriptor)).tag << 3);
        // A negative long comes out as 10 bytes, since the unsigned shift walks all 64 bits.
        writeVarint64(value);

        return this;
    }

    public final <T> ProtobufWriter encodeNested(ObjectEncoder<T> encoder, FieldDescriptor descriptor, T obj, boolean skipDefault) throws IOException {
        long length;
        // First pass only measures the encoded size
        try (OutputStream countingStream = new ByteCountingStream()) {
            OutputStream previous = this.output;
            this.output = countingStream;
            try {
                // With output swapped, every byte this encoder writes, including deeper nested
                // messages, lands in the counter instead of the real stream.
                encoder.encode(obj, this);
                this.output = previous;
                length = ((ByteCountingStream) countingStream).count;
            } catch (Throwable th) {
                // Restores the real stream before rethrowing, so the writer is not left pointing
                // at the counter.
                this.output = previous;
                throw th;
            }
        }

        // An empty nested message is dropped completely when skipDefault is true, including its key
        // and length.
        if (skipDefault && length == 0) {
            return this;
        }
        // The key, then the measured length, then the second encoder pass, which writes the body
        // to the real output; the body must match the measured length byte for byte.
        writeVarint32(getFieldNumber(descriptor) << 3 | 2);
        writeVarint64(length);
        // Each nesting level runs its encoder twice, so an encoder three levels deep runs 2 * 2 *
        // 2 = 8 times.
        encoder.encode(obj, this);

        return this;
    }

    static {
        // Builds the shared map-entry descriptors: key as field 1 and value as field 2, both with
        // DEFAULT encoding.
        Protobuf.IntEncoding intEncoding = Protobuf.IntEncoding.DEFAULT;
        Annotation keyConfig = new ProtobufConfig(1, intEncoding);
        KEY_DESCRIPTOR = FieldDescriptor.builder("key").withProperty(keyConfig).build();
        Annotation valueConfig = new ProtobufConfig(2, intEncoding);
        VALUE_DESCRIPTOR = FieldDescriptor.builder("value").withProperty(valueConfig).build();
        MAP_ENTRY_ENCODER = MapEntryEncoder.INSTANCE;
    }

    public ProtobufWriter(OutputStream output, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public static ByteBuffer allocateLittleEndian(int capacity) {
        // Protobuf fixed-width fields are little-endian, while ByteBuffer defaults to big-endian.
        return ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor descriptor, Object value) throws IOException {
        // Object adds skip defaults: empty strings and byte arrays, zero numbers, false and empty
        // nested messages are all omitted.
        this.encodeValue(descriptor, value, true);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor descriptor, double value) throws IOException {
        // The double is boxed and routed to the Double branch of encodeValue.
        return this.encodeValue(descriptor, value, true);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor descriptor, float value) throws IOException {
        return this.encodeValue(descriptor, value, true);
    }

    /**
     * Fields named only by a string carry no @Protobuf config, so getFieldNumber rejects them.
     */
    @Override
    public ObjectEncoderContext add(String name, Object value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, double value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, int value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, long value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, boolean value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    /**
     * Writes the fields of value into the current message, with the encoder registered for its
     * exact class.
     */
    @Override
    public ObjectEncoderContext inline(Object value) throws IOException {
        // An exact-class lookup, so subclasses need their own registration; a null value throws
        // NullPointerException from getClass.
        ObjectEncoder encoder = objectEncoders.get(value.getClass());
        if (encoder == null) {
            throw new EncodingException("No encoder for " + value.getClass());
        }
        encoder.encode(value, this);
        return this;
    }

    @Override
    public ObjectEncoderContext nested(String name) {
        // Nested messages go through add with an object value instead, because encodeNested must
        // measure the length before any body bytes are written.
        throw new EncodingException("nested() is not implemented for protobuf encoding.");
    }

    @Override
    public ObjectEncoderContext nested(FieldDescriptor descriptor) {
        throw new EncodingException("nested() is not implemented for protobuf encoding.");
    }

    public final void writeVarint32(int value) throws IOException {
        int remaining = value;
        // -128 masks every bit above the low 7, and each loop pass writes 7 bits with the
        // continuation bit 128 set. Example: 300 writes 0xAC, then 0x02. The unsigned shift makes
        // a negative value end after 5 bytes.
        while ((remaining & -128) != 0) {
            output.write((remaining & 127) | 128);
            remaining >>>= 7;
        }
        output.write(remaining & 127);
    }

    public final void writeVarint64(long value) throws IOException {
        long remaining = value;
        while ((remaining & -128) != 0) {
            // Casting to int keeps the low bits the mask needs; the unsigned shift ends a negative
            // value after 10 bytes.
            this.output.write(((int) remaining & 127) | 128);
            remaining >>>= 7;
        }
        this.output.write(((int) remaining) & 127);
    }
}
