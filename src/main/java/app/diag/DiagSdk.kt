package app.diag

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import com.tencent.tddiag.proguard.o
import cos.upload.DebugState
import utils.ThreadUtils

object DiagSdk {
    @JvmStatic
    fun init(context: Context, config: DiagConfig) {
        initInternal(context, config, null)
    }

    @JvmStatic
    fun setUserId(id: String) {
        try {
            val diag = o.`〇00oOOo`
            diag.`O8〇oO8〇88`()
            diag.`〇o〇0O〇0O`(id)
        } catch (e: Throwable) {
            // Failures are rethrown unless the app is known to be non-debuggable
            if (DebugState.isDebuggable != false) {
                throw e
            }
            e.printStackTrace()
        }
    }

    @JvmStatic
    private fun initInternal(context: Context, config: DiagConfig, async: Boolean?) {
        // An Activity is swapped for its application context, so the SDK never holds on to a
        // screen that may be destroyed.
        val context = if (context is Activity) context.applicationContext else context
        // Computed only once. While it stays null the state counts as unknown, and failures are
        // then rethrown just like in a debuggable build.
        if (DebugState.isDebuggable == null) {
            DebugState.isDebuggable = try {
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } catch (e: Throwable) {
                // If the flags cannot be read, the app is treated as non-debuggable, so later SDK
                // failures are logged rather than thrown.
                false
            }
        }
        try {
            // When no async choice is given, it falls back to whether the current thread is the
            // main thread.
            o.`〇00oOOo`.`〇O8`(context, config, async ?: ThreadUtils.isMainThread(context))
        } catch (e: Throwable) {
            if (DebugState.isDebuggable != false) {
                throw e
            }
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun isReportEnabled(v: Boolean): Boolean {
        try {
            val diag = o.`〇00oOOo`
            diag.`O8〇oO8〇88`()
            return diag.`〇oO`(v)
        } catch (e: Throwable) {
            if (DebugState.isDebuggable != false) {
                throw e
            }
            e.printStackTrace()
            // A swallowed failure reports as disabled.
            return false
        }
    }

    @JvmStatic
    fun upload(request: UploadRequest) {
        try {
            val diag = o.`〇00oOOo`
            diag.`O8〇oO8〇88`()
            diag.`〇o0〇o0`(
                request.toUploadTask(),
                request.getRealtime()
            )
        } catch (e: Throwable) {
            if (DebugState.isDebuggable != false) {
                throw e
            }
            e.printStackTrace()
        }
    }
}
