/*
 * Uploads an image or video from a content or file Uri in three HTTP steps: it registers the
 * upload with the backend, PUTs the raw bytes to the returned putUrl, then reports the ETag so the
 * backend can finish it and return the final uri. upload runs the steps in order, and the order is
 * required. createUpload supplies the putUrl and id, and finishUpload needs the ETag that
 * uploadContent returns. Backend calls use RetrofitClient's client and base URL, while the byte
 * transfer uses this class's own client. Each step throws IOException on a non-success status, and
 * upload turns any exception into a null result.
 */
package com.brivetia.network

import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.brivetia.log.VLog
import com.brivetia.utils.JsonConfig
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import com.brivetia.utils.PackageUtils
import okio.BufferedSink
import java.io.IOException
import java.util.concurrent.TimeUnit

class FileUploader {
    /**
     * Separate client used only for the PUT to putUrl, with 120-second limits on connecting,
     * reading, writing and the whole call.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(120, TimeUnit.SECONDS)    // 连接超时
        .readTimeout(120, TimeUnit.SECONDS)       // 读取超时
        .writeTimeout(120, TimeUnit.SECONDS)       // 写入超时
        .callTimeout(120, TimeUnit.SECONDS)        // 整个调用超时
        .retryOnConnectionFailure(true)
        .build()
    private val mediaType = "application/json".toMediaType()

    // 支持的MIME类型
    private val allowedMimeTypes = setOf("image/png", "image/jpeg", "image/webp", "video/mp4")


    // 创建上传
    fun createUpload(scene: String, width: Int, height: Int): CreateUploadResponse {
        val requestBody = CreateUploadRequest(
            metadata = Metadata(imageWidth = "$width", imageHeight = "$height"),
            scene = scene
        )
        // Dimensions are sent as strings inside metadata, so a width of 1080 becomes "1080".
        val json = JsonConfig.json.encodeToString(requestBody).toRequestBody(mediaType)

        val request = Request.Builder()
            .url(RetrofitClient.instance.baseUrl + "/tools/v1/files/uploads")
            .post(json)
            .build()

        RetrofitClient.instance.okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Create upload failed: ${response.message}")
            }
            // The response body is the JSON that supplies the id and putUrl used by the next two
            // steps; a null body is treated as a failure.
            return JsonConfig.json.decodeFromString(response.body?.string() ?: throw IOException("Create upload failed"))
        }
    }

    // 上传内容到putUrl
    fun uploadContent(uri: Uri, putUrl: String, width: Int, height: Int, mimeType: String): String {
        // 文件大小，获取失败时为 -1
        val fileSize = try {
            // statSize is the byte count of the opened descriptor; any exception or null
            // descriptor gives -1, which makes contentLength report an unknown length.
            PackageUtils.application.contentResolver.openFileDescriptor(uri, "r")?.use {
                it.statSize
            } ?: -1L
        } catch (e: Exception) {
            -1L
        }
        val requestBody = object : RequestBody() {
            override fun contentType() = mimeType.toMediaType()
            override fun contentLength() = fileSize

            override fun writeTo(sink: BufferedSink) {
                // The stream is opened inside writeTo rather than once up front, so each time the
                // body is written it reads the file from the first byte.
                val inputStream = PackageUtils.application.contentResolver.openInputStream(uri)
                    ?: throw IOException("Cannot open file stream")

                inputStream.use { input ->
                    val buffer = ByteArray(8192)
                    var bytesCopied = 0L
                    while (true) {
                        val bytesRead = input.read(buffer)
                        if (bytesRead == -1) break
                        sink.write(buffer, 0, bytesRead)
                        bytesCopied += bytesRead
                        // Logs progress after every chunk of up to 8192 bytes; the total shows -1
                        // when the size could not be read.
                        VLog.d("uploadFile", "writeTo: $bytesCopied/$fileSize")
                    }
                }


            }
        }

        val request = Request.Builder()
            .url(putUrl)
            .put(requestBody)
            .header("host", Uri.parse(putUrl).host ?: "")
            .header("x-amz-meta-image-height", "$height")
            .header("x-amz-meta-image-width", "$width")
            .build()

        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Upload failed: ${response.message}")
            }
            // Surrounding quotes are stripped from the ETag, so "\"abc123\"" is returned as abc123
            // for finishUpload.
            return response.header("ETag")?.replace("\"", "") ?: throw IOException("ETag header missing")
        }
    }

    // 完成上传
    fun finishUpload(uploadId: String, eTag: String): FinishUploadResponse {
        val requestBody = FinishUploadRequest(id = uploadId, eTag = eTag)
        val json = JsonConfig.json.encodeToString(requestBody).toRequestBody(mediaType)

        val request = Request.Builder()
            .url(RetrofitClient.instance.baseUrl + "/tools/v1/files/uploads/$uploadId/finish")
            .put(json)
            .build()

        RetrofitClient.instance.okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Finish failed: ${response.message}")
            }
            // The decoded response carries the final uri that upload returns.
            return JsonConfig.json.decodeFromString(response.body?.string() ?: throw IOException("Finish failed"))
        }
    }

    // 根据URI获取MIME类型
    fun getMimeType(uri: Uri): String? {
        // content Uris ask the resolver for the type, and file Uris map the lowercased extension.
        // Any other scheme yields null, which upload rejects.
        return when (uri.scheme) {
            "content" -> PackageUtils.application.contentResolver.getType(uri)
            "file" -> {
                val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension?.lowercase())
            }

            else -> null
        }
    }

    // 检查支持的文件类型
    fun checkSupportedType(mimeType: String) {
        // Matching is exact against the four allowed types, so image/gif or image/jpg is rejected.
        if (mimeType !in allowedMimeTypes) {
            throw IllegalArgumentException("Unsupported file type: $mimeType")
        }
    }


    // 获取图片宽高
    fun getImageDimensions(uri: Uri): Pair<Int, Int> {
        val inputStream = PackageUtils.application.contentResolver.openInputStream(uri)
            ?: throw Exception("Cannot open image stream")

        inputStream.use { stream ->
            val options = BitmapFactory.Options().apply {
                // Only the header is read, so no bitmap is allocated; if decoding fails, outWidth
                // and outHeight are left at -1.
                inJustDecodeBounds = true // 仅解码边界
            }
            BitmapFactory.decodeStream(stream, null, options)
            return Pair(options.outWidth, options.outHeight)
        }
    }

    // 主上传逻辑
    fun upload(uri: Uri,scene: SceneEnum): String? {

        try {
            // 获取文件类型
            val mimeType = getMimeType(uri) ?: throw IllegalArgumentException("Unsupported file type")
            checkSupportedType(mimeType)

            // 获取图片尺寸
            val (width, height) = if (mimeType.startsWith("video/")) {
                // Videos skip dimension probing, and 0 by 0 is sent as their size.
                0 to 0
            } else {
                getImageDimensions(uri)
            }

            // Step 1: Create upload
            val createResponse = createUpload(scene.value, width, height)
            VLog.d("uploadFile", "createUpload: $createResponse")

            // Step 2: Upload to putUrl
            val eTag = uploadContent(uri, createResponse.putUrl, width, height, mimeType)
            VLog.d("uploadFile", "uploadToPutUrl: $eTag")

            // Step 3: Finish upload
            val finishResult = finishUpload(createResponse.id, eTag)
            VLog.d("uploadFile", "finishUpload: ${finishResult.uri}")
            return finishResult.uri
        } catch (e: Exception) {
            // Every failure, including unsupported type, HTTP errors and JSON decoding, ends here,
            // and the caller gets null.
            e.printStackTrace()
        }

        return null

    }


}
