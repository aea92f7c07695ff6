/*
 * Tracks the user's video-generation tasks: it pages task history from the server, keeps a live
 * count of tasks still in progress, and runs one state-listening coroutine per unfinished task.
 * loadData and refresh fetch pages and call checkState for each unfinished task; checkState
 * collects the task's state stream, lowers the count when a task ends, and re-emits a freshly
 * fetched copy through updateTaskState. createTask, and hd through it, submit new work, record an
 * analytics event, raise the count and start listening. taskStateJobs is the shared state tying
 * these together, keyed by task id: checkState replaces an entry, cancelTask removes one, and
 * refresh and onCleared cancel and clear them all.
 */
package com.brivetia.creatortool.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivetia.analytics.tracks.CreatorTools
import com.brivetia.creatortool.bean.TaskOptions
import com.brivetia.creatortool.bean.ViduException
import com.brivetia.creatortool.bean.ViduExceptionCode
import com.brivetia.log.VLog
import com.brivetia.model.Creation
import com.brivetia.model.PromptType
import com.brivetia.model.ScheduleMode
import com.brivetia.model.Task
import com.brivetia.model.TaskCancelRequest
import com.brivetia.model.TaskCredits
import com.brivetia.model.TaskHDRequest
import com.brivetia.model.TaskInput
import com.brivetia.model.TaskSettings
import com.brivetia.model.TaskState
import com.brivetia.model.TaskStateResponse
import com.brivetia.model.TaskType
import com.brivetia.model.UserInfo
import com.brivetia.network.RetrofitClient
import com.brivetia.network.repository.TaskRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import tracking.TrackerProvider

class CreatorToolVM: ViewModel() {

    companion object {
        private const val TAG = "CreatorToolVM"
        /**
         * Sent as the page size to getTaskHistory; the page index itself comes from page.
         */
        const val PAGE_SIZE = 10
    }

    /**
     * Index of the next history page to request; it advances only after a successful response with
     * a non-null task list, and refresh resets it to 0.
     */
    private var page = 0
        internal var firstInit = true

    fun getFirstInit(): Boolean {
        return firstInit
    }

    fun setFirstInit(firstInit: Boolean) {
        this.firstInit = firstInit
    }

    /**
     * 用来处理实时更新某个task的状态
     */
    internal val updateTaskState = MutableSharedFlow<Task>()

    /**
     * 通知当前未完成的列表的数量
     */
    internal val unFinishListLiveData = MutableLiveData<Int>()

    internal val bottomSheetShowLiveData = MutableLiveData(false)

    /**
     * Holds at most one listener job per task id, so each unfinished task can lower the unfinished
     * count only once.
     */
    private val taskStateJobs = mutableMapOf<String, Job>()

    /**
     * 用来检测状态
     */
    private fun checkState(task: Task) {
        // Cancelling any earlier listener for this id keeps a task reloaded by refresh or seen
        // again from being counted down twice.
        taskStateJobs.remove(task.id)?.cancel()
        val job: Job = viewModelScope.launch {
            // Starts from the state the caller already knows, so a first emission that repeats it
            // is ignored; for example, a PROCESSING task whose stream first reports PROCESSING
            // changes nothing.
            var nowTaskState: TaskState? = task.state
            try {
                TaskRepository.listenTaskState(task.id).collect(object : FlowCollector<TaskStateResponse> {
                    override suspend fun emit(value: TaskStateResponse) {
                        if (nowTaskState == value.state) {
                            // 如果状态没有变化，直接返回
                            return
                        }
                        VLog.d(
                            TAG,
                            "task state changed: ${task.id} $nowTaskState -> ${value.state}, unFinish:${getUnFinishListLiveData().value}"
                        )
                        nowTaskState = value.state
                        // 状态发生了变化
                        when (nowTaskState) {
                            TaskState.FAILED,
                            TaskState.SUCCESS,
                            TaskState.CANCELED -> {
                                // A missing count is read as 1, so it drops to 0; a count of 3
                                // becomes 2 when FAILED, SUCCESS or CANCELED arrives.
                                val unFinish = (getUnFinishListLiveData().value ?: 1) - 1
                                VLog.d(TAG, "unFinish: $unFinish")
                                getUnFinishListLiveData().postValue(unFinish)
                            }

                            else -> {
                                // 其他状态，什么也不做
                            }
                        }
                        // The state stream carries only the state, so the full task is fetched
                        // again and re-emitted for the list to redraw; a failed fetch drops this
                        // update and is logged.
                        try {
                            // The task is emitted only when the response is a success with
                            // non-null data. updateTaskState uses default settings, so emit waits
                            // for every current collector and the value is lost if none is
                            // collecting.
                            RetrofitClient.getFileApi().getTask(task.id).apply {
                                if (isSuccess) {
                                    data?.also {
                                        getUpdateTaskState().emit(it)
                                    }
                                }
                            }
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so that cancelling the job stops the
                            // coroutine instead of being logged as a failed fetch.
                            throw e
                        } catch (e: Exception) {
                            VLog.e(TAG, "checkState getTask: $e")
                        }
                    }
                })
            } catch (e: Exception) {
                // Errors from the stream end this listener, and its entry stays in taskStateJobs
                // until it is replaced or cleared; cancellation also reaches this catch, because
                // CancellationException is an Exception.
                VLog.e(TAG, "checkState: $e")
            }
        }
        // Registered after launch so that cancelTask, refresh and onCleared can find and cancel
        // it.
        taskStateJobs[task.id] = job
    }

