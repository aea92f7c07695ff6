/*
 * Stores a version string in private preferences under a fixed key, and skips the write when that
 * same version is already stored.
 */
package cos.upload

import android.content.Context
import base.Logger

class BuglyVersionCheck(private val context: Context) : Runnable {
    override fun run() {
        val sp = context.getSharedPreferences("BuglySdkInfos", Context.MODE_PRIVATE)
        val key = "YOUR_BUGLY_APP_ID"
        // A missing entry reads as null, so the first run always writes.
        val oldVersion = sp.getString(key, null)
        if ("0.4.11" == oldVersion) {
            Logger.v("tddiag.core", "initBugly skip same version")
            return
        }
        Logger.i("tddiag.core", "initBugly appid=${key}, version=0.4.11")
        sp.edit().putString(key, "0.4.11").apply()
    }
}
