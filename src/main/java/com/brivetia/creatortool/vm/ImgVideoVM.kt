/*
 * Keeps the image-to-video form options as one LiveData per option and saves a separate set of
 * values for each model version. switchModel must run first, because currentModel picks which
 * defaults apply and which saved set is restored. setOptionValues fills a saved set from an
 * existing Task and shows it if that model is current. updateCredit queries the credit cost after
 * a short pause, and createTask checks credits the same way before building the TaskHDRequest from
 * the current LiveData values. trailCounts, currentModel and the LiveData values are shared by the
 * credit checks, the trial checks and the request builder.
 */
package com.brivetia.creatortool.vm

import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.params.ImgVideoValues
import com.brivetia.creatortool.StringRes
import com.brivetia.creatortool.bean.Amplitude
import com.brivetia.creatortool.bean.Ratio
import com.brivetia.creatortool.bean.Resolution
import com.brivetia.creatortool.bean.TaskOptions
import com.brivetia.creatortool.bean.ViduException
import com.brivetia.creatortool.bean.ViduExceptionCode
import com.brivetia.creatortool.util.generateImage2VideoInput
import com.brivetia.log.VLog
import com.brivetia.model.ModelVersion
import com.brivetia.model.Prompt
import com.brivetia.model.PromptType
import com.brivetia.model.ScheduleMode
import com.brivetia.model.Task
import com.brivetia.model.TaskCredits
import com.brivetia.model.TaskHDRequest
import com.brivetia.model.TaskInput
import com.brivetia.model.TaskSettings
import com.brivetia.model.TaskType
import com.brivetia.navigation.PickImage
import com.brivetia.network.RetrofitClient
import com.brivetia.utils.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImgVideoVM : ViewModel() {
    /**
     * Remaining trial count, set from outside this class; isUseCredits, isUseTrial and
     * setOptionValues only read it.
     */
    var trailCounts: Int = 0
    /**
     * Changed only by switchModel; while it is null, no defaults are found, so credit lookups are
     * skipped and createTask fails its credit check.
     */
    private var currentModel: ModelVersion? = null

    val pickImage0LiveData = MutableLiveData<PickImage?>()
    val pickImage1LiveData = MutableLiveData<PickImage?>()
    val promptLiveData = MutableLiveData<String?>()
    val durationLiveData = MutableLiveData<Int?>()
    val resolutionLiveData = MutableLiveData<Resolution?>()
    val amplitudeLiveData = MutableLiveData<Amplitude?>()
    val amountLiveData = MutableLiveData<Int?>()
    val offPeakLiveData = MutableLiveData<Boolean?>()
    val creditLiveData = MutableLiveData<TaskCredits?>()
    /**
     * Values saved per model: switchModel writes the model it leaves, setOptionValues writes the
     * task's model, and switchModel reads it back for the model it enters.
     */
    private val valuesMap = mutableMapOf<ModelVersion, ImgVideoValues>()
    /**
     * Defaults for the three known versions. A model missing from this map gets null options in
     * switchModel, and updateCredit and createTask skip the credit query for it.
     */
    private val defaultValuesMap = mapOf(
        ModelVersion.V3_0 to ImgVideoValues(
            pickImage0 = null,
            pickImage1 = null,
            prompt = null,
            duration = 5,
            resolution = Resolution.R1080P,
            amplitude = Amplitude.AUTO,
            amount = 1,
            offPeak = false,
        ),
        ModelVersion.V2_0 to ImgVideoValues(
            pickImage0 = null,
            pickImage1 = null,
            prompt = null,
            duration = 4,
            resolution = Resolution.SPEED,
            amplitude = Amplitude.AUTO,
            amount = 1,
            offPeak = false,
        ),
        ModelVersion.V1_5 to ImgVideoValues(
            pickImage0 = null,
            pickImage1 = null,
            prompt = null,
            duration = 4,
            resolution = Resolution.SPEED,
            amplitude = Amplitude.AUTO,
            amount = 1,
            offPeak = false,
        ),
    )


    /**
     * Passes the options to the API in positional order. It returns null on any unsuccessful
     * response, and createTask then treats that as not enough credit.
     */
    private suspend fun getTaskCredits(options: TaskOptions): TaskCredits? {
        val response = RetrofitClient.instance.getFileApi().getTaskCredits(
            options.type.typeName,
            options.sampleCount,
            options.scheduleMode.modeName,
            options.style,
            options.duration,
            options.aspectRatio,
            options.modelVersion,
            options.resolution,
            options.movementAmplitude,
        )
        return if (response.isSuccess) response.data else null
    }

    /**
     * Off-peak always means no credits. Otherwise, with trials left and exactly one sample,
     * credits apply only to models other than V3_0. Example: trailCounts 2, amount 1, V2_0 gives
     * true and V3_0 gives false; amount 2 or a null amount gives true.
     */
    private fun isUseCredits(): Boolean {
        var useTrails = false
        if (offPeakLiveData.value != true) {
            if (trailCounts > 0 && 1 == amountLiveData.value) {
                useTrails = currentModel != ModelVersion.V3_0
            } else {
                useTrails = true
            }
        }
        return useTrails
    }

    /**
     * Needs off-peak off, at least one trial and exactly one sample. V3_0 then always uses a
     * trial; other models only at R720P. So V2_0 at R720P both uses credits and marks the request
     * as a trial.
     */
    private fun isUseTrial(): Boolean {
        var trail = false
        if (offPeakLiveData.value != true
            && trailCounts > 0
            && 1 == amountLiveData.value
        ) {
            trail = if (currentModel == ModelVersion.V3_0) {
                true
            } else {
                Resolution.R720P == resolutionLiveData.value
            }
        }
        return trail
    }

    /**
     * Only the prompt, the credit result and both images are cleared; duration, resolution and the
     * other options stay as they are.
     */
    fun clearState() {
        promptLiveData.postValue(null)
        creditLiveData.postValue(null)
        setPickImageList(null)
    }

    /**
     * Runs the credit check first when isUseCredits is true, then builds the request. Any
     * non-ViduException thrown while building is wrapped as UNKNOWN with its message.
     */
    suspend fun createTask(): TaskHDRequest {
        try {
            if (isUseCredits()) {
                val taskCredits = defaultValuesMap[currentModel]?.let { values ->
                    val type =
                        if (pickImage0LiveData.value != null && pickImage1LiveData.value != null) {
                            TaskType.HEADTAILIMG2VIDEO
                        } else TaskType.IMG2VIDEO
                    val amount = amountLiveData.value ?: values.amount
                    val scheduleMode =
                        if (offPeakLiveData.value == true) ScheduleMode.NOPEAK else ScheduleMode.NORMAL
                    val duration = durationLiveData.value ?: values.duration
                    val options = TaskOptions(
                        type = type,
                        sampleCount = amount,
                        scheduleMode = scheduleMode,
                        duration = duration,
                        aspectRatio = Ratio.A169.ratio,
                        modelVersion = currentModel!!.version,
                        resolution = resolutionLiveData.value?.resolution
                            ?: values.resolution.resolution,
                        movementAmplitude = amplitudeLiveData.value?.amplitude
                            ?: values.amplitude.amplitude,
                    )
                    getTaskCredits(options)
                }
                // A null result, from a failed query or a model with no defaults, fails this check
                // just like canSubmit false.
                if (taskCredits?.canSubmit != true) throw ViduException(ViduExceptionCode.NOT_ENOUGH_CREDIT)
            }
            val src0 = pickImage0LiveData.value?.let { generateImage2VideoInput(it) }
            val src1 = pickImage1LiveData.value?.let { generateImage2VideoInput(it) }
            // Unlike the credit query, the settings take the LiveData values as they are, with no
            // fallback to defaults, so a null option stays null in the request.
            return TaskHDRequest(
                input = TaskInput(
                    enhance = true,
                    prompts = buildList {
                        // The text prompt always comes before the image inputs, and a blank or
                        // null prompt is left out.
                        promptLiveData.value?.apply {
                            if (isBlank().not()) {
                                add(Prompt(type = PromptType.TEXT, content = this))
                            }
                        }
                        src0?.let { add(it) }
                        src1?.let { add(it) }
                    },
                ),
                settings = TaskSettings(
                    duration = durationLiveData.value,
                    modelVersion = currentModel?.version,
                    resolution = resolutionLiveData.value?.resolution,
                    aspectRatio = Ratio.A169.ratio,
                    movementAmplitude = amplitudeLiveData.value?.amplitude,
                    sampleCount = amountLiveData.value,
                    scheduleMode = if (offPeakLiveData.value == true)
                        ScheduleMode.NOPEAK else ScheduleMode.NORMAL,
                    useTrial = isUseTrial(),
                ),
                type = if (src0 != null && src1 != null)
                    TaskType.HEADTAILIMG2VIDEO else TaskType.IMG2VIDEO,
            )
        } catch (e: Exception) {
            // Rethrown as is so a code such as NOT_ENOUGH_CREDIT is not turned into UNKNOWN.
            if (e is ViduException) throw e
            throw ViduException(ViduExceptionCode.UNKNOWN, e.message)
        }
    }

    /**
     * A SwitchCompat triggers a refresh both on and off. Any other button triggers one only when
     * it becomes checked, so a button being unchecked in a group adds no second request.
     */
    fun onCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView is SwitchCompat || isChecked) updateCredit()
    }

    fun onRadioClick(view: View) {
        VLog.d(TAG, "onRadioClick")
        updateCredit()
    }

    /**
     * Returns false if the task is not an image-to-video type, has no model version, or its
     * version does not parse. It returns true without changes for a version with no defaults.
     * Otherwise it stores the task's values for that model, shows them only if that model is
     * current, and always refreshes the credit.
     */
    fun setOptionValues(task: Task, isImported: Boolean): Boolean {
        if (TaskType.HEADTAILIMG2VIDEO != task.type
            && TaskType.IMG2VIDEO != task.type
        ) return false
        val settings = task.settings?.takeIf { it.modelVersion != null } ?: return false
        // The !! holds because takeIf above rejected a null modelVersion; a parse error is logged
        // and ends in false.
        val modelVersion = kotlin.runCatching { ModelVersion.fromString(settings.modelVersion!!) }
            .onFailure { VLog.e(TAG, "ModelVersion: ${settings.modelVersion} $it") }
            .getOrNull() ?: return false
        VLog.d(TAG, "img setOptionValues vip:$isImported, $currentModel ==> $modelVersion")
        val defaultValues = defaultValuesMap[modelVersion] ?: return true

        // Only the first TEXT prompt is used.
        val prompt = task.input?.prompts?.find { it.type == PromptType.TEXT }?.content
        // Only IMAGE prompts that have source images are kept. Each uses its first source as the
        // URI, and its selected region becomes a RectF from topLeft and bottomRight.
        val images =
            task.input?.prompts?.filter { it.type == PromptType.IMAGE && !it.srcImgs.isNullOrEmpty() }
                ?.map {
                    PickImage(
                        originUri = it.srcImgs?.firstOrNull()?.let { src -> Uri.parse(src) },
                        region = it.selectedRegion?.let { region ->
                            RectF(
                                region.topLeft.x.toFloat(),
                                region.topLeft.y.toFloat(),
                                region.bottomRight.x.toFloat(),
                                region.bottomRight.y.toFloat()
                            )
                        }
                    )
                }?.toList()
        images?.size
        val duration = task.settings?.duration?.let {
            // For a task that was not imported, a duration of 8 is dropped. It then falls back to
            // the default (5 for V3_0, 4 otherwise) and the reset toast is shown.
            if (it == 8 && isImported.not()) null else task.settings?.duration
        }
        // An unknown or missing resolution fails to parse and gives null. For a task that was not
        // imported, any resolution other than SPEED is also dropped when no trials remain.
        // Example: R1080P with trailCounts 0 is dropped, but with trailCounts 1 it is kept.
        val resolution = kotlin.runCatching {
            Resolution.fromString(task.settings?.resolution ?: "")
        }.getOrNull().let {
            if (Resolution.SPEED != it && isImported.not() && trailCounts < 1) null else it
        }
        val amplitude = kotlin.runCatching {
            Amplitude.fromString(task.settings?.movementAmplitude ?: "")
        }.getOrNull()
        // A task that was not imported loses a sampleCount above 1 (for example 3 becomes null,
        // then the default 1). A missing count becomes 1.
        val count =
            if ((task.settings?.sampleCount ?: 0) > 1 && isImported.not()) null else (task.settings?.sampleCount
                ?: 1)
        // NOPEAK maps to true; a task with no schedule mode takes the default.
        val offPeak =
            task.settings?.scheduleMode?.let { it == ScheduleMode.NOPEAK } ?: defaultValues.offPeak
        val newValues = ImgVideoValues(
            pickImage0 = images?.firstOrNull() ?: defaultValues.pickImage0,
            pickImage1 = images?.getOrNull(1) ?: defaultValues.pickImage1,
            prompt = prompt ?: defaultValues.prompt,
            duration = duration ?: defaultValues.duration,
            resolution = resolution ?: defaultValues.resolution,
            amplitude = amplitude ?: defaultValues.amplitude,
            amount = count ?: defaultValues.amount,
            offPeak = offPeak,
        )
        valuesMap[modelVersion] = newValues
        if (currentModel == modelVersion) {
            // Here a null prompt is posted as an empty string, while switchModel posts it as null.
            pickImage0LiveData.postValue(newValues.pickImage0 ?: defaultValues.pickImage0)
            pickImage1LiveData.postValue(newValues.pickImage1 ?: defaultValues.pickImage1)
            promptLiveData.postValue(newValues.prompt ?: "")
            durationLiveData.postValue(newValues.duration)
            resolutionLiveData.postValue(newValues.resolution)
            amplitudeLiveData.postValue(newValues.amplitude)
            amountLiveData.postValue(newValues.amount)
            offPeakLiveData.postValue(newValues.offPeak)
        }
        // Shown whenever any of the three is null. That includes values that were simply missing
        // or failed to parse, not only ones dropped for tasks that were not imported.
        if (duration == null || resolution == null || count == null)
            ToastUtils.showResId(StringRes.c_recreate_reset_option)
        // true skips updateCredit's first-image check, so the credit refreshes even when the task
        // had no images.
        updateCredit(true)
        return true
    }

    /**
     * Only the first two images are used and any extras are ignored; null clears both slots.
     */
    fun setPickImageList(images: List<PickImage>?) {
        pickImage0LiveData.postValue(images?.firstOrNull())
        pickImage1LiveData.postValue(images?.getOrNull(1))
    }

    /**
     * Does nothing for the current model. It saves the outgoing model's LiveData values, using
     * defaults for any nulls, but only if that model has defaults. It then posts the incoming
     * model's saved values, or its defaults field by field.
     */
    fun switchModel(modelVersion: ModelVersion) {
        if (currentModel == modelVersion) return
        VLog.d(TAG, "img switchModel: $currentModel ==> $modelVersion")
        currentModel?.let { model ->
            defaultValuesMap[model]?.let { defaultValues ->
                valuesMap[model] = ImgVideoValues(
                    pickImage0 = pickImage0LiveData.value ?: defaultValues.pickImage0,
                    pickImage1 = pickImage1LiveData.value ?: defaultValues.pickImage1,
                    prompt = promptLiveData.value ?: defaultValues.prompt,
                    duration = durationLiveData.value ?: defaultValues.duration,
                    resolution = resolutionLiveData.value ?: defaultValues.resolution,
                    amplitude = amplitudeLiveData.value ?: defaultValues.amplitude,
                    amount = amountLiveData.value ?: defaultValues.amount,
                    offPeak = offPeakLiveData.value ?: defaultValues.offPeak,
                )
            }
        }
        currentModel = modelVersion
        val newValues = valuesMap[modelVersion]
        val newDefaultValues = defaultValuesMap[modelVersion]
        pickImage0LiveData.postValue(newValues?.pickImage0 ?: newDefaultValues?.pickImage0)
        pickImage1LiveData.postValue(newValues?.pickImage1 ?: newDefaultValues?.pickImage1)
        promptLiveData.postValue(newValues?.prompt ?: newDefaultValues?.prompt)
        durationLiveData.postValue(newValues?.duration ?: newDefaultValues?.duration)
        resolutionLiveData.postValue(newValues?.resolution ?: newDefaultValues?.resolution)
        amplitudeLiveData.postValue(newValues?.amplitude ?: newDefaultValues?.amplitude)
        amountLiveData.postValue(newValues?.amount ?: newDefaultValues?.amount)
        offPeakLiveData.postValue(newValues?.offPeak ?: newDefaultValues?.offPeak)
    }

    /**
     * Holds only the most recent credit query, so a new call can cancel the previous one.
     */
    private var creditJob: Job? = null
    /**
     * Exits early when there is no first image, unless fromOption is true. It posts null first to
     * mark the credit as pending. The 300 ms wait lets rapid option changes cancel each other, so
     * only the last one sends a request.
     */
    fun updateCredit(fromOption: Boolean = false) {
        if (pickImage0LiveData.value == null && fromOption.not()) return
        creditLiveData.postValue(null)
        creditJob?.cancel()
        creditJob = viewModelScope.launch {
            try {
                delay(300)
                if (!isUseCredits()) {
                    // No server query is made when credits do not apply; a TaskCredits of true, 0,
                    // 0 is posted instead.
                    creditLiveData.postValue(TaskCredits(true, 0, 0))
                    return@launch
                }
                // The option values here are assembled the same way as in createTask, so the shown
                // cost matches the check made at submit.
                defaultValuesMap[currentModel]?.let { values ->
                    val type = if (pickImage0LiveData.value != null && pickImage1LiveData.value != null) {
                        TaskType.HEADTAILIMG2VIDEO
                    } else TaskType.IMG2VIDEO
                    val amount = amountLiveData.value ?: values.amount
                    val scheduleMode =
                        if (offPeakLiveData.value == true) ScheduleMode.NOPEAK else ScheduleMode.NORMAL
                    val duration = durationLiveData.value ?: values.duration
                    val options = TaskOptions(
                        type = type,
                        sampleCount = amount,
                        scheduleMode = scheduleMode,
                        duration = duration,
                        modelVersion = currentModel?.version ?: "",
                        resolution = resolutionLiveData.value?.resolution
                            ?: values.resolution.resolution,
                        movementAmplitude = amplitudeLiveData.value?.amplitude
                            ?: values.amplitude.amplitude,
                    )
                    creditLiveData.postValue(getTaskCredits(options))
                }
            } catch (e: Exception) {
                // A cancelled job also ends up here, since cancellation is thrown as an exception
                // from delay or the request; the credit LiveData then stays null.
                VLog.e(TAG, "updateCredit: $e")
            }
        }
    }


    companion object {
        private const val TAG = "ImgVideoVM"
    }

}
