/*
 * Annotation type that serves as the property key for a field's protobuf config; IntEncoding lists
 * its integer encoding options.
 */
package app.protobuf;

public @interface Protobuf {

    public static enum IntEncoding{

        DEFAULT,

        SIGNED,

        FIXED
        ;
    }
}
