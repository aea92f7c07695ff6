/*
 * Adds a task at index 0 of the list, scrolls to it, and collapses the bottom sheet when the
 * behavior is set.
 */
package com.brivetia.creatortool

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brivetia.model.Task

internal object CreatorToolTaskInserter {
    fun insertTask(fragment: CreatorToolFragment, task: Task) {
        fragment.adapter.add(0, task)
        fragment.binding.rvTasks.scrollToPosition(0)
        fragment.behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
