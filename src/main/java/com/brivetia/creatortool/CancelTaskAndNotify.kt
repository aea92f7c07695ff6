/*
 * Cancels a task through the view model, reports it to the tracker, then updates the list on the
 * main thread: the row is removed when only processing tasks are shown, otherwise it is marked
 * canceled.
 */
package com.brivetia.creatortool

import com.brivetia.model.Task
import com.brivetia.model.TaskState
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.withContextMain
import tracker.TrackerProvider

suspend fun cancelTaskAndNotify(fragment: CreatorToolFragment, task: Task, position: Int) {
    val result = fragment.vm.cancelTask(task)
    // On failure only a toast is shown and the list stays as it was.
    if (!result) {
        ToastUtils.showResId(StringRes.c_task_cancel_failed)
        return
    }
    TrackerProvider.getInstance().taskTracker().onTaskCanceled(task.id)
    fragment.withContextMain {
        if (fragment.binding.cbProcessing.isChecked) {
            fragment.adapter.removeAt(position)
        } else {
            fragment.adapter[position] = task.copy(state = TaskState.CANCELED)
        }
    }
}
