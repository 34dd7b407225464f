package style

/**
 * Size of an in-app element as a percentage of the screen (0 means wrap the content).
 */
class InAppStyle(
    val height: Double,
    val width: Double
) {
    override fun toString(): String = "InAppStyle{height=$height, width=$width}"
}
