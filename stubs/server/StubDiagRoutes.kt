// Stands in for the Tencent diag (TDDiag) log service and the COS bucket behind it, which cannot be
// had: the log-config and upload-status calls of LogConfigFetcher, LogConfigManager and
// UploadStatusBuilder (signed JSON posts under the configured diag server URL), and the object
// storage that UploadManager and CosMultipartUploader write the packed logs to (a simple PUT, or
// initiate / upload part / list parts / complete). A start of an upload hands out a temporary key
// and the bucket URL on this server; the bucket checks each request's COS signature with that key
// and the body's Content-MD5.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.TreeMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

private const val DIAG_KEY_LIFETIME_SECONDS = 3600L
private const val BUCKET = "tddiag-logs"

/** What the diag service and its bucket keep. */
internal class StubDiagStore {
    /** Temporary COS keys handed out: secret id to secret key and expiry (epoch seconds). */
    val keys = HashMap<String, Pair<String, Long>>()
    /** Finished objects by key. */
    val objects = LinkedHashMap<String, ByteArray>()
    /** Multipart uploads in progress: upload id to object key and its parts by number. */
    val multipart = HashMap<String, Pair<String, TreeMap<Int, ByteArray>>>()
    /** upload_status values the client reported (1 started, 2 succeeded, 3 failed), in order. */
    val statuses = ArrayList<Int>()
}

private val gson = Gson()

private fun jsonReply(vararg pairs: Pair<String, Any?>): Reply {
    val o = JsonObject()
    for ((k, v) in pairs) o.add(k, gson.toJsonTree(v))
    return Reply.Json(200, o.toString())
}

private fun ByteArray.md5(): ByteArray = MessageDigest.getInstance("MD5").digest(this)
private fun ByteArray.hex(): String = joinToString("") { "%02x".format(it) }
private fun String.hmacSha1Hex(key: String): String {
    val mac = Mac.getInstance("HmacSHA1")
    mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA1"))
    return mac.doFinal(toByteArray()).hex()
}

internal fun StubServer.registerDiagRoutes() {
    val now = { Instant.now().epochSecond }

    route("POST", "/log_config/trpc.rconfig.log_task_svr.GetLogConfigService/GetLogConfig") { call ->
        diagRequest(call)
        jsonReply("ret_code" to 0, "ret_msg" to "", "server_time" to now(), "cfg_time_interval" to 3600, "version" to "1")
    }

    route("POST", "/log_config/trpc.rconfig.log_task_svr.UploadLogStatusService/UpdateLogConfigStatus") { call ->
        diagRequest(call)
        jsonReply("ret_code" to 0, "ret_msg" to "")
    }

    route("POST", "/log_status/trpc.rconfig.log_task_svr.UploadLogStatusService/UpdateLogUploadStatus") { call ->
        val req = diagRequest(call)
        val status = req.get("upload_status")?.asInt ?: invalid("upload_status missing")
        diag.statuses += status
        if (status == 1) {
            val id = "AKID" + state.newId()
            val key = state.newId() + state.newId()
            val expires = now() + DIAG_KEY_LIFETIME_SECONDS
            diag.keys[id] = key to expires
            jsonReply(
                "ret_code" to 0, "ret_msg" to "", "server_time" to now(),
                "cos_secret_info" to mapOf("tmp_secret_id" to id, "tmp_secret_key" to key, "xcos_security_token" to "token-$id", "expired_time" to expires),
                "upload_url" to "$baseUrl/$BUCKET/"
            )
        } else {
            if (status == 2 && req.get("cos_url")?.asString.isNullOrEmpty()) invalid("cos_url missing")
            jsonReply("ret_code" to 0, "ret_msg" to "", "server_time" to now())
        }
    }

    route("PUT", "/$BUCKET/{key}") { call ->
        cosSigned(call, "put")
        val body = call.bodyBytes
        checkMd5(call, body)
        val etag = "\"${body.md5().hex()}\""
        val uploadId = call.q("uploadId")
        if (uploadId == null) {
            diag.objects[call.path("key")] = body
        } else {
            val upload = diag.multipart[uploadId]?.takeIf { it.first == call.path("key") } ?: cosError(404, "NoSuchUpload")
            val part = call.q("partNumber")?.toIntOrNull()?.takeIf { it in 1..10000 } ?: cosError(400, "InvalidArgument")
            upload.second[part] = body
        }
        Reply.Bytes("application/xml", ByteArray(0), mapOf("ETag" to etag))
    }

    route("POST", "/$BUCKET/{key}") { call ->
        cosSigned(call, "post")
        val key = call.path("key")
        if (call.query.containsKey("uploads")) {
            val uploadId = state.newId()
            diag.multipart[uploadId] = key to TreeMap()
            xml("<InitiateMultipartUploadResult><Bucket>$BUCKET</Bucket><Key>$key</Key><UploadId>$uploadId</UploadId></InitiateMultipartUploadResult>")
        } else {
            val uploadId = call.q("uploadId") ?: cosError(400, "InvalidArgument")
            val upload = diag.multipart[uploadId]?.takeIf { it.first == key } ?: cosError(404, "NoSuchUpload")
            checkMd5(call, call.bodyBytes)
            val listed = Regex("<PartNumber>(\\d+)</PartNumber>\\s*<ETag>([^<]*)</ETag>").findAll(call.bodyText)
                .map { it.groupValues[1].toInt() to it.groupValues[2] }.toList()
            // No minimum part size is enforced, unlike COS, which refuses a part under 1 MB that
            // is not the last one with EntityTooSmall.
            if (listed.isEmpty() || listed.map { it.first } != upload.second.keys.toList()) cosError(400, "InvalidPart")
            val out = ByteArrayOutputStream()
            for ((n, etag) in listed) {
                val part = upload.second.getValue(n)
                if (etag.trim('"') != part.md5().hex()) cosError(400, "InvalidPart")
                out.write(part)
            }
            diag.multipart.remove(uploadId)
            diag.objects[key] = out.toByteArray()
            xml("<CompleteMultipartUploadResult><Bucket>$BUCKET</Bucket><Key>$key</Key></CompleteMultipartUploadResult>")
        }
    }

    route("GET", "/$BUCKET/{key}") { call ->
        cosSigned(call, "get")
        // A GET without an uploadId is refused here with 400 InvalidArgument, unlike COS, which
        // answers a plain GET of an object with its bytes. Stored objects are read only through
        // StubServer.diagObjects.
        val uploadId = call.q("uploadId") ?: cosError(400, "InvalidArgument")
        val upload = diag.multipart[uploadId]?.takeIf { it.first == call.path("key") } ?: cosError(404, "NoSuchUpload")
        // Every part comes back in one answer, because max-parts and part-number-marker are
        // ignored. COS, by contrast, pages a long part list and marks it IsTruncated.
        xml("<ListPartsResult><UploadId>$uploadId</UploadId>" + upload.second.entries.joinToString("") {
            "<Part><PartNumber>${it.key}</PartNumber><ETag>\"${it.value.md5().hex()}\"</ETag><Size>${it.value.size}</Size></Part>"
        } + "</ListPartsResult>")
    }
}

