/*
 * Buffers business report events in per-instance key-value storage and sends them in batches on a
 * timer run by a main-looper Handler. Each run loads up to the configured batch count of stored
 * events and drops those tried five or more times. It raises and saves each remaining event's
 * retry count, then hands a BusinessReportRequest to a network task. On success the response
 * updates the persisted ReportConfig and the sent events are deleted. The reporting flag stops
 * runs from overlapping while a request is in flight.
 */
package com.tencent.rdelivery.businessreport

import android.os.Handler
import android.os.Looper
import com.tencent.raft.standard.task.IRTask
import com.tencent.rdelivery.RDeliverySetting
import dependency.DependencyInjector
import logging.appendSuffix
import org.json.JSONObject
import report.BaseInfo
import app.report.request.BusinessReportRequest
import report.ReportConfig
import storage.KeyValueStorage

/**
 * Manages business report data, including accumulating and batching report events.
 * Integrates with GarlaRia dependencies to handle key-value storage and network requests.
 *
 * @property dependencyInjector Dependency injector for accessing services like storage and task execution.
 * @property setting Configuration settings for GarlaRia, including the instance identifier and logger.
 */
class BusinessReportManager(
    private val dependencyInjector: DependencyInjector,
    private val setting: RDeliverySetting
) {
    /**
     * Set when a request starts and cleared by either callback through setReporting; volatile so
     * that a callback's write is seen by the timer-driven run on the main thread.
     */
    @Volatile
    private var reporting: Boolean = false

    private val handler: Handler = Handler(Looper.getMainLooper())

    private val batchReportRunnable: Runnable = Runnable { triggerBatchReport() }

    /**
     * Events and the report config share this store, with each event keyed by its eventUuid, so
     * the config key must be skipped wherever keys are treated as events.
     */
    private var eventMsgStorage: KeyValueStorage = dependencyInjector.getStorageFactory().createStorage("busi_report_data_${setting.getGarlaRiaInstanceIdentifier()}")
    private var reportConfigKey = "key_report_config_" + setting.getGarlaRiaInstanceIdentifier()

    /**
     * A missing or empty stored string falls back to the default ReportConfig.
     */
    private var reportConfig: ReportConfig = eventMsgStorage.getString(reportConfigKey, "")?.takeIf { it.isNotEmpty() }?.let {
        return@let ReportConfig(it)
    } ?: ReportConfig()

    init {
        // The first run comes five seconds after construction; later runs are posted by
        // rescheduleFlush.
        handler.postDelayed(batchReportRunnable, 5 * 1000L)  // Start initial delay
        setting.getLogger()?.i(TAG, "init reportConfig = ${reportConfig.toJsonString()}")
    }

    private fun updateReportConfig(reportCode: Int?, reportSubCode: Int?, reportData: Map<*, *>?) {
        reportConfig.update(reportCode, reportSubCode, reportData)
        // The config is written back after every update, so a new instance reading this key starts
        // from the last successful response's values.
        eventMsgStorage.putString(reportConfigKey, reportConfig.toJsonString())
    }

    private fun saveEventMsg(eventMsg: EventMsg) {
        val eventUuid = eventMsg.eventUuid
        // Saving under an existing UUID overwrites the earlier copy, which is how the raised retry
        // count replaces the stored event.
        eventMsgStorage.putString(eventUuid, eventMsg.toJson().toString())
    }

    private fun rescheduleFlush() {
        // Removing first keeps at most one pending flush, so repeated calls push the next run out
        // instead of stacking runs.
        handler.removeCallbacks(batchReportRunnable)
        handler.postDelayed(batchReportRunnable, reportConfig.getReportInterval())
    }

    private fun triggerBatchReport() {
        if (reporting) {
            setting.getLogger()?.i(TAG.appendSuffix(setting.getLogTagSuffix()), "triggerBatchReport return for last task not finish ")
            return
        }
        
        reporting = true
        val events = loadAllEvents(count = reportConfig.getBatchCount()).toMutableList()
        events.removeIf { 
            // Example: an event stored with retryCount 4 is sent once and saved with 5; if that
            // request fails, the next run deletes it without sending.
            val needDelete = it.retryCount >= 5
            if (needDelete) {
                deleteEventMsg(it)
            }
            // 防止一个错误的event信息触发无休止的上报
            return@removeIf needDelete
        }
        if (events.isEmpty()) {
            reporting = false
            setting.getLogger()?.i(TAG.appendSuffix(setting.getLogTagSuffix()), "triggerBatchReport return for empty events ")
            // 如果还有事件待上报，再触发下次上报
            val keys = eventMsgStorage.allKeys() ?: emptyArray()
            for (key in keys) {
                if (key != reportConfigKey) {
                    rescheduleFlush()
                    break
                }
            }
            return
        }
        val eventNames = events.joinToString(separator = ", ") { it.eventName }
        setting.getLogger()?.i(TAG.appendSuffix(setting.getLogTagSuffix()), "Starting batch report for events: $eventNames")

        // 批量上报了 retry count ++
        events.forEach { eventMsg ->
            val updateEventMsg = EventMsg(eventMsg)
            // The count is raised and saved before sending, so a failed request still uses up an
            // attempt; the request itself carries the copies loaded above.
            updateEventMsg.retryCount++
            saveEventMsg(updateEventMsg)
        }

        val request = BusinessReportRequest.createRequest(events, object : BaseInfo {
            override fun onSuccess(reportCode: Int?, reportSubCode: Int?, reportData: Map<*, *>?) {
                setting.getLogger()?.i(TAG.appendSuffix(setting.getLogTagSuffix()), "reportBusinessEvent, batch onSuccess")
                // The config is updated before rescheduleFlush reads the interval, so a new
                // interval applies to the very next run.
                updateReportConfig(reportCode, reportSubCode, reportData)
                events.forEach {
                    deleteEventMsg(it)
                }
                val keys = eventMsgStorage.allKeys() ?: emptyArray()
                // Cleared before rescheduling so that the next posted run is not turned away as
                // still reporting.
                setReporting(false)
                for (key in keys) {
                    if (key != reportConfigKey) {
                        rescheduleFlush()
                        break
                    }
                }
            }

            override fun onFail(errCode: Int, reason: String) {
                // 上报失败不要删除缓存, 在下次上报的时候重试
                setReporting(false)
                setting.getLogger()?.i(TAG.appendSuffix(setting.getLogTagSuffix()), "reportBusinessEvent, batch onFail, err: $errCode, reason: $reason")
            }
        }, setting)

        dependencyInjector.getTaskInterface().startTask(IRTask.TaskType.NETWORK_TASK, object : IRTask.Task(
            "reportBusinessEvent", IRTask.Priority.NORMAL_PRIORITY) {
            override fun run() {
                // Runs as a network task through the task interface rather than on the handler's
                // thread.
                BusinessReportRequest.doRequest(request, dependencyInjector.getNetInterface(), setting)
            }
        })
    }

    fun setReporting(value: Boolean) {
        reporting = value
    }

    private fun deleteEventMsg(eventMsg: EventMsg) {
        val eventUuid = eventMsg.eventUuid
        eventMsgStorage.remove(eventUuid)
    }

    private fun loadAllEvents(count: Int): List<EventMsg> {
        val keys = eventMsgStorage.allKeys() ?: emptyArray()
        val entries = keys.asSequence().filter {
            it != reportConfigKey && it != null
        }.mapNotNull {
            // Entries whose JSON cannot be parsed are skipped here but stay in storage.
            return@mapNotNull eventMsgStorage.getString(it, null)?.let { json ->
                runCatching {
                    return@runCatching EventMsg.fromJson(JSONObject(json))
                }.getOrNull()
            }
        }.take(count).toList()
        return entries
    }

    companion object {
        private const val TAG: String = "GarlaRia_BRManager"
    }
}
