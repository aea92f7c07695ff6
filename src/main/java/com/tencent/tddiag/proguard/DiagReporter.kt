/*
 * Builds diagnostic report URLs and sends each one as an HTTP GET on a single background worker.
 * reportPackResult and reportUploadResult turn an UploadTask into a parameter map under codes 513
 * and 514. enqueueReport merges that map with fixed app and device fields, and formatValue escapes
 * every value. The lazy app fields read TDDiag state the first time a report runs on the worker,
 * so TDDiag must be ready by then. Reports are sent one at a time in the order they were queued.
 */
package com.tencent.tddiag.proguard

import android.app.ActivityManager
import android.net.Uri
import android.os.Build
import android.os.Debug
import android.os.Looper
import android.os.SystemClock
import base.Logger
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.RequestUtil.cutTo
import cos.upload.DebugFlags
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object DiagReporter {

    private val sdkVersion = Build.VERSION.SDK_INT.toString()

    /**
     * One thread with an unbounded queue keeps reports in submission order. Because the core
     * thread may time out, no thread stays alive after 10 seconds of idleness.
     */
    private val executor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>()).apply {
            allowCoreThreadTimeOut(true)
        }
    }

    /**
     * True only when that class can be loaded in this process. It is checked once, on the first
     * call to enqueueReport.
     */
    private val isAutomation by lazy {
        try {
            Class.forName("com.tencent.automationlib.Automation")
            true
        } catch (ignore: ClassNotFoundException) {
            false
        }
    }

    private val appName by lazy {
        val context = TDDiag.appContext
        context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    private val packageName by lazy {
        TDDiag.appContext.packageName
    }

    private val uuid by lazy {
        TDDiag.uuid
    }

    private val deviceInfo by lazy {
        TDDiag.deviceInfoAdapter
    }

    /**
     * Empty until a caller sets it. The worker reads it when the report runs, not when it is
     * queued.
     */
    var deviceId = ""

    /**
     * Escapes each '$' with a backslash, then joins list elements with '$', so listOf("a$b", "c")
     * becomes a\$b$c. Any other value is escaped through toString.
     */
    private fun formatValue(o : Any) : String {
        return if (o is List<*>) o.joinToString("$") { it.toString().replace("$", "\\$") }
        else o.toString().replace("$", "\\$")
    }

    /**
     * Any value outside 1..3 becomes 0, so 7 or -1 both give 0.
     */
    fun normalizeSource(source : Int) : Int {
        return when (source) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
    }

    /**
     * af is computed before queueing so that the main-thread check sees the caller's thread rather
     * than the worker. The ifEmpty return leaves before anything is queued.
     */
    fun enqueueReport(code : Int, params : Map<String, Any>?) {
        // bit flags: 1 = off the main thread, 2 = debugger attached, 4 = automation or monkey run
        val af = (if (Looper.getMainLooper().thread != Thread.currentThread()) 1 else 0) or
                (if (Debug.isDebuggerConnected()) 2 else 0) or
                (if (isAutomation || ActivityManager.isUserAMonkey()) 4 else 0)
        // The report server comes from a setting; with none set nothing is reported.
        val reportUrl = System.getProperty("tddiag.report.url").orEmpty().ifEmpty { return }
        executor.execute {
            try {
                val builder = Uri.parse(reportUrl).buildUpon()
                        .appendQueryParameter("attaid", "YOUR_ATTA_ID")
                        .appendQueryParameter("token", "YOUR_ATTA_TOKEN")
                        .appendQueryParameter("pf", "Android")
                        .appendQueryParameter("hn", formatValue(appName))
                        .appendQueryParameter("ha", packageName)
                        .appendQueryParameter("sdk", "0.4.11")
                        .appendQueryParameter("dt", formatValue("${deviceInfo.brand}_${deviceInfo.model}"))
                        .appendQueryParameter("sys", sdkVersion)
                        .appendQueryParameter("tdid", formatValue(deviceId))
                        .appendQueryParameter("insid", uuid)
                        .appendQueryParameter("af", af.toString())
                        .appendQueryParameter("code", code.toString())
                // Extra parameters follow the fixed ones. A key that repeats a fixed name adds a
                // second value instead of replacing the first.
                params?.forEach {
                    builder.appendQueryParameter(it.key, formatValue(it.value))
                }
                val url = builder.build().toString()
                val request = okhttp3.Request.Builder().url(url).get().build()
                try {
                    // A new client is built for every report. use closes the response after the
                    // status is logged.
                    okhttp3.OkHttpClient.Builder().proxy(null).build().newCall(request).execute().use {
                        Logger.i("tddiag.report", "report $url code=${it.code}")
                    }
                } catch (e : IOException) {
                    Logger.e("tddiag.report", "report $url error", e)
                }
            } catch (e : Throwable) {
                // Any failure other than an IOException from the call is rethrown on the worker
                // when isDebug is true or null. Otherwise it is only printed.
                if (DebugFlags.isDebug != false) throw e else e.printStackTrace()
            }
        }
    }

    /**
     * extra1 is 0 on success. On failure, step 2 gives 2, step 3 gives 3, step 5 gives 1, and any
     * other step gives 0. cost is the milliseconds elapsed since packStartTime.
     */
    fun reportPackResult(ok : Boolean, task : UploadTask, step : Int, message : String) {
        enqueueReport(513, mapOf(
                "status" to (if (ok) 1 else 0),
                "cost" to (SystemClock.elapsedRealtime() - task.packStartTime),
                "source" to normalizeSource(task.uploadType),
                "task_id" to task.taskKey.toString(),
                "extra1" to (if (ok) 0 else when (step) {
                    2 -> 2
                    3 -> 3
                    5 -> 1
                    else -> 0
                }),
                "extra2" to task.zipSize,
                "extra3" to task.retryCount,
                "extra4" to message.cutTo(500)))
    }

    /**
     * On failure the first matching branch sets extra1. For example, code 1 gives 2 even when
     * ticket is also null, and a task with one part gives 8 before etagList is examined.
     * upload_type is 1 when partCount is positive.
     */
    fun reportUploadResult(ok : Boolean, task : UploadTask, code : Int, message : String) {
        enqueueReport(514, mapOf(
                "status" to (if (ok) 1 else 0),
                "cost" to (SystemClock.elapsedRealtime() - task.uploadStartTime),
                "source" to normalizeSource(task.uploadType),
                "task_id" to task.taskKey.toString(),
                "upload_type" to (if (task.partCount > 0) 1 else 0),
                "extra1" to (if (ok) 0 else when {
                    code == -2 -> 9
                    code == 1 -> 2
                    task.ticket == null -> 3
                    task.urlPrefix.isNullOrEmpty() -> 4
                    task.partCount < 2 -> 8
                    task.etagList == null -> 5
                    task.etagList!!.any { it.isNullOrEmpty() } -> 6
                    else -> 7
                }),
                "extra2" to task.zipSize,
                "extra3" to task.retryCount,
                "extra4" to message.cutTo(500)))
    }
}
