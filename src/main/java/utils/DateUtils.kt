package utils

import java.util.Date

object DateUtils {
    /**
     * Reads a time written as ISO-8601 UTC (see [CoreUtils.currentISOTime]) or as epoch millis.
     */
    @JvmStatic
    fun parse(time: String): Date {
        time.toLongOrNull()?.let { return Date(it) }
        return CoreUtils.isoFormat().parse(time) ?: Date(0)
    }
}
