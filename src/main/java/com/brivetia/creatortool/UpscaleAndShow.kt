/*
 * Passes the task and creation to the view model's hd call, then on the main thread inserts the
 * returned task at the top of the list and scrolls there.
 */
package com.brivetia.creatortool

import com.brivetia.model.Creation
import com.brivetia.model.Task
import com.brivetia.utils.extension.withContextMain

suspend fun upscaleAndShow(fragment: CreatorToolFragment, task: Task, creation: Creation) {
    val newTask = fragment.vm.hd(task, creation)
    fragment.withContextMain {
        fragment.adapter.add(0, newTask)
        fragment.binding.rvTasks.scrollToPosition(0)
    }
}
