package app.protobuf;

import encoders.EncoderContext;
import encoders.EncoderException;
import encoders.StructEncoder;

/**
 * Fallback encoder that always throws, naming the type that has no registered encoder.
 */
public final class UnknownTypeEncoder implements StructEncoder {

    public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        EncoderContext context = (EncoderContext) obj2;
        throw new EncoderException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
