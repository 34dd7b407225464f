package filesystem

import java.io.File
import java.io.IOException
import okio.Sink
import okio.Source
import okio.appendingSink
import okio.sink
import okio.source

/**
 * The [FileSystem] of the device's own files, through java.io.File and Okio.
 */
internal class SystemFileSystem : FileSystem {
    override fun source(file: File): Source = file.source()

    override fun sink(file: File): Sink = file.sink()

    override fun appendingSink(file: File): Sink = file.appendingSink()

    override fun delete(file: File) {
        // A file that is already gone counts as deleted.
        if (!file.delete() && file.exists()) throw IOException("failed to delete $file")
    }

    override fun exists(file: File): Boolean = file.exists()

    override fun rename(from: File, to: File) {
        delete(to)
        if (!from.renameTo(to)) throw IOException("failed to rename $from to $to")
    }

    override fun createDirectories(dir: File) {
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("failed to create $dir")
    }

    override fun size(file: File): Long = file.length()
}
