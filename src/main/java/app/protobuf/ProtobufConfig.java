package app.protobuf;

import java.lang.annotation.Annotation;

/**
 * Annotation instance built in code so a FieldDescriptor can carry a protobuf field number. The
 * intEncoding argument is not stored, and equals, hashCode and toString always use DEFAULT.
 */
public final class ProtobufConfig implements Protobuf{
    public final int tag;

    public ProtobufConfig(int tag, Protobuf.IntEncoding intEncoding) {
        this.tag = tag;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Protobuf)) {
            return false;
        } else {
            ProtobufConfig that = (ProtobufConfig)other;
            return this.tag == that.tag && Protobuf.IntEncoding.DEFAULT.equals(Protobuf.IntEncoding.DEFAULT);
        }
    }

    public int hashCode() {
        return (this.tag ^ 0xde0d66) + (Protobuf.IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + Protobuf.IntEncoding.DEFAULT + ")";
    }

    /**
     * Returning Protobuf.class makes this object the key under which FieldDescriptor properties store
     * the config and look it up.
     */
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }
}