    /**
     * With notClear the server query asks only for the five in-progress states. The method returns
     * the whole page, finished tasks included, or null when the response fails or carries no task
     * list; network exceptions are not caught here.
     */
    suspend fun loadData(notClear: Boolean = false): List<Task>? {
        RetrofitClient.getFileApi().getTaskHistory(
            page,
            null,
            PAGE_SIZE,
            null,
            if (notClear) listOf("created", "queueing", "preparation", "scheduling", "processing") else null,
            listOf("text2video", "img2video", "character2video", "upscale", "headtailimg2video", "controlnet", "material2video")
        ).takeIf { it.isSuccess }?.also {
            it.data?.tasks?.also {
                page++
                it.filter {
                    it.state in listOf(
                        TaskState.PREPARATION,
                        TaskState.CREATED,
                        TaskState.QUEUEING,
                        TaskState.SCHEDULING,
                        TaskState.PROCESSING
                    )
                }.also {
                    // page was already incremented, so the first page replaces the count and later
                    // pages add to it: 3 unfinished on page one gives 3, and then 2 on page two
                    // gives 5.
                    if (page <= 1) {
                        unFinishListLiveData.postValue(it.size)
                    } else {
                        unFinishListLiveData.postValue(it.size + (unFinishListLiveData.value ?: 0))
                    }
                }.forEach {
                    checkState(it)
                }
                // Returns from loadData itself, because also is inline.
                return it
            }
        }
        return null
    }

    suspend fun refresh(notClear: Boolean = false): List<Task>? {
        page = 0
        // Every listener is cancelled before reloading, so the count is rebuilt from page one and
        // no old listener can lower it again.
        taskStateJobs.values.forEach {
            it.cancel()
        }
        taskStateJobs.clear()
        return loadData(notClear)
    }

    suspend fun cancelTask(task: Task): Boolean {
        // The listener is removed before the request, so the CANCELED state from the stream cannot
        // lower the count a second time; it is not restarted if the cancel request fails.
        taskStateJobs.remove(task.id)?.cancel()
        try {
            RetrofitClient.getFileApi().cancelTask(task.id, TaskCancelRequest(task.id)).takeIf {
                it.isSuccess
            }?.also {
                (unFinishListLiveData.value ?: 0).takeIf {
                    it > 0
                }?.also {
                    unFinishListLiveData.postValue(it - 1)
                }
                return true
            }
        } catch (e: Exception) {
            VLog.e(TAG, "cancelTask err:$e")
        }
        // Returned both when the response is not a success and when the request throws.
        return false
    }

