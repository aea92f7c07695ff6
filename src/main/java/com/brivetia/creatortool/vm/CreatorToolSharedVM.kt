/*
 * Shared ViewModel state for the creator tool: the selected model, a page index per model version,
 * trial counts and one-off UI events. getModels fills modelList with supported versions, getTrials
 * fills trialMap, and updateModel publishes a model together with its trial count from that map.
 * Events go out through MutableSharedFlow with default settings (no replay), so emit waits for
 * active collectors and the value is dropped when none are collecting.
 */
package com.brivetia.creatortool.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivetia.creatortool.StringRes
import com.brivetia.log.VLog
import com.brivetia.model.ModelBean
import com.brivetia.model.ModelVersion
import com.brivetia.model.PlanType
import com.brivetia.model.Task
import com.brivetia.model.TaskHDRequest
import com.brivetia.model.TaskType
import com.brivetia.network.RetrofitClient
import com.brivetia.utils.ToastUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CreatorToolSharedVM : ViewModel() {
    companion object {
        private const val TAG = "CreatorToolSharedVM"
    }

    val modelList = mutableListOf<ModelBean>()
    private val supportModelSet = setOf(ModelVersion.V3_0, ModelVersion.V2_0, ModelVersion.V1_5)
    /**
     * V3_0 starts on page 1 and the other versions start on page 0.
     */
    private val currentPageMap = mutableMapOf<ModelVersion, Int>(
        ModelVersion.V3_0 to 1,
        ModelVersion.V2_0 to 0,
        ModelVersion.V1_5 to 0,
    )

    val trialLiveData = MutableLiveData<Int>(0)
    val planTypeLiveData = MutableLiveData<PlanType>(PlanType.FREE)
    val bottomSheetLiveData = MutableLiveData<Int>()
    val modelLiveData = MutableLiveData<ModelBean>()

    val currentPageState = MutableSharedFlow<Int>()
    val uiHeightState = MutableSharedFlow<Int>()
    val keyboardState = MutableSharedFlow<Boolean>()
    val recreateTaskState = MutableSharedFlow<Task>()
    val createTaskState = MutableSharedFlow<TaskHDRequest>()
    val clearTaskState = MutableSharedFlow<Int>()

    /**
     * Records the page for the given version without emitting to currentPageState.
     */
    fun setCurrentPage(modelVersion: ModelVersion, page: Int) {
        VLog.v(TAG, "page: ${modelVersion}")
        currentPageMap[modelVersion] = page
    }

    /**
     * Stores the page under the selected model's version only when a model is set, but emits the
     * page to currentPageState in every case.
     */
    fun setCurrentPage(page: Int) {
        VLog.v(TAG, "page: ${currentModel()?.modelVersion}")
        currentModel()?.let { model ->
            currentPageMap[model.modelVersion] = page
        }
        viewModelScope.launch {
            currentPageState.emit(page)
        }
    }

    fun createTask(taskRequest: TaskHDRequest) {
        viewModelScope.launch {
            createTaskState.emit(taskRequest)
        }
    }

    fun currentModel(): ModelBean? {
        return modelLiveData.value
    }

    /**
     * Falls back to 0 when no model is selected or the version has no entry. For example, an
     * untouched V3_0 returns 1.
     */
    fun currentPage() = currentModel()?.let { model ->
        currentPageMap[model.modelVersion] ?: 0
    } ?: 0

    private val trialMap = mutableMapOf<ModelVersion, Int>()
    fun getModelByVersion(version: String) = modelList.find { m ->
        m.modelVersion.version == version
    }

    /**
     * Appends to modelList without clearing it and keeps only versions in supportModelSet. On an
     * exception the error is logged and the list keeps whatever it held.
     */
    suspend fun getModels() {
        try {
            RetrofitClient.instance.getFileApi().getModels().let { resp ->
                if (resp.isSuccess) {
                    resp.data?.models?.forEach { model ->
                        if (supportModelSet.contains(model.modelVersion)) {
                            modelList.add(model)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            VLog.e(TAG, "getModels: $e")
        }
    }

    suspend fun getTrials() {
        try {
            RetrofitClient.instance.getFileApi().getTrials().let { resp ->
                val supportTaskSet = setOf("text2video", "img2video", "character2video", "headtailimg2video")
                if (resp.isSuccess) {
                    // The map is cleared only after a successful response, so a failed request
                    // leaves the earlier counts in place.
                    trialMap.clear()
                    resp.data?.let { trialsList ->
                        trialsList.trials.filter {
                            // A trial is kept only when every task type is supported. A null list
                            // drops it, and an empty list passes all. For example,
                            // ["text2video","img2video"] is kept and ["text2video","x"] is
                            // dropped.
                            it.taskTypes?.all { type ->
                                type in supportTaskSet
                            } ?: false
                        }.forEach { t ->
                            t.modelVersions.forEach { name ->
                                ModelVersion.fromString(name)?.let { version ->
                                    trialMap[version] = t.remainingTimes
                                }
                            }
                        }
                    }
                    currentModel()?.let { model ->
                        trialLiveData.postValue(trialMap[model.modelVersion] ?: 0)
                    }
                }
            }
        } catch (e: Exception) {
            VLog.e(TAG, "getTrials: $e")
        }
    }

    override fun onCleared() {
        super.onCleared()
        VLog.i(TAG, "onCleared")
    }

    fun recreate(task: Task) {
        viewModelScope.launch {
            // Only these four types produce a recreate event; any other type logs and shows a
            // toast instead.
            when (task.type) {
                TaskType.TEXT2VIDEO, TaskType.IMG2VIDEO, TaskType.HEADTAILIMG2VIDEO, TaskType.CHARACTER2VIDEO -> {
                    recreateTaskState.emit(task)
                }
                else -> {
                    VLog.w(TAG, "not support type: ${task.type}, ")
                    ToastUtils.showResId(StringRes.c_model_not_support)
                }
            }
        }
    }

    fun updateKeyboardState(visible: Boolean) {
        viewModelScope.launch {
            keyboardState.emit(visible)
        }
    }

    fun updateModel(model: ModelBean, force: Boolean = false) {
        // Compares versions, not beans, so a different bean with the same version is ignored
        // unless force is set. Because postValue is asynchronous, a second call before dispatch
        // compares against the old value.
        if ((model.modelVersion != modelLiveData.value?.modelVersion) || force) {
            modelLiveData.postValue(model)
            // Reads 0 until getTrials has stored a count for this version.
            trialLiveData.postValue(trialMap[model.modelVersion] ?: 0)
        } else {
            VLog.v(TAG, "same model: ${model.modelVersion} force: $force")
        }
    }

    fun updateUIHeight(height: Int) {
        VLog.d(TAG, "____updateUIHeight: $height")
        viewModelScope.launch {
            uiHeightState.emit(height)
        }
    }
}
