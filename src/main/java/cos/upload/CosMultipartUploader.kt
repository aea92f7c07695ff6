/*
 * Signs and sends the requests of a multipart object upload to a COS endpoint over OkHttp, and
 * parses the XML replies. Each request method fills a sorted map of query params and a sorted map
 * of headers next to the OkHttp builder. buildAuthorization hashes both maps into a q-sign style
 * Authorization header using the ticket's secret key, and the security token is added when the
 * ticket has one. uploadPart returns one part's ETag, listParts recovers ETags by part number, and
 * completeMultipartUpload posts them back with part numbers counted from 1. Failures surface as
 * IOException.
 */
package cos.upload

import android.net.Uri
import android.os.SystemClock
import android.util.Xml
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import com.tencent.tddiag.protocol.TmpCosSecretInfo
import com.tencent.tddiag.util.RequestUtil
import base.Logger
import diag.base64
import diag.hex
import diag.hmacSha1
import diag.md5
import diag.sha1
import java.io.IOException
import java.io.StringWriter
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object CosMultipartUploader {

  val timestampFormat = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ENGLISH)

  fun uploadPart(
    ticket: TmpCosSecretInfo,
    cosPath: String,
    uploadId: String,
    partId: String,
    part: ByteArray
  ): String {
    Logger.i("tddiag.cos", "upload part $partId of $cosPath")
    val start = SystemClock.elapsedRealtime()
    // TreeMap keeps keys sorted, so the key=value string and the key list that buildAuthorization
    // builds from each map come out in the same alphabetical order, e.g.
    // content-length;content-md5;content-type;host.
    val params = TreeMap<String, String>()
    val headers = TreeMap<String, String>()
    // Query values go into the URL as given, while the copies kept for signing are URL-encoded.
    val url = "$cosPath?partNumber=$partId&uploadId=$uploadId"
    addEncodedParam("partNumber", partId, params)
    addEncodedParam("uploadId", uploadId, params)
    val request = Request.Builder().url(url)
    val urlObj = Uri.parse(cosPath)
    val host = urlObj.host ?: throw IOException("Invalid url $cosPath")
    val path = urlObj.path ?: throw IOException("Invalid url $cosPath")
    // The null builder signs Host without adding it to the request; OkHttp sets the Host header
    // from the URL itself.
    addHeader("Host", host, null, headers)
    addHeader("Content-Type", "application/zip", request, headers)
    addHeader("Content-Length", part.size.toString(), request, headers)
    addHeader("Content-MD5", part.md5().base64(), request, headers)
    // The method is lowercase because buildAuthorization puts it into the signed string exactly as
    // passed.
    val authorization = buildAuthorization("put", path, params, headers, ticket)
    request.addHeader("Authorization", authorization)
    // The token is added straight to the builder rather than through addHeader, so it is sent but
    // not listed among the signed headers.
    if (!ticket.securityToken.isNullOrEmpty()) {
      request.addHeader("x-cos-security-token", ticket.securityToken!!)
    }
    // The media type is null here; the body's type reaches the server only through the explicit
    // Content-Type header set above.
    request.put(RequestBody.create(null, part))

    val client = OkHttpClient.Builder()
      .connectTimeout(30, TimeUnit.SECONDS)
      .writeTimeout(60, TimeUnit.SECONDS)
      .readTimeout(60, TimeUnit.SECONDS)
      .addInterceptor(RetryInterceptor(3))
      .build()
    // A 2xx reply with no ETag header is still a failure and falls through to the throw together
    // with the status code and body.
    client.newCall(request.build()).execute().use {
      if (it.isSuccessful) {
        val etag = it.header("ETag")
        if (!etag.isNullOrEmpty()) {
          val cost = SystemClock.elapsedRealtime() - start
          Logger.i("tddiag.cos", "upload part finish $partId cost ${cost}ms")
          return etag
        }
      }
      val code = it.code
      var rsp: String? = null
      it.body?.use { rsp = it.string() }
      throw IOException("upload part error code=$code rsp=$rsp")
    }
  }

  /**
   * A null request lets a header be signed without being sent. The stored key is lowercased and
   * the value form-encoded, so a space becomes "+".
   */
  fun addHeader(
    key: String,
    value: String,
    request: Request.Builder?,
    headers: TreeMap<String, String>
  ) {
    request?.addHeader(key, value)
    headers[key.lowercase()] = URLEncoder.encode(value, "UTF-8")
  }

  fun addEncodedParam(key: String, value: String, toMap: TreeMap<String, String>) {
    toMap[key.lowercase()] = URLEncoder.encode(value, "UTF-8")
  }

  /**
   * The key time "serverTime;expiredTime" serves as both sign-time and key-time. The signed string
   * is method, path, params and headers, each ending in a newline. The hex HMAC-SHA1 of the key
   * time under the secret key becomes the key for the final HMAC over src. For example, params
   * {partnumber=1, uploadid=abc} contribute "partnumber=1&uploadid=abc" and the list
   * "partnumber;uploadid".
   */
  fun buildAuthorization(
    method: String,
    path: String,
    params: TreeMap<String, String>?,
    headerMap: TreeMap<String, String>,
    ticket: TmpCosSecretInfo
  ): String {
    val keyTime = "${RequestUtil.getServerTime()};${ticket.expiredTime}"
    Logger.v("tddiag.cos", "keyTIme=$keyTime")
    val formatString = buildString {
      append(method)
      append('\n')
      append(path)
      append('\n')
      // Null params leave an empty line, so the string keeps its four newline-ended fields.
      append(params?.map { "${it.key}=${it.value}" }?.joinToString("&") ?: "")
      append('\n')
      append(headerMap.map { "${it.key}=${it.value}" }.joinToString("&"))
      append('\n')
    }
    Logger.v("tddiag.cos", "formatString=$formatString")
    val formatSha1 = formatString.sha1().hex()
    Logger.v("tddiag.cos", "formatSha1=$formatSha1")
    val src = "sha1\n$keyTime\n$formatSha1\n"
    Logger.v("tddiag.cos", "src=$src")
    // secretKey!! throws NullPointerException when the ticket has no secret key.
    val signKey = keyTime.hmacSha1(ticket.secretKey!!).hex()
    val signature = src.hmacSha1(signKey).hex()
    Logger.v("tddiag.cos", "signature=$signature")
    val paramKeys = params?.keys?.joinToString(";") ?: ""
    Logger.v("tddiag.cos", "paramKeys=$paramKeys")
    val headerKeys = headerMap.keys.joinToString(";")
    Logger.v("tddiag.cos", "headerKeys=$headerKeys")
    return "q-sign-algorithm=sha1&q-ak=${ticket.secretId}&q-sign-time=$keyTime&q-key-time=$keyTime&q-header-list=$headerKeys" +
      "&q-url-param-list=$paramKeys&q-signature=$signature"
  }

  fun completeMultipartUpload(
    ticket: TmpCosSecretInfo,
    cosPath: String,
    uploadId: String,
    etagList: Array<String?>
  ) {
    Logger.i("tddiag.cos", "complete multipart upload of $cosPath")
    val params = TreeMap<String, String>()
    val headers = TreeMap<String, String>()
    val url = "$cosPath?uploadId=$uploadId"
    addEncodedParam("uploadId", uploadId, params)
    val request = Request.Builder().url(url)
    val urlObj = Uri.parse(cosPath)
    val host = urlObj.host ?: throw IOException("Invalid url $cosPath")
    val path = urlObj.path ?: throw IOException("Invalid url $cosPath")
    addHeader("Host", host, null, headers)
    addHeader("Content-Type", "application/xml", request, headers)
    // The XML body is built in full first, because both Content-Length and Content-MD5 must
    // describe the final body.
    val data = StringWriter().use {
      val xmlSerializer = Xml.newSerializer()
      xmlSerializer.setOutput(it)
      xmlSerializer.startDocument("utf-8", null)
      xmlSerializer.startTag(null, "CompleteMultipartUpload")
      // The array index becomes the part number plus one, so slot 0 is sent as PartNumber 1.
      etagList.forEachIndexed { index, etag ->
        xmlSerializer
          .startTag(null, "Part")
          .startTag(null, "PartNumber").text("${index + 1}").endTag(null, "PartNumber")
          .startTag(null, "ETag").text(etag).endTag(null, "ETag")
          .endTag(null, "Part")
      }
      xmlSerializer.endTag(null, "CompleteMultipartUpload")
      xmlSerializer.endDocument()
      it.flush()
      it.toString()
    }
    addHeader("Content-Length", "${data.length}", request, headers)
    addHeader("Content-MD5", data.md5().base64(), request, headers)
    val authorization = buildAuthorization("post", path, params, headers, ticket)
    request.addHeader("Authorization", authorization)
    if (!ticket.securityToken.isNullOrEmpty()) {
      request.addHeader("x-cos-security-token", ticket.securityToken!!)
    }
    request.post(RequestBody.create(null, data))

    // No timeouts are set here, so OkHttp's defaults apply.
    val client = OkHttpClient.Builder()
      .addInterceptor(RetryInterceptor(3))
      .build()
    client.newCall(request.build()).execute().use {
      if (it.isSuccessful) {
        Logger.i("tddiag.cos", "upload multipart finish")
        return
      }
      val code = it.code
      var rsp: String? = null
      it.body?.use { rsp = it.string() }
      throw IOException("complete multipart error code=$code rsp=$rsp")
    }
  }

  fun listParts(
    ticket: TmpCosSecretInfo,
    cosPath: String,
    uploadId: String,
    partCount: Int
  ): Array<String?> {
    Logger.i("tddiag.cos", "list multipart upload")
    val params = TreeMap<String, String>()
    val headers = TreeMap<String, String>()
    val url = "$cosPath?uploadId=$uploadId"
    addEncodedParam("uploadId", uploadId, params)
    val request = Request.Builder().url(url)
    val urlObj = Uri.parse(cosPath)
    val host = urlObj.host ?: throw IOException("Invalid url $cosPath")
    val path = urlObj.path ?: throw IOException("Invalid url $cosPath")
    addHeader("Host", host, null, headers)
    addHeader("Content-Type", "application/zip", request, headers)
    val authorization = buildAuthorization("get", path, params, headers, ticket)
    request.addHeader("Authorization", authorization)
    if (!ticket.securityToken.isNullOrEmpty()) {
      request.addHeader("x-cos-security-token", ticket.securityToken!!)
    }
    request.get()

    val client = OkHttpClient.Builder()
      .addInterceptor(RetryInterceptor(3))
      .build()
    client.newCall(request.build()).execute().use {
      // The body is read before the status is checked, so the error message can include it.
      val rsp = it.body?.use { it.string() }
      // A successful reply with an empty body also counts as a failure.
      if (it.isSuccessful && !rsp.isNullOrEmpty()) {
        return parseEtags(rsp, partCount)
      } else {
        throw IOException("list multipart error code=${it.code} rsp=$rsp")
      }
    }
  }

  /**
   * Walks the events to the first UploadId start tag and returns its text if that text is
   * non-empty. Otherwise, or on any parser or read error, it throws an IOException that carries
   * the whole XML.
   */
  fun parseUploadId(xml: String): String {
    try {
      Xml.newPullParser().apply {
        setInput(xml.reader())
        var type = this.eventType
        while (type != XmlPullParser.END_DOCUMENT) {
          when {
            type == XmlPullParser.START_TAG && this.name == "UploadId" -> {
              type = this.next()
              if (type == XmlPullParser.TEXT) {
                val uploadId = this.text
                if (!uploadId.isNullOrEmpty()) {
                  return uploadId
                }
              }
              break
            }
          }
          type = this.next()
        }
      }
    } catch (e: XmlPullParserException) {
      // ignored
    } catch (e: IOException) {
      // ignored
    }
    throw IOException("parse uploadId error $xml")
  }

  /**
   * Expects the parser to sit on a Part start tag. It stops on the matching Part end tag, or at
   * the end of the document, so the caller's next() resumes after the part. A missing child leaves
   * 0 or an empty string. A non-numeric PartNumber stops the loop early and keeps the values read
   * so far.
   */
  fun parsePart(parser: XmlPullParser): Pair<Int, String> {
    var partNo = 0
    var etag = ""
    try {
      var type = parser.next()
      while (type != XmlPullParser.END_DOCUMENT && !(type == XmlPullParser.END_TAG && parser.name == "Part")) {
        when {
          type == XmlPullParser.START_TAG && parser.name == "PartNumber" -> {
            // After the text is read, the loop's own next() moves past the closing tag.
            type = parser.next()
            if (type == XmlPullParser.TEXT) {
              partNo = parser.text.toInt()
            }
          }
          type == XmlPullParser.START_TAG && parser.name == "ETag" -> {
            type = parser.next()
            if (type == XmlPullParser.TEXT) {
              etag = parser.text
            }
          }
        }
        type = parser.next()
      }
    } catch (e: XmlPullParserException) {
      // ignored
    } catch (e: IOException) {
      // ignored
    } catch (e: NumberFormatException) {
      // ignored
    }
    return Pair(partNo, etag)
  }

  /**
   * Each ETag goes into the slot numbered one below its part number. With partCount 3 and a reply
   * holding parts 1 and 3, the result is [e1, null, e3]. A duplicate part number overwrites the
   * earlier ETag.
   */
  fun parseEtags(xml: String, partCount: Int): Array<String?> {
    val etagList = arrayOfNulls<String>(partCount)
    try {
      Xml.newPullParser().apply {
        setInput(xml.reader())
        var type = this.eventType
        while (type != XmlPullParser.END_DOCUMENT) {
          when {
            type == XmlPullParser.START_TAG && this.name == "Part" -> {
              val pair = parsePart(this)
              // A part number outside 1..partCount, or an empty ETag, throws an IOException. It is
              // not caught below and propagates to the caller.
              if (pair.first in 1 .. partCount && pair.second.isNotEmpty()) {
                etagList[pair.first - 1] = pair.second
              } else {
                throw IOException("parse upload list error")
              }
            }
          }
          type = this.next()
        }
      }
      return etagList
    } catch (e: XmlPullParserException) {
      // ignored
    }
    // Reached only when the parser throws XmlPullParserException.
    throw IOException("parse upload list error")
  }
}
