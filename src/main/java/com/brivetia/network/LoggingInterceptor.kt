package com.brivetia.network

import com.brivetia.log.VLog
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.nio.charset.StandardCharsets

class LoggingInterceptor : Interceptor {

    private companion object {
        val UTF8 = StandardCharsets.UTF_8
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body

        val sb = StringBuilder().apply {
            append("┌─────── Request ───────").append('\n')
            append("│ URL: ${request.url}").append('\n')
            append("│ Method: ${request.method}").append('\n')
            // headers
            request.headers.forEach { (name, value) ->
                append("│ $name: $value").append('\n')
            }
        }

        requestBody?.let {
            val buffer = Buffer()
            // Serializes the body into a local buffer used only for logging.
            it.writeTo(buffer)

            val contentType = it.contentType()
            val charset = contentType?.charset(UTF8) ?: UTF8
            val ctSub =
                contentType?.subtype?.lowercase()

            // Only the listed content types are decoded as text; for anything else contentLength()
            // is shown, which OkHttp reports as -1 when the length is unknown.
            val bodyStr = when {
                // 仅这三种 application/* 子类型按文本解析
                contentType?.type?.lowercase() == "application" &&
                        (ctSub == "xml" || ctSub == "json" || ctSub == "x-www-form-urlencoded") ->
                    buffer.readString(charset)
                // text/* 也按文本
                contentType?.type?.lowercase() == "text" ->
                    buffer.readString(charset)
                // 其他类型
                else ->
                    "size=${it.contentLength()}"
            }
            sb.append("│ Body: $bodyStr").append('\n')
        }

        sb.append("└───────────────────────").append('\n')
        VLog.d("API", sb.toString())

        val startNs = System.nanoTime()
        val response = chain.proceed(request)
        // Elapsed time covers the rest of the chain, including the network, converted from
        // nanoseconds to fractional milliseconds; for example, 12_500_000 ns logs as 12.5 ms.
        val costMs = (System.nanoTime() - startNs) / 1_000_000.0

        val responseBody = response.body
        val rsb = StringBuilder().apply {
            append("┌─────── Response ──────").append('\n')
            append("│ URL: ${response.request.url}").append('\n')
            append("│ Status: ${response.code} ${response.message}").append('\n')
            append("│ Time: $costMs ms").append('\n')
            // headers
            response.headers.forEach { (name, value) ->
                append("│ $name: $value").append('\n')
            }
        }

        responseBody?.let {
            val source = it.source()
            // Forces the whole response body into the source's buffer so it can be printed without
            // consuming it.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer

            val contentType = it.contentType()
            val charset = contentType?.charset(UTF8) ?: UTF8
            val ctSub =
                contentType?.subtype?.lowercase()

            val bodyStr = when {
                contentType?.type?.lowercase() == "application" &&
                        (ctSub == "xml" || ctSub == "json" || ctSub == "x-www-form-urlencoded") ->
                    buffer.clone().readString(charset)

                contentType?.type?.lowercase() == "text" ->
                    buffer.clone().readString(charset)

                else ->
                    "size=${it.contentLength()}"
            }
            rsb.append("│ Body: $bodyStr").append('\n')
        }

        rsb.append("└───────────────────────").append('\n')
        // isSuccessful covers codes 200 to 299; everything else, including redirects, is logged at
        // error level.
        if (response.isSuccessful) {
            VLog.d("API", rsb.toString())
        } else {
            VLog.e("API", rsb.toString())
        }
        return response
    }

}
