/*
 * Admits one upload task into the manager: registers it, rejects keys already in the manager's
 * task map, and otherwise either schedules the upload when a network is available or may persist
 * the task for retry. Listener callbacks are posted to the main handler rather than invoked on the
 * calling thread.
 */
package cos.upload

import com.tencent.tddiag.proguard.UploadManager
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.RequestUtil
import base.Logger
import uploader.TaskStore

internal class UploadRunnable2(
    val manager: UploadManager,
    val task: UploadTask
) : Runnable {

    override fun run() {
        try {
            TaskStore.register(task)

            // A duplicate key reports failure code -1 to the listener, and the new task is not put
            // into the map.
            if (manager.taskMap.containsKey(task.taskKey)) {
                Logger.i("tddiag.upMgr", "skip exist upload task id=${task.taskKey}")
                val listener = task.listener
                if (listener != null) {
                    manager.mainHandler.post(Runnable {
                        listener.onFailure(-1)
                    })
                    return
                }
            } else {
                // The key is tracked before the network check, so a later run with the same key
                // takes the duplicate branch; a null taskKey throws here.
                manager.taskMap.put(task.taskKey!!, task)
                val isNetworkAvailable = RequestUtil.isNetworkAvailable(manager.context)
                if (isNetworkAvailable) {
                    // First attempt: the retry count is set to 1 and the task saved before
                    // scheduling.
                    task.retryCount = 1
                    TaskStore.save(task, manager.context, false)
                    manager.scheduleUpload(task)
                    return
                }
                Logger.i("tddiag.upMgr", "can not upload due to no network")
                // With no network, failure code 1 is posted, then shouldRetry with attempt 1
                // decides whether the task is saved.
                val listener = task.listener
                if (listener != null) {
                    manager.mainHandler.post(Runnable {
                        listener.onFailure(1)
                    })
                }
                val shouldRetry = TaskStore.shouldRetry(task, 1)
                if (shouldRetry) {
                    Logger.i("tddiag.upMgr", "save for retry")
                    TaskStore.save(task, manager.context, false)
                    return
                }
            }
        } catch (e: Throwable) {
            // Errors are rethrown unless the debug flag is explicitly disabled
            if (DebugFlags.isDebug != false) {
                throw e
            }
            e.printStackTrace()
        }
    }
}
