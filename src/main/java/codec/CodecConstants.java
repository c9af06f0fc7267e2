/*
 * Shared codec settings: two CodecConfig presets and two fixed byte arrays, all public static
 * constants.
 */
package codec;

public interface CodecConstants {
    public static final CodecConfig LOW_CODEC = new CodecConfig(512, (short) 9);
    public static final CodecConfig HIGH_CODEC = new CodecConfig(4096, (short) 12);
    public static final byte[] SIGNATURE_BYTES = {80, 75, 3, 4};
    public static final byte[] HEADER_BYTES = {60, 63, 120, 109, 108};
}
