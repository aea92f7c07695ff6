/*
 * Applies the fragment's arguments. It first reveals and expands a hidden bottom sheet once models
 * exist. It then recreates a passed task, or, only when no task is given, switches to the page
 * named by an integer type. Types other than 0, 1 and 2 are consumed and ignored.
 */
package com.brivetia.creatortool

import android.view.View
import androidx.core.os.BundleCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brivetia.log.VLog
import com.brivetia.model.ModelBean
import com.brivetia.model.ModelVersion
import com.brivetia.model.Task
import com.brivetia.utils.JsonConfig
import kotlinx.serialization.encodeToString

/**
 * 处理任务，根据传值进行解析
 *
 * 1. 有任务参数时重新创建任务
 * 2. 否则按类型参数切换页面
 */
fun CreatorToolFragment.handleArguments(modelBean: ModelBean?) {
    if (binding.clBottomSheet.visibility != View.VISIBLE && sharedViewModel.modelList.isNotEmpty()) {
        binding.clBottomSheet.visibility = View.VISIBLE
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    VLog.d("CreatorToolFragment", "handle arguments===>")
    arguments?.let {
        val task = BundleCompat.getParcelable(it, "CreateToolArgs_task", Task::class.java)

        if (task == null) {
            if (it.containsKey("CreateToolArgs_type")) {
                val type = it.getInt("CreateToolArgs_type")
                // The key is removed after reading, so a second call with the same arguments does
                // not switch the page again.
                it.remove("CreateToolArgs_type")

                VLog.d("CreatorToolFragment", "set page: $type")

                when (type) {
                    1 -> {
                        sharedViewModel.setCurrentPage(type)
                        binding.vpContainer.setCurrentItem(type, false)
                    }

                    2 -> {
                        // With V2_0 as the given model, page 2 is opened under V1_5 and the model
                        // becomes the first V1_5 entry; first throws if the list has none.
                        if (ModelVersion.V2_0 == modelBean?.modelVersion) {
                            sharedViewModel.setCurrentPage(ModelVersion.V1_5, 2)
                            sharedViewModel.updateModel(
                                sharedViewModel.modelList.first { ModelVersion.V1_5 == it.modelVersion },
                                true
                            )
                        } else {
                            sharedViewModel.setCurrentPage(type)
                            binding.vpContainer.setCurrentItem(type, false)
                        }
                    }

                    0 -> {
                        // Likewise, type 0 on V3_0 opens page 0 of V2_0, which must be in the
                        // model list.
                        if (ModelVersion.V3_0 == modelBean?.modelVersion) {
                            sharedViewModel.setCurrentPage(ModelVersion.V2_0, 0)
                            sharedViewModel.updateModel(
                                sharedViewModel.modelList.first { ModelVersion.V2_0 == it.modelVersion },
                                true
                            )
                        } else {
                            sharedViewModel.setCurrentPage(type)
                            binding.vpContainer.setCurrentItem(type, false)
                        }
                    }
                }
            }
        } else {
            // The task key is removed before recreating, so a later call does not recreate the
            // same task.
            it.remove("CreateToolArgs_task")
            VLog.d(
                "CreatorToolFragment",
                "create: ${
                    JsonConfig.json.encodeToString(task)
                }"
            )
            sharedViewModel.recreate(task)
        }
    }
}
