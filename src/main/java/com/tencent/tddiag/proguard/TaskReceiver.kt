/*
 * Receives the diagnostic broadcasts and acts on them by action. The host process handles upload
 * requests, every other process handles colour-level changes, and any process handles log flushes.
 * sendWithPermission delivers broadcasts only to this app's own package and requires the receiver
 * to hold a permission named after that package.
 */
package com.tencent.tddiag.proguard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import base.App
import base.Logger
import com.google.gson.JsonSyntaxException
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.RequestUtil
import cos.upload.LogFlushTask
import java.util.concurrent.atomic.AtomicBoolean

class TaskReceiver : BroadcastReceiver() {
    companion object BroadcastSender {
        val registered = AtomicBoolean(false)

        /**
         * For a package com.example.app the required permission is
         * com.example.app.permission.TDOS_DIAGNOSE_BROADCAST. setPackage changes the intent the
         * caller passed in.
         */
        fun sendWithPermission(context: Context, intent: Intent) {
            val packageName = context.packageName
            intent.setPackage(packageName)
            context.sendBroadcast(intent, packageName + ".permission.TDOS_DIAGNOSE_BROADCAST")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (intent.action) {
            "com.tencent.tddiag.ACTION_UPLOAD_LOG" -> if (App.hostProcess) {
                val taskJson = intent.getStringExtra("task")
                val saveSync = intent.getBooleanExtra("saveSync", false)
                Logger.i("tddiag.receiver", "onReceive uploadLog $taskJson")
                // A missing task extra is ignored. Malformed JSON is logged rather than thrown,
                // and a null parse result starts no upload.
                if (taskJson != null) {
                    try {
                        val task = RequestUtil.fromJson(taskJson, UploadTask::class.java)
                        task?.let { TDDiag.uploadLogInternal(it, saveSync) }
                    } catch (e : JsonSyntaxException) {
                        Logger.e("tddiag.receiver", "parse task error", e)
                    }
                }
            }
            "com.tencent.tddiag.ACTION_SET_COLOR_LEVEL" -> if (!App.hostProcess) {
                val level = intent.getIntExtra("level", 0)
                Logger.i("tddiag.receiver", "onReceive setColorLevel $level")
                // Values outside 1..7 are dropped. This includes the default 0 when the extra is
                // absent.
                if (level in 1..7) {
                    TDDiag.setColorLevel(level, false)
                }
            }
            "com.tencent.tddiag.ACTION_FLUSH_LOG" -> LogFlushTask().run()
        }
    }
}
