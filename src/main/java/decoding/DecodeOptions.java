package decoding;

/**
 * The options a load is asked with, handed to every ModelDecoder. It holds none yet: the one
 * decoder here, FileModelDecoder, ignores them.
 */
public final class DecodeOptions {
}
