/*
 * Drives a template creation screen by fetching a template config and the user's credit status,
 * and by running task creation. Each of the three results goes to its own LiveData, which
 * observers see as loading, success or error. createTask is the main path. It checks credits
 * again, decodes the chosen photos into WebP bytes and uploads them one after another to collect
 * image ids. It then asks the repository to create a task with those ids. Each way createTask
 * ends, whether success or failure, is also reported through the caller's tracking callback as a
 * create_video_click event, built by trackCreateVideoClick and addTrackParams.
 */
package com.brivetia.network.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.brivetia.log.VLog
import com.brivetia.model.CreditStatus
import com.brivetia.model.TemplateConfig
import com.brivetia.network.ResponseException
import com.brivetia.network.collectSafely
import com.brivetia.network.failure
import com.brivetia.network.repository.ImageUploadRepository
import com.brivetia.network.repository.TemplateToolRepository
import com.brivetia.utils.ImageUtil
import com.brivetia.utils.mvvm.livedata.SingleLiveData
import com.brivetia.utils.mvvm.livedata.StateLiveData
import com.brivetia.utils.mvvm.vm.BaseFrameViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.brivetia.network.ApiResponse
import org.json.JSONObject

class TemplateToolViewModel : BaseFrameViewModel() {

    companion object {

        private const val TAG = "TemplateToolViewModel"
        /**
         * These codes are posted to createTaskState so the screen can tell the failure cases
         * apart: credits too low, network or server response, image upload, or an exception thrown
         * anywhere in the creation block.
         */
        const val CREDIT_INSUFFICIENT = 10001
        const val ERROR_CREATE_FAIL_NETWORK = 10002
        const val ERROR_CREATE_FAIL_IMAGE_UPLOAD = 10003
        const val ERROR_CREATE_FAIL_UNKNOWN = 10004

    }


    /**
     * The public properties read these lazy holders in their own initializers, so each lazy is
     * resolved as soon as the ViewModel is constructed.
     */
    private val _tempConfig by lazy { StateLiveData<TemplateConfig>() }
    val templateConfig: StateLiveData<TemplateConfig> = _tempConfig

    private val _creditStatus by lazy { StateLiveData<CreditStatus>() }
    val creditStatus: StateLiveData<CreditStatus> = _creditStatus

    /**
     * Task creation uses a single-shot holder whose only success value is true; failures carry one
     * of the companion codes, except the empty-photo case, which posts an error without a code.
     */
    private val _createTaskState by lazy { SingleLiveData<Boolean>() }
    val createTaskState: SingleLiveData<Boolean> = _createTaskState


    /**
     * Loading is posted before the request so the screen can show progress. Repository failures
     * then go to onTemplateConfigFailure and emitted responses go to onTemplateConfigSuccess.
     */
    fun getTemplateConfig(scene: String) = launch {
        _tempConfig.postLoading()

        TemplateToolRepository.getTemplateConfig(scene)
            .failure {
                onTemplateConfigFailure(it)
            }.collectSafely {
                onTemplateConfigSuccess(it)
            }
    }

    private fun onTemplateConfigFailure(it: ResponseException) {
        VLog.d(TAG, "getTemplateConfig failure:${it.code} ${it.msg}")
        _tempConfig.postError(it.code, it.msg)
    }

    private fun onTemplateConfigSuccess(response: ApiResponse<TemplateConfig?>) {
        VLog.d(TAG, "getTemplateConfig succeed:$response")
        val data = response.data
        // A result counts as success only when the API flag is set and data is present. A
        // successful response with null data still becomes an error with no code.
        if (response.isSuccess && data != null) {
            _tempConfig.postSuccess(data)
        } else {
            _tempConfig.postError()
        }
    }

    /**
     * Unlike getTemplateConfig, this posts no loading state, so observers of creditStatus only see
     * the final success or error.
     */
    fun getCredits(scene: String, count: Int = 1) = launch {

        TemplateToolRepository.getCredits(scene, count)
            .failure {
                onCreditsFailure(it)
            }.collectSafely {
                onCreditsSuccess(it)
            }
    }

    private fun onCreditsFailure(it: ResponseException) {
        _creditStatus.postError(it.code, it.msg)
        VLog.d(TAG, "getCredits failure:${it.code} ${it.msg}")
    }

    private fun onCreditsSuccess(response: ApiResponse<CreditStatus?>) {
        if (response.isSuccess) {
            VLog.d(TAG, "getCredits postSuccess :${response.data}")
            _creditStatus.postSuccess(response.data!!)
        } else {
            VLog.d(TAG, "getCredits postError :$response")
            _creditStatus.postError()
        }
    }

