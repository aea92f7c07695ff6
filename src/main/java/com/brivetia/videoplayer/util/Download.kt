package com.brivetia.videoplayer.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import app.ids.StringRes
import com.brivetia.utils.AppInitializer
import com.brivetia.utils.ToastUtils

const val DCIM_VIDU = "Vidu"
const val DCIM_VIDU_CN = "Vidu AI"

/**
 * Enqueues a download of the video at the given URL into the DCIM folder
 * and shows a toast telling whether the download was started.
 *
 * @param url The URL of the video file.
 * @param userAgent Not used.
 * @param contentDisposition The content disposition, used to derive the file name.
 * @param mimetype The MIME type of the video file.
 * @param context The context used to obtain the DownloadManager.
 *
 * @return The download id, or 0 if the download could not be enqueued.
 */
fun downloadVideo(
  url: String,
  userAgent: String,
  contentDisposition: String,
  mimetype: String,
  context: Context
): Long {
  val parse = Uri.parse(url);
  // Never null: a header with no file name yields a time-based name, so this is also the
  // notification title.
  val fileName = getFileNameFromContentDisposition(contentDisposition)
  val request = DownloadManager.Request(parse)
    .apply {
      setMimeType(mimetype)
      // Domestic builds save under DCIM/"Vidu AI", all others under DCIM/"Vidu".
      setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, (if (AppInitializer.getIsDomestic()) DCIM_VIDU_CN else DCIM_VIDU)+"/"+(fileName ?: "demo.mp4"))
      setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
      setTitle(fileName);
    }
  val downloadManager = ContextCompat.getSystemService(context, DownloadManager::class.java)
  // Stays 0 when the DownloadManager service is unavailable, which the caller sees as a failure.
  var downloadId = 0L
  if (downloadManager != null) {
    downloadId  = downloadManager.enqueue(request)
  }
  if(downloadId != 0L) {
    ToastUtils.showResId(StringRes.download_start)
  }else{
    ToastUtils.showResId(StringRes.download_failed)
  }
  return downloadId
}

/**
 * Extracts the filename from the given content disposition string.
 *
 * @param contentDisposition The content disposition string.
 * @return The sanitized filename extracted from the content disposition string.
 *         If the filename is not found, a name built from the current time with the ".mp4" extension is returned.
 */
fun getFileNameFromContentDisposition(contentDisposition: String): String {
  val parts = contentDisposition.split(";")
  for (part in parts) {
    if (part.startsWith("filename")) {
      // Only the text after the first "=" is used; quotes are kept here and become '_' in
      // sanitizeFileName.
      val split = part.split("=")
      if (split.size > 1) {
        return sanitizeFileName(split[1])
      }
    }
  }
  // Fallback name is "RANDOM_NAME" plus the current time in milliseconds plus ".mp4".
  return "RANDOM_NAME" + System.currentTimeMillis() + ".mp4"
}
private fun sanitizeFileName(
  name: String,
  replacement: Char = '_'
): String {
  val illegalCharsRegex = Regex("[/\\\\:*?\"<>|\\x00-\\x1F]")
  val sanitized = name.replace(illegalCharsRegex, replacement.toString()).trim()
  // Leading dots are removed, so the name cannot begin with a dot.
  val trimmed = sanitized.dropWhile { it == '.' }
  // Runs of the replacement collapse to one, e.g. "a:*b" becomes "a__b" and then "a_b". An empty
  // result becomes "unnamed".
  return trimmed.replace(Regex(Regex.escape(replacement.toString()) + "+"), replacement.toString())
    .ifEmpty { "unnamed" }
}
