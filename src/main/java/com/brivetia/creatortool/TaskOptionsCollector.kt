/*
 * Collects tasks and applies only TEXT2VIDEO ones to the fragment's option values, logging the
 * result; other task types are ignored.
 */
package com.brivetia.creatortool

import com.brivetia.log.VLog
import com.brivetia.model.PlanType
import com.brivetia.model.Task
import com.brivetia.model.TaskType
import kotlinx.coroutines.flow.FlowCollector

class TaskOptionsCollector(
    private val fragment: TxtVideoFragment
) : FlowCollector<Task> {
    override suspend fun emit(task: Task) {
        if (TaskType.TEXT2VIDEO == task.type) {
            val res = fragment.vm.setOptionValues(
                task,
                PlanType.FREE != fragment.sharedViewModel.planTypeLiveData.value
            )
            VLog.d("TxtVideoFragment", "recreateTask setOptionValues: $res")
        }
    }
}
