/*
 * Checks downloadVideo by reading back what Robolectric's DownloadManager shadow recorded for the
 * id it returns: the URI, MIME type, title and destination. It also checks
 * getFileNameFromContentDisposition directly, with headers that do and don't name a file.
 */
package com.brivetia.videoplayer

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import com.brivetia.videoplayer.util.downloadVideo
import com.brivetia.videoplayer.util.getFileNameFromContentDisposition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The player's download (videoplayer/util/Download.kt): the video goes to DownloadManager under
 * DCIM with the name the Content-Disposition gives, made safe for a file system.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theVideoIsQueuedUnderDcimWithTheSanitizedName() {
        val url = "https://cdn.example.com/v/1.mp4"
        // Robolectric's DownloadManager numbers requests from 0, the real one from 1; the code
        // reads 0 as "not queued", so one request goes first.
        app.getSystemService(DownloadManager::class.java)!!.enqueue(DownloadManager.Request(Uri.parse("https://cdn.example.com/v/0.mp4")))
        val id = downloadVideo(url, "", "filename=\"my:clip.mp4\"", "video/mp4", app)

        assertTrue(id != 0L)
        // The shadow of the same manager service keeps the request under the returned id.
        val request = shadowOf(app.getSystemService(DownloadManager::class.java)!!).getRequest(id)
        val shadow = shadowOf(request)
        assertEquals(url, shadow.uri.toString())
        assertEquals("video/mp4", shadow.mimeType)
        // Each of the two quotes and the colon in the quoted "my:clip.mp4" becomes an underscore,
        // which gives _my_clip.mp4_.
        assertEquals("_my_clip.mp4_", shadow.title.toString())
        assertTrue(shadow.destination.toString().contains(Environment.DIRECTORY_DCIM))
    }

    @Test
    fun fileNamesFallBackWhenTheHeaderNamesNone() {
        // Only a part that starts with "filename" counts, so one after "; " is not found.
        assertTrue(getFileNameFromContentDisposition("attachment; filename=a.mp4").startsWith("RANDOM_NAME"))
        assertEquals("a.mp4", getFileNameFromContentDisposition("filename=a.mp4"))
        // The two fallbacks differ. A header with no filename part gives a RANDOM_NAME-prefixed
        // name, while a name made only of dots gives "unnamed".
        assertEquals("unnamed", getFileNameFromContentDisposition("filename=..."))
    }
}
