/*
 * Holds the option state for a reference-image video (CHARACTER2VIDEO) creation screen: picked
 * images, prompt, duration, resolution, amplitude, ratio, sample count and off-peak flag, each
 * exposed as LiveData for the UI. Options are kept per model version: switchModel saves the
 * current LiveData values into valuesMap for the old model, then posts the new model's saved
 * values or its defaults. updateCredit debounces a credit quote request and posts it to
 * creditLiveData, and createTask re-checks credits before building the request. setOptionValues
 * loads an existing task's settings, resetting options the caller may not keep. switchModel must
 * have run first, or no defaults are found.
 */
package com.brivetia.creatortool.vm

import app.params.RefVideoValues
import android.content.Context
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivetia.creatortool.StringRes
import com.brivetia.creatortool.bean.Amplitude
import com.brivetia.creatortool.bean.Ratio
import com.brivetia.creatortool.bean.Resolution
import com.brivetia.creatortool.bean.TaskOptions
import com.brivetia.creatortool.bean.ViduException
import com.brivetia.creatortool.bean.ViduExceptionCode
import com.brivetia.creatortool.util.generateCharacter2VideoInput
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
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

class RefVideoVM : ViewModel() {

    companion object {
        private const val TAG = "RefVideoVM"
    }

    /**
     * Idea prompts for randomIdea; index i pairs with ideaImgList[i], so both arrays must keep the
     * same length and order, and isInspireMe matches prompt text against these strings.
     */
    private val ideaList = arrayOf(
        StringRes.c_idea_ref_1,
        StringRes.c_idea_ref_2,
        StringRes.c_idea_ref_3,
        StringRes.c_idea_ref_4,
        StringRes.c_idea_ref_5,
        StringRes.c_idea_ref_6,
        StringRes.c_idea_ref_7,
        StringRes.c_idea_ref_8,
        StringRes.c_idea_ref_9
    )

    /**
     * Image sets per idea, one to three URLs each; the chosen set replaces the picked images.
     */
    private val ideaImgList = arrayOf(
        arrayOf(
            "https://images.example/Inspireme/01/01-a.png",
            "https://images.example/Inspireme/01/01-b.png",
            "https://images.example/Inspireme/01/01-c.png"
        ),
        arrayOf(
            "https://images.example/Inspireme/02/02-a.png",
            "https://images.example/Inspireme/02/02-b.png"
        ),
        arrayOf(
            "https://images.example/Inspireme/03/03-a.png",
            "https://images.example/Inspireme/03/03-b.png",
            "https://images.example/Inspireme/03/03-c.png"
        ),
        arrayOf(
            "https://images.example/Inspireme/05/05-a.png",
            "https://images.example/Inspireme/05/05-b.png"
        ),
        arrayOf(
            "https://images.example/Inspireme/08/08-a.png"
        ),
        arrayOf(
            "https://images.example/Inspireme/09/09-a.png"
        ),
        arrayOf(
            "https://images.example/Inspireme/06/06-a.png"
        ),
        arrayOf(
            "https://images.example/Inspireme/07/07-a.png"
        ),
        arrayOf(
            "https://images.example/Inspireme/10/10-a.png"
        )
    )
    private val random = Random.Default

    /**
     * Per-model fallbacks for any unset option; images and prompt default to null, so a model with
     * nothing saved restores with no images and no prompt. A model absent here makes createTask
     * throw NOT_ENOUGH_CREDIT and updateCredit post no quote.
     */
    private val defaultValuesMap = mapOf(
        ModelVersion.V3_0 to RefVideoValues(
            pickImageList = null,
            prompt = null,
            duration = 5,
            resolution = Resolution.R1080P,
            amplitude = Amplitude.AUTO,
            ratio = Ratio.A169,
            amount = 1,
            offPeak = false
        ),
        ModelVersion.V2_0 to RefVideoValues(
            pickImageList = null,
            prompt = null,
            duration = 4,
            resolution = Resolution.SPEED,
            amplitude = Amplitude.AUTO,
            ratio = Ratio.A169,
            amount = 1,
            offPeak = false
        ),
        ModelVersion.V1_5 to RefVideoValues(
            pickImageList = null,
            prompt = null,
            duration = 4,
            resolution = Resolution.SPEED,
            amplitude = Amplitude.AUTO,
            ratio = Ratio.A169,
            amount = 1,
            offPeak = false
        )
    )

