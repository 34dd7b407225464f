/*
 * Two-way lookup between log level names and the numbers 0 to 5, kept as mirror maps.
 */
package logger

object LogLevels {
    val nameToLevel = hashMapOf(
        "no_log" to 0,
        "error" to 1,
        "warn" to 2,
        "info" to 3,
        "debug" to 4,
        "verbose" to 5
    )

    val levelToName = hashMapOf(
        0 to "no_log",
        1 to "error",
        2 to "warn",
        3 to "info",
        4 to "debug",
        5 to "verbose"
    )

}
