/*
 * Builds analytics events. Task actions go out as task_action_click with an action name and ids.
 * Tab, switch, prompt and upload events go to a new CreateClickTracker on each call.
 */
package com.brivetia.analytics.tracks

import app.tracking.SensorsAnalytics
import com.brivetia.analytics.tracks.CreatorTools.CreatorPage
import org.json.JSONObject

/**
 * Creator-tool events besides the create click: task list actions, the list tabs and the option
 * switches of the create pages.
 */
class CreatorEventTracks {

    /**
     * creation_id is null here, and JSONObject.put with a null value leaves the key out entirely.
     */
    fun onTaskCanceled(taskId: String) = taskEvent("cancel", taskId, null)

    fun trackSubmit(taskId: String, creationId: String) = taskEvent("hd_upscale", taskId, creationId)

    fun trackRecreate(taskId: String, creationId: String) = taskEvent("recreate", taskId, creationId)

    /**
     * Each tab click creates its own tracker, so nothing is kept between calls.
     */
    fun onTabAll() = CreateClickTracker().trackElementClick("tab_all")

    fun onTabImage() = CreateClickTracker().trackElementClick("tab_image")

    fun onTabText() = CreateClickTracker().trackElementClick("tab_text")

    fun trackOffPeakClick() = CreateClickTracker().trackPeakModeClick()

    /**
     * trackOffPeakSwitch and offPeakSwitchClick send the same event as trackOffPeakClick.
     */
    fun trackOffPeakSwitch() = trackOffPeakClick()

    fun offPeakSwitchClick() = trackOffPeakClick()

    fun actionInputPrompt() = CreateClickTracker().trackElementClick("input_prompt")

    /** Reports one image upload of a create page (create-upload, PUT and finish). */
    fun byPage(page: CreatorPage, isSuccess: Boolean, failReason: String?, resolution: String, picType: String) =
        CreateClickTracker().trackUploadImage(page, isSuccess, failReason, resolution, picType)

    /**
     * Each call builds a fresh JSONObject, so events never share properties.
     */
    private fun taskEvent(action: String, taskId: String, creationId: String?) {
        SensorsAnalytics.trackEventWithProperties("task_action_click", JSONObject().apply {
            put("action", action)
            put("task_id", taskId)
            put("creation_id", creationId)
        })
    }
}
