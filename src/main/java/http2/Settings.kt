package http2

/**
 * A table of [COUNT] numbered setting values, each of which is either set or unset.
 */
class Settings {
  /** Bitfield of which ids have a value. */
  private var set = 0

  /**
   * Unset slots still hold a value, so get returns it without checking; call isSet first.
   */
  private val values = IntArray(COUNT)

  /** Returns -1 if unset.  */
  fun getHeaderTableSize(): Int =
    if (set and FLAG_HEADER_TABLE_SIZE != 0) values[HEADER_TABLE_SIZE] else -1

  /**
   * Stores [value] under [id] and marks it as set.
   */
  fun set(id: Int, value: Int): Settings {
    // Ids outside 0 until COUNT are dropped, which also keeps 1 shl id within the low COUNT bits
    // of set.
    if (id in values.indices) { // Discard unknown settings.
      // Bit id marks presence, e.g. id 7 sets 0x80, matching FLAG_INITIAL_WINDOW_SIZE.
      set = set or (1 shl id)
      values[id] = value
    }
    return this
  }

  /** Returns the value at position `id`.  */
  fun get(id: Int): Int = values[id]

  /** Returns the number of values in use.  */
  fun size(): Int = Integer.bitCount(set)

  /** Returns [defaultValue] if unset.  */
  fun getMaxFrameSize(defaultValue: Int): Int =
    if (set and FLAG_MAX_FRAME_SIZE != 0) values[MAX_FRAME_SIZE] else defaultValue

  /**
   * Int.MAX_VALUE when unset, so an absent limit never restricts.
   */
  val maxConcurrentStreams: Int
    get() = if (set and FLAG_MAX_CONCURRENT_STREAMS != 0) values[MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE

  /** Returns [DEFAULT_INITIAL_WINDOW_SIZE] if unset.  */
  val initialWindowSize: Int
    get() = if (set and FLAG_INITIAL_WINDOW_SIZE != 0) values[INITIAL_WINDOW_SIZE] else DEFAULT_INITIAL_WINDOW_SIZE

  /** Returns true if a value is stored under [flag].  */
  fun isSet(flag: Int): Boolean = 1 shl flag and set != 0

  /** Overwrite the values specified in `other`.  */
  fun merge(other: Settings) {
    // Only ids set in other are copied; ids set only here keep their current values.
    for (i in 0 until COUNT) {
      if (!other.isSet(i)) continue
      set(i, other.get(i))
    }
  }

  companion object {
    /** Index of the maximum frame size.  */
    const val MAX_FRAME_SIZE = 5

    /** Number of possible settings.  */
    const val COUNT = 10

    /** Index of the header table size.  */
    const val HEADER_TABLE_SIZE = 1

    /** Index of the maximum number of concurrent streams.  */
    const val MAX_CONCURRENT_STREAMS = 4

    /** Index of the initial window size.  */
    const val INITIAL_WINDOW_SIZE = 7
    const val DEFAULT_INITIAL_WINDOW_SIZE = 65535

    /**
     * Each flag is 1 shl its index: 1 gives 0x2, 4 gives 0x10, 5 gives 0x20, 7 gives 0x80.
     */
    private const val FLAG_HEADER_TABLE_SIZE = 0x2

    private const val FLAG_MAX_CONCURRENT_STREAMS = 0x10

    private const val FLAG_INITIAL_WINDOW_SIZE = 0x80

    private const val FLAG_MAX_FRAME_SIZE = 0x20
  }
}