    /**
     * Last known options per model, written by switchModel when leaving a model and by
     * setOptionValues.
     */
    private val valuesMap = mutableMapOf<ModelVersion, RefVideoValues>()

    private var currentModel: ModelVersion? = null

    /**
     * Pending quote coroutine; each updateCredit cancels it so only the latest settings produce a
     * quote.
     */
    private var creditJob: Job? = null

    /**
     * trail test
     */
    var trailCounts = 0


    /**
     * Trial applies only when not off-peak, trailCounts is positive and amount is exactly 1; then
     * V3_0 always qualifies and other models only at R720P. Example: V2_0, amount 1, R1080P,
     * trailCounts 2 gives false.
     */
    private fun isUseTrial(): Boolean {
        if (offPeakLiveData.value == true) return false

        val counts = if (trailCounts <= 0) 0 else trailCounts
        if (counts > 0 && 1 == amountLiveData.value) {
            if (ModelVersion.V3_0 == currentModel) {
                return true
            } else {
                return Resolution.R720P == resolutionLiveData.value
            }
        }

        return false
    }

    /**
     * Off-peak skips credit checks. With a positive trailCounts and amount 1, only V3_0 skips
     * them; other models still check, so V2_0 at R720P with trailCounts 1 gives true here and true
     * in isUseTrial.
     */
    private fun isUseCredits(): Boolean {
        if (offPeakLiveData.value == true) return false

        val counts = if (trailCounts <= 0) 0 else trailCounts
        if (counts > 0 && 1 == amountLiveData.value) {
            return ModelVersion.V3_0 != currentModel
        }

        return true
    }

    /**
     * These fields are written with postValue, so .value shows a new value only after the main
     * thread applies the post; a read right after a post can still see the old value.
     */
    val pickImageListLiveData = MutableLiveData<List<PickImage>>()

    val promptLiveData = MutableLiveData<String>()

    val creditLiveData = MutableLiveData<TaskCredits?>()

    val durationLiveData = MutableLiveData<Int>()

    val resolutionLiveData = MutableLiveData<Resolution>()

    val amplitudeLiveData = MutableLiveData<Amplitude>()

    val ratioLiveData = MutableLiveData<Ratio>()

    val amountLiveData = MutableLiveData<Int>()

    val offPeakLiveData = MutableLiveData<Boolean>()

    /**
     * Null becomes an empty list, so later reads see no images rather than null.
     */
    fun setPickImageList(pickImageList: List<PickImage>?) {
        pickImageListLiveData.postValue(pickImageList ?: arrayListOf())
    }

    /**
     * Resets prompt, quote and images; duration, resolution and the other options stay as they
     * are.
     */
    fun clearState() {
        promptLiveData.postValue(null)
        creditLiveData.postValue(null)
        setPickImageList(null)
    }

    fun randomIdea(context: Context) {
        VLog.d(TAG, "randomIdea")
        // Uniform index from 0 until ideaList.size, also used to pick the matching image set.
        val index: Int = random.nextInt(ideaList.size)
        val value = ContextCompat.getString(context, ideaList[index])
        promptLiveData.postValue(value)
        val images = ideaImgList[index]
        val pickImages = images.map { url ->
            PickImage(Uri.parse(url), url)
        }.toList()
        pickImageListLiveData.postValue(pickImages)
        // Forced, because the non-forced check would read the image and prompt values before the
        // posts above land.
        updateCredit(true)
    }

