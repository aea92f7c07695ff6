// Stands in for the TDDiag SDK's uploader.FailureFuse (absent from the tree): counts upload
// failures in a time window, kept in SharedPreferences; once maxFailCount is reached, on-demand
// uploads stop until the window has passed. A success clears the count.
package uploader

import android.content.Context
import java.util.concurrent.TimeUnit

class FailureFuse(context: Context, private val name: String, val maxFailCount: Int, period: Long, unit: TimeUnit) {
    private val prefs = context.getSharedPreferences("tddiag_fuse", Context.MODE_PRIVATE)
    private val periodMillis = unit.toMillis(period)
    private var windowStart: Long

    var failCount: Int
        private set

    init {
        failCount = try { prefs.getInt(name + "_count", 0) } catch (e: ClassCastException) { 0 }
        windowStart = try { prefs.getLong(name + "_time", 0) } catch (e: ClassCastException) { 0 }
    }

    /** Starts a new window (count 0) when the current one has passed or lies in the future. */
    fun refresh(now: Long) {
        if (windowStart > now || now - windowStart >= periodMillis) {
            failCount = 0
            windowStart = now
            save()
        }
    }

    fun record(success: Boolean) {
        val now = System.currentTimeMillis()
        refresh(now)
        failCount = if (success) 0 else failCount + 1
        save()
    }

    private fun save() {
        prefs.edit().putInt(name + "_count", failCount).putLong(name + "_time", windowStart).apply()
    }
}
