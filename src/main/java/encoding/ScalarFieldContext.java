/*
 * Bridges the encoders library's ValueEncoderContext and ProtobufWriter: each add forwards one
 * value to the writer under the preset field and skipDefault flag. The owner sets field and
 * skipDefault before handing the context to a value encoder; since encoded stays true after one
 * add, reusing the object needs it cleared as well.
 */
package encoding;

import java.io.IOException;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;

import app.protobuf.ProtobufWriter;

/**
 * The context a value encoder writes its single value into: the value goes to the writer as the
 * field set before the call, with the writer's skipDefault rule.
 */
public final class ScalarFieldContext implements ValueEncoderContext {
    /**
     * Set by the first add and left true until the owner clears it.
     */
    public boolean encoded = false;
    public boolean skipDefault = false;
    public FieldDescriptor field;
    public final ProtobufWriter writer;

    public ScalarFieldContext(ProtobufWriter writer) {
        this.writer = writer;
    }

    /** A value encoder may write one value only. */
    private void checkNotUsed() {
        if (encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // Marked before the write, so an add whose write throws IOException still counts as the
        // one value.
        encoded = true;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        checkNotUsed();
        writer.encodeValue(field, value, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(float value) throws IOException {
        checkNotUsed();
        writer.encodeValue(field, value, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(double value) throws IOException {
        checkNotUsed();
        writer.encodeValue(field, value, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(int value) throws IOException {
        checkNotUsed();
        // int and boolean take the varint path and long the long path; String, float, double and
        // byte[] go to the writer's overloaded encodeValue.
        writer.encodeVarintField(field, value, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(long value) throws IOException {
        checkNotUsed();
        writer.encodeLongField(field, value, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        checkNotUsed();
        // true is written as the varint 1 and false as 0, through the same path as an int.
        writer.encodeVarintField(field, value ? 1 : 0, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(byte[] value) throws IOException {
        checkNotUsed();
        writer.encodeValue(field, value, skipDefault);
        return this;
    }
}