/** The JSON body of a diag call; the AppId and Signature headers must be there. */
private fun diagRequest(call: Call): JsonObject {
    if (call.header("AppId").isNullOrEmpty() || call.header("Signature").isNullOrEmpty()) fail(401, "Unauthenticated", "unsigned diag request")
    return try {
        gson.fromJson(call.bodyText, JsonObject::class.java) ?: invalid("empty body")
    } catch (e: Exception) {
        invalid("Unreadable request body: ${e.message}")
    }
}

private fun xml(text: String): Reply = Reply.Bytes("application/xml", text.toByteArray())

private fun cosError(status: Int, code: String): Nothing = throw ApiError(status, code, code)

private fun checkMd5(call: Call, body: ByteArray) {
    val sent = call.header("Content-MD5") ?: return
    if (sent != Base64.getEncoder().encodeToString(body.md5())) cosError(400, "BadDigest")
}

/**
 * Checks a COS request signature (q-sign-algorithm=sha1) against the temporary key handed out:
 * the signed parameters and headers are taken from the request as it arrived (the signed Host is
 * the host without the port).
 */
private fun StubServer.cosSigned(call: Call, method: String) {
    val auth = call.header("Authorization") ?: cosError(403, "AccessDenied")
    val f = auth.split('&').associate { it.substringBefore('=') to it.substringAfter('=', "") }
    if (f["q-sign-algorithm"] != "sha1") cosError(403, "AccessDenied")
    val (key, expires) = diag.keys[f["q-ak"]] ?: cosError(403, "InvalidAccessKeyId")
    // Only the temporary key's expiry is checked here. Unlike COS, which refuses a request whose
    // signing window has passed, q-key-time and q-sign-time are never compared with the clock.
    if (expires < Instant.now().epochSecond) cosError(403, "AccessDenied")
    if (call.header("x-cos-security-token") != "token-${f["q-ak"]}") cosError(403, "InvalidSecurityToken")
    val keyTime = f["q-key-time"] ?: cosError(403, "AccessDenied")
    val enc = { v: String -> URLEncoder.encode(v, "UTF-8") }
    val params = f["q-url-param-list"].orEmpty().split(';').filter { it.isNotEmpty() }
        .joinToString("&") { k -> "$k=${enc(call.query.entries.firstOrNull { it.key.lowercase() == k }?.value?.firstOrNull() ?: "")}" }
    val headers = f["q-header-list"].orEmpty().split(';').filter { it.isNotEmpty() }
        .joinToString("&") { k ->
            val v = if (k == "host") call.header("Host").orEmpty().substringBefore(':') else call.header(k).orEmpty()
            "$k=${enc(v)}"
        }
    val format = "$method\n${call.exchange.requestURI.path}\n$params\n$headers\n"
    val formatSha1 = MessageDigest.getInstance("SHA-1").digest(format.toByteArray()).hex()
    val expected = "sha1\n$keyTime\n$formatSha1\n".hmacSha1Hex(keyTime.hmacSha1Hex(key))
    if (expected != f["q-signature"]) cosError(403, "SignatureDoesNotMatch")
}
