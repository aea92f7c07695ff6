/*
 * Token-bucket limiter whose permits and window start persist in private preferences under keys
 * prefixed by its name. Construction checks the arguments and loads saved state. tryAcquire
 * refills permits by elapsed time, deducts the request, and saves the new state.
 */
package cos.upload

import android.content.Context
import android.content.SharedPreferences
import base.Logger
import java.util.concurrent.TimeUnit
import kotlin.math.min

class RateLimiter(context: Context, private val name: String, private val maxPermits: Long, period: Long, unit: TimeUnit) {
    private val periodMillis: Long
    /**
     * For example, 10 permits per 1000 ms gives 100.0 ms per permit.
     */
    private val millisPerPermit: Double
    private val prefs: SharedPreferences

    private var availablePermits: Long = 0
    private var windowStart: Long = 0

    init {
        check(maxPermits > 0) { "expect limit > 0, but $maxPermits" }
        check(period > 0) { "expect period > 0, but $period" }
        periodMillis = unit.toMillis(period)
        millisPerPermit = 1.0 * periodMillis / maxPermits
        prefs = context.getSharedPreferences("tddiag_rate_limiter", Context.MODE_PRIVATE)

        loadState()

        Logger.v("tddiag.limit", "RateLimiter $name permits=${availablePermits} time=$windowStart")
    }

    fun loadState() {
        // read from sp
        try {
            // Saved state counts only if it was written with the same limit and period.
            val sign = "$maxPermits/$periodMillis"
            if (sign == prefs.getString(name + "_sign", null)) {
                availablePermits = min(prefs.getLong(name + "_permits", 0), maxPermits)
                windowStart = prefs.getLong(name + "_time", 0)
                return
            }
        } catch (e: ClassCastException) {
        }
        // A zero start makes the next tryAcquire open a full window.
        availablePermits = 0
        windowStart = 0
    }

    fun tryAcquire(permits: Long = 1, force: Boolean = false): Boolean {
        // calculate current windowStart and availablePermits
        val current = System.currentTimeMillis()
        val end = windowStart + periodMillis
        when {
            // A start later than now, or a whole elapsed period, resets to a full window.
            windowStart > current || end <= current -> {
                // new window
                availablePermits = maxPermits
                windowStart = current
            }
            else -> {
                val newPermits = ((current - windowStart) / millisPerPermit).toLong()
                val newAvailablePermits = availablePermits + newPermits
                if (newAvailablePermits >= maxPermits) {
                    availablePermits = maxPermits
                    windowStart = current
                } else if (newPermits >= 1) {
                    availablePermits = newAvailablePermits
                    windowStart += (newPermits * millisPerPermit).toLong()
                }
            }
        }

        if (!force) {
            if (availablePermits < permits) return false
        }
        // A forced acquire can drive permits negative, so later requests wait longer.
        val curAvailablePermits = availablePermits - permits
        availablePermits = curAvailablePermits
        prefs.edit().putString(name + "_sign", "$maxPermits/$periodMillis").putLong(name + "_permits", availablePermits).putLong(name + "_time", windowStart).apply()
        return true
    }
}
