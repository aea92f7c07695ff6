/*
 * Glide calls loadData, which builds an OkHttp request from the url and its headers and enqueues
 * it. The response callbacks hand Glide either a stream or an error, and cleanup closes whatever
 * the response left open.
 */
package app.loader

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Fetches the stream of a GlideUrl through the given OkHttp call factory, with the url's headers.
 */
class UrlDataFetcher(private val client: Call.Factory, private val url: GlideUrl) :
    DataFetcher<Any>, Callback {

    private var stream: InputStream? = null
    private var responseBody: ResponseBody? = null
    private var callback: DataFetcher.DataCallback<in Any>? = null

    @Volatile
    private var call: Call? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Any>) {
        val builder = Request.Builder().url(url.toStringUrl())
        for ((name, value) in url.headers) {
            builder.addHeader(name, value)
        }
        // Set before enqueue, because OkHttp may call onResponse on its own thread before loadData
        // returns.
        this.callback = callback
        val newCall = client.newCall(builder.build())
        // Kept in a volatile field so that cancel, called from another thread, sees the call.
        call = newCall
        newCall.enqueue(this)
    }

    override fun onFailure(call: Call, e: IOException) {
        callback?.onLoadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body
        // Stored before the success check, so cleanup also closes the body of a failed response.
        responseBody = body
        if (response.isSuccessful && body != null) {
            val input = ContentLengthInputStream.obtain(body.byteStream(), body.contentLength())
            stream = input
            callback?.onDataReady(input)
        } else {
            // A non-2xx status or a missing body fails the load; for example, a 404 gives an
            // HttpException with the response message and code 404.
            callback?.onLoadFailed(HttpException(response.message, response.code))
        }
    }

    override fun cleanup() {
        try {
            stream?.close()
        } catch (_: IOException) {
        }
        responseBody?.close()
        // Once the callback is cleared, a response that arrives after cleanup is not reported.
        callback = null
    }

    override fun cancel() {
        call?.cancel()
    }

    /**
     * The InputStream class is cast to Class<Any> to match the fetcher's declared type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDataClass(): Class<Any> = InputStream::class.java as Class<Any>

    override fun getDataSource(): DataSource = DataSource.REMOTE
}
