/*
 * Immutable holder for a title, message and summary as CharSequence.
 */
package content

internal data class TextContent(
    val title: CharSequence,
    val message: CharSequence,
    val summary: CharSequence
)
