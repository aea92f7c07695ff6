/*
 * Builds status-report requests for an upload's start, success and failure, and posts them signed
 * to the status service. Each builder sets the upload type, a status code (1 start, 2 success, 3
 * failed) and command info for type 1. Start and success also add auto-log info for type 3.
 * Sequence, time and client info are left for sendStatusUpdate.
 */
package cos.upload

import com.google.gson.JsonSyntaxException
import com.tencent.tddiag.protocol.AutoLogInfo
import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.PullLogCmdInfo
import com.tencent.tddiag.protocol.ReqUpdateLogUploadStatus
import com.tencent.tddiag.protocol.RspUpdateLogUploadStatus
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.RequestUtil
import com.tencent.tddiag.util.RequestUtil.cutTo
import codec.HashUtil
import base.Logger
import java.io.IOException

/**
 * 日志状态上报相关逻辑
 */
internal object UploadStatusBuilder {
    /**
     * 上报日志文件上传状态
     */
    fun buildStartStatus(task: UploadTask): ReqUpdateLogUploadStatus {
        val req = ReqUpdateLogUploadStatus()
        // Types other than 1 and 3 carry neither command info nor auto-log info.
        when (task.uploadType) {
            1 -> req.pullLogCmdInfo = PullLogCmdInfo(task.taskId)
            3 -> req.autoLogInfo = AutoLogInfo(task.label.orEmpty(), task.summary, task.queryInfoList)
        }
        req.uploadType = task.uploadType
        req.uploadStatus = 1

        return req
    }

    /**
     * 上报日志上传成功
     */
    @Throws(IOException::class)
    fun buildSuccessStatus(task: UploadTask, pubKey: String?): ReqUpdateLogUploadStatus {
        val req = ReqUpdateLogUploadStatus()
        when (task.uploadType) {
            1 -> req.pullLogCmdInfo = PullLogCmdInfo(task.taskId)
            3 -> req.autoLogInfo = AutoLogInfo(task.label.orEmpty(), task.summary, task.queryInfoList)
        }
        req.uploadType = task.uploadType
        req.uploadStatus = 2
        req.cosUrl = task.url
        // Extra info is cut to 1024 with cutTo; a null value stays unset.
        req.extInfo = task.extraInfo?.cutTo(1024)
        // The encryption version, a hash of the logs' public key, is only set when a key is given;
        // a null or empty key leaves it unset.
        if (!pubKey.isNullOrEmpty()) {
            req.encryptedVersion = HashUtil.encodeHex(HashUtil.digest(pubKey))
        }
        return req
    }

    /**
     * 上报日志文件上传状态
     */
    fun buildFailedStatus(task: UploadTask, reasonType: Int, msg: String): ReqUpdateLogUploadStatus {
        val req = ReqUpdateLogUploadStatus()
        // Failure reports attach no auto-log info, even for type 3.
        if (task.uploadType == 1) {
            req.pullLogCmdInfo = PullLogCmdInfo(task.taskId)
        }
        req.uploadType = task.uploadType
        req.uploadStatus = 3
        req.extInfo = task.extraInfo?.cutTo(1024)
        req.reasonType = reasonType
        // The failure message goes through the same 1024 cut as the extra info.
        req.uploadFailReason = msg.cutTo(1024)
        return req
    }

    /**
     * 发送日志文件上传状态请求
     */
    @Throws(IOException::class)
    fun sendStatusUpdate(req: ReqUpdateLogUploadStatus, appId: String, appKey: String, clientInfo: ClientInfo, timeout: Int): RspUpdateLogUploadStatus {
        // These fields are set on the passed request, so each send stamps it with a fresh sequence
        // id and time.
        req.clientInfo = clientInfo
        req.seq = RequestUtil.nextId()
        req.timestamp = RequestUtil.getServerTime()
        val json = RequestUtil.toJson(req)
        val headers = RequestUtil.buildSignedHeaders(appId, appKey, json)
        Logger.i("tddiag.upload", "updateLogUploadStatus req=$json")
        // Unlike the config fetch, this post passes a caller-given timeout.
        val rsp = RequestUtil.postRequest("log_status/trpc.rconfig.log_task_svr.UploadLogStatusService/UpdateLogUploadStatus", headers, json, timeout)
        Logger.i("tddiag.upload", "updateLogUploadStatus rsp=$rsp")
        return try {
            RequestUtil.fromJson(rsp, RspUpdateLogUploadStatus::class.java)
        } catch (e: JsonSyntaxException) {
            // Parse errors become an IOException carrying the raw reply, so callers that catch
            // IOException also see bad replies.
            throw IOException(e.message + " rsp=" + rsp)
        }
    }
}
