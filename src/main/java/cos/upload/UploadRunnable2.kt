package cos.upload

import com.tencent.tddiag.proguard.UploadManager
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.RequestUtil
import logging.BaseInfo

class UploadRunnable2(
    val manager: UploadManager,
    val task: UploadTask
) : Runnable {

    override fun run() {
        try {
            // The task is registered with TaskQueue before the duplicate check, so this happens
            // even for a task that is then skipped.
            TaskQueue.register(task)

            // For a duplicate key, a listener gets onFailure(-1) on the main thread; without a
            // listener the task is only logged and nothing else happens.
            if (manager.taskMap.containsKey(task.taskKey)) {
                BaseInfo.instance.log("tddiag.upMgr", "skip exist upload task id=${task.taskKey}")
                val listener = task.listener
                if (listener != null) {
                    manager.mainHandler.post(Runnable {
                        listener.onFailure(-1)
                    })
                    return
                }
            } else {
                // A null taskKey throws here and is handled by the catch below.
                manager.taskMap.put(task.taskKey!!, task)
                val isNetworkAvailable = RequestUtil.instance.isNetworkAvailable(manager.context)
                if (isNetworkAvailable) {
                    // retryCount is reset to 1 before the first queued attempt.
                    task.retryCount = 1
                    TaskQueue.enqueue(
                        task,
                        manager.context,
                        false,
                        2
                    )
                    UploadManager.scheduleUpload(manager, task)
                    return
                }
                BaseInfo.instance.log("tddiag.upMgr", "can not upload due to no network")
                val listener = task.listener
                if (listener != null) {
                    manager.mainHandler.post(Runnable {
                        listener.onFailure(1)
                    })
                }
                // onFailure(1) has already been posted, but the task is kept in the queue only if
                // TaskQueue allows a retry.
                val shouldRetry = TaskQueue.shouldRetry(task, 1)
                if (shouldRetry) {
                    BaseInfo.instance.log("tddiag.upMgr", "save for retry")
                    TaskQueue.enqueue(
                        task,
                        manager.context,
                        false,
                        2
                    )
                    return
                }
            }
        } catch (e: Throwable) {
            // Errors are rethrown unless the debug flag is explicitly disabled
            if (DebugConfig.debug != false) {
                throw e
            }
            e.printStackTrace()
        }
    }
}
