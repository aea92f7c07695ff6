/*
 * Applies task updates from a flow to the fragment's list on the main thread. The row with the
 * same id is replaced, or removed if the processing checkbox is checked and the task is SUCCESS,
 * FAILED or CANCELED.
 */
package com.brivetia.creatortool

import com.brivetia.log.VLog
import com.brivetia.model.Task
import com.brivetia.model.TaskState
import com.brivetia.utils.extension.withContextMain
import kotlinx.coroutines.flow.FlowCollector

class TaskUpdateCollector(private val fragment: CreatorToolFragment) :
    FlowCollector<Task> {

    override suspend fun emit(value: Task) {
        updateTask(value)
    }

    suspend fun updateTask(task: Task) {
        VLog.d("CreatorToolFragment", "updateTask: ${task.id} ${task.state} ${task.type}")
        fragment.withContextMain {
            val index =
                fragment.adapter.items.indexOfFirst { it.id == task.id }
            // Tasks not in the list are ignored, not added.
            if (index < 0) {
                return@withContextMain
            }
            // update
            if (fragment.binding.cbProcessing.isChecked && (task.state == TaskState.SUCCESS || task.state == TaskState.FAILED || task.state == TaskState.CANCELED)) {
                fragment.adapter.removeAt(index)
            } else {
                fragment.adapter.set(index, task)
            }
        }
    }
}
