/*
 * Reads header lines until an empty line, with one size budget shared by every read.
 */
package app.headers

import okhttp3.Headers
import okio.BufferedSource

/**
 * 读取器：支持添加限制大小 读取header 直到空行表示全部header读取完成
 */
class HeaderReader(private val source: BufferedSource) {
    var limit = 256L * 1024

    fun readHeaders(): Headers {
        val result = Headers.Builder()

        while (true) {
            val header = readLine()
            if (header.isEmpty()) {
                break
            }
            result.add(header)
        }

        return result.build()
    }

    fun readLine(): String {
        val line = source.readUtf8LineStrict(limit)
        // The budget is cumulative: each line's length is deducted, so later lines get less room.
        limit -= line.length

        return line
    }

    companion object
}
