package cos.upload

import android.content.Context
import common.LOGGER

class BuglyVersionCheck(private val context: Context) : Runnable {
    override fun run() {
        val sp = context.getSharedPreferences("BuglySdkInfos", Context.MODE_PRIVATE)
        val key = "YOUR_BUGLY_APP_ID"
        val oldVersion = sp.getString(key, null)
        // Returns early when the stored value already equals this version, so the info log and the
        // preference write happen once per version change.
        if ("0.4.11" == oldVersion) {
            LOGGER.debug("tddiag.core", "initBugly skip same version")
            return
        }
        LOGGER.info("tddiag.core", "initBugly appid=${key}, version=0.4.11")
        sp.edit().putString(key, "0.4.11").apply()
    }
}
