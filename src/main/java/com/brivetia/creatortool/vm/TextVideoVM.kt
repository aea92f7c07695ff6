/*
 * Holds the option state for a text-to-video screen as one LiveData per option, plus a saved set
 * of values for each model, so switching model restores what was chosen for that model or falls
 * back to its defaults. UI events call updateCredit, which waits briefly and then asks the server
 * for the credit cost, or posts a zero-cost result when no credits are needed. createTask checks
 * credits again and builds the request from the current LiveData values. setOptionValues loads an
 * earlier task's settings into the saved values, dropping options the user may not keep.
 * switchModel has to run first, because defaults are looked up by currentModel.
 */
package com.brivetia.creatortool.vm

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.params.TextVideoValues
import com.brivetia.creatortool.R
import com.brivetia.creatortool.bean.Amplitude
import com.brivetia.creatortool.bean.Ratio
import com.brivetia.creatortool.bean.Resolution
import com.brivetia.creatortool.bean.Style
import com.brivetia.creatortool.bean.TaskOptions
import com.brivetia.creatortool.bean.ViduException
import com.brivetia.creatortool.bean.ViduExceptionCode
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
import com.brivetia.network.RetrofitClient
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.ToastUtils
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TextVideoVM : ViewModel() {
    companion object {
        private const val TAG = "TextVideoVM"
    }

    /**
     * String resource IDs of the idea prompts; randomIdea picks one at random, and isInspireMe
     * matches the prompt text against each resolved string.
     */
    private val ideaList = arrayOf(
        R.string.c_idea_txt_1,
        R.string.c_idea_txt_2,
        R.string.c_idea_txt_3,
        R.string.c_idea_txt_4,
        R.string.c_idea_txt_5,
        R.string.c_idea_txt_6,
        R.string.c_idea_txt_7,
        R.string.c_idea_txt_8,
        R.string.c_idea_txt_9,
        R.string.c_idea_txt_10,
    )
    private val random = Random
    /**
     * Null until the first switchModel. While it is null, updateCredit posts no cost whenever
     * credits apply, and createTask throws NOT_ENOUGH_CREDIT.
     */
    private var currentModel: ModelVersion? = null
    /**
     * Per-model defaults. They fill any option whose LiveData is null, and they decide which
     * models switchModel and setOptionValues will load values for.
     */
    private val defaultValuesMap = mapOf(
        ModelVersion.V3_0 to TextVideoValues(
            prompt = null,
            style = Style.GENERAL,
            duration = 5,
            resolution = Resolution.R1080P,
            amplitude = Amplitude.AUTO,
            ratio = Ratio.A169,
            amount = 1,
            offPeak = false,
        ),
        ModelVersion.V2_0 to TextVideoValues(
            prompt = null,
            style = Style.GENERAL,
            duration = 4,
            resolution = Resolution.SPEED,
            amplitude = Amplitude.AUTO,
            ratio = Ratio.A169,
            amount = 1,
            offPeak = false,
        ),
        ModelVersion.V1_5 to TextVideoValues(
            prompt = null,
            style = Style.GENERAL,
            duration = 4,
            resolution = Resolution.SPEED,
            amplitude = Amplitude.AUTO,
            ratio = Ratio.A169,
            amount = 1,
            offPeak = false,
        ),
    )
    /**
     * Values chosen per model. An entry is written when the screen leaves that model or when
     * setOptionValues loads a task, and it is read back only by switchModel.
     */
    private val valuesMap = mutableMapOf<ModelVersion, TextVideoValues>()

    val promptLiveData = MutableLiveData<String?>()
    val styleLiveData = MutableLiveData<Style?>()
    val durationLiveData = MutableLiveData<Int?>()
    val resolutionLiveData = MutableLiveData<Resolution?>()
    val amplitudeLiveData = MutableLiveData<Amplitude?>()
    val ratioLiveData = MutableLiveData<Ratio?>()
    val amountLiveData = MutableLiveData<Int?>()
    val offPeakLiveData = MutableLiveData<Boolean?>()
    val creditLiveData = MutableLiveData<TaskCredits?>()

    /**
     * When above zero, a single-sample task that is not off-peak can skip credits or be flagged as
     * a trial (see isUseTrial and isUseCredits), and setOptionValues keeps non-SPEED resolutions.
     */
    var trailCounts = 0

    /**
     * The latest credit query. Each updateCredit cancels it, so only the newest request posts a
     * result.
     */
    private var creditJob: Job? = null

    /**
     * Passes the options to the API as positional arguments in this order. It returns null when
     * the response is not a success, and any exception goes up to the caller: updateCredit logs
     * it, and createTask wraps it.
     */
    private suspend fun getTaskCredits(taskOptions: TaskOptions): TaskCredits? {
        val response = RetrofitClient.getFileApi().getTaskCredits(
                taskOptions.type.typeName,
                taskOptions.sampleCount,
                taskOptions.scheduleMode.modeName,
                taskOptions.style,
                taskOptions.duration,
                taskOptions.aspectRatio,
                taskOptions.modelVersion,
                taskOptions.resolution,
                taskOptions.movementAmplitude
            )
        return if (response.isSuccess) response.data
        else null
    }

    /**
     * True only when the prompt exactly equals one of the idea strings, so an idea the user edited
     * counts as their own prompt.
     */
    private fun isInspireMe(prompt: String?): Boolean {
        return ideaList.any {
            prompt == ContextCompat.getString(PackageUtils.application, it)
        }
    }

    /**
     * Off-peak tasks are never trials. Otherwise the trial needs trailCounts > 0 and an amount of
     * exactly 1, with a null amount failing. V3_0 accepts any resolution; other models need R720P.
     * Example: V2_0, amount 1, R1080P gives false.
     */
    private fun isUseTrial(): Boolean {
        return when {
            offPeakLiveData.value == true -> false
            trailCounts > 0 && amountLiveData.value?.let { 1 == it } == true -> {
                if (ModelVersion.V3_0 == currentModel) {
                    true
                } else resolutionLiveData.value == Resolution.R720P
            }

            else -> false
        }
    }

    /**
     * Off-peak tasks skip the credit check. Under the trial conditions, only V3_0 skips it; for
     * other models this stays true even when isUseTrial would be true, for example V2_0 at R720P.
     */
    private fun isUseCredits(): Boolean {
        return when {
            offPeakLiveData.value == true -> false
            trailCounts > 0 && amountLiveData.value?.let { 1 == it } == true -> {
                if (ModelVersion.V3_0 == currentModel) {
                    false
                } else true
            }

            else -> true
        }
    }

    /**
     * Does nothing when the model is unchanged. Values are written with postValue, so the LiveData
     * values read right after this call still hold the previous model's settings until the main
     * thread applies the posts.
     */
    fun switchModel(modelVersion: ModelVersion) {
        if (currentModel != modelVersion) {
            VLog.d(TAG, "txt switchModel: $currentModel ==> $modelVersion")
            // On the first call currentModel is null, so nothing is saved.
            currentModel?.let { old ->
                defaultValuesMap[old]?.also {
                    // Each null option takes the old model's default. Example: if the duration
                    // LiveData is null when leaving V3_0, the saved duration is 5.
                    valuesMap[old] = TextVideoValues(
                        style = styleLiveData.value ?: it.style,
                        prompt = promptLiveData.value ?: it.prompt,
                        duration = durationLiveData.value ?: it.duration,
                        resolution = resolutionLiveData.value ?: it.resolution,
                        amplitude = amplitudeLiveData.value ?: it.amplitude,
                        ratio = ratioLiveData.value ?: it.ratio,
                        amount = amountLiveData.value ?: it.amount,
                        offPeak = offPeakLiveData.value ?: it.offPeak,
                    )
                }
            }
            currentModel = modelVersion
            // A model with no defaults entry still becomes current, but the LiveData keep the
            // previous model's values.
            defaultValuesMap[modelVersion]?.also {
                val setValues = valuesMap[modelVersion]
                promptLiveData.postValue(setValues?.prompt ?: it.prompt)
                styleLiveData.postValue(setValues?.style ?: it.style)
                durationLiveData.postValue(setValues?.duration ?: it.duration)
                resolutionLiveData.postValue(setValues?.resolution ?: it.resolution)
                amplitudeLiveData.postValue(setValues?.amplitude ?: it.amplitude)
                ratioLiveData.postValue(setValues?.ratio ?: it.ratio)
                amountLiveData.postValue(setValues?.amount ?: it.amount)
                offPeakLiveData.postValue(setValues?.offPeak ?: it.offPeak)
            }
        }
    }

    fun onRadioClick(view: View) {
        VLog.d(TAG, "onRadioClick")
        updateCredit()
    }

    /**
     * Passes force because the posted prompt is not yet visible to updateCredit's empty-prompt
     * check.
     */
    fun randomIdea(context: Context) {
        val index = random.nextInt(ideaList.size)
        promptLiveData.postValue(ContextCompat.getString(context, ideaList[index]))
        updateCredit(true)
    }

    /**
     * A switch triggers a recompute both on and off. Other buttons trigger it only when checked,
     * so a group change that unchecks one button and checks another recomputes once.
     */
    fun onCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView is SwitchCompat || isChecked) {
            updateCredit()
        }
    }

    /**
     * Skipped while the prompt is empty unless force is set. Otherwise the shown cost is cleared
     * to null at once, and the real cost follows when the query finishes.
     */
    fun updateCredit(force: Boolean = false) {
        if (!promptLiveData.value.isNullOrEmpty() || force) {
            creditLiveData.postValue(null)
            creditJob?.cancel()
            creditJob = viewModelScope.launch {
                try {
                    // Debounce: a newer call cancels this job before the query runs
                    delay(300)
                    // No credits needed: posts a submittable zero-cost result without calling the
                    // server.
                    if (!isUseCredits()) {
                        creditLiveData.postValue(
                            TaskCredits(
                                canSubmit = true,
                                currentCredits = 0,
                                costCredits = 0
                            ),
                        )
                        return@launch
                    }
                    // Without defaults for the current model (including a null model), the cost
                    // stays null.
                    val def = defaultValuesMap[currentModel] ?: return@launch
                    val taskOptions = TaskOptions(
                        type = TaskType.TEXT2VIDEO,
                        sampleCount = amountLiveData.value ?: def.amount,
                        scheduleMode = if (offPeakLiveData.value == true) ScheduleMode.NOPEAK else ScheduleMode.NORMAL,
                        style = styleLiveData.value?.style ?: def.style.style,
                        duration = durationLiveData.value ?: def.duration,
                        aspectRatio = ratioLiveData.value?.ratio ?: def.ratio.ratio,
                        modelVersion = currentModel?.version ?: "",
                        resolution = resolutionLiveData.value?.resolution
                            ?: def.resolution.resolution,
                        movementAmplitude = amplitudeLiveData.value?.amplitude
                            ?: def.amplitude.amplitude,
                    )
                    // A null result, meaning the server response was not a success, is posted as
                    // is.
                    val credits = getTaskCredits(taskOptions)
                    VLog.d(TAG, "costCredits: ${credits?.costCredits}")
                    creditLiveData.postValue(credits)
                } catch (e: Exception) {
                    VLog.e(TAG, "updateCredit: $e")
                }
            }
        }
    }

    /**
     * Clears only the prompt and the cost; the other options and the saved per-model values stay.
     */
    fun clearState() {
        promptLiveData.postValue(null)
        creditLiveData.postValue(null)
    }

    /**
     * Queries credits again instead of trusting creditLiveData. The settings carry the raw
     * LiveData values, which may be null, while the credit query fills nulls with defaults. Any
     * exception other than ViduException is rethrown as UNKNOWN with its message.
     */
    suspend fun createTask(): TaskHDRequest {
        VLog.d(TAG, "style: ${styleLiveData.value?.style}")
        try {
            if (isUseCredits()) {
                // Missing defaults for the current model are reported as NOT_ENOUGH_CREDIT.
                val def = defaultValuesMap[currentModel]
                    ?: throw ViduException(ViduExceptionCode.NOT_ENOUGH_CREDIT)
                val canSubmit = getTaskCredits(
                    TaskOptions(
                        type = TaskType.TEXT2VIDEO,
                        sampleCount = amountLiveData.value ?: def.amount,
                        scheduleMode = if (offPeakLiveData.value == true) ScheduleMode.NOPEAK else ScheduleMode.NORMAL,
                        style = styleLiveData.value?.style ?: def.style.style,
                        duration = durationLiveData.value ?: def.duration,
                        aspectRatio = ratioLiveData.value?.ratio ?: def.ratio.ratio,
                        modelVersion = currentModel?.version ?: "",
                        resolution = resolutionLiveData.value?.resolution
                            ?: def.resolution.resolution,
                        movementAmplitude = amplitudeLiveData.value?.amplitude
                            ?: def.amplitude.amplitude,
                    )
                )?.canSubmit ?: false
                // A null credit response counts as not submittable.
                if (!canSubmit) throw ViduException(ViduExceptionCode.NOT_ENOUGH_CREDIT)
            }

            // Prompt enhancement is always on, and the trial flag comes from isUseTrial at the
            // moment the request is built.
            val request = TaskHDRequest(
                input = TaskInput(
                    prompts = listOf(
                        Prompt(
                            type = PromptType.TEXT,
                            content = promptLiveData.value
                        )
                    ),
                    enhance = true
                ),
                settings = TaskSettings(
                    style = styleLiveData.value?.style,
                    duration = durationLiveData.value,
                    aspectRatio = ratioLiveData.value?.ratio,
                    modelVersion = currentModel?.version,
                    resolution = resolutionLiveData.value?.resolution,
                    movementAmplitude = amplitudeLiveData.value?.amplitude,
                    scheduleMode = if (offPeakLiveData.value == true) ScheduleMode.NOPEAK else ScheduleMode.NORMAL,
                    sampleCount = amountLiveData.value,
                    useTrial = isUseTrial(),
                ),
                type = TaskType.TEXT2VIDEO,
                isInspireMe = isInspireMe(promptLiveData.value)
            )
            return request
        } catch (e: Exception) {
            throw if (e is ViduException) e
            else ViduException(ViduExceptionCode.UNKNOWN, e.message)
        }
    }

    /**
     * Returns false when the task is not TEXT2VIDEO, has no settings or model version, or the
     * version cannot be parsed. It returns true otherwise, even when the model has no defaults and
     * nothing is stored.
     */
    fun setOptionValues(task: Task, isMember: Boolean): Boolean {
        if (task.type != TaskType.TEXT2VIDEO) return false
        val settings = task.settings ?: return false
        val modelVersion = settings.modelVersion ?: return false
        val model = try {
            ModelVersion.fromString(modelVersion)
        } catch (e: Exception) {
            null
        } ?: return false
        VLog.d(TAG, "text setOptionValues vip:$isMember, $currentModel ==> $model")
        defaultValuesMap[model]?.also { def ->
            val prompt = task.input?.prompts?.firstOrNull { it.type == PromptType.TEXT }?.content
            // A duration of 8 is kept only for members. Example: a non-member with 8 on V3_0 gets
            // null here, then default 5 and the reset toast.
            val duration = settings.duration?.takeIf { it != 8 || isMember }
            // Non-SPEED resolutions are kept only for members or when trailCounts > 0. A parse
            // failure also gives null.
            val resolution = try {
                Resolution.fromString(settings.resolution ?: "")
                    .takeIf { it == Resolution.SPEED || isMember || trailCounts > 0 }
            } catch (e: Exception) {
                null
            }
            val style = try {
                Style.fromString(settings.style ?: "")
            } catch (e: Exception) {
                null
            }
            val amplitude = try {
                Amplitude.fromString(settings.movementAmplitude ?: "")
            } catch (e: Exception) {
                null
            }
            val ratio = try {
                Ratio.fromString(settings.aspectRatio ?: "")
            } catch (e: Exception) {
                null
            }
            // More than one sample is dropped for non-members. Example: sampleCount 4 for a
            // non-member gives null, then the default 1 and the toast. A missing sampleCount
            // becomes 1.
            val amount = if ((settings.sampleCount ?: 0) > 1 && !isMember) null
            else settings.sampleCount ?: 1
            // A missing schedule mode falls back to the model's default and does not count toward
            // the reset toast.
            val offPeak = settings.scheduleMode?.let { it == ScheduleMode.NOPEAK }
                ?: def.offPeak
            valuesMap[model] = TextVideoValues(
                prompt = prompt ?: def.prompt,
                style = style ?: def.style,
                duration = duration ?: def.duration,
                resolution = resolution ?: def.resolution,
                amplitude = amplitude ?: def.amplitude,
                ratio = ratio ?: def.ratio,
                amount = amount ?: def.amount,
                offPeak = offPeak
            )
            // Only a task for the current model updates the screen now; any other model's values
            // apply on the next switchModel to it.
            if (currentModel == model) {
                styleLiveData.postValue(style ?: def.style)
                promptLiveData.postValue(prompt ?: def.prompt)
                durationLiveData.postValue(duration ?: def.duration)
                resolutionLiveData.postValue(resolution ?: def.resolution)
                amplitudeLiveData.postValue(amplitude ?: def.amplitude)
                ratioLiveData.postValue(ratio ?: def.ratio)
                amountLiveData.postValue(amount ?: def.amount)
                offPeakLiveData.postValue(offPeak)
            }
            // Some options were dropped for this user and fell back to defaults
            if (duration == null || resolution == null || amount == null) {
                // This also shows when the task simply had no duration or an unparsable
                // resolution, not only when an option was dropped for this user.
                ToastUtils.showResId(R.string.c_recreate_reset_option)
            }
        }
        return true
    }

}
