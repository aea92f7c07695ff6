// Stands in for the TDDiag SDK's uploader.TaskStore (absent from the tree): keeps the upload tasks
// that are not finished yet in SharedPreferences (as JSON, keyed by task key), so they can resume
// after a restart, and decides which failures are retried and which tasks count as on-demand.
package uploader

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.JsonSyntaxException
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.RequestUtil
import cos.upload.LoadTasksResult

internal object TaskStore {
    private const val PREFS = "tddiag_upload_tasks"
    private const val MAX_RETRY = 3

    /** Gives the task its key (type, server task id, label and time range) if it has none. */
    fun register(task: UploadTask) {
        if (task.taskKey.isNullOrEmpty()) {
            task.taskKey = "${task.uploadType}_${task.taskId}_${task.label ?: ""}_" +
                "${task.startTimestamp}_${task.endTimestamp}"
        }
    }

    /** Loads the saved tasks; those without a key, unreadable, or out of retries are dropped. */
    fun load(context: Context, excludeSet: Set<String>): LoadTasksResult {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val loaded = ArrayList<UploadTask>()
        val dropped = ArrayList<String>()
        val editor = prefs.edit()
        for ((key, value) in prefs.all) {
            val task = try {
                (value as? String)?.let { RequestUtil.fromJson(it, UploadTask::class.java) }
            } catch (e: JsonSyntaxException) {
                null
            }
            if (task == null || task.taskKey != key || task.retryCount >= MAX_RETRY) {
                dropped.add(key)
                editor.remove(key)
            } else {
                loaded.add(task)
            }
        }
        editor.apply()
        return LoadTasksResult(loaded, dropped)
    }

    @SuppressLint("ApplySharedPref")
    fun save(task: UploadTask, context: Context, sync: Boolean) {
        register(task)
        val editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(task.taskKey, RequestUtil.toJson(task))
        if (sync) editor.commit() else editor.apply()
    }

    fun delete(task: UploadTask, context: Context) {
        val key = task.taskKey ?: return
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(key).apply()
    }

    /** Network (1) and upload (4) failures are retried later, unless the task opted out. */
    fun shouldRetry(task: UploadTask, errCode: Int): Boolean {
        return !task.disableAsyncRetry && (errCode == 1 || errCode == 4) && task.retryCount < MAX_RETRY
    }

    /**
     * Tasks the app asks for, other than those with a label from the config's label set, are
     * on-demand: they are held back by the failure fuse and the count limit. Server pulls are not.
     */
    fun isOnDemand(task: UploadTask, excludeSet: Set<String>): Boolean {
        return task.uploadType != 1 && (task.label == null || task.label !in excludeSet)
    }
}