    fun createTask(
        context: Context,
        photoArray: Array<PhotoUrl>,
        templateId: String,
        scene: String,
        templatesName: String? = null,
        prompt: String? = null,
        useMerge: Boolean = false,
        aspectRatio: String? = null,
        count: Int = 1,
        inspirationId: String? = null,
        trackCallback: (name: String, (JSONObject) -> JSONObject) -> Unit,
    ) {

        // The work runs on the IO dispatcher because bitmaps are decoded and uploaded here, so
        // results leave only through the post methods.
        viewModelScope.launch(Dispatchers.IO) {
            _createTaskState.postLoading()

            // This is the number of photos passed in, not the count argument. It picks the upload
            // branch and is what the tracking event reports as image_count.
            val templateCount = photoArray.size

            // Each exit point supplies only the success flag, the fail reason and the task id; the
            // other event fields are fixed from the createTask arguments.
            val trackCreateMethod: (Boolean, String, String) -> Unit =
                { isSuccess, failReason, taskId ->
                    trackCreateVideoClick(
                        trackCallback = trackCallback,
                        scene = scene,
                        count = templateCount,
                        aspectRatio = aspectRatio,
                        prompt = prompt,
                        inspirationId = inspirationId,
                        templatesName = templatesName,
                        success = isSuccess,
                        failReason = failReason,
                        taskId = taskId
                    )
                }

            try {
                // Credits are fetched again rather than read from creditStatus. credit stays null
                // if the flow never reaches the block or the response has no data, and that case
                // is treated as a network failure.
                var credit = null as CreditStatus?
                TemplateToolRepository.getCredits(scene, count).collectSafely {
                    credit = it.data
                }

                if (credit == null) {
                    _createTaskState.postError(ERROR_CREATE_FAIL_NETWORK)
                    trackCreateMethod(false, "网络异常", "")
                    return@launch
                } else if (!credit!!.canSubmit) {
                    _createTaskState.postError(CREDIT_INSUFFICIENT)
                    trackCreateMethod(false, "积分不足", "")
                    return@launch
                }


                // An empty photo array skips both the uploads and the task request.
                if (templateCount == 0) {
                    _createTaskState.postError()
                    trackCreateMethod(false, "未传图片", "")
                } else {

                    val imgIds = mutableListOf<String>()
                    // With one photo, it is decoded, mirrored if its flag is set, encoded and
                    // uploaded, so imgIds ends up holding exactly one id.
                    if (templateCount == 1) {
                        val bitmap = ImageUtil.loadBitmap(
                            context,
                            Uri.parse(photoArray[0].url),
                            isMirror = photoArray[0].isMirror
                        )
                        ImageUploadRepository.uploadImage(
                            "image/webp",
                            ImageUtil.toBytes(bitmap)
                        ).apply {
                            if (isSuccess) {
                                imgIds.add(getOrThrow())
                            }
                            // The labelled return leaves the whole coroutine, so createTask is
                            // never requested after a failed upload.
                            if (isFailure) {
                                _createTaskState.postError(ERROR_CREATE_FAIL_IMAGE_UPLOAD)
                                trackCreateMethod(false, "图片上传失败", "")
                                return@launch
                            }
                        }
                    } else {
                        // With two or more photos, only the first two are decoded. Any further
                        // entries are not uploaded, although they still count toward image_count.
                        val bitmapFirst = ImageUtil.loadBitmap(
                            context,
                            Uri.parse(photoArray[0].url),
                            isMirror = photoArray[0].isMirror
                        )
                        val bytesFirst = ImageUtil.toBytes(bitmapFirst)

                        // The second photo is mirrored according to its own flag
                        val bitmapSecond = ImageUtil.loadBitmap(
                            context,
                            Uri.parse(photoArray[1].url),
                            isMirror = photoArray[1].isMirror
                        )
                        val bytesSecond = ImageUtil.toBytes(bitmapSecond)

                        val bytesArray = mutableListOf<ByteArray>()
                        // Only the first photo's isNeedMerge decides merging. With merging, three
                        // uploads run in the order merged, first, second, giving three ids;
                        // without it, two ids follow photo order. imgIds reaches createTask in
                        // that same order.
                        if (photoArray[0].isNeedMerge) {
                            // The merged image is uploaded first, followed by both originals
                            val mergeBytes =
                                ImageUtil.mergeBitmaps(bitmapFirst, bitmapSecond)
                            bytesArray.add(ImageUtil.toBytes(mergeBytes))
                            bytesArray.add(bytesFirst)
                            bytesArray.add(bytesSecond)
                        } else {
                            bytesArray.add(bytesFirst)
                            bytesArray.add(bytesSecond)
                        }

                        // A failure partway through returns at once, so ids already collected are
                        // never used and no task is created.
                        for (bytes in bytesArray) {
                            ImageUploadRepository.uploadImage("image/webp", bytes)
                                .apply {
                                    if (isSuccess) {
                                        imgIds.add(getOrThrow())
                                    }
                                    if (isFailure) {
                                        trackCreateMethod(false, "图片上传失败", "")
                                        _createTaskState.postError(ERROR_CREATE_FAIL_IMAGE_UPLOAD)
                                        return@launch
                                    }
                                }
                        }
                    }


                    VLog.d(TAG, "start createTask")

                    // useMerge is passed as its own argument and is not derived from
                    // photoArray[0].isNeedMerge here.
                    TemplateToolRepository.createTask(
                        templateId,
                        scene,
                        prompt,
                        imgIds,
                        useMerge,
                        aspectRatio,
                        count
                    ).failure {
                        VLog.d(TAG, "createTask  failure  $it")
                        trackCreateMethod(false, "网络异常", "")
                        _createTaskState.postError(ERROR_CREATE_FAIL_NETWORK)
                    }.collectSafely {
                        VLog.d(TAG, "createTask  finish  $it")
                        // On success, the tracked task id is the response data's id, or an empty
                        // string when data or id is null. A response that arrives but is not
                        // successful is tracked with the parameter-error reason, yet posted with
                        // the network error code.
                        if (it.isSuccess) {
                            VLog.d(TAG, "createTask postSuccess :${it.data}")
                            trackCreateMethod(
                                true,
                                "",
                                it.data?.id ?: ""
                            )
                            _createTaskState.postSuccess(true)
                        } else {
                            VLog.d(TAG, "createTask postError :$it")
                            trackCreateMethod(false, "参数异常", "")
                            _createTaskState.postError(ERROR_CREATE_FAIL_NETWORK)
                        }
                    }
                }

            } catch (e: Exception) {
                // Any exception from the block lands here, such as one thrown while loading or
                // encoding a bitmap or inside a repository call. It ends with the unknown error
                // code.
                trackCreateMethod(false, "未知异常", "")
                _createTaskState.postError(ERROR_CREATE_FAIL_UNKNOWN)
            }
        }
    }

