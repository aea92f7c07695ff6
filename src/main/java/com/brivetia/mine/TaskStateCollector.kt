/*
 * Turns each task-state update from a flow into a fetch of the task's full info from
 * TaskRepository, and pushes the result into MineRootFragment. A success passes the task's
 * creations and a trace id. Failed, canceled or processing states pass the whole task converted to
 * cards. Any other state is ignored without a fetch.
 */
package com.brivetia.mine

import com.brivetia.model.Task
import com.brivetia.model.TaskState
import com.brivetia.model.TaskStateResponse
import com.brivetia.network.collectSafely
import com.brivetia.network.repository.TaskRepository
import com.brivetia.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import com.brivetia.cache.toTaskCards

class TaskStateCollector(
    private val taskId: String,
    private val fragment: MineRootFragment
) : FlowCollector<TaskStateResponse> {
    /**
     * The flow calls this once per emitted state, so each update triggers its own task-info
     * request.
     */
    override suspend fun emit(value: TaskStateResponse) {
        processTaskState(value)
    }

    suspend fun processTaskState(response: TaskStateResponse) {
        when (response.state) {
            TaskState.SUCCESS -> {
                TaskRepository.getTaskInfo(taskId).collectSafely {
                    applySuccessStates(fragment, taskId, it)
                }
            }

            TaskState.FAILED, TaskState.CANCELED, TaskState.PROCESSING -> {
                TaskRepository.getTaskInfo(taskId).collectSafely {
                    applyTaskStates(fragment, taskId, it)
                }
            }

            else -> {}
        }
    }

    private fun applySuccessStates(fragment: MineRootFragment, taskId: String, response: ApiResponse<Task>) {
        // A response without the trace header yields an empty trace id instead of skipping the
        // update.
        val traceId = response.headers["x-md-trace-id"] ?: ""
        // If either data or creations is null, the fragment is left unchanged.
        response.data?.creations?.let {
            fragment.updateFragmentStatesSuccess(it, taskId, traceId)
        }
    }

    private fun applyTaskStates(fragment: MineRootFragment, taskId: String, response: ApiResponse<Task>) {
        // The single task is wrapped in a list to reuse the list conversion; requireContext throws
        // if the fragment is no longer attached.
        response.data?.let { task ->
            val taskCards = listOf(task).toTaskCards(fragment.requireContext())
            fragment.updateFragmentStates(taskCards, taskId)
        }
    }
}
