/*
 * Sends analytics events for the creation screens through SensorsAnalytics, each as an event name
 * plus a JSONObject of properties. Tab, model-switch, peak-mode and character-tab clicks all go
 * through trackElementClick under one create_element_click event, told apart only by element_name.
 * Create-button clicks and image uploads send their own events with their full parameter lists.
 * The class holds no state, so its methods can be called in any order.
 */
package com.brivetia.analytics.tracks

import app.tracking.SensorsAnalytics
import com.brivetia.analytics.tracks.CreatorTools.CreatorPage
import org.json.JSONObject

class CreateClickTracker {

    /**
     * The given name becomes the element_name value. The wrapper methods below each pass a fixed
     * constant such as tab_image2video.
     */
    fun trackElementClick(
        elementName: String,
    ) {
        SensorsAnalytics.trackEventWithProperties(
            "create_element_click", JSONObject().apply {
                put("element_name", elementName)
            }
        )
    }

    /**
     * 点击图转视频
     */
    fun trackTabImageToVideo() {
        trackElementClick("tab_image2video")
    }

    /**
     * 点击文字转视频
     */
    fun trackTabTextToVideo() {
        trackElementClick("tab_text2video")
    }

    /**
     * 点击模型切换
     */
    fun trackModelSwitchClick() {
        trackElementClick("element_modelswitch")
    }

    /**
     * 点击创建按钮
     */
    fun trackCreateVideoClick(
        clickPage: CreatorPage, // 点击页面
        nonPeakMode: Boolean, // 是否低峰模式
        sampleCount: Int, // 作品数量
        imageCount: Int?, // 图片数量
        style: String?, // 风格
        movementAmplitude: String, // 运动幅度
        aspectRatio: String?, // 比例
        duration: Int, // 时长
        resolution: String, // 分辨率
        modelVersion: String, // 模型版本
        limitedTrial: Boolean, // 是否为限免
        prompt: String?, // 提示词
        isEnhancePrompt: Boolean?, // 是否提示词智能优化
        isInspireMe: Boolean?, // 是否启灵感模式
        isSuccess: Boolean, // 是否成功
        failReason: String?, // 失败原因
        taskId: String?, // 任务id
        taskType: String?, // 任务类型
        inspirationId: String?, // 灵感id
    ) {
        // Each parameter maps to one snake_case key. With org.json, calling put with a null value
        // removes the key, so a null imageCount, style, prompt, flag or id leaves that key out of
        // the event instead of sending a JSON null.
        SensorsAnalytics.trackEventWithProperties(
            "create_video_click", JSONObject().apply {
                // Only clickPage.value is sent, not the CreatorPage itself.
                put("click_page", clickPage.value)
                put("non_peak_mode", nonPeakMode)
                put("sample_count", sampleCount)
                put("image_count", imageCount)
                put("style", style)
                put("movement_amplitude", movementAmplitude)
                put("aspect_ratio", aspectRatio)
                put("duration", duration)
                put("resolution", resolution)
                put("model_version", modelVersion)
                put("limited_trial", limitedTrial)
                put("prompt", prompt)
                put("is_enhance_prompt", isEnhancePrompt)
                put("is_inspire_me", isInspireMe)
                put("is_success", isSuccess)
                put("fail_reason", failReason)
                put("task_id", taskId)
                put("task_type", taskType)
                put("inspriation_id", inspirationId)
            }
        )
    }

    /**
     * 点击高峰模式
     */
    fun trackPeakModeClick() {
        trackElementClick("element_peakmode")
    }

    /**
     * 点击角色图生视频
     */
    fun trackTabCharacterToVideo() {
        trackElementClick("tab_character2video")
    }

    /**
     * 上传素材
     */
    fun trackUploadImage(
        clickPage: CreatorPage, // 点击页面
        isSuccess: Boolean, // 是否成功
        failReason: String?, // 失败原因
        imageResolution: String, // 分辨率
        picType: String, // 图片格式
    ) {
        // upload_image uses the same click_page, is_success and fail_reason keys as
        // create_video_click. A null failReason drops its key in the same way.
        SensorsAnalytics.trackEventWithProperties(
            "upload_image", JSONObject().apply {
                put("click_page", clickPage.value)
                put("is_success", isSuccess)
                put("fail_reason", failReason)
                put("image_resolution", imageResolution)
                put("pic_type", picType)
            }
        )
    }
}
