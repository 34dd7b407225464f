/*
 * Abstracts file access behind okio Source and Sink streams plus delete, exists, rename, directory
 * creation and size calls, so callers can swap implementations; SYSTEM supplies a SystemFileSystem
 * as the shared default.
 */
package filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source

interface FileSystem {
    fun source(file: File): Source

    @Throws(FileNotFoundException::class)
    fun sink(file: File): Sink

    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): Sink

    @Throws(IOException::class)
    fun delete(file: File)

    fun exists(file: File): Boolean

    fun rename(from: File, to: File)

    fun createDirectories(dir: File)

    fun size(file: File): Long

    companion object Companion {
        @JvmField val SYSTEM: FileSystem = SystemFileSystem()
    }
}