    @Throws(ViduException::class, JSONException::class)
    suspend fun createTask(taskHDRequest: TaskHDRequest): Task {
        try {
            RetrofitClient.getFileApi().createTask(taskHDRequest).apply {
                if (isSuccess) {
                    data?.also { task: Task ->
                        TrackerProvider.getTracker().checkPoint().trackCreateVideoClick(
                            when (taskHDRequest.type) {
                                TaskType.TEXT2VIDEO -> CreatorTools.CreatorPage.TEXT2VIDEO
                                TaskType.HEADTAILIMG2VIDEO,
                                TaskType.IMG2VIDEO -> CreatorTools.CreatorPage.IMAGE2VIDEO

                                else -> CreatorTools.CreatorPage.CHARACTER2VIDEO
                            },
                            ScheduleMode.NOPEAK == taskHDRequest.settings?.scheduleMode,
                            taskHDRequest.settings?.sampleCount ?: 0,
                            taskHDRequest.input?.prompts?.count { it.type == PromptType.IMAGE } ?: 0,
                            taskHDRequest.settings?.style,
                            taskHDRequest.settings?.movementAmplitude
                                ?: "",
                            taskHDRequest.settings?.aspectRatio,
                            taskHDRequest.settings?.duration
                                ?: 0,
                            taskHDRequest.settings?.resolution
                                ?: "",
                            taskHDRequest.settings?.modelVersion
                                ?: "",
                            false,
                            taskHDRequest.input?.prompts?.firstOrNull {
                                it.type == PromptType.TEXT
                            }?.content,
                            false,
                            taskHDRequest.isInspireMe,
                            true,
                            null,
                            task.id,
                            task.type.typeName,
                            null,
                        )
                        // The count rises before the listener starts, so the later terminal state
                        // brings it back down.
                        unFinishListLiveData.postValue((unFinishListLiveData.value ?: 0) + 1)
                        checkState(task)
                        // apply and also are inline, so this returns the created task from
                        // createTask.
                        return task
                    } ?: run {
                        // A successful response without a task counts as a server error.
                        throw ViduException(ViduExceptionCode.SERVER_ERROR)
                    }
                } else {
                    throw ViduException(ViduExceptionCode.NET_ERROR)
                }
            }
        } catch (e: Exception) {
            // 埋点
            TrackerProvider.getTracker().checkPoint().trackCreateVideoClick(
                when (taskHDRequest.type) {
                    // This call matches the success one except for the flag passed false instead
                    // of true, the exception message, a null task id, and the request's type name
                    // in place of the created task's.
                    TaskType.TEXT2VIDEO -> CreatorTools.CreatorPage.TEXT2VIDEO
                    TaskType.HEADTAILIMG2VIDEO,
                    TaskType.IMG2VIDEO -> CreatorTools.CreatorPage.IMAGE2VIDEO

                    else -> CreatorTools.CreatorPage.CHARACTER2VIDEO
                },
                ScheduleMode.NOPEAK == taskHDRequest.settings?.scheduleMode,
                taskHDRequest.settings?.sampleCount ?: 0,
                taskHDRequest.input?.prompts?.count { it.type == PromptType.IMAGE } ?: 0,
                taskHDRequest.settings?.style,
                taskHDRequest.settings?.movementAmplitude
                    ?: "",
                taskHDRequest.settings?.aspectRatio,
                taskHDRequest.settings?.duration
                    ?: 0,
                taskHDRequest.settings?.resolution
                    ?: "",
                taskHDRequest.settings?.modelVersion
                    ?: "",
                false,
                taskHDRequest.input?.prompts?.firstOrNull {
                    it.type == PromptType.TEXT
                }?.content,
                false,
                taskHDRequest.isInspireMe,
                false,
                e.message,
                null,
                taskHDRequest.type?.typeName,
                null,
            )
            // Everything thrown in the try block lands here, including the SERVER_ERROR and
            // NET_ERROR exceptions raised above, so callers always receive code UNKNOWN carrying
            // the caught message.
            throw ViduException(ViduExceptionCode.UNKNOWN, e.message)
        }
    }

    suspend fun getHDTaskCredits(taskOptions: TaskOptions): TaskCredits? {
        // Asks for the credits of an UPSCALE task with the given duration and the same "stable"
        // resolution that hd submits; exceptions from the call propagate to the caller.
        RetrofitClient.getFileApi().taskHDCredits(
            TaskType.UPSCALE.typeName, taskOptions.duration, "stable"
        ).takeIf {
            it.isSuccess
        }?.also {
            // The credits are returned only when the server allows submitting; a successful
            // response with canSubmit false or null yields null.
            if (it.data?.canSubmit == true) {
                return it.data
            } else {
                VLog.w(TAG, "can not submit")
            }
        }
        return null
    }

    /**
     * Set to true when the fresh user info shows a subscription the stored one did not have.
     */
    val subscriptionActivatedLiveData = MutableLiveData(false)

    /** The signed-in user as the server has it now; null when the request fails. */
    suspend fun getUserInfo(): UserInfo? = try {
        RetrofitClient.getFileApi().getUserInfo()
    } catch (e: Exception) {
        VLog.e(TAG, "getUserInfo: $e")
        null
    }

    /**
     * Only a true value is ever posted, so observers keep seeing true until some other code resets
     * the LiveData.
     */
    fun handleSubscription(activated: Boolean) {
        if (activated) {
            VLog.i(TAG, "subscription activated")
            subscriptionActivatedLiveData.postValue(true)
        }
    }

    fun getUpdateTaskState(): MutableSharedFlow<Task> {
        return updateTaskState
    }

    fun getUnFinishListLiveData(): MutableLiveData<Int> {
        return unFinishListLiveData
    }

    fun getBottomSheetShowLiveData(): MutableLiveData<Boolean> {
        return bottomSheetShowLiveData
    }

    /**
     * Builds an UPSCALE request from the source task's duration and aspect ratio, with the
     * creation's id as input, and passes it to createTask, so the count, tracking and state
     * listener all apply to the new task.
     */
    suspend fun hd(task: Task, creation: Creation): Task {
        try {
            val input = TaskInput(
                creationId = creation.id
            )
            val settings = TaskSettings(
                duration = task.settings?.duration,
                aspectRatio = task.settings?.aspectRatio,
                resolution = "stable"
            )
            val taskHDRequest = TaskHDRequest(
                input = input,
                settings = settings,
                type = TaskType.UPSCALE
            )
            return createTask(taskHDRequest)
        } catch (e: Exception) {
            // createTask already throws code UNKNOWN, so this wraps the failure once more with the
            // same code and that exception's message.
            throw ViduException(
                ViduExceptionCode.UNKNOWN, e.message
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is cancelled on clear in any case; this also cancels each listener
        // explicitly and empties the map.
        taskStateJobs.values.forEach {
            it.cancel()
        }
        taskStateJobs.clear()
    }
}
