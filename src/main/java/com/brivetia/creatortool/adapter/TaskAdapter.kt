/*
 * Renders a list of Task items, each holding its own nested list of creations. Each bind builds a
 * fresh CreationAdapter. Its five callbacks forward a tapped creation to the matching
 * TaskActionListener, along with the task's adapter position and the Task itself. The task's state
 * decides what the nested list holds: one pending entry while the task is in progress, one empty
 * entry when it is canceled or failed, and otherwise its creations padded up to the requested
 * sample count.
 */
package com.brivetia.creatortool.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.brivetia.creatortool.LayoutIds
import com.brivetia.creatortool.bean.TaskCreation
import com.brivetia.creatortool.databinding.TaskItemBinding
import com.brivetia.model.Creation
import com.brivetia.model.PlanType
import com.brivetia.model.PromptType
import com.brivetia.model.Task
import com.brivetia.model.TaskState
import listener.ClickCallback
import listener.TaskActionListener

/**
 * Every nested adapter receives the same vip LiveData, and each listener gets position, task and
 * creation.
 */
class TaskAdapter(
    private val rePromptListener: TaskActionListener,
    private val hdListener: TaskActionListener,
    private val cancelListener: TaskActionListener,
    private val coverListener: TaskActionListener,
    private val upgradeListener: TaskActionListener,
    private val vip: MutableLiveData<PlanType>
) : BaseQuickAdapter<Task, DataBindingHolder<TaskItemBinding>>() {
    companion object {
        const val TAG = "TaskAdapter"
    }

    override fun onBindViewHolder(
        holder: DataBindingHolder<TaskItemBinding>,
        position: Int,
        item: Task?
    ) {
        holder.binding.task = item
        // Built anew on every bind, so the callbacks capture this bind's position and item, and a
        // recycled row never keeps the previous task's adapter.
        val adapter = CreationAdapter(
            rePromptListener = ClickCallback { creation ->
                rePromptListener.onAction(position, item, creation)
            }, hdListener = ClickCallback { creation ->
                hdListener.onAction(position, item, creation)
            }, cancelListener = ClickCallback { creation ->
                cancelListener.onAction(position, item, creation)
            }, coverListener = ClickCallback { creation ->
                coverListener.onAction(position, item, creation)
            }, upgradeListener = ClickCallback { creation ->
                upgradeListener.onAction(position, item, creation)
            }, vip = vip, item?.settings?.resolution
        )

        when(item?.state) {
            // In-progress states show one entry. It carries the requested sampleCount, or 0 when
            // settings are absent, and uses the content of the first IMAGE prompt as its uri, or
            // null if there is none.
            TaskState.PREPARATION, TaskState.CREATED, TaskState.QUEUEING, TaskState.SCHEDULING, TaskState.PROCESSING -> {
                val creations = listOf(
                    TaskCreation(
                        type = item.type,
                        state = item.state,
                        sampleCount = item.settings?.sampleCount ?: 0,
                        creation = Creation(
                            uri = item.input?.prompts?.firstOrNull { it.type == PromptType.IMAGE }?.content
                        )
                    )
                )
                adapter.submitList(creations)
            }

            // Canceled and failed tasks show a single entry with no creation and a sample count of
            // 0.
            TaskState.CANCELED, TaskState.FAILED -> {
                val creations = listOf(
                    TaskCreation(
                        type = item.type,
                        state = item.state,
                        sampleCount = 0,
                        creation = null
                    )
                )
                adapter.submitList(creations)
            }

            else -> {
                // Each returned creation takes the task's own state. If creations is null the list
                // stays null, and the fallback below submits an empty list.
                var creations = item?.creations?.map { TaskCreation(item.type, item.state, item?.settings?.sampleCount ?: 0,it) }?.toMutableList()
                val total = item?.settings?.sampleCount ?: 0
                // Fill the slots of samples that produced no creation with failed placeholders
                if(total > (creations?.size ?: 0)) {
                    // With sampleCount 4 and 2 creations, i runs over 2 and 3, adding two FAILED
                    // entries so the nested list has 4 items.
                    for (i in (creations?.size ?: 0).until(item?.settings?.sampleCount ?: 0)) {
                        creations?.add(TaskCreation(item!!.type, TaskState.FAILED, item.settings?.sampleCount ?: 0, null))

                    }
                }
                adapter.submitList(creations ?: listOf())
            }
        }

        holder.binding.rvCreations.adapter = adapter
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<TaskItemBinding> {
        return DataBindingHolder(LayoutIds.task_item, parent)
    }
}
