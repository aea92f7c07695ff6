/*
 * Passes each emitted task of type HEADTAILIMG2VIDEO or IMG2VIDEO to vm.setOptionValues and
 * ignores all other types.
 */
package com.brivetia.creatortool

import com.brivetia.model.PlanType
import com.brivetia.model.Task
import com.brivetia.model.TaskType
import kotlinx.coroutines.flow.FlowCollector

class TaskTypeCollector(private val fragment: ImgVideoFragment,): FlowCollector<Task> {
    override suspend fun emit(value: Task) {
        if (TaskType.HEADTAILIMG2VIDEO == value.type||TaskType.IMG2VIDEO== value.type){
            // The flag is true for any plan other than FREE, including a null plan value.
            fragment.vm.setOptionValues(value, fragment.sharedViewModel.planTypeLiveData.value != PlanType.FREE)
        }
    }
}
