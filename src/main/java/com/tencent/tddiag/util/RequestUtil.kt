/*
 * Shared plumbing for the diagnostic backend: JSON through one lazily built Gson, signed headers,
 * network checks, a process-wide id counter and a server clock. setServerTime and getServerTime
 * share serverTimeOffset, so times follow the last server sync. postRequest needs setEnv called
 * first. It then posts JSON synchronously over a fresh OkHttp client and returns the body text.
 */
package com.tencent.tddiag.util

import interceptor.TimeoutInterceptor

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tencent.tddiag.proguard.DiagReporter

import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.abs

import diag.hex
import diag.hmacSha1
import diag.sha1

internal object RequestUtil {

    /**
     * Seconds added to elapsedRealtime seconds to give server time. It starts as the local wall
     * clock minus uptime.
     */
    private var serverTimeOffset: Long

    private val sequence = AtomicInteger(1)

    private val gsonLazy = lazy { Gson() }

    val gson
        get() = gsonLazy.value

    init {
        serverTimeOffset = System.currentTimeMillis() / 1000 - SystemClock.elapsedRealtime() / 1000
    }

    @JvmStatic
    fun String.cutTo(toSize: Int): String {
        // A string of at most toSize/4 chars is returned as is, since no char needs more than 4
        // bytes. For example, toSize 128 keeps any string of up to 32 chars.
        check(toSize >= 4) { "expect limit >= 4, but $toSize" }
        if (length <= toSize / 4) return this

        // Longer strings are first cut to toSize chars. If their bytes still exceed toSize, the
        // result is decoded from the first toSize-3 bytes. For example, 100 three-byte chars at
        // toSize 128 give 300 bytes and are rebuilt from 125.
        val subStr = if (length > toSize) substring(0, toSize) else this
        val encodeBytes = subStr.toByteArray()
        if (encodeBytes.size > toSize) {
            return String(encodeBytes, 0, toSize - 3)
        }

        return subStr
    }

    private lateinit var cgiHost: String

    fun setEnv(env: String) {
        cgiHost = env
    }

    /**
     * 获取服务器时间，秒
     */
    fun getServerTime(): Long {
        // Built on uptime rather than the wall clock, so device clock changes after the last sync
        // don't shift it.
        val elapsedRealtime = SystemClock.elapsedRealtime() / 1000
        return elapsedRealtime + serverTimeOffset
    }

    fun <T> fromJson(json: String, classOfT: Class<T>): T {
        // Gson yields null for empty input; that null becomes a JsonSyntaxException, so callers
        // always get a non-null T.
        return gson.fromJson(json, classOfT) ?: throw JsonSyntaxException("empty")
    }

    fun toJson(o: Any): String {
        return gson.toJson(o)
    }

    fun buildSignedHeaders(appId: String, appKey: String, content: String): Map<String, String> {
        val signature =
            content.hmacSha1(appKey).sha1().hex()
        return mapOf(
            "AppId" to appId,
            "Signature" to signature
        )
    }

    fun isMeteredNetwork(context: Context): Boolean {
        // No usable network, or no ConnectivityManager, counts as metered.
        if (!isNetworkAvailable(context)) {
            return true
        }

        val manager = (context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as? ConnectivityManager)

        return manager?.isActiveNetworkMetered ?: true
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = (context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as? ConnectivityManager)
        // On Q and later, only Wi-Fi, cellular, Bluetooth or Ethernet transports count. A null
        // anywhere yields false.
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            manager?.getNetworkCapabilities(manager.activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                        || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        } else {
            manager?.activeNetworkInfo?.isAvailable
        }) ?: false
    }

    fun nextId(): Long {
        return sequence.getAndIncrement().toLong()
    }

    fun setServerTime(serverTime: Long) {
        if (abs(serverTime - System.currentTimeMillis() / 1000) > 1800) {
            //时间差距大于半个小时要上报
            DiagReporter.enqueueReport(
                    769,
                    mapOf("extra1" to serverTime - System.currentTimeMillis() / 1000)
            )
        }
        // The report carries server minus local seconds. The offset is rebased on uptime either
        // way: server 5000 at uptime 100 gives offset 4900.
        serverTimeOffset = serverTime - SystemClock.elapsedRealtime() / 1000
    }

    @Throws(IOException::class)
    fun postRequest(
            url: String,
            headers: Map<String, String>,
            content: String,
            timeout: Int = 0
    ): String {
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), content)
        // setEnv must run first; cgiHost is lateinit and is prefixed directly to url.
        // The diag server setting (the one DiagConfig reads) is read per request and wins over the
        // address given at init, so a run can point the log service at its own server.
        val host = System.getProperty("tddiag.server.url")?.takeIf { it.isNotEmpty() } ?: cgiHost
        val requestBuilder = Request.Builder().url("$host$url").post(requestBody)
        headers.forEach {
            requestBuilder.addHeader(it.key, it.value)
        }
        val request = requestBuilder.build()
        val call = OkHttpClient.Builder().apply {
            // A timeout of 0 or 1 adds no interceptor and keeps OkHttp's defaults.
            if (timeout > 1) {
                addInterceptor(TimeoutInterceptor(timeout))
            }
        }.build().newCall(request)
        // execute blocks the calling thread. use closes the response and body, and a missing body
        // becomes an IOException.
        return call.execute().use { response ->
            response.body.use { body ->
                body?.string() ?: throw IOException("response.body() is null")
            }
        }
    }
}
