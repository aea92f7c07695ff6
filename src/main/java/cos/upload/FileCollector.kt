/*
 * Recursively walks a file or directory tree and appends every readable regular file to a
 * caller-supplied list, tagging each with the same base path. Entries capture size and
 * modification time when built, sort newest first, and are equal by absolute path.
 */
package cos.upload

import java.io.File
import base.Logger

object FileCollector {

    /**
     * An unreadable path, including a directory, is logged and skipped whole; directories are
     * walked depth-first with basePath passed down unchanged.
     */
    fun collect(src: File, basePath: String, dst: MutableList<FileEntry>) {
        if (!src.canRead()) {
            Logger.i("tddiag.pack", "can not read " + src.absolutePath)
            return
        }
        if (src.isFile) {
            dst.add(FileEntry(src, basePath))
        } else if (src.isDirectory) {
            // listFiles returns null on an I/O error, so such a directory adds nothing.
            src.listFiles()?.apply {
                for (f in this) {
                    collect(f, basePath, dst)
                }
            }
        } else {
            Logger.i("tddiag.pack", "Invalid file type " + src.absolutePath)
        }
    }

    class FileEntry(
        val file: File,
        val basePath: String
    ) : Comparable<FileEntry> {
        /**
         * Path, length and timestamp are read once at construction, so later changes to the file
         * don't affect sorting or equality.
         */
        val absolutePath: String = file.absolutePath
        val length: Long = file.length()
        val lastModified: Long = file.lastModified()

        // Newest first, ties ordered by path
        override fun compareTo(other: FileEntry): Int {
            val compare = lastModified.compareTo(other.lastModified)
            // Example: timestamps 200 and 100 give compare 1, negated to -1, so the newer entry
            // sorts first.
            return if (compare == 0) absolutePath.compareTo(other.absolutePath)
            else -compare
        }

        // Entries are identified by their absolute path only
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (FileEntry::class.java != other?.javaClass) return false
            other as FileEntry
            if (absolutePath != other.absolutePath) return false
            return true
        }

        /**
         * Hashes the same path that equals uses, so entries differing only in basePath count as
         * duplicates in sets.
         */
        override fun hashCode(): Int {
            return absolutePath.hashCode()
        }

        override fun toString(): String {
            return "FileEntry(file=$file, basePath=$basePath)"
        }
    }
}
