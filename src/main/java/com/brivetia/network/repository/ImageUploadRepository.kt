/*
 * Uploads an image in three steps: the server creates an upload slot, the bytes go by HTTP PUT to
 * the slot's URL, and the server is told the upload is finished. The shared ViduApi is built
 * lazily from RetrofitClient on first use. uploadImage drives all three steps in order and returns
 * the final URI, while uploadBytesToUrl does the raw PUT and hands back the ETag that the finish
 * step needs.
 */
package com.brivetia.network.repository

import com.brivetia.log.VLog
import com.brivetia.model.FinishUploadRequest
import com.brivetia.network.RetrofitClient
import com.brivetia.network.ViduApi
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageUploadRepository {
    /**
     * JvmName renames this property's JVM getter so that it differs from getApiService().
     */
    @get:JvmName("apiServiceLazy")
    private val apiService: ViduApi by lazy { createApiService() }

    private fun createApiService(): ViduApi {
        return RetrofitClient.getFileApi()
    }

    fun getApiService(): ViduApi {
        return apiService
    }

    /**
     * Runs on Dispatchers.IO because uploadBytesToUrl blocks on HttpURLConnection; each step must
     * succeed before the next, and the first failure returns early.
     */
    suspend fun uploadImage(
        mimeType: String,
        fileBytes: ByteArray,
        scene: String = "vidu"
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            val createResp =
                getApiService().createUpload(mapOf("scene" to scene))
            val uploadRequest = createResp.data
            // A response marked successful but carrying no data still counts as failure, since its
            // putUrl and id are needed below.
            if (!createResp.isSuccess || uploadRequest == null) {
                return@withContext Result.failure(Exception("Create upload failed"))
            }
            VLog.d("ImageUpload", "createFileUpload  success")
            // The ETag proves the PUT landed; null or empty stops before finishUpload is called.
            val eTag = uploadBytesToUrl(uploadRequest.putUrl, mimeType, fileBytes)
            if (eTag.isNullOrEmpty()) {
                return@withContext Result.failure(Exception("upload image failed"))
            }
            VLog.d("ImageUpload", "uploadImage  finish etag  ${eTag}")
            val finResp =
                getApiService().finishUpload(uploadRequest.id, FinishUploadRequest(uploadRequest.id, eTag))
            val finishResp = finResp.data
            // An empty uri counts as failure, so success always carries a non-empty string.
            if (!finResp.isSuccess || finishResp == null || finishResp.uri.isEmpty()) {
                return@withContext Result.failure(Exception("finishUpload image failed"))
            }
            VLog.d("ImageUpload", "finishUpload  success")
            Result.success(finishResp.uri)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // PUTs the bytes to the given URL and returns the ETag header, or null on failure.
    fun uploadBytesToUrl(url: String, contentType: String, bytes: ByteArray): String? {
        return try {
            // A URL that does not open an HttpURLConnection throws here and ends up returning
            // null.
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = "PUT"
            conn.doOutput = true
            conn.connectTimeout = 15000
            conn.readTimeout = 15000
            conn.setRequestProperty("Content-Type", contentType)
            conn.setRequestProperty("Content-Length", bytes.size.toString())
            val os = conn.outputStream
            os.use {
                // Copies in 4096-byte chunks; 10000 bytes become writes of 4096, 4096 and 1808.
                ByteArrayInputStream(bytes).use { ins ->
                    val buffer = ByteArray(4096)
                    while (true) {
                        val n = ins.read(buffer)
                        if (n == -1) break
                        os.write(buffer, 0, n)
                    }
                    os.flush()
                }
            }

            // Only a 2xx status yields an ETag; any other code returns null.
            if (conn.responseCode in 200..299) {
                var eTag: String? = null
                val headerFields = conn.headerFields
                // If the header appears more than once, the last match wins.
                for ((key, value) in headerFields) {
                    // Header names are case-insensitive in HTTP, so "Etag" or "etag" match too.
                    if (key.equals("ETag", ignoreCase = true)) {
                        // Takes the first value of that header's list, or null if the list is
                        // empty.
                        eTag = value.firstOrNull()
                    }
                }
                eTag
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
