// Stands in for the app's backend server: file uploads (create an upload, the pre-signed PUT URL
// of the object storage, finish) and the files it serves back, including the placeholder video and
// picture that finished creations point at.
package stubserver

import com.brivetia.model.FinishUploadResponse
import com.brivetia.model.UploadRequestResponse
import com.brivetia.network.FinishUploadRequest
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64

private const val UPLOAD_LIFETIME_SECONDS = 3600L
private const val MAX_UPLOAD_BYTES = 200L * 1024 * 1024

/** An MP4 file-type box: a few bytes that name the format, standing for the rendered video. */
private val PLACEHOLDER_MP4 = byteArrayOf(0, 0, 0, 0x18) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isomiso2".toByteArray()

/** A 1x1 PNG, standing for a video's cover. */
private val PLACEHOLDER_PNG: ByteArray = Base64.getDecoder().decode(
    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="
)

/** A solid 180x320 PNG (9:16), standing for a template's animated "low" cover. */
private val COVER_PNG: ByteArray = Base64.getDecoder().decode(
    "iVBORw0KGgoAAAANSUhEUgAAALQAAAFAAQMAAAAvd8TKAAAAA1BMVEVca8DfsZrSAAAAHklEQVRYw+3BAQ0AAADCoPdPbQ8HFAAAAAAAAAAPBh4AAAF/sdoCAAAAAElFTkSuQmCC"
)

internal fun StubServer.registerUploadRoutes() {
    route("POST", "/tools/v1/files/uploads") { call ->
        val u = call.user()
        val body = call.body<JsonObject>()
        val scene = (body["scene"] as? JsonPrimitive)?.content?.trim().orEmpty()
        if (scene.isEmpty()) invalid("scene is empty")
        val upload = StubUpload(state.newId(), u.id, scene, Instant.now().plusSeconds(UPLOAD_LIFETIME_SECONDS))
        state.uploads[upload.id] = upload
        ok(UploadRequestResponse(upload.id, "$baseUrl/upload/${upload.id}", upload.expiresAt.toString()))
    }

    route("PUT", "/upload/{id}") { call ->
        val upload = state.uploads[call.path("id")] ?: fail(403, "AccessDenied", "No such upload URL")
        if (upload.finished || upload.expiresAt.isBefore(Instant.now())) fail(403, "AccessDenied", "Upload URL expired")
        val bytes = call.bodyBytes
        if (bytes.isEmpty()) invalid("empty upload")
        if (bytes.size > MAX_UPLOAD_BYTES) fail(413, "EntityTooLarge", "Upload too large")
        val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        upload.bytes = bytes
        upload.contentType = call.header("Content-Type") ?: "application/octet-stream"
        upload.etag = md5
        Reply.Bytes("text/plain", ByteArray(0), mapOf("ETag" to "\"$md5\""))
    }

    route("PUT", "/tools/v1/files/uploads/{id}/finish") { call ->
        val u = call.user()
        val upload = state.uploads[call.path("id")]?.takeIf { it.userId == u.id } ?: notFound("Upload")
        val body = call.body<FinishUploadRequest>()
        if (body.id != upload.id) invalid("body id does not match the path")
        val etag = upload.etag ?: invalid("nothing was uploaded")
        if (body.eTag.trim('"') != etag) invalid("etag does not match the uploaded file")
        upload.finished = true
        ok(FinishUploadResponse("$baseUrl/files/${upload.id}"))
    }

    for (method in listOf("GET", "HEAD")) {
        route(method, "/files/{name}") { call ->
            when (val name = call.path("name")) {
                "placeholder.mp4" -> Reply.Bytes("video/mp4", PLACEHOLDER_MP4)
                "placeholder.png" -> Reply.Bytes("image/png", PLACEHOLDER_PNG)
                "cover.png" -> Reply.Bytes("image/png", COVER_PNG)
                else -> {
                    val upload = state.uploads[name]?.takeIf { it.finished } ?: notFound("File")
                    Reply.Bytes(upload.contentType, upload.bytes ?: ByteArray(0), mapOf("ETag" to "\"${upload.etag}\""))
                }
            }
        }
    }
}
