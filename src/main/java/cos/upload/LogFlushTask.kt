/*
 * Asks the logger adapter to flush logs; a failure is rethrown unless the debug flag is exactly
 * false, and then it is only printed.
 */
package cos.upload

import com.tencent.tddiag.proguard.TDDiag

internal class LogFlushTask : Runnable {
    override fun run() {
        try {
            TDDiag.loggerAdapter.flushLog()
        } catch (e: Throwable) {
            if (DebugFlags.isDebug != false) throw e
            e.printStackTrace()
        }
    }
}
