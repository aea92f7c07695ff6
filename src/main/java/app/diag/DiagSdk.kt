/*
 * Wraps TDDiag behind static entry points. init swaps in the application context, works out
 * DebugFlags.isDebug once, and then starts TDDiag with the config. Each call catches any Throwable
 * and rethrows it when isDebug is true or still null. Otherwise it prints the stack trace.
 */
package app.diag

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import app.util.ProcessUtils
import com.tencent.tddiag.proguard.TDDiag
import cos.upload.DebugFlags

object DiagSdk {
    @JvmStatic
    fun init(context: Context, config: DiagConfig) {
        initInternal(context, config, null)
    }

    @JvmStatic
    fun setUserId(id: String) {
        try {
            val diag = TDDiag
            // The value read here is discarded, but any exception it raises goes through the same
            // catch as the call that follows.
            diag.appContext
            diag.setGuid(id)
        } catch (e: Throwable) {
            // Failures are rethrown unless the app is known to be non-debuggable
            if (DebugFlags.isDebug != false) {
                throw e
            }
            e.printStackTrace()
        }
    }

    @JvmStatic
    private fun initInternal(context: Context, config: DiagConfig, async: Boolean?) {
        // Holding the application context keeps the SDK from retaining an Activity.
        val context = if (context is Activity) context.applicationContext else context
        // The flag is computed only when nothing has set it yet, so a value assigned earlier takes
        // priority.
        if (DebugFlags.isDebug == null) {
            DebugFlags.isDebug = try {
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } catch (e: Throwable) {
                // If reading the flags throws, the app is treated as non-debuggable, so later
                // failures are printed instead of thrown.
                false
            }
        }
        try {
            // init always passes null for async, so this falls back to whether the current process
            // is the main one.
            TDDiag.init(context, config, async ?: ProcessUtils.isMainProcess(context))
        } catch (e: Throwable) {
            if (DebugFlags.isDebug != false) {
                throw e
            }
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun isReportEnabled(v: Boolean): Boolean {
        try {
            val diag = TDDiag
            diag.appContext
            return diag.sync(v)
        } catch (e: Throwable) {
            if (DebugFlags.isDebug != false) {
                throw e
            }
            e.printStackTrace()
            // In a non-debuggable app, a failure reports false instead of throwing.
            return false
        }
    }

    @JvmStatic
    fun upload(request: UploadRequest) {
        try {
            val diag = TDDiag
            diag.appContext
            diag.uploadLog(
                request.toUploadTask(),
                request.getRealtime()
            )
        } catch (e: Throwable) {
            if (DebugFlags.isDebug != false) {
                throw e
            }
            e.printStackTrace()
        }
    }
}
