/*
 * Wraps calls to a lazily created file service for a template tool: credit lookup, template config
 * fetch and task creation. Each suspend function runs its API call inside request, so callers get
 * whatever request returns. createTask builds the request body locally from its arguments before
 * making a single createTask call on the service. It builds the prompt list first, then the
 * settings, then the outer config. The object keeps no state besides the api handle.
 */
package com.brivetia.network.repository

import android.text.TextUtils
import com.brivetia.model.PromptRequest
import com.brivetia.model.PromptRequestType
import com.brivetia.model.TaskConfigRequest
import com.brivetia.model.TaskInputRequest
import com.brivetia.model.TaskRequest
import com.brivetia.model.TaskSettingsRequest
import com.brivetia.network.RetrofitClient
import com.brivetia.network.request

object TemplateToolRepository {

    /**
     * The service is created on first use, so nothing is obtained until a repository method runs.
     */
    private val api by lazy {
        RetrofitClient.getFileService()
    }


    suspend fun getCredits(templateId: String, duration: Int) = request {
        api.getCredits(templateId, duration)
    }


    suspend fun getTemplateConfig(templateId: String) = request {
        api.getTemplateConfig(templateId)
    }


    suspend fun createTask(
        templateId: String?, templateName: String?,
        prompt: String?, imgList: MutableList<String>?, isTemplateMusic: Boolean,
        resolution: String?, duration: Int
    ) = request {
        // Entries are added in this order: the optional audio entry, the optional text entry, then
        // the image entries.
        val prompts = arrayListOf<PromptRequest>()
        if (isTemplateMusic) {
            // The audio entry has empty content, so only its type marks the task as using template
            // music.
            val promptAudio = PromptRequest(type = PromptRequestType.AUDIO, content = "")
            prompts.add(promptAudio)
        }
        // TextUtils.isEmpty treats null and "" the same way, so either one adds no text entry.
        if (!TextUtils.isEmpty(prompt)) {
            val promptText =
                PromptRequest(
                    type = PromptRequestType.TEXT,
                    content = prompt
                )
            prompts.add(promptText)
        }
        // One image gives one entry whose srcImgs is the whole list. Two images give two entries,
        // each with its own image as content and sole srcImgs element. Three or more give one
        // entry, for example [a,b,c] gives content a and srcImgs [b,c].
        if (!imgList.isNullOrEmpty()) {
            if (imgList.size == 1) {
                val promptImage = PromptRequest(
                    type = PromptRequestType.IMAGE,
                    content = imgList[0],
                    srcImgs = imgList
                )
                prompts.add(promptImage)
            } else if (imgList.size == 2) {
                val promptImgFirst =
                    PromptRequest(
                        type = PromptRequestType.IMAGE,
                        content = imgList[0],
                        srcImgs = imgList.filterIndexed { index, s -> index == 0 }.toMutableList())
                prompts.add(promptImgFirst)

                val promptImgTwo = PromptRequest(
                    type = PromptRequestType.IMAGE,
                    content = imgList[1],
                    srcImgs = imgList.filterIndexed { index, s -> index == 1 }.toMutableList()
                )
                prompts.add(promptImgTwo)

            } else {
                // First image is the content, the remaining ones are the assets
                val promptMoreImg = PromptRequest(
                    type = PromptRequestType.IMAGE, content = imgList[0],
                    srcImgs = imgList.filterIndexed { index, s -> index != 0 }.toMutableList()
                )
                prompts.add(promptMoreImg)
            }
        }
        val inputTask =
            TaskInputRequest(prompts)

        // resolution goes into aspectRatio and duration into sampleCount.
        val settingTask = TaskSettingsRequest(aspectRatio = resolution, sampleCount = duration)

        val taskParam =
            TaskRequest(input = inputTask, settings = settingTask, type = "scene")

        val taskConfigRequest = TaskConfigRequest(
            method = "template_based",
            id = templateId.orEmpty(),
            scene = templateName.orEmpty(),
            task = taskParam
        )

        api.createTask(taskConfigRequest)
    }
}
