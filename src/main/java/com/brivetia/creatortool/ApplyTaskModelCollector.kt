/*
 * Collects tasks and opens each task's model in the bottom sheet if the shared view model knows
 * its version; otherwise it shows a not-supported toast. emit only forwards to applyTaskModel, so
 * collecting a flow and calling applyTaskModel directly do the same thing.
 */
package com.brivetia.creatortool

import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brivetia.model.Task
import com.brivetia.model.TaskType
import com.brivetia.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class ApplyTaskModelCollector(private val fragment: CreatorToolFragment) :
    FlowCollector<Task> {

    override suspend fun emit(value: Task) {
        applyTaskModel(value)
    }

    suspend fun applyTaskModel(task: Task) {
        // A missing settings or modelVersion is looked up as an empty version string.
        val model = fragment.sharedViewModel.getModelByVersion(task.settings?.modelVersion.orEmpty())
        if (model == null) {
            ToastUtils.showText(
                ContextCompat.getString(fragment.requireContext(), StringRes.c_model_not_support)
            )
        } else {
            // 按任务类型选择页面
            val position = when (task.type) {
                // Text-to-video opens page 2, both image-based types open page 1, and any other
                // type opens page 0.
                TaskType.TEXT2VIDEO -> 2
                TaskType.IMG2VIDEO -> 1
                TaskType.HEADTAILIMG2VIDEO -> 1
                else -> 0
            }
            fragment.sharedViewModel.setCurrentPage(model.modelVersion, position)
            fragment.sharedViewModel.updateModel(model, true)
            fragment.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
