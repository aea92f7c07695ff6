/*
 * Fetches the log configuration from the server. It builds a request carrying client info, color
 * state, a sequence id, server time and version, and serializes it to JSON. It then signs the
 * request with the app id and key, posts it, and parses the reply. Both the request and the raw
 * reply are logged.
 */
package cos.upload

import com.google.gson.JsonSyntaxException
import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.ReqGetLogConfig
import com.tencent.tddiag.protocol.RspGetLogConfig
import com.tencent.tddiag.util.RequestUtil
import base.Logger
import java.io.IOException

internal object LogConfigFetcher {
    @Throws(IOException::class)
    fun fetchLogConfig(appId: String, appKey: String, clientInfo: ClientInfo, isColorState: Boolean, version: String): RspGetLogConfig {
        val req = ReqGetLogConfig()
        req.clientInfo = clientInfo
        req.isColorState = isColorState
        req.seq = RequestUtil.nextId()
        req.timestamp = RequestUtil.getServerTime()
        req.version = version
        val json = RequestUtil.toJson(req)
        val headers = RequestUtil.buildSignedHeaders(appId, appKey, json)
        Logger.i("tddiag.config", "getLogConfig req=$json")
        val rsp = RequestUtil.postRequest("log_config/trpc.rconfig.log_task_svr.GetLogConfigService/GetLogConfig", headers, json)
        Logger.i("tddiag.config", "getLogConfig rsp=$rsp")
        return try {
            RequestUtil.fromJson(rsp, RspGetLogConfig::class.java)
        } catch (e: JsonSyntaxException) {
            // The parse error is rethrown with the raw reply appended, so the unparseable body
            // appears in the message.
            throw JsonSyntaxException(e.message + " rsp=" + rsp)
        }
    }
}
