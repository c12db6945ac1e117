// Stand-ins for Glide's DefaultImageHeaderParser.Reader and its end-of-stream signal (library internals, renamed imageheader.ByteReader / EndOfStreamException) that inputcontent/SessionCoordinator implements; no job of the app reaches them.
package imageheader

import java.io.IOException

interface ByteReader {
    @Throws(IOException::class)
    fun readUInt16(): Int

    @Throws(IOException::class)
    fun readUInt8(): Short

    @Throws(IOException::class)
    fun readBytes(length: Int, buffer: ByteArray): Int

    @Throws(IOException::class)
    fun skip(total: Long): Long
}

class EndOfStreamException : IOException("Unexpectedly reached end of a file")
