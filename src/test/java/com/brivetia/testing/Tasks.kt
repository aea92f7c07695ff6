/*
 * Creates the task and re-reads it every 200 ms until its state is SUCCESS. If 20 seconds pass
 * first, the task is returned as last read, whatever its state.
 */
package com.brivetia.testing

import com.brivetia.model.Task
import com.brivetia.model.TaskHDRequest
import com.brivetia.model.TaskState
import com.brivetia.network.RetrofitClient
import kotlinx.coroutines.runBlocking

/** Creates [request] on the stand-in for the logged-in user and waits until the task has finished. */
fun finishedTask(request: TaskHDRequest): Task = runBlocking {
    val api = RetrofitClient.getFileApi()
    var task = api.createTask(request).data as Task
    val until = System.currentTimeMillis() + 20_000
    while (task.state != TaskState.SUCCESS && System.currentTimeMillis() < until) {
        Thread.sleep(200)
        task = api.getTask(task.id).data as Task
    }
    task
}
