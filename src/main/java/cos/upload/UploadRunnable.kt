/*
 * Runs one upload task from start to finish on a worker. It notifies the listener on the main
 * handler and goes straight to success when the task already has a URL. Otherwise it packs logs,
 * reports the pack result, checks the traffic limiters, and then starts the upload. Each failure
 * path reports to the manager with a numeric reason and stops.
 */
package cos.upload

import android.os.SystemClock
import com.tencent.tddiag.proguard.DiagReporter
import com.tencent.tddiag.proguard.UploadManager
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.RequestUtil
import uploader.TaskStore
import base.Logger
import java.io.IOException

internal class UploadRunnable(private val uploader: UploadManager, private val task: UploadTask) : Runnable {
    override fun run() {
        try {
            Logger.i("tddiag.upMgr", "startUpload id=${task.taskKey}")
            task.listener?.let {
                uploader.mainHandler.post { it.onStart() }
            }

            if (!task.url.isNullOrEmpty()) {
                Logger.i("tddiag.upMgr", "url exist, already uploaded")
                uploader.onSuccess(task)
                return
            }

            task.packStartTime = SystemClock.elapsedRealtime()
            // An IOException or IllegalStateException from packing maps to reason 3 or 2, and a
            // null file maps to reason 5 with "no log".
            val logFile = try {
                uploader.packLogs(task)
            } catch (e: IOException) {
                uploader.onFail(task, 3, e.message.toString())
                return
            } catch (e: IllegalStateException) {
                uploader.onFail(task, 2, e.message.toString())
                return
            }
            if (logFile == null) {
                uploader.onFail(task, 5, "no log")
                return
            }
            DiagReporter.reportPackResult(true, task, 0, "")

            // On-demand tasks need permits sized by the zip; a refusal reports limit code 4, or 5
            // for the metered limiter. A null limiter lets the task pass, because null is not
            // false.
            if (TaskStore.isOnDemand(task, uploader.excludeSet)) {
                if (uploader.trafficLimiter?.tryAcquire(task.zipSize) == false) {
                    uploader.reportLimit(task, 4)
                    return
                }
                if (RequestUtil.isMeteredNetwork(uploader.context)) {
                    if (uploader.meteredTrafficLimiter?.tryAcquire(task.zipSize) == false) {
                        uploader.reportLimit(task, 5)
                        return
                    }
                }
            } else {
                // Other tasks always take permits by force, so their size still counts against
                // later on-demand uploads.
                uploader.trafficLimiter?.tryAcquire(task.zipSize, true)
                if (RequestUtil.isMeteredNetwork(uploader.context)) {
                    uploader.meteredTrafficLimiter?.tryAcquire(task.zipSize, true)
                }
            }
            task.uploadStartTime = SystemClock.elapsedRealtime()
            if (uploader.onStart(task)) {
                try {
                    uploader.uploadFile(task, logFile)
                } catch (e: IOException) {
                    uploader.onFail(task, 4, e.toString())
                }
            }
        } catch (e: Throwable) {
            if (DebugFlags.isDebug != false) throw e
            e.printStackTrace()
        }
    }

}