    /**
     * Switches requote on any change; other buttons only when checked, so the button being
     * unchecked in a group does not start a second quote.
     */
    fun onCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView is SwitchCompat || isChecked) {
            updateCredit()
        }
    }

    /**
     * Requotes without force, so nothing happens until an image with a URI and a prompt are set.
     */
    fun onRadioClick(view: View) {
        VLog.d(TAG, "onRadioClick")
        updateCredit()
    }

    /**
     * When credits apply, fetches a fresh quote from the current options, with defaults filling
     * unset ones. It throws NOT_ENOUGH_CREDIT if the call fails, returns no data or canSubmit is
     * false. It then builds the request from the raw LiveData values, without defaults, and uses
     * isUseTrial for the trial flag.
     */
    suspend fun createTask(): TaskHDRequest {
        return try {
            if (isUseCredits()) {
                val defaultValues = defaultValuesMap[currentModel]
                val taskCreditsTemp = if (defaultValues == null) null else getTaskCredits(
                    TaskOptions(
                        type = TaskType.CHARACTER2VIDEO,
                        sampleCount = amountLiveData.value ?: defaultValues.amount,
                        scheduleMode = if (offPeakLiveData.value == true) ScheduleMode.NOPEAK else ScheduleMode.NORMAL,
                        duration = durationLiveData.value ?: defaultValues.duration,
                        aspectRatio = ratioLiveData.value?.ratio ?: defaultValues.ratio.ratio,
                        modelVersion = currentModel?.version.orEmpty(),
                        resolution = resolutionLiveData.value?.resolution
                            ?: defaultValues.resolution.resolution,
                        movementAmplitude = amplitudeLiveData.value?.amplitude
                            ?: defaultValues.amplitude.amplitude
                    )
                )
                (taskCreditsTemp ?: throw ViduException(ViduExceptionCode.NOT_ENOUGH_CREDIT))
                    .takeIf { it.canSubmit }
                    ?: throw ViduException(ViduExceptionCode.NOT_ENOUGH_CREDIT)
            }
            // One input per picked image in list order; no images leaves only the text prompt.
            val prompts = pickImageListLiveData.value?.map {
                VLog.d(TAG, "origin file: ${it.originUri}")
                generateCharacter2VideoInput(it)
            }.orEmpty()

            // The text prompt always comes first, even when its content is null.
            val fullPrompts = listOf(
                Prompt(type = PromptType.TEXT, content = promptLiveData.value)
            ) + prompts

            val taskInput = TaskInput(prompts = fullPrompts)
            val taskSettings = TaskSettings(
                duration = durationLiveData.value,
                aspectRatio = ratioLiveData.value?.ratio,
                modelVersion = currentModel?.version,
                resolution = resolutionLiveData.value?.resolution,
                movementAmplitude = amplitudeLiveData.value?.amplitude,
                sampleCount = amountLiveData.value,
                scheduleMode = if (offPeakLiveData.value == true)
                    ScheduleMode.NOPEAK else ScheduleMode.NORMAL,
                useTrial = isUseTrial()
            )
            // Marks the request when the prompt equals one of the idea strings.
            return TaskHDRequest(
                input = taskInput,
                settings = taskSettings,
                type = TaskType.CHARACTER2VIDEO,
                isInspireMe = isInspireMe(promptLiveData.value.orEmpty())
            )
        } catch (e: Exception) {
            // ViduException passes through unchanged, including NOT_ENOUGH_CREDIT from above;
            // anything else becomes UNKNOWN with its message.
            throw if (e is ViduException) e else ViduException(
                ViduExceptionCode.UNKNOWN,
                e.message
            )
        }
    }

    /**
     * Exact match against each idea string resolved through the application context; any edit to
     * the prompt makes this false.
     */
    private fun isInspireMe(text: String): Boolean {
        for (s in ideaList) {
            if (text == ContextCompat.getString(PackageUtils.application, s)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the quote data only when the response reports success, otherwise null; exceptions
     * from the call reach the caller, where createTask wraps them and updateCredit logs them.
     */
    private suspend fun getTaskCredits(taskOptions: TaskOptions): TaskCredits? {
        return with(RetrofitClient.getFileApi()) {
            val response = getTaskCredits(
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
            if (response.isSuccess) {
                response.data
            } else {
                null
            }
        }
    }

    /**
     * Same model is a no-op, so repeated calls do not overwrite the posted options with saved
     * ones.
     */
    fun switchModel(modelVersion: ModelVersion) {
        if (currentModel == modelVersion) return
        VLog.d(TAG, "ref switchModel: $currentModel ==> $modelVersion")

        // The leaving model's values are saved only if it has defaults, with defaults filling any
        // unset LiveData.
        currentModel?.let { oldModel ->
            defaultValuesMap[oldModel]?.let { defaultValues ->
                valuesMap[oldModel] = RefVideoValues(
                    pickImageList = pickImageListLiveData.value ?: defaultValues.pickImageList,
                    prompt = promptLiveData.value ?: defaultValues.prompt,
                    duration = durationLiveData.value ?: defaultValues.duration,
                    resolution = resolutionLiveData.value ?: defaultValues.resolution,
                    amplitude = amplitudeLiveData.value ?: defaultValues.amplitude,
                    ratio = ratioLiveData.value ?: defaultValues.ratio,
                    amount = amountLiveData.value ?: defaultValues.amount,
                    offPeak = offPeakLiveData.value ?: defaultValues.offPeak
                )
            }
        }

        currentModel = modelVersion

        // Each field takes the saved value first, then the default. Example: a first switch to
        // V2_0 posts duration 4, SPEED, AUTO, A169, amount 1 and off-peak false.
        val values: RefVideoValues? = valuesMap[modelVersion]
        val defaultValues = defaultValuesMap[modelVersion]

        val prompt = values?.prompt ?: defaultValues?.prompt
        // filterNotNull drops null entries; with no saved list and a null default this posts null.
        pickImageListLiveData.postValue((values?.pickImageList ?: defaultValues?.pickImageList)?.filterNotNull())
        promptLiveData.postValue(prompt)
        durationLiveData.postValue(values?.duration ?: defaultValues?.duration)
        resolutionLiveData.postValue(values?.resolution ?: defaultValues?.resolution)
        amplitudeLiveData.postValue(values?.amplitude ?: defaultValues?.amplitude)
        ratioLiveData.postValue(values?.ratio ?: defaultValues?.ratio)
        amountLiveData.postValue(values?.amount ?: defaultValues?.amount)
        offPeakLiveData.postValue(values?.offPeak ?: defaultValues?.offPeak)
    }

    /**
     * A non-forced call needs a first image with a URI and a non-empty prompt, or it returns and
     * keeps the current quote.
     */
    fun updateCredit(force: Boolean = false) {
        if (!force) {
            val pickImage = pickImageListLiveData.value?.firstOrNull()?.originUri ?: return
            if (promptLiveData.value.isNullOrEmpty()) {
                return
            }
        }
        // Clears the quote first, so a stale quote is not shown while the new one is pending.
        creditLiveData.postValue(null)
        creditJob?.cancel()
        creditJob = viewModelScope.launch {
            try {
                // A 300 ms debounce; calls made during the delay cancel this job, so a burst of
                // changes sends one request.
                delay(300)
                // When no credits are needed, posts a fixed TaskCredits(true, 0, 0) instead of
                // asking the server.
                if (!isUseCredits()) {
                    creditLiveData.postValue(TaskCredits(true, 0, 0))
                    return@launch
                }
                // No defaults for the model leaves the quote null.
                val defaultValues = defaultValuesMap[currentModel] ?: return@launch
                val credit =
                    getTaskCredits(
                        TaskOptions(
                            type = TaskType.CHARACTER2VIDEO,
                            sampleCount = amountLiveData.value ?: defaultValues.amount,
                            scheduleMode = if (offPeakLiveData.value == true) ScheduleMode.NOPEAK else ScheduleMode.NORMAL,
                            duration = durationLiveData.value ?: defaultValues.duration,
                            aspectRatio = ratioLiveData.value?.ratio ?: defaultValues.ratio.ratio,
                            modelVersion = currentModel?.version.orEmpty(),
                            resolution = resolutionLiveData.value?.resolution
                                ?: defaultValues.resolution.resolution,
                            movementAmplitude = amplitudeLiveData.value?.amplitude
                                ?: defaultValues.amplitude.amplitude
                        )
                    )
                // Null when the server response was not successful.
                creditLiveData.postValue(credit)
            } catch (e: Exception) {
                // Any exception, including the cancellation from a newer call, is only logged, and
                // the quote stays null.
                VLog.e(TAG, "updateCredit: $e")
            }
        }
    }


    /**
     * Returns false for another task type, a missing model version or one that cannot be parsed.
     * It returns true once the version is known, even if nothing is applied. The fast flag decides
     * which option values are kept.
     */
    fun setOptionValues(taskData: Task, fast: Boolean): Boolean {
        if (taskData.type != TaskType.CHARACTER2VIDEO) {
            return false
        }

        val modelVersion = taskData.settings?.modelVersion ?: return false

        val version: ModelVersion? = try {
            ModelVersion.fromString(modelVersion)
        } catch (e: Exception) {
            null
        }

        version ?: return false

        VLog.d(TAG, "ref setOptionValues vip:${fast}, $currentModel ==> $version")

        // A known version with no defaults returns true without changing anything.
        val defaultValues = defaultValuesMap[version] ?: return true

        // Prompt is the first TEXT content. Images come from IMAGE prompts with a non-empty
        // srcImgs: the first source becomes the URI, and selectedRegion becomes a RectF with
        // topLeft as left and top and bottomRight as right and bottom.
        val (prompt, pickImageList) = taskData.input?.prompts?.find { it.type == PromptType.TEXT }?.content
            .let { text ->
                text to taskData.input?.prompts?.filter { it.type == PromptType.IMAGE && !it.srcImgs.isNullOrEmpty() }
                    ?.map {
                        PickImage(
                            originUri = it.srcImgs?.firstOrNull()?.let { name -> Uri.parse(name) },
                            region = it.selectedRegion?.let { rect ->
                                RectF(
                                    rect.topLeft.x.toFloat(),
                                    rect.topLeft.y.toFloat(),
                                    rect.bottomRight.x.toFloat(),
                                    rect.bottomRight.y.toFloat()
                                )
                            }
                        )
                    }?.toList()
            }

        // Duration 8 without fast becomes null and falls back to the default. Example: V3_0 then
        // gets 5 and the reset toast is shown. Missing settings also give null.
        val duration = with(taskData.settings) {
            val duration = this?.duration
            when {
                //会员不重置时长
                this != null && duration != null && duration == 8 && !fast -> null
                else -> this?.duration
            }
        }

        val resolution = run {
            val resolutionStr = taskData.settings?.resolution ?: ""
            var resolution = try {
                Resolution.fromString(resolutionStr)
            } catch (e: Exception) {
                null
            }

            // A resolution other than SPEED is kept only with fast or trailCounts of 1 or more.
            // Example: R1080P, fast false, trailCounts 0 gives null, so the default is used and
            // the toast shows. A string that cannot be parsed also gives null.
            if (Resolution.SPEED != resolution && !fast && trailCounts < 1) resolution = null
            resolution
        }

        // Unparsable amplitude or ratio fall back to defaults silently, since only duration,
        // resolution and amount trigger the toast.
        val amplitude = run {
            val amplitudeStr = taskData.settings?.movementAmplitude ?: ""
            val amplitude = try {
                Amplitude.fromString(amplitudeStr)
            } catch (e: Exception) {
                null
            }

            amplitude
        }

        val ratio = run {
            val aspectRatioStr = taskData.settings?.aspectRatio ?: ""
            val ratio = try {
                Ratio.fromString(aspectRatioStr)
            } catch (e: Exception) {
                null
            }

            ratio
        }

        // More than one sample without fast becomes null and uses the default; otherwise the
        // task's count is kept, or 1 if it is missing. Example: sampleCount 4, fast false gives
        // null, then default 1.
        val amount = run {
            val amount = taskData.settings?.sampleCount ?: 0
            when {
                amount > 1 && !fast -> null
                else -> taskData.settings?.sampleCount ?: 1
            }
        }

        // A missing schedule mode keeps the model's default off-peak flag.
        val offPeak = taskData.settings?.scheduleMode?.let { scheduleMode ->
            scheduleMode == ScheduleMode.NOPEAK
        } ?: defaultValues.offPeak

        val newValues = RefVideoValues(
            pickImageList = pickImageList ?: defaultValues.pickImageList,
            prompt = prompt ?: defaultValues.prompt,
            duration = duration ?: defaultValues.duration,
            resolution = resolution ?: defaultValues.resolution,
            amplitude = amplitude ?: defaultValues.amplitude,
            ratio = ratio ?: defaultValues.ratio,
            amount = amount ?: defaultValues.amount,
            offPeak = offPeak
        )

        // Stored even when another model is current; switchModel restores it when that model is
        // selected.
        valuesMap[version] = newValues

        // Posts to the UI only when the loaded model is the current one.
        if (currentModel == version) {
            pickImageListLiveData.postValue((newValues.pickImageList ?: defaultValues.pickImageList)?.filterNotNull())
            promptLiveData.postValue(newValues.prompt ?: defaultValues.prompt)
            durationLiveData.postValue(newValues.duration)
            resolutionLiveData.postValue(newValues.resolution)
            amplitudeLiveData.postValue(newValues.amplitude)
            ratioLiveData.postValue(newValues.ratio)
            amountLiveData.postValue(newValues.amount)
            offPeakLiveData.postValue(newValues.offPeak)
        }
        // Tells the user when duration, resolution or amount was reset to a default.
        if (duration == null || resolution == null || amount == null) {
            ToastUtils.showResId(StringRes.c_recreate_reset_option)
        }

        // Forced, since the new values may not yet be readable through .value for the non-forced
        // check.
        updateCredit(true)

        return true
    }
}
