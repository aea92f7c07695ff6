/*
 * Lazily creates one shared SQLite helper for the "rmonitor_db" database, along with a DbHolder
 * obtained from that helper.
 */
package com.tencent.bugly.proguard

import android.content.Context

class MonitorDbHelper(context: Context) : SqliteHelperBase(context, "rmonitor_db") {

    val dbHolder: DbHolder = DbHolder.getInstance(this)

    companion object {
        // Volatile lets the unlocked read below see an instance that another thread has published.
        @Volatile
        private var instance: MonitorDbHelper? = null

        // Double-checked locking singleton
        fun getInstance(context: Context): MonitorDbHelper {
            val current = instance
            if (current != null) {
                return current
            }

            return synchronized(this) {
                // Rechecked under the lock so racing callers build only one helper; after that,
                // the context argument of later calls is ignored.
                instance ?: MonitorDbHelper(context).also { instance = it }
            }
        }
    }
}
