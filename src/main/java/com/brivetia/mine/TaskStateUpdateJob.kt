/*
 * Keeps a subscription to one task's state stream alive, feeding every update to a
 * TaskStateCollector and subscribing again after errors. Each pass of the loop collects the stream
 * until it completes or throws. Completion, cancellation, or an IOException whose message is
 * exactly "Canceled" stops the job, while any other failure counts toward the retry limit.
 */
package com.brivetia.mine

import android.util.Log
import com.brivetia.network.repository.TaskRepository
import kotlinx.coroutines.delay
import java.io.IOException
import java.util.concurrent.CancellationException

class TaskStateUpdateJob(
    private val taskId: String,
    private val fragment: MineRootFragment
) {
    // Re-subscribes to the task state after failures, waiting a fixed delay, up to maxRetries times
    suspend fun run() {
        val initialDelay: Long = 5000
        val maxRetries: Int = 30
        // Counts failed attempts. With maxRetries at 30 and the <= checks, at most 31
        // subscriptions run, separated by 30 waits of 5000 ms (150 s in total).
        var retryCount: Int = 0
        while (retryCount <= maxRetries) {
            try {
                TaskRepository.listenTaskState(taskId)
                    .collect(TaskStateCollector(taskId, fragment))
                // Normal completion of the stream ends the job without another subscription.
                break
            } catch (e: Exception) {
                when (e) {
                    is CancellationException -> {
                        // Cancellation ends the loop rather than scheduling another attempt.
                        break
                    }
                    is IOException -> {
                        if (e.message == "Canceled") break
                        retryCount++
                        if (retryCount <= maxRetries) {
                            delay(initialDelay)
                        } else {
                            Log.e("MineRootFragment_LOGTAG", "Max retries reached for $taskId: ${e.message}", e)
                            break
                        }
                    }
                    else -> {
                        retryCount++
                        if (retryCount <= maxRetries) {
                            delay(initialDelay)
                        } else {
                            Log.e("MineRootFragment_LOGTAG", "Max retries reached for $taskId: ${e.message}", e)
                            break
                        }
                    }
                }
            }
        }
    }
}
