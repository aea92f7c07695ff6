/*
 * Uploads one part of a multipart upload. It reads the byte range from startOffset up to endOffset
 * out of the chunk file, sends it as a part, and stores the returned ETag in the task's list.
 * Success or any failure is reported to the manager's onPartsDone, together with the pending
 * futures and the cancel flag.
 */
package cos.upload

import com.tencent.tddiag.proguard.UploadManager
import com.tencent.tddiag.upload.UploadTask
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

internal class PartUploadTask(
    private val startOffset: Long, private val endOffset: Long, private val cosPath: String, private val partNumber: Int,
    private val callback: UploadManager,
    private val task: UploadTask,
    partSize: Long, private val pendingParts: ArrayList<Future<*>>, private val chunkFile: File, private val cancelFlag: AtomicBoolean) : Runnable {
    @Suppress("INACCESSIBLE_TYPE")
    override fun run() {
        try {
            val partBuf = RandomAccessFile(chunkFile, "r").use { raf ->
                raf.seek(startOffset)
                val partBuf = ByteArray((endOffset - startOffset).toInt())
                raf.read(partBuf)
                partBuf
            }
            val etag = CosMultipartUploader.uploadPart(task.ticket!!, task.tmpPath!!, task.uploadId!!, cosPath, partBuf)
            // Part numbers start at 1, so part 1 goes to index 0.
            task.etagList!![partNumber - 1] = etag
            callback.onPartsDone(pendingParts, task, cancelFlag, null)
        } catch (e: Throwable) {
            callback.onPartsDone(pendingParts, task, cancelFlag, e)
        }
    }
}