    /**
     * The event name and a JSON-filling lambda are handed to the caller's callback. That callback
     * decides whether and when to run the lambda, and on which JSONObject.
     */
    private fun trackCreateVideoClick(
        trackCallback: (name: String, (JSONObject) -> JSONObject) -> Unit,
        scene: String,
        count: Int,
        aspectRatio: String?,
        prompt: String?,
        inspirationId: String?,
        templatesName: String?,
        success: Boolean,
        failReason: String?,
        taskId: String?
    ) {
        trackCallback(
            "create_video_click"
        ) { json ->
            addTrackParams(
                scene,
                count,
                aspectRatio,
                prompt,
                success,
                failReason,
                taskId,
                inspirationId,
                templatesName,
                json
            )
        }
    }

    /**
     * The given JSONObject is filled in place and returned, so the callback receives the same
     * instance. prompt, taskId and inspirationId are added only when non-null, and aspect_ratio
     * falls back to an empty string. is_success and image_count are stored as strings. click_page
     * is built from the scene; for example, scene "anime" gives "templates/anime". Passing a null
     * failReason or templatesName to JSONObject.put removes that key rather than storing a value.
     */
    private fun addTrackParams(
        scene: String,
        count: Int,
        aspectRatio: String?,
        prompt: String?,
        success: Boolean,
        failReason: String?,
        taskId: String?,
        inspirationId: String?,
        templatesName: String?,
        json: JSONObject
    ): JSONObject = json.put("click_page", "templates/$scene")
        .put(
            "scene", scene
        )
        .put(
            "image_count", count.toString()
        )
        .put(
            "aspect_ratio", aspectRatio ?: ""
        )
        .apply {
            prompt?.let {
                put(
                    "prompt",
                    it
                )
            }
        }
        .put(
            "is_success",
            success.toString()
        )
        .put(
            "fail_reason",
            failReason
        )
        .apply {
            taskId?.let {
                put(
                    "task_id",
                    it
                )
            }
        }
        .apply {
            inspirationId?.let {
                put(
                    "inspriation_id",
                    it
                )
            }
        }
        .put(
            "task_type", "scene"
        ).put(
            "templates_name", templatesName
        )


    /**
     * isNeedMerge is read only from the first photo; each photo's isMirror applies to that photo
     * alone.
     */
    data class PhotoUrl(
        var url: String, var isMirror: Boolean = false, val isNeedMerge: Boolean = false
    )

}
