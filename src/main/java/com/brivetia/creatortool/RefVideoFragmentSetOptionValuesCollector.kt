/*
 * Collects Task emissions and, only for CHARACTER2VIDEO tasks, pushes the task's values into the
 * fragment's view-model options and logs the returned result.
 */
package com.brivetia.creatortool

import com.brivetia.log.VLog
import com.brivetia.model.PlanType
import com.brivetia.model.Task
import com.brivetia.model.TaskType
import kotlinx.coroutines.flow.FlowCollector

class RefVideoFragmentSetOptionValuesCollector(private val fragment: RefVideoFragment) :
    FlowCollector<Task> {
    override suspend fun emit(value: Task) {
        fun setOptionValuesForTask() {
            if (TaskType.CHARACTER2VIDEO == value.type) {
                // Any plan other than FREE, including a null LiveData value, counts as pro here.
                val isEngineProLiveData =
                    fragment.sharedViewModel.planTypeLiveData.value != PlanType.FREE
                fragment.vm.setOptionValues(value, isEngineProLiveData).let {
                    VLog.d("RefVideoFragment", "setOptionValues ret: $it")
                }
            }
        }
        setOptionValuesForTask()
    }
}
