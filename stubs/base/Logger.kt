// Stands in for the TDDiag SDK's internal base.Logger (absent from the tree): the SDK's own log
// lines, written through the app's LoggerAdapter once TDDiag.init has set it, and to logcat before.
package base

import android.util.Log
import com.tencent.tddiag.protocol.LoggerAdapter

object Logger {
    @Volatile
    var loggerAdapter: LoggerAdapter? = null

    fun v(tag: String, msg: String) {
        print(tag, msg, null, Log.VERBOSE)
    }

    fun i(tag: String, msg: String) {
        print(tag, msg, null, Log.INFO)
    }

    fun w(tag: String, msg: String) {
        print(tag, msg, null, Log.WARN)
    }

    fun e(tag: String, msg: String, tr: Throwable? = null) {
        print(tag, msg, tr, Log.ERROR)
    }

    private fun print(tag: String, msg: String, tr: Throwable?, priority: Int) {
        val adapter = loggerAdapter
        if (adapter != null) {
            adapter.printDiagnoseLog(tag, msg, tr)
        } else {
            Log.println(priority, tag, if (tr == null) msg else msg + '\n' + Log.getStackTraceString(tr))
        }
    }
}
