/*
 * Keeps this client's log color level and pull-log commands in step with a remote config service,
 * and persists them in SharedPreferences. The constructor queues loadColorInfo on the executor,
 * which restores the stored short-term and long-term color commands and applies the lower active
 * level through TDDiag.setColorLevel. requestUpdate throttles calls using a per-guid next-check
 * time, then fetches on the executor: success goes to handleUpdateResponse, and failure goes to
 * reportUpdateFailure. handleUpdateResponse stores the version and next check, updates the color
 * state, starts new pull-log uploads, acknowledges commands and adjusts server time. The load task
 * assigns the lateinit shortTermColorState, and requestUpdate's task later reads it, so the load
 * must have run by then.
 */
package com.tencent.tddiag.proguard

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock

import com.google.gson.JsonSyntaxException
import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.ColorCmdDetail
import com.tencent.tddiag.protocol.ColorLogCmdInfo
import com.tencent.tddiag.protocol.ColorStateLongTerm
import com.tencent.tddiag.protocol.PullLogCmdDetail
import com.tencent.tddiag.protocol.PullLogCmdInfo
import com.tencent.tddiag.protocol.ReqUpdateLogConfigStatus
import com.tencent.tddiag.protocol.RspGetLogConfig
import com.tencent.tddiag.protocol.RspUpdateLogConfigStatus
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.RequestUtil
import com.tencent.tddiag.util.RequestUtil.cutTo

import cos.upload.DebugFlags
import cos.upload.LogConfigFetcher

import base.App
import base.Logger

import java.io.IOException
import java.util.concurrent.Executor

import kotlin.math.min

