/*
 * Wraps the Logger library and the DiagSdk crash-reporting SDK behind one object. init must run
 * first: it sets logPath, configures Logger, then hands Logger's instance to DiagSdk as its log
 * adapter. The one-argument methods prefix the caller's file and line and forward to the tagged
 * variants, which split the text into pieces and write each piece to Logger.
 */
package com.brivetia.log

import android.content.Context
import android.content.pm.ApplicationInfo
import app.diag.DiagConfig
import app.diag.DiagSdk
import app.diag.UploadRequest
import app.log2.LogConfig
import app.log2.Logger

object VLog {
    
    /**
     * 日志路径
     */
    lateinit var logPath: String

    fun d(log: String) {
        d("VLog", "${getCallerLocation()} $log")
    }
    
    fun e(log: String) {
        e("VLog", "${getCallerLocation()} $log")
    }

    fun i(log: String) {
        i("VLog", "${getCallerLocation()} $log")
    }
    
    fun v(log: Any) {
        v("VLog", "${getCallerLocation()} $log")
    }
    
    fun w(log: Any) {
        w("VLog", "${getCallerLocation()} $log")
    }

    fun d(tag: String, log: Any) {
        // Splits the text into 3072-character pieces: a 7000-character message gives 3072, 3072
        // and 856, each logged as its own entry, and an empty message logs nothing.
        log.toString().chunked(3 * 1024).forEach { chunk ->
            Logger.info(tag, chunk)
        }
    }

    fun e(tag: String, log: Any) {
        log.toString().chunked(3 * 1024).forEach { chunk ->
            Logger.fatal(tag, chunk)
        }
    }

    fun i(tag: String, log: Any) {
        log.toString().chunked(3 * 1024).forEach { chunk ->
            Logger.warn(tag, chunk)
        }
    }

    fun v(tag: String, log: Any) {
        log.toString().chunked(3 * 1024).forEach { chunk ->
            Logger.debug2(tag, chunk)
        }
    }

    fun w(tag: String, log: Any) {
        log.toString().chunked(3 * 1024).forEach { chunk ->
            Logger.error(tag, chunk)
        }
    }

    /**
     * Uses the same chunking as above, with the throwable attached to every piece.
     */
    fun d(tag: String, log: Any, e: Throwable) {
        log.toString().chunked(3 * 1024).forEach { chunk ->
            Logger.info(tag, chunk, e)
        }
    }

    fun e(tag: String, log: Any, e: Throwable) {
        log.toString().chunked(3 * 1024).forEach { chunk ->
            Logger.fatal(tag, chunk, e)
        }
    }

    fun i(tag: String, log: Any, e: Throwable) {
        log.toString().chunked(3 * 1024).forEach { chunk ->
            Logger.warn(tag, chunk, e)
        }
    }

    fun v(tag: String, log: Any, e: Throwable) {
        log.toString().chunked(3 * 1024).forEach { chunk ->
            Logger.debug(tag, chunk, e)
        }
    }

    fun w(tag: String, log: Any, e: Throwable?) {
        log.toString().chunked(3 * 1024).forEach { chunk ->
            Logger.error(tag, chunk, e)
        }
    }


    /**
     * 获取调用者位置
     */
    fun getCallerLocation(): String {
        // Walks the current stack from the top and takes the first frame outside Thread and VLog,
        // which is the code that called VLog; first throws if no such frame exists.
        val stackElement = Thread.currentThread().stackTrace.first {
            !it.isNativeMethod &&
                it.className != Thread::class.java.name &&
                it.className != VLog::class.java.name
        }
        return "(${stackElement.fileName}:${stackElement.lineNumber})"
    }

    fun init(context: Context, deviceId: String) {
        logPath = context.getExternalFilesDir(null)?.path + "/xlog"
        // Debug builds log at level 1 and echo to the console; other builds use level 2 with no
        // console output.
        val isDebug = isDebuggable(context)
        Logger.init(context, LogConfig.Builder(context)
            .withLogPath(logPath)
            .withLogLevel(if (isDebug) 1 else 2)
            .withConsoleLog(isDebug)
            .withPubKey("de6fcf3ba570457260a4532570b7ff4a52664d9adc2cf377dff6dd00658ebf233275ffebe7c29a161ff8b3e2aa6e84ccd21d18ea67b1c5a425396e09b443899b")
            .build())

        val bugly = DiagConfig.Builder()
            .setAppId(LogConstant.BUGLY_APP_ID)
            .setAppKey(LogConstant.BUGLY_APP_KEY)
            .setServerUrl(LogConstant.BUGLY_HOST_TYPE)
            .setLoggerAdapter(Logger.getInstance())
            .setLabels("crash")
            .build()
        // Logger must already be initialized here, since its instance was passed in as the adapter
        // above.
        DiagSdk.init(context, bugly)
        DiagSdk.setUserId(deviceId)
    }

    fun syncConfig() {
        DiagSdk.isReportEnabled(true)
    }

    /**
     * Asks DiagSdk to upload the logs between startMs and endMs under the given label, including
     * cached entries, in real time.
     */
    fun uploadLog(label: String, startMs: Long, endMs: Long) {
        val uploadRequest = UploadRequest(label)
            .setTimeRange(startMs, endMs)
            .setIncludeCache()
            .setRealtime(true)
        DiagSdk.upload(uploadRequest)
    }

    fun isDebuggable(context: Context): Boolean {
        try {
            return context.applicationInfo.flags and
                ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
        }
        return false
    }
}
