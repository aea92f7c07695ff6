/*
 * Collects the parameters of one log upload for a label using chained setters. toUploadTask copies
 * them into a fresh UploadTask. realtime is left out of the task and handed separately to
 * TDDiag.uploadLog by DiagSdk.upload. Only the time range, realtime and includeCache can be
 * changed, so the other fields keep their defaults.
 */
package app.diag

import com.tencent.tddiag.protocol.ExtQueryInfo
import com.tencent.tddiag.protocol.UploadListener
import com.tencent.tddiag.upload.UploadTask

class UploadRequest(
    private val label: String
) {

    /**
     * Both timestamps default to 0 when setTimeRange is never called.
     */
    private var startTimestamp = 0L
    private var endTimestamp = 0L
    private var extraPathList: MutableList<String>? = null
    private var summary: String? = null
    private var extraInfo: String? = null
    private var listener: UploadListener? = null
    private var disableAsyncRetry: Boolean = false
    /**
     * Long.MAX_VALUE is passed as the size limit whenever no smaller limit is set.
     */
    private var sizeLimit: Long = Long.MAX_VALUE
    private var includeCache: Boolean = false

    private var queryInfoList: MutableList<ExtQueryInfo>? = null

    private var realtime: Boolean = false
    fun getRealtime() = realtime

    /**
     * Each call builds a new task, but the list fields are assigned by reference, not copied.
     */
    internal fun toUploadTask(): UploadTask {
        val query = UploadTask().also {
            it.uploadType = 3
            it.label = label
            it.startTimestamp = startTimestamp
            it.endTimestamp = endTimestamp
            it.extraPathList = extraPathList
            it.summary = summary
            it.extraInfo = extraInfo
            it.setListener(listener)
            it.setDisableAsyncRetry(disableAsyncRetry)
            it.sizeLimit = sizeLimit
            it.includeCache = includeCache
            it.queryInfoList = queryInfoList
        }
        return query
    }

    /**
     * Both values are stored exactly as given, with no ordering enforced between start and end.
     */
    fun setTimeRange(start: Long, end: Long): UploadRequest {
        this.startTimestamp = start
        this.endTimestamp = end
        return this
    }

    fun setRealtime(v: Boolean): UploadRequest {
        this.realtime = v
        return this
    }

    /**
     * Because of the default argument, calling setIncludeCache() with no argument turns cache
     * inclusion on.
     */
    fun setIncludeCache(v: Boolean = true): UploadRequest {
        this.includeCache = v
        return this
    }
}