internal class LogConfigManager(
    val context: Context,
    val appId: String,
    val appKey: String,
    val executor: Executor
) {

    /**
     * Holds the global keys "colorInfo" and "colorLong" and the per-guid keys "version_",
     * "next_check_" and "logInfo_" suffixed with the guid.
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "tddiag_config_record",
            Context.MODE_PRIVATE
        )
    }

    /**
     * A disabled state carries level 7. When only one state is enabled, min() returns that state's
     * level as long as it is 7 or lower; for example, disabled (7) and enabled level 3 gives 3.
     */
    class ColorState(val enabled: Boolean, val level: Int)

    /**
     * Set by loadColorInfo and replaced by handleUpdateResponse; only its enabled flag is sent
     * with each fetch.
     */
    lateinit var shortTermColorState: ColorState

    init {
        // The load runs off the caller thread. A Throwable is rethrown unless DebugFlags.isDebug
        // is false, in which case it is only printed.
        executor.execute {
            try {
                loadColorInfo()
            } catch (t: Throwable) {
                if (DebugFlags.isDebug != false) {
                    throw t
                } else {
                    t.printStackTrace()
                }
            }
        }
    }

    companion object {

        /** 染色命令是否有效？ */
        private fun isColorValid(colorInfo: ColorCmdDetail?): Boolean {
            // Valid only while endTimestamp is strictly after the current server time; for
            // example, endTimestamp 1000 is valid at server time 999 and expired at 1000.
            return colorInfo != null
                && colorInfo.endTimestamp > RequestUtil.getServerTime()
        }

        /**
         * Long-term commands have no expiry check; only the enabled flag decides.
         */
        private fun isLongTermValid(colorLong: ColorStateLongTerm?): Boolean {
            return colorLong != null
                && colorLong.enabled
        }
    }

    /**
     * The status argument is 1 for IOException, 2 for a non-zero response code and 3 for JSON
     * parse failure, and it is reported as extra1.
     */
    private fun reportUpdateFailure(
        status: Int,
        clientInfo: ClientInfo,
        cost: Long,
        source: Int,
        msg: String?
    ) {
        // Writing next check as server time + 360 makes requestUpdate skip non-forced calls for
        // the next 360 time units after any failure.
        Logger.w("tddiag.cfgMgr", "update fail")

        // 360 秒后再请求
        prefs.edit().putLong(
            "next_check_" + clientInfo.guid,
            RequestUtil.getServerTime() + 360
        ).apply()

        DiagReporter.enqueueReport(
            512,
            mapOf(
                "status" to 0,
                "cost" to cost,
                "source" to source,
                "extra1" to status,
                "extra2" to 0,
                "extra3" to 0,
                "extra4" to (msg ?: "").cutTo(500)
            )
        )
    }

    /** 启动时从存储中加载染色信息 */
    private fun loadColorInfo() {
        // A missing entry, or one that has the wrong type or is malformed JSON, yields null and so
        // a disabled state, rather than failing the load.
        Logger.w("tddiag.cfgMgr", "load color info")

        // 读取短期染色命令
        val colorInfo = try {
            prefs.getString("colorInfo", null)?.let {
                RequestUtil.fromJson(it, ColorCmdDetail::class.java)
            }
        } catch (e: ClassCastException) {
            Logger.e("tddiag.cfgMgr", "parse colorInfo error", e)
            null
        } catch (e: JsonSyntaxException) {
            Logger.e("tddiag.cfgMgr", "parse colorInfo error", e)
            null
        }

        // 染色命令是否有效？
        shortTermColorState = if (isColorValid(colorInfo)) {
            ColorState(enabled = true, level = colorInfo!!.level)
        } else {
            ColorState(enabled = false, level = 7)
        }

        // 读取长期染色命令
        val colorLong = try {
            prefs.getString("colorLong", null)?.let {
                RequestUtil.fromJson(it, ColorStateLongTerm::class.java)
            }
        } catch (e: ClassCastException) {
            Logger.e("tddiag.cfgMgr", "parse colorLong error", e)
            null
        } catch (e: JsonSyntaxException) {
            Logger.e("tddiag.cfgMgr", "parse colorLong error", e)
            null
        }

        // 长期染色是否有效？
        val longState = if (isLongTermValid(colorLong)) {
            ColorState(enabled = true, level = colorLong!!.level)
        } else {
            ColorState(enabled = false, level = 7)
        }

        // Both commands feed one level: the smaller level of the enabled ones wins.
        if (shortTermColorState.enabled || longState.enabled) {
            val level = min(shortTermColorState.level, longState.level)
            Logger.w("tddiag.cfgMgr", "set color level=$level")
            TDDiag.setColorLevel(level, false)  // 更新染色等级
            // Only the host process enqueues the 544 report; other processes still apply the
            // level.
            if (App.hostProcess) {
                DiagReporter.enqueueReport(
                    544,
                    mapOf(
                        "status" to 1
                    )
                )
            }
        } else {
            Logger.w("tddiag.cfgMgr", "no valid color info")
            // When neither command is usable, both stored entries are removed, so later loads do
            // not parse them again.
            prefs.edit()
                .remove("colorInfo")
                .remove("colorLong")
                .apply()
        }
    }

    /**
     * next_check is serverTime + reqInterval, both from the response; for example, 1000 + 600
     * stores 1600.
     */
    private fun handleUpdateResponse(
        rspGetLogConfig: RspGetLogConfig,
        clientInfo: ClientInfo,
        cost: Long,
        source: Int
    ) {
        // 保存版本号、下次请求时间
        prefs.edit()
            .putString(
                "version_" + clientInfo.guid,
                rspGetLogConfig.version
            )
            .putLong(
                "next_check_" + clientInfo.guid,
                rspGetLogConfig.serverTime +
                    rspGetLogConfig.reqInterval
            )
            .apply()

        // 需要更新染色等级？
        var colorCmdInfo: ColorLogCmdInfo? = null
        // A reset takes precedence over any colorCmd in the same response, and no taskId
        // acknowledgement is prepared for it.
        if (rspGetLogConfig.colorInfo?.resetColorLevel == true) {
            Logger.w("tddiag.cfgMgr", "onUpdate reset color level")
            // 重置染色状态
            shortTermColorState = ColorState(
                enabled = false,
                level = 7
            )
            // 清理保存的短期染色命令
            prefs.edit().remove("colorInfo").apply()

        } else if (rspGetLogConfig.colorInfo?.colorCmd != null) {
            // Both the valid and the expired branch acknowledge the command's taskId below.
            val colorCmd = rspGetLogConfig.colorInfo!!.colorCmd!!

            if (isColorValid(colorCmd)) {
                Logger.w("tddiag.cfgMgr", "onUpdate colorCmd level=${colorCmd.level}")
                shortTermColorState = ColorState(true, colorCmd.level)

                // 保存短期染色命令
                val json = RequestUtil.toJson(colorCmd)
                prefs.edit().putString("colorInfo", json).apply()

            } else {
                Logger.w("tddiag.cfgMgr", "onUpdate colorCmd expired")
                shortTermColorState = ColorState(false, 7)
                prefs.edit().remove("colorInfo").apply()
            }

            // 收到短期染色命令，需要回复 taskId
            colorCmdInfo = ColorLogCmdInfo(colorCmd.taskId)
        }

        // 用长期染色是否有效？
        val longState = if (rspGetLogConfig.colorInfo?.colorStateLongTerm?.enabled == true) {
            val colorLong = rspGetLogConfig.colorInfo!!.colorStateLongTerm!!
            Logger.w("tddiag.cfgMgr", "onUpdate long term colored, level=${colorLong.level}")

            // 保存长期染色命令
            val json = RequestUtil.toJson(colorLong)
            prefs.edit().putString("colorLong", json).apply()

            ColorState(true, colorLong.level)
        } else {
            // Unlike the short-term command, a response without an enabled long-term state clears
            // the stored colorLong.
            Logger.w("tddiag.cfgMgr", "onUpdate not long term colored")

            // 清理长期染色命令
            prefs.edit().remove("colorLong").apply()

            ColorState(false, 7)
        }

        // 更新染色等级
        if (shortTermColorState.enabled || longState.enabled) {
            // This runs only when some state is enabled; when neither is enabled, no level call is
            // made here.
            val level = min(shortTermColorState.level, longState.level)
            Logger.w("tddiag.cfgMgr", "set color level=$level")
            TDDiag.setColorLevel(level, true)
        }

        // 有无拉日志命令？
        val guid = clientInfo.guid
        var pullCmdInfos: ArrayList<PullLogCmdInfo>? = null
        val pullLogInfo = rspGetLogConfig.pullLogInfo
        // Only a response with a non-empty cmdInfos list produces pullCmdInfos; otherwise no pull
        // acknowledgement is sent.
        if (pullLogInfo != null && !pullLogInfo.cmdInfos.isNullOrEmpty()) {
            val cmdInfos = pullLogInfo.cmdInfos!!

            Logger.w("tddiag.cfgMgr", "onUpdate logCmd size=${cmdInfos.size}")

            // 读取已经开始执行的 ID
            Logger.w("tddiag.cfgMgr", "load log infos")

            // IDs remembered from earlier responses for this guid, used to avoid uploading the
            // same task twice. A wrong-typed stored value is logged, removed and treated as empty.
            val pullInfos = HashSet<String>()
            try {
                prefs.getStringSet("logInfo_" + guid, null
                )?.let {
                    pullInfos.addAll(it)
                }
            } catch (e: ClassCastException) {
                Logger.e("tddiag.cfgMgr", "parse logInfo error", e)
                prefs.edit().remove("logInfo_" + guid).apply()
            }

            // 保存需要回复的 TaskIDs
            val newPullInfos = HashSet<String>()
            pullCmdInfos = ArrayList()
            cmdInfos.forEachIndexed { index, pullLogCmdDetail ->
                val id = pullLogCmdDetail.taskId.toString()
                // Commands at index 5 or later are not uploaded but are still recorded and
                // acknowledged. With 7 commands, indices 5 and 6 are skipped now and count as
                // handled in later responses.
                if (index >= 5) {
                    Logger.w("tddiag.cfgMgr", "out of limit id=$id")
                } else if (pullInfos.contains(id)) {
                    Logger.w("tddiag.cfgMgr", "skip handled id=$id")
                } else {
                    Logger.w("tddiag.cfgMgr", "upload by pull id=$id")

                    // The end time is pushed 3600 later on the response object itself before the
                    // upload task copies it.
                    pullLogCmdDetail.endTimestamp += 3600
                    val task = UploadTask().apply {
                        uploadType = 1
                        taskId = pullLogCmdDetail.taskId
                        startTimestamp = pullLogCmdDetail.startTimestamp
                        endTimestamp = pullLogCmdDetail.endTimestamp
                        extraPathList = pullLogCmdDetail.pathList
                        includeCache = true
                    }

                    TDDiag.uploadLogInternal(task, false)
                }
                // newPullInfos replaces the stored set, so an ID absent from this response is
                // forgotten.
                newPullInfos.add(id)
                pullCmdInfos.add(PullLogCmdInfo(pullLogCmdDetail.taskId))
            }

            // 保存本次收到的全部 ID
            prefs.edit().putStringSet("logInfo_" + guid, newPullInfos).apply()
        }

        Logger.w(
            "tddiag.cfgMgr",
            "update success color=${colorCmdInfo != null} log=${pullCmdInfos != null}"
        )

        // 是否需要回复请求？
        if (colorCmdInfo != null || pullCmdInfos != null) {
            // A failed acknowledgement is only logged; the 512 report below is still enqueued with
            // status 1.
            val appId = appId
            val appKey = appKey
            try {
                val req = ReqUpdateLogConfigStatus().apply {
                    this.clientInfo = clientInfo
                    this.seq = RequestUtil.nextId()
                    this.timestamp = RequestUtil.getServerTime()
                    this.colorLogCmdInfo = colorCmdInfo
                    this.pullLogCmdInfos = pullCmdInfos
                }
                val url =
                    "log_config/trpc.rconfig.log_task_svr.UploadLogStatusService/UpdateLogConfigStatus"
                val json = RequestUtil.toJson(req)
                val headers = RequestUtil.buildSignedHeaders(appId, appKey, json)
                Logger.w("tddiag.config", "updateLogConfigStatus req=$json")
                val rspJson = RequestUtil.postRequest(url, headers, json)
                Logger.w("tddiag.config", "updateLogConfigStatus rsp=$rspJson")
                // The parsed reply is discarded; parsing only surfaces malformed JSON as a
                // JsonSyntaxException.
                RequestUtil.fromJson(
                    rspJson,
                    RspUpdateLogConfigStatus::class.java
                )
            } catch (e: IOException) {
                Logger.e("tddiag.config", "updateLogConfigStatus error", e)
            } catch (e: JsonSyntaxException) {
                Logger.e("tddiag.config", "updateLogConfigStatus error", e)
            }

            // 上报回复的结果
            DiagReporter.enqueueReport(
                512,
                mapOf(
                    "status" to 1,
                    "cost" to cost,
                    "source" to source,
                    "extra1" to 0,
                    "extra2" to if (colorCmdInfo != null) 1 else 0,
                    "extra3" to (pullCmdInfos?.size ?: 0)
                )
            )
        }

        // 设置服务器时间
        rspGetLogConfig.serverTime.takeIf { it > 0 }?.let {
            // The server time is updated last, so the getServerTime calls earlier in this method
            // use the previous value. A serverTime of 0 or less is ignored.
            Logger.w("tddiag.cfgMgr", "setServerTime $it")
            RequestUtil.setServerTime(it)
        }
    }

    /**
     * 请求更新染色状态，返回 true 表示已经发起请求
     */
    fun requestUpdate(
        clientInfo: ClientInfo,
        force: Boolean,
        source: Int
    ): Boolean {
        // 离下次请求过近，本次忽略
        if (!force) {
            // force bypasses this throttle entirely. A missing or wrong-typed value becomes 0,
            // which never skips.
            val nextCheck: Long = try {
                prefs.getLong("next_check_" + clientInfo.guid, 0)
            } catch (e: ClassCastException) {
                0L
            }
            val now = RequestUtil.getServerTime()
            // A call is skipped only when nextCheck is in the future and at most 86400 ahead. With
            // now = 1000, nextCheck 1500 skips, while 100000 or 0 lets the request proceed.
            if (nextCheck - 86400 <= now &&
                nextCheck > now
            ) {
                Logger.w("tddiag.cfgMgr", "skip update due to interval too short")
                return false
            }
        }

        // The clock starts before queueing, so the reported cost includes time spent waiting in
        // the executor.
        val startTime = SystemClock.elapsedRealtime()
        executor.execute {
            try {
                // 网络不可用，忽略
                if (!RequestUtil.isNetworkAvailable(context)) {
                    // This returns without a report and without touching next_check, so the next
                    // call is not throttled.
                    Logger.w("tddiag.cfgMgr", "skip update due to no network")
                    return@execute
                }

                // 获取上次请求的版本号
                val lastVersion: String = try {
                    // "0" is sent as the version when none is stored for this guid.
                    prefs.getString("version_" + clientInfo.guid, "0")!!
                } catch (e: ClassCastException) {
                    "0"
                }

                Logger.w("tddiag.cfgMgr", "update version=$lastVersion")

                try {
                    // 发送更新请求
                    val rspGetLogConfig = LogConfigFetcher.fetchLogConfig(
                        appId,
                        appKey,
                        clientInfo,
                        shortTermColorState.enabled,
                        lastVersion
                    )

                    val cost = SystemClock.elapsedRealtime() - startTime
                    // Only code 0 is treated as success; any other code is reported as a status 2
                    // failure with code and msg as the reason.
                    if (rspGetLogConfig.code == 0) {
                        // 处理请求回复
                        handleUpdateResponse(rspGetLogConfig, clientInfo, cost, source)
                    } else {
                        val reason =
                            "${rspGetLogConfig.code} ${rspGetLogConfig.msg}"
                        reportUpdateFailure(
                            2,
                            clientInfo,
                            cost,
                            source,
                            reason
                        )
                    }
                } catch (e: IOException) {
                    Logger.e("tddiag.cfgMgr", "getLogConfig error", e)
                    val cost = SystemClock.elapsedRealtime() - startTime
                    reportUpdateFailure(
                        1,
                        clientInfo,
                        cost,
                        source,
                        e.toString()
                    )
                } catch (e: JsonSyntaxException) {
                    Logger.e("tddiag.cfgMgr", "getLogConfig error", e)
                    val cost = SystemClock.elapsedRealtime() - startTime
                    reportUpdateFailure(
                        3,
                        clientInfo,
                        cost,
                        source,
                        e.toString()
                    )
                }
            } catch (t: Throwable) {
                if (DebugFlags.isDebug != false) {
                    throw t
                } else {
                    t.printStackTrace()
                }
            }
        }

        // true means only that the fetch was queued, not that it succeeded.
        return true
    }
}
